/*
 * Represents the signed-in account as parsed by Gson and manages its local persistence and login
 * state. saveToLocal stores the whole object as JSON in preferences and hands the token to
 * TokenManager; getLoginUser parses that JSON back, and isLogin, needLogin and logout all work
 * through it, so each check re-reads preferences. logout blanks the stored JSON, which
 * getLoginUser then reports as null, and broadcasts LOGOUT_ACTION, while sendLoginAction
 * broadcasts a separate action for login changes. Display helpers mask contact details and format
 * today's change according to the rate setting.
 */
package com.welvivia.mytoken.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.OkHttpClient;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.ui.activity.UmengActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.StringUtils;
import com.welvivia.mytoken.login.GoogleLogin;
import com.welvivia.mytoken.login.LoginActivity;

public class User {

    @SerializedName("mytoken")
    public String token;
    public int id;
    public String password;
    public String email;

    @SerializedName("email_confirmed")
    public int emailConfirmed;

    public String mobile;
    public String avatar;
    public int gender;
    public int enabled;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("total_value")
    public double totalValue;
    public String percent_change_today;
    public String percent_change_today_utc8;
    public int alarm_enabled;
    @SerializedName("sign_in")
    public UserSugar userSugar;
    @SerializedName("vip_info")
    public VipInfo vipInfo;
    public String wechat_name;

    @SerializedName("has_message")
    public int hasMessage;

    @SerializedName("handle_newsflash")
    public int isNewsFlashAdmin;

    public boolean isVip() {
        // A missing vip_info object and a level of 0 or below both mean not VIP.
        return vipInfo != null && vipInfo.levelId > 0;
    }

    public boolean isNewsFlashAdmin() {
        return isNewsFlashAdmin == 1;
    }

    public boolean hasNewMessage() {
        return hasMessage == 1;
    }

    public boolean isCloseAllAlarm() {
        // Only 0 means all alarms are off; any other value reads as enabled.
        return 0 == alarm_enabled;
    }

    @SerializedName("message_title")
    public String messageTitle;

    public static final String LOGOUT_ACTION = "logout_action";

    /**
     * Gson writes all non-transient fields of this object, so the stored JSON is exactly what
     * getLoginUser later returns.
     */
    public void saveToLocal() {
        Gson gson = new Gson();
        String json = gson.toJson(this);
        TokenManager.saveToken(token);
        PreferenceUtils.setPrefString(KEY, json);
    }

    public String getTotal() {
        return DataFormatTools.getMoney(totalValue);
    }

    public boolean isEmailConFirmed() {
        return emailConfirmed == 1;
    }

    public boolean isLoginByEmail() {
        // A user with only a mobile number also counts here; isLogin relies on this, so a stored
        // user with neither email nor mobile is treated as logged out.
        return !TextUtils.isEmpty(email) || !TextUtils.isEmpty(mobile);
    }

    public String getHintEmail() {
        if (TextUtils.isEmpty(mobile)) {
            if (!TextUtils.isEmpty(email) && StringUtils.checkEmail(email)) {
                return email.substring(0, 1) + "******" + email.substring(email.indexOf("@"), email.length());
            } else {
                return "";
            }
        } else {
            if (mobile.length() == 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            } else {
                return mobile.substring(0, 1) + "******" + mobile.substring(mobile.length() - 1, mobile.length());
            }
        }
    }

