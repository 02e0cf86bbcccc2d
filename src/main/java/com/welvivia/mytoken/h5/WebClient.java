/*
 * Acts as a singleton bridge between a hosted page's script and native screens. Script calls reach
 * realYgritte.exec, which picks a handler by action string. Each handler parses the JSON params
 * and acts through the attached H5UIAdapter or the ActivityInterface. Replies go back through
 * runJSAndSyncData and runJS on mHandler. A screen attaches through onLine, which waits until
 * starting is false and then calls link, and it detaches through finished. While needSyncData is
 * set, replies are stored under "hybridRestore" instead of being run.
 */
package com.welvivia.mytoken.h5;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.account.AccountInfoActivity;
import com.welvivia.mytoken.base.network.TokenManager;
import com.welvivia.mytoken.base.tools.UuidHelper;
import com.welvivia.mytoken.library.BaseApplication;
import com.welvivia.mytoken.library.tool.BitmapUtils;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.tools.Utils;
import com.quavetia.sai.jonsnow.GeorgeRRMartin;
import com.quavetia.sai.jonsnow.SnowWebView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebClient extends WebClientGemini {
    /**
     * The screen currently attached. It is null when none is attached, and in that case runJS
     * drops replies.
     */
    private static H5UIAdapter mH5UIAdapter;
    private static boolean needSyncData = false;
    private static WebClient sInstance = new WebClient();
    private static boolean calledNeedSyncData = false;
    /**
     * Created during static initialisation of sInstance, so it posts to the looper of the thread
     * that loaded the class.
     */
    private Handler mHandler = new Handler();
    private ActivityInterface activityInterface;
    /**
     * Carries the UIData chosen in link to the link Runnable, which clears it once the page has
     * been started.
     */
    private UIData uiDataCache;
    /**
     * Keyed by UIData.url. On restore, link looks entries up by the original URL of the first
     * history item, and a later put under the same URL replaces the earlier entry.
     */
    private Map<String, UIData> allData = new ArrayMap<>();
    /**
     * Each of these three fields holds the script callback name of a pending asynchronous request,
     * answered later by onGetWalletMsg, onGetWechatMsg or shareSuc.
     */
    private String walletCallBackId;
    private String wechatCallBackId;
    private String shareCallBackId;

    private WebClient() {
    }

    public static WebClient getsInstance() {
        return sInstance;
    }

    public void setActivityInterface(ActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    public boolean hasWalletCallback() {
        return !TextUtils.isEmpty(walletCallBackId);
    }

    public boolean hasWeChatCallback() {
        return !TextUtils.isEmpty(wechatCallBackId);
    }

    public void refreshData() {
        if (realYgritte == null) return;
        realYgritte.doRunJs(H5Manager.H5_ACTION_REFRESH, "{}");
    }

    /**
     * Both "scheme" and "downloadLink" are required. If either is missing, getString throws before
     * walletCallBackId is recorded, so no reply is expected.
     */
    private void doWalletOption(String action, String callbackJSFunName, String paramsObj) {
        JSONObject param;
        try {
            param = new JSONObject(paramsObj);
            String scheme = param.getString("scheme");
            String downloadUrl = param.getString("downloadLink");
            walletCallBackId = callbackJSFunName;
            activityInterface.openWallet(scheme, downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "content" is required. If it is missing, the exception is logged and the clipboard is left
     * unchanged.
     */
    private void doCopy(String action, String callbackJSFunName, String paramsObj) {
        JSONObject param;
        try {
            param = new JSONObject(paramsObj);
            String copyMessage = param.getString("content");
            ClipboardManager cmb = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            //创建ClipData对象
            //第一个参数只是一个标记，随便传入
            //第二个参数是要复制到剪贴板的文本
            ClipData clipData = ClipData.newPlainText(null, copyMessage);
            //传入clipdata对象.
            cmb.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 decodes a base64 image from "content". Type 2 requires "title" and treats content and
     * link as optional, using "" when they are missing. Any other type shares nothing but still
     * records shareCallBackId. A missing "type" throws before the id is stored.
     */
    private void share(String action, String callbackJSFunName, String paramsObj) {
        JSONObject param;
        try {
            param = new JSONObject(paramsObj);
            int type = param.getInt("type");//分享类型，1图片，2链接
            if (type == 1) {
                String base64 = param.optString("content");
                Bitmap content = BitmapUtils.getBitmapFromBase64(base64);
                if (activityInterface != null) {
                    activityInterface.share(content);
                }
            }

            if (type == 2) {
                String title = param.getString("title");
                String content = param.optString("content");
                String url = param.optString("link");
                if (activityInterface != null) {
                    activityInterface.share(title, content, url);
                }
            }
            shareCallBackId = callbackJSFunName;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both "title" and "link" are required, so a missing one leaves the menu untouched.
     */
    private void setMenu(String action, String callbackJSFunName, String paramsObj) {
        try {
            JSONObject param = new JSONObject(paramsObj);
            String title = param.getString("title");
            String link = param.getString("link");
            if (activityInterface != null) {
                activityInterface.setRightMenu(title, link);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the params are not JSON, the raw string is shown: "hello" toasts "hello". JSON without a
     * content key toasts "", because optString falls back to an empty string.
     */
    private void toast(String action, String callbackJSFunName, String paramsObj) {
        String content = paramsObj;
        try {
            JSONObject param = new JSONObject(paramsObj);
            content = param.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastUtils.makeToast(content);
    }

    private void hud(String action, String callbackJSFunName, String paramsObj) {
        int type;
        String content;
        try {
            JSONObject param = new JSONObject(paramsObj);
            type = param.optInt("type");
            content = param.optString("content", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty or missing title keeps the current title.
     */
    private void setTitle(String action, String callbackJSFunName, String paramsObj) {
        try {
            JSONObject param = new JSONObject(paramsObj);
            if (activityInterface != null) {
                if (!Utils.isEmpty(param.optString("title", ""))) {
                    activityInterface.setTitle(param.optString("title", ""));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void closeWebview(String action, String callbackJSFunName, String paramsObj) {
        // Index 0 is the oldest entry in the back/forward list, so the URL reported is the page
        // first loaded in this WebView. The true passed to onClose here contrasts with the false
        // passed from onBack.
        WebBackForwardList l = mH5UIAdapter.getWebview().copyBackForwardList();
        WebHistoryItem item = l.getItemAtIndex(0);
        mH5UIAdapter.getContext().finish();
        onClose(item == null ? null : item.getOriginalUrl(), true);
    }

    @Override
    public void showToast(String message, int toastTypeError) {
        // Posting to mHandler lets this be called from any thread, since the toast is always shown
        // on the handler's looper.
        mHandler.post(() -> ToastUtils.makeToast(message));
    }

    //微信回调
    public void onGetWechatMsg(boolean isSuccess) {
        // The reply is {"code":true} or {"code":false}. The id is cleared 200 ms later rather than
        // at once, so hasWeChatCallback still returns true for that short window.
        if (TextUtils.isEmpty(wechatCallBackId)) return;
        JSONObject param = new JSONObject();
        try {
            param.put("code", isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runJSAndSyncData(wechatCallBackId, param.toString());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                wechatCallBackId = null;
            }
        }, 200);
    }

    public void onGetWalletMsg(String wAddress) {
        // An empty address sends nothing and keeps walletCallBackId, so a later call with an
        // address can still answer.
        if (TextUtils.isEmpty(wAddress) || TextUtils.isEmpty(walletCallBackId)) return;
        JSONObject param = new JSONObject();
        try {
            param.put("code", wAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runJSAndSyncData(walletCallBackId, param.toString());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                walletCallBackId = null;
            }
        }, 200);
    }

    public void shareSuc() {
        if (TextUtils.isEmpty(shareCallBackId)) return;
        // Unlike the wallet and wechat replies, this id is cleared at once.
        runJSAndSyncData(shareCallBackId, "{}");
        shareCallBackId = null;
    }

    @Override
    public void runJSAndSyncData(String actionName, String result) {
        // Example: actionName "cb1" with result {"code":true} is stored as
        // {"cb1":"{\"code\":true}"}, because JSONObject.quote turns the result into an escaped
        // JSON string.
        if (needSyncData) {
            StringBuffer sb = new StringBuffer();
            sb.append("{\"");
            sb.append(actionName);
            sb.append("\"");
            sb.append(":").append(JSONObject.quote(result)).append("}");
            GeorgeRRMartin.put("hybridRestore", sb.toString());
            return;
        }
        runJS(actionName, result);
    }

    @Override
    public void runJS(final String actionName, final String result) {
        // If no adapter is attached, the reply is dropped. If the adapter is attached but hidden,
        // the same Runnable retries every 300 ms until the screen shows or is detached.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mH5UIAdapter == null) {
                    return;
                }

                if (!mH5UIAdapter.isShow()) {
                    mHandler.postDelayed(this, 300);
                    return;
                }
                realYgritte.doRunJs(actionName, result);
            }
        });
    }

    public void onBack() {
        // sendEvent returning false means the page did not take the back event, so the screen
        // finishes and onClose reports the first history URL.
        if (!realYgritte.sendEvent("back")) {
            if (mH5UIAdapter != null) {
                WebBackForwardList l = mH5UIAdapter.getWebview().copyBackForwardList();
                WebHistoryItem item = l.getItemAtIndex(0);
                mH5UIAdapter.getContext().finish();
                onClose(item == null ? null : item.getOriginalUrl(), false);
            }
        }
    }

    public void onShow() {
        // onShow calls callResumed before the page gets "show", and onHide calls callPaused before
        // "hide".
        callResumed();
        realYgritte.sendEvent("show");
    }

    public void onHide() {
        callPaused();
        realYgritte.sendEvent("hide");
    }

    public void finished(Object adapter, boolean isForce) {
        // Only the currently attached adapter can detach. A stale screen finishing after another
        // has linked leaves the new link intact.
        if (mH5UIAdapter == adapter) {
            if (calledNeedSyncData) {
                needSyncData = isForce;
            }
            mH5UIAdapter = null;
            realYgritte.setSnowView(null);
            realYgritte.setEventHandler(null);
        }
    }

    public static void onLine(H5UIAdapter adapter) {
        // The first attempt runs after 100 ms, and further attempts follow every 100 ms for as
        // long as starting stays true.
        sInstance.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sInstance.starting) {
                    sInstance.mHandler.postDelayed(this, 100);
                    return;
                }
                sInstance.link(adapter);
            }
        }, 100);
    }

    private void link(H5UIAdapter adapter) {
        // A different adapter takes one of three paths. A restored screen looks up its UIData by
        // first history URL. A new view takes getUIData and registers it in allData. Any other
        // case only rebinds the existing WebView. The first two paths finish the activity when no
        // data is found.
        if (adapter != mH5UIAdapter) {
            mH5UIAdapter = adapter;
            if (mH5UIAdapter.isRestore()) {
                //restore
                WebBackForwardList l = mH5UIAdapter.getWebview().copyBackForwardList();
                WebHistoryItem item = l.getItemAtIndex(0);
                if (item == null) {
                    mH5UIAdapter.getContext().finish();
                    return;
                }

                UIData uiData = allData.get(item.getOriginalUrl());
                if (uiData == null) {
                    mH5UIAdapter.getContext().finish();
                    return;
                }
                mH5UIAdapter.setData(uiData);
                if (uiData.mix && Build.VERSION.SDK_INT >= 21) {
                    // MIXED_CONTENT_ALWAYS_ALLOW exists from API 21, hence the version check.
                    mH5UIAdapter.getWebview().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                uiDataCache = uiData;

                // Runs synchronously here. If a sync is pending, the Runnable reschedules itself
                // and the page start waits.
                link.run();
                return;
            }

            if (isNewView()) {
                setIsNewView(false);
                UIData uiData = getUIData();
                if (uiData == null) {
                    mH5UIAdapter.getContext().finish();
                    return;
                }
                uiData.mWebClient = this;
                allData.put(uiData.url, uiData);
                mH5UIAdapter.setData(uiData);
                if (uiData.mix && Build.VERSION.SDK_INT >= 21) {
                    mH5UIAdapter.getWebview().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

                uiDataCache = uiData;

                link.run();
                return;
            }
            //only switch view ,need to clean, web no call finish.
            GeorgeRRMartin.getManager().updateYgritte(mH5UIAdapter.getWebview(), realYgritte, mH5UIAdapter.getWebview().getSnowHandler());

            // Screens implementing LongLife keep their loaded page; every other screen reloads
            // after the rebinding.
            if (!(mH5UIAdapter instanceof LongLife)) {
                //long life no need reload or resume
                mH5UIAdapter.getWebview().reload();
            }


            return;
        }
        //udpate state
        if (isNewView()) {
            setIsNewView(false);
            UIData uiData = getUIData();
            if (uiData == null) {
                mH5UIAdapter.getContext().finish();
                return;
            }
            uiData.mWebClient = this;
            allData.put(uiData.url, uiData);

            if (uiData.isHtmlData) {
                GeorgeRRMartin.getManager().startSnow(mH5UIAdapter.getWebview(), realYgritte, null, uiData.html, null, uiData.context, uiData.hardWare);
            } else {
                GeorgeRRMartin.getManager().startSnow(mH5UIAdapter.getWebview(), realYgritte, uiData.url, null, uiData.safeDomain, uiData.context, uiData.hardWare);
            }
        }

    }

    Runnable link = new Runnable() {
        @Override
        public void run() {
            // The Runnable polls every 50 ms while calledNeedSyncData and needSyncData are both
            // true. Once it proceeds, it clears needSyncData so later replies run directly. It
            // needs uiDataCache set by link beforehand.
            if (!calledNeedSyncData || !needSyncData) {
                needSyncData = false;
                // Inline HTML starts with a null URL and null safeDomain, while a URL page passes
                // safeDomain and no HTML.
                if (uiDataCache.isHtmlData) {
                    GeorgeRRMartin.getManager().startSnow(mH5UIAdapter.getWebview(), realYgritte, null, uiDataCache.html, null, uiDataCache.context, uiDataCache.hardWare);
                } else {
                    GeorgeRRMartin.getManager().startSnow(mH5UIAdapter.getWebview(), realYgritte, uiDataCache.url, null, uiDataCache.safeDomain, uiDataCache.context, uiDataCache.hardWare);
                }
                uiDataCache = null;
                return;
            }
            mHandler.postDelayed(this, 50);
        }
    };

    public interface H5UIAdapter {
        boolean isRestore();

        boolean isShow();

        void setData(UIData data);

        SnowWebView getWebview();

        Activity getContext();

        void setRightTitleVisible(boolean isShowRight);

        void setRightTitleText(String text);

        void setTitle(String title);
    }

    /**
     * Marker only: link checks for it to skip the reload when an existing view is rebound.
     */
    public interface LongLife extends H5UIAdapter {
    }

    /**
     * Any action matching none of these branches is ignored, so the page gets no reply.
     */
    private H5Manager.Ygritte realYgritte = new H5Manager.Ygritte() {
        @Override
        public void exec(String action, String callbackJSFunName, String paramsObj) {
            if (H5Manager.ACTION_CLOSEWEBVIEW.equals(action)) {
                closeWebview(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_SETTITLE.equals(action)) {
                setTitle(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_HUD.equals(action)) {
                hud(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_TOAST.equals(action)) {
                toast(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_SHARE.equals(action)) {
                share(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_SET_MENU.equals(action)) {
                setMenu(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_COPY.equals(action)) {
                doCopy(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_GETDEVICE.equals(action)) {
                JSONObject param = new JSONObject();
                try {
                    param.put("app_id", "2");//1.本地 2.线上
                    param.put("app_channel", PhoneUtils.getChannelName(AppApplication.getInstance()));//渠道号
                    param.put("udid", UuidHelper.getUuid(AppApplication.getInstance()));//udid
                    param.put("platform", "android");//操作系统
                    param.put("device_model", PhoneUtils.getDeviceModel());//设备型号
                    param.put("device_os", PhoneUtils.getOSVersion(AppApplication.getInstance()));//系统版本
                    param.put("v_code", PhoneUtils.getVersionCode());//版本号
                    param.put("v", PhoneUtils.getVersionName(AppApplication.getInstance()));//版本号
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runJSAndSyncData(callbackJSFunName, param.toString());

            } else if (H5Manager.ACTION_GETUSER.equals(action)) {
                JSONObject param = new JSONObject();
                try {
                    String token = TokenManager.getLocalToken();
                    // The token is included only when non-empty, and user_id only when someone is
                    // logged in, so a logged-out page receives just app_id.
                    if (!TextUtils.isEmpty(token)) param.put("mytoken", token);
                    param.put("app_id", "2");// 描述：应用id 1.本地 2.线上
                    User user = User.getLoginUser();
                    if (user != null) param.put("user_id", user.id);// 描述：mytoken用户id
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                runJSAndSyncData(callbackJSFunName, param.toString());
            } else if (H5Manager.ACTION_WALLET.equals(action)) {
                doWalletOption(action, callbackJSFunName, paramsObj);
            } else if (H5Manager.ACTION_VERIFY.equals(action)) {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
                // application context rather than from an Activity.
                Intent intent = new Intent(getContext(), AccountInfoActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppApplication.getInstance().startActivity(intent);
            }
        }
    };

    public interface ActivityInterface {
        void openWallet(String url, String downUrl);

        void share(String title, String content, String url);

        void share(Bitmap bitmap);

        void setTitle(String title);

        void setRightMenu(String text, String url);
    }

}
