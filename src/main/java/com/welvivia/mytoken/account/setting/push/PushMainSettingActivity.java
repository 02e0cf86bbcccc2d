/*
 * Runs the push settings screen: it loads the grouped settings from the server, shows them through
 * PushMainAdapter, and gathers switch changes in changeItems, which are posted in one request when
 * the screen stops. Taps on items with children open PushItemSettingActivity for result, and the
 * returned isOpen is copied back into the tapped item. A notice row is shown when system
 * notifications for the app look disabled and leads to the system settings page. On pause, whether
 * any item is open is saved to preferences under OPEN_TAG.
 */
package com.welvivia.mytoken.account.setting.push;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.push.PushItem;
import com.welvivia.mytoken.model.push.PushItemGroup;
import com.welvivia.mytoken.model.push.PushItemGroupList;
import com.welvivia.mytoken.model.push.PushStatus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class PushMainSettingActivity extends BaseToolbarActivity implements PushSwitchListener,
        PushMainAdapter.OnItemClick {

    /**
     * Request code for the sub-item screen started in onItemClick and matched in onActivityResult.
     */
    private static final int REQUEST_ID = 0x100;

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    TextView tvMessagePush;
    LinearLayout layoutMessagePush;

    /**
     * Pending changes, at most one per id and source flag pair; null until the first switch
     * change.
     */
    private ArrayList<PushStatus> changeItems;
    private ArrayList<PushItemGroup> groupList;
    private PushMainAdapter mainAdapter;

    private PushMainListRequest listRequest;

    /**
     * Item whose sub-screen is open, so its result can be written back to the right row.
     */
    private PushItem targetItem;

    public static final String OPEN_TAG = "open_tag";

    /**
     * Both starters launch this screen in a new task, so they can be called from a non-activity
     * context.
     */
    public static void toMainSetting(Context context) {
        Intent intent = new Intent(context, PushMainSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PushMainSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_push_main);
        ButterKnife.bind(this);
        setTitle(ResourceUtils.getResString(R.string.push_setting));
        // Notification state is checked only here, so the notice row keeps its visibility after
        // returning from system settings until the screen is created again.
        if (!isNotificationEnabled()) {
            layoutMessagePush.setVisibility(View.VISIBLE);
        } else {
            layoutMessagePush.setVisibility(View.GONE);
        }
        layoutMessagePush.setOnClickListener(v -> toSetting());
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.addItemDecoration(new DividerItemDecoration(this));
        layoutRefresh.setOnRefreshListener(this::loadItemList);
        // The first load starts after 200 ms with the refresh spinner on; pulling to refresh also
        // calls loadItemList.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadItemList();
        }, 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stores true under OPEN_TAG as soon as one open item is found in any group, and false if
        // none is open; with no list loaded yet nothing is stored.
        if (groupList == null) return;
        boolean isHasOpen = false;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i) != null) {
                for (int j = 0; j < groupList.get(i).itemList.size(); j++) {
                    if (groupList.get(i).itemList.get(j).isOpen) {
                        isHasOpen = true;
                        PreferenceUtils.setPrefBoolean(OPEN_TAG, isHasOpen);
                        return;
                    }
                }
            }
        }
        PreferenceUtils.setPrefBoolean(OPEN_TAG, isHasOpen);
    }

    private void loadItemList() {
        listRequest = new PushMainListRequest(new DataCallback<Result<PushItemGroupList>>() {
            @Override
            public void onSuccess(Result<PushItemGroupList> result) {
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
                // On a failed result the old list, if any, stays and pull-to-refresh stays
                // enabled, so the user can retry.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                groupList = result.data.groupList;
                // After the first successful load pull-to-refresh is turned off, and each load
                // replaces the adapter rather than updating it.
                layoutRefresh.setEnabled(false);
                mainAdapter = new PushMainAdapter(PushMainSettingActivity.this, result.data
                        .groupList, PushMainSettingActivity.this, PushMainSettingActivity.this);
                rvData.setAdapter(mainAdapter);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(message);
            }
        });
        listRequest.doRequest(null);
    }

    @Override
    public void destroy() {
        if (listRequest != null)
            listRequest.cancelRequest();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the pending changes when the screen stops; both callbacks ignore the outcome, and
        // changeItems is not cleared here.
        if (changeItems == null || changeItems.size() <= 0) return;
        PushSetSubmitRequest request = new PushSetSubmitRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        request.setParams(changeItems);
        request.doRequest(null);
    }

    @Override
    public void onSwitchChange(PushStatus pushStatus) {
        // Any earlier entry with the same id and source flag is removed, and the new one is added
        // only when isStatusChanged is true, so the list never holds two entries for one pair.
        pushStatus.forceToSource();
        if (changeItems == null) changeItems = new ArrayList<>();
        PushStatus removeItem = null;
        for (PushStatus status : changeItems) {
            if (TextUtils.equals(status.id, pushStatus.id) && status.isSource() == pushStatus
                    .isSource()
                    ) {
                removeItem = status;
            }
        }
        if (removeItem != null) changeItems.remove(removeItem);
        if (pushStatus.isStatusChanged()) changeItems.add(pushStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the sub-item screen is used; the system settings screen started with
        // code 1111 matches no case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ID:
                // The returned isOpen defaults to false if the extra is missing; it is written
                // into the stored item and the whole list rebinds so the row's on/off label
                // updates.
                boolean isOpen = data.getBooleanExtra("isOpen", false);
                if (targetItem != null && mainAdapter != null) {
                    targetItem.isOpen = isOpen;
                    mainAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(PushItem pushItem) {
        targetItem = pushItem;
        PushItemSettingActivity.toItemSetting(this, pushItem.id, pushItem.name, REQUEST_ID);
    }

    private boolean isNotificationEnabled() {
        // From Android N the system reports the setting directly; on KitKat through Marshmallow
        // the hidden AppOpsManager check is called by reflection, and any failure there counts as
        // disabled; before KitKat notifications count as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager) AppApplication.getInstance()
                    .getSystemService(NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) AppApplication.getInstance().getSystemService
                    (Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = AppApplication.getInstance().getApplicationInfo();
            String pkg = AppApplication.getInstance().getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod
                        ("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField
                        ("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is static, so the argument to get is ignored; the check
                // result compared with MODE_ALLOWED gives the answer.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) ==
                        AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转到系统的应用通知设置页面
     */
    private void toSetting() {
        ApplicationInfo appInfo = AppApplication.getInstance().getApplicationInfo();
        String pkg = AppApplication.getInstance().getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            // From API 21 the app notification page is opened with both the platform extras and
            // the app_package and app_uid extras; API 19 opens the app details page; other
            // versions below 21 open the main settings page, as does any exception.
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                startActivityForResult(intent, 1111);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + AppApplication.getInstance()
                        .getPackageName()));
                startActivityForResult(intent, 1111);
            } else {
                // 其他版本直接打开系统设置页面
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1111);
            }
        } catch (Exception e) {
            // 抛出异常就直接打开设置页面
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1111);
        }

    }
}
