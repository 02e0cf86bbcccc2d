/*
 * Test screen that requests fine-location and SMS-sending permissions through EasyPermissions when
 * its button is tapped. The click runs locationAndSmsTask, which either logs that the permissions
 * are held or starts a request. System results are forwarded to EasyPermissions, which calls the
 * callbacks here and runs the annotated task again after a full grant. On permanent denial a
 * settings dialog opens, and its return arrives in onActivityResult under the same request code,
 * where a toast reports whether the permissions are now held.
 */
package com.welvivia.mytoken.quote.market;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.LogT;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionTestActivity extends BaseToolbarActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Package-private so the generated binder can assign it during ButterKnife.bind.
     */
    Button btnTest;

    private static final String TAG_TITLE = "titleTag";
    /**
     * One request code ties together the request, the AfterPermissionGranted annotation and the
     * settings dialog, so every result routes back here.
     */
    private static final int RC_LOCATION_SMS_PERM = 0x7d;

    // 需要申请的权限组定义
    private static final String[] LOCATION_AND_SMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.SEND_SMS
    };

    private String title;

    /* 判断是否具有相关权限 */
    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_SMS);
    }

    /* 权限申请 */
    @AfterPermissionGranted(RC_LOCATION_SMS_PERM)
    private void locationAndSmsTask() {
        // Once all permissions for the request code are granted, EasyPermissions invokes this
        // method again through the annotation, and this branch then only logs.
        if (hasLocationAndContactsPermissions()) {
            LogT.w("权限获取成功");
        } else {
            LogT.w("没有权限,请求获取");
            EasyPermissions.requestPermissions(
                    this,
                    "请求获取手机地址信息和发送短线权限,否则部分功能将不能使用",
                    RC_LOCATION_SMS_PERM,
                    LOCATION_AND_SMS);
        }
    }

    /**
     * Starts the screen with the title placed in the intent under TAG_TITLE.
     */
    public static void toPermissionTest(Context context, String title) {
        Intent intent = new Intent(context, PermissionTestActivity.class);
        intent.putExtra(TAG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_test_permission);
        // btnTest is null until bind runs, so the listener can only be set afterwards.
        ButterKnife.bind(this);
        btnTest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                locationAndSmsTask();
            }
        });

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is offered only when some permission was permanently denied. An
        // ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("请求获取手机发送短线权限,否则将不能使用\"获取验证码\"功能")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消")
                    .setRequestCode(RC_LOCATION_SMS_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /* 申请权限回调接口,和原生回调参数一致 */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, neither the callbacks nor the annotated method would ever be
        // triggered.
        EasyPermissions.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                this);
    }

    /* 从应用详情页面返回的结果回调,没有固定的回调接口,所有在Activity中有一个选择性的回调. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The user may change the permissions on the settings screen, so they are checked again
        // rather than relying on resultCode.
        if (requestCode == RC_LOCATION_SMS_PERM) {
            if (hasLocationAndContactsPermissions()) {
                ToastUtils.makeToast("确定");
            } else {
                // Do something after user returned from app settings screen, like showing a Toast.
                ToastUtils.makeToast("取消");
            }
        }
    }
}
