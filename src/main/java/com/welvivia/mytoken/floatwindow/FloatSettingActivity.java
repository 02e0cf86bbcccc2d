/*
 * Screen for configuring the floating price window: an on/off switch, a switch stored as the
 * float-together setting, a light/dark switch, a transparency slider, and a list of coins to show
 * in the window. onCreate binds the views, starts loading the coin list, restores each control
 * from stored settings and only then attaches listeners. The coin adapter stays null until the
 * request succeeds, and until then neither the main switch nor a row tap changes any coin. Turning
 * the window on, or toggling a coin, updates the shared window manager. It then stops the floating
 * window service if it is running and starts it again.
 */
package com.welvivia.mytoken.floatwindow;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.floatwindow.window.NewFloatWindowManager;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.CoinListRequest;
import com.welvivia.mytoken.widget.ToolbarView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatSettingActivity extends BaseToolbarActivity implements FloatCoinListAdapter.OnAction {
    /**
     * Preference key for whether the floating window is enabled; read by the main switch and by
     * isShowFloat.
     */
    public static final String TAG_OPEN = "tagIsFloatOpen";
    private static final int OVERLAY_PERMISSION_REQ_CODE = 110;
    /**
     * Top of the alpha range; the slider stores the inverse, so progress 0 maps to alpha 255.
     */
    private static final int MAX_ALPHA = 255;
    Switch switchFloat;
    Switch switchTogether;
    Switch switchColor;
    RecyclerView rvList;
    SeekBar seekAlpha;
    /**
     * Null until the coin list request succeeds; the main switch and onClick both check for that.
     */
    private FloatCoinListAdapter coinListAdapter;
    private CoinListRequest coinListRequest;

    public static void toFloatSetting(Context context) {
        Intent intent = new Intent(context, FloatSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_float_setting);
        ButterKnife.bind(this);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.float_setting_title);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false); //不显示原来的标题
        getSupportActionBar().setCustomView(toolbarView);

        // The adapter is created only in this request's success callback, so the listeners below
        // must cope with it still being null.
        getCoinList();

        // Restored before the listener is attached further down, so this setChecked neither writes
        // the preference nor restarts the service.
        switchFloat.setChecked(PreferenceUtils.getPrefBoolean(TAG_OPEN, false));
        switchTogether.setChecked(SettingHelper.getFloatTogether());
        // Inverts the stored alpha: a stored 200 gives progress 55, and a drag ending at 55 saves
        // 255 - 55 = 200 again.
        seekAlpha.setProgress(MAX_ALPHA - SettingHelper.getFloatAlpha());
        seekAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applied to the window on every move but not saved here; saving waits for the
                // drag to end.
                NewFloatWindowManager.getInstance().changeAlpha(255 - progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final value of a drag is persisted, so intermediate moves write no
                // settings.
                SettingHelper.setFloatAlpha(255 - seekBar.getProgress());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this));
        switchFloat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saved first, even before the list has loaded. The on/off state therefore persists
            // even though the early return skips the window and service updates.
            PreferenceUtils.setPrefBoolean(TAG_OPEN, isChecked);
            if (coinListAdapter == null) {
                return;
            }
            if (!isChecked) {
                NewFloatWindowManager.getInstance().closeFloatWindow();
                // Clears every coin's flag so the list shows no check marks while the window is
                // off.
                for (int position = 0; position < coinListAdapter.getItemCount(); position++) {
                    coinListAdapter.getItem(position).isShowFloat = false;
                }
                coinListAdapter.notifyDataSetChanged();
            } else {
                // checkSelf receives the adapter's own list, so any flags it changes appear after
                // the notifyDataSetChanged below.
                NewFloatWindowManager.getInstance().checkPreView(false);
                NewFloatWindowManager.getInstance().checkSelf(coinListAdapter.getCoinList());

                coinListAdapter.notifyDataSetChanged();
            }
            // Both branches end by restarting the service: stop it if the manager reports it
            // running, then start it again.
            Intent intent = new Intent(this, FloatWindowService.class);
            if (NewFloatWindowManager.isRunService(AppApplication.getInstance(), "com.welvivia.mytoken.floatwindow.FloatWindowService")) {
                stopService(intent);
            }
            startService(intent);
        });
        // The switch shows the light theme: checked means not dark, hence the negation both here
        // and when saving.
        switchColor.setChecked(!SettingHelper.isFloatDark());
        switchColor.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingHelper.setFloatDarkMode(!isChecked);
            NewFloatWindowManager.getInstance().changeColor();
        });
        switchTogether.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingHelper.setFloatTogether(isChecked);
            }
        });
    }

    /**
     * Reads the same preference as the main switch, defaulting to off when never set.
     */
    public static boolean isShowFloat() {
        return PreferenceUtils.getPrefBoolean(TAG_OPEN, false);
    }

    /**
     * Returns whether overlay drawing is already allowed. Below API 23 it always returns true. On
     * API 23 and above without the permission, it shows a dialog and returns false at once,
     * whatever the user then chooses; the positive button opens the system overlay settings for
     * this package.
     */
    public boolean askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限判断
            if (!Settings.canDrawOverlays(this)) {
                DialogUtils.showNormalDialog(this, R.string.float_setting_no_permisstion_1, null, R.string.float_setting_to_set_permisstion,
                        R.string.cancel, new DialogUtils.DialogAction() {
                            @Override
                            public void onPositive() {
                                //启动Acitity让用户授权
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + getPackageName()));
                                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                            }
                        });
                return false;
            }
        }
        return true;
    }

    /**
     * 检测悬浮窗使用权限。6.0以前通过反射调用AppOpsManager判断，8.0及以上用checkOpNoThrow，其余用Settings.canDrawOverlays。
     *
     * @param context 上下文
     * @return true 可用 false不可用
     */
    public static boolean checkFloatPermission(Context context) {
        // Before KitKat no check is made, and overlays are treated as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 23) {
            try {
                // Each class, field and method is looked up by name. Any failure along the way,
                // such as a missing member or a failed invoke, lands in the catch and gives false.
                Class<?> cls = Class.forName("android.content.Context");


                Field appOpsServiceField = cls.getDeclaredField("APP_OPS_SERVICE");


                appOpsServiceField.setAccessible(true);
                Object obj = appOpsServiceField.get(cls);
                // A service name that is not a string ends the lookup, reported as no permission.
                if (!(obj instanceof String)) {
                    return false;
                }
                String serviceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
                cls = Class.forName("android.app.AppOpsManager");

                Field modeAllowedField;
                modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");


                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());

                // Compared with the MODE_ALLOWED value read by reflection, so any other mode
                // counts as denied.
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Without the app-ops service there is nothing to ask, so it reports no permission.
            if (appOpsManager == null) return false;

            int result = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
            // Any other mode, such as errored or default, gives false.
            return result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_IGNORED;
        } else {
            // This branch covers API 23 to 25.
            return Settings.canDrawOverlays(context);
        }
    }

    private void getCoinList() {
        coinListRequest = new CoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // On a failed result the adapter stays null and only the error message is shown.
                if (result.isSuccess(true)) {
                    CoinList coinList = result.data;
                    // checkSelf sees the fresh list before the adapter is built, so the first draw
                    // already reflects any flags it sets.
                    NewFloatWindowManager.getInstance().checkSelf(coinList.coinList);
                    coinListAdapter = new FloatCoinListAdapter(FloatSettingActivity.this, coinList.coinList, FloatSettingActivity.this);
                    rvList.setAdapter(coinListAdapter);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
            }
        });
        // setSelfParams is called before doRequest so the request goes out with those parameters.
        coinListRequest.setSelfParams();
        coinListRequest.doRequest(this);
    }

    @Override
    public void destroy() {
        // Guarded because coinListRequest is only created once getCoinList has run.
        if (coinListRequest != null) {
            coinListRequest.cancelRequest();
        }
    }

    /**
     * Called by the adapter when a row is tapped. While the main switch is off, taps are refused
     * with a hint. Nothing changes if overlay permission is missing, because askForPermission then
     * only shows its dialog.
     */
    @Override
    public void onClick(Coin coin, int position) {
        if (!switchFloat.isChecked()) {
            ToastUtils.makeToast(R.string.float_setting_open_tips);
            return;
        }
        if (askForPermission()) {
            if (coinListAdapter == null) return;
            // The flag is flipped on the Coin object that is also the adapter's list item, so
            // notifyDataSetChanged shows the new check mark.
            coin.isShowFloat = !coin.isShowFloat;
            coinListAdapter.notifyDataSetChanged();
            if (coin.isShowFloat) {
                // A checked coin is added to the window manager and an unchecked one removed.
                // Either way the service is then restarted through the application context.
                NewFloatWindowManager.getInstance().addCoin(coin);
                Intent intent = new Intent(AppApplication.getInstance(), FloatWindowService.class);
                if (NewFloatWindowManager.isRunService(AppApplication.getInstance(), "com.welvivia.mytoken.floatwindow.FloatWindowService")) {
                    AppApplication.getInstance().stopService(intent);
                }
                AppApplication.getInstance().startService(intent);
            } else {
                NewFloatWindowManager.getInstance().removeCoin(coin);
                Intent intent = new Intent(AppApplication.getInstance(), FloatWindowService.class);
                if (NewFloatWindowManager.isRunService(AppApplication.getInstance(), "com.welvivia.mytoken.floatwindow.FloatWindowService")) {
                    AppApplication.getInstance().stopService(intent);
                }
                AppApplication.getInstance().startService(intent);
            }
        }
    }
}