    public String getTodayPercent() {
        int settingRate = SettingInstance.getRateSetting();
        String percentText = "";
        // Rate setting 0 selects the UTC+8 change field and any other value the plain field;
        // getPercentColor makes the same choice so text and color stay consistent.
        if (settingRate == 0) {
            // Only empty text and the literal "0" take the fixed 0.00% branch; other zero
            // spellings such as "0.0" go through parsing.
            if (!TextUtils.isEmpty(percent_change_today_utc8) && !"0".equals(percent_change_today_utc8)) {
                try {
                    // The field holds a fraction, so "0.0123" is passed to the formatter as 1.23.
                    percentText = DataFormatTools.getFormatPercent(Float.parseFloat(percent_change_today_utc8) * 100);
                } catch (NumberFormatException e) {
                }
                // Positive values get an explicit plus sign; formatted text already starting with
                // '-' is left unchanged.
                if (!percentText.startsWith("-"))
                    percentText = "+" + percentText;
                return percentText + "%" + ResourceUtils.getResString(R.string.today_tag);
            } else {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
        } else {
            if (!TextUtils.isEmpty(percent_change_today) && !"0".equals(percent_change_today)) {
                try {
                    percentText = DataFormatTools.getFormatPercent(Float.parseFloat(percent_change_today) * 100);
                } catch (NumberFormatException e) {
                }
                if (!percentText.startsWith("-"))
                    percentText = "+" + percentText;
                return percentText + "%" + ResourceUtils.getResString(R.string.today_tag);
            } else {
                return "0.00%" + ResourceUtils.getResString(R.string.today_tag);
            }
        }

    }

    public int getPercentColor() {
        int settingRate = SettingInstance.getRateSetting();
        if (settingRate == 0) {
            return DataFormatTools.getColor(percent_change_today_utc8);
        } else {
            return DataFormatTools.getColor(percent_change_today);
        }
    }

    /**
     * Clears the stored JSON first, so getLoginUser returns null from here on, then logs out the
     * HTTP client, signs out GoogleLogin when an activity is currently tracked, and finally
     * broadcasts LOGOUT_ACTION through the application context.
     */
    public static void logout() {
        PreferenceUtils.setPrefString(KEY, "");
        OkHttpClient.newInstance().logout();
        if (UmengActivity.gCurrentActivity != null) {
            GoogleLogin.logout(UmengActivity.gCurrentActivity);
        }
        sendLogoutAction(AppApplication.getInstance());
    }

    private static final String KEY = "localuserTag";

    public static User getLoginUser() {
        // Both the null default and the empty string written by logout mean no logged-in user.
        String json = PreferenceUtils.getPrefString(KEY, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<User>() {
        }.getType());
    }

    /**
     * Returns true and opens the login screen when nobody is logged in; callers should abandon
     * their action on true.
     */
    public static boolean needLogin(Context context) {
        if (!isLogin()) {
            LoginActivity.toLogin(context);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLogin() {
        // getLoginUser runs twice here, so the stored JSON is parsed twice per check.
        return getLoginUser() != null && getLoginUser().isLoginByEmail();
    }

    public static final String RED_GREEN_TAG = "redGreenTag";

    public static boolean isRedUp() {
        return PreferenceUtils.getPrefBoolean(User.RED_GREEN_TAG, false);
    }

    public static void setRedUp(boolean redUp) {
        PreferenceUtils.setPrefBoolean(User.RED_GREEN_TAG, redUp);
    }

    private static final String ACTION = "com.welvivia.mytoken.user.userChangeed";

    /**
     * Any exception from registration is printed and swallowed, so the caller gets no failure
     * signal.
     */
    public static void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.registerReceiver(receiver, new IntentFilter(ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException on Android;
     * it is caught here, so both unregister methods can be called twice without throwing.
     */
    public static void unregisterLoginReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts ACTION, the login-change action that registerLoginReceiver filters on; logout
     * uses LOGOUT_ACTION instead.
     */
    public static void sendLoginAction(Context context) {
        try {
            context.sendBroadcast(new Intent(ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void registerLogoutReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.registerReceiver(receiver, new IntentFilter(User.LOGOUT_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as unregisterLoginReceiver: a receiver is removed whichever action it was
     * registered for.
     */
    public static void unregisterLogoutReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendLogoutAction(Context context) {
        try {
            context.sendBroadcast(new Intent(User.LOGOUT_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
