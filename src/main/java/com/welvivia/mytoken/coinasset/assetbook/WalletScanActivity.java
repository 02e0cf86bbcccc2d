/*
 * Lets the user add a wallet address by typing it or by scanning a code with the camera, then
 * imports it into an asset book. A caller opens the screen with toWalletScanActivity, which passes
 * the address type and book id; both go unchanged into the import request. The scan button first
 * checks the camera permission through EasyPermissions and, once it is granted, opens the scanner,
 * whose result is copied into the text field. After a successful import a dialog confirms it, and
 * its positive button returns RESULT_OK to the caller and closes the screen.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.zxing.CodeScanActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WalletScanActivity extends BaseToolbarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Extra keys shared by toWalletScanActivity and onCreate; both sides must use the same
     * strings.
     */
    private static final String TYPE_ADDRESS = "type_address";
    private static final String TYPE_BOOKID = "type_bookID";
    EditText etWalletAddress;
    Button btnScan;
    Button btnImport;
    /**
     * Read from the intent in onCreate and passed unchanged to ImportAddressRequest; null if the
     * caller supplied no such extra.
     */
    private String addressType;
    private String bookID;
    private static final int SCAN_REQUEST = 257;
    private static final int RC_CAMERA = 103;
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private AlertDialog alertDialog;

    /**
     * The caller gets the outcome in its own onActivityResult under requestCode; RESULT_OK means
     * an address was imported.
     */
    public static void toWalletScanActivity(Activity activity, String type, String bookID, int requestCode) {
        Intent intent = new Intent(activity, WalletScanActivity.class);
        intent.putExtra(TYPE_ADDRESS, type);
        intent.putExtra(TYPE_BOOKID, bookID);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_wallet_scan);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.add_wallet_holder));

        addressType = getIntent().getStringExtra(TYPE_ADDRESS);
        bookID = getIntent().getStringExtra(TYPE_BOOKID);

        btnScan.setOnClickListener(view -> cameraPermission());

        btnImport.setOnClickListener(view -> {
            String address = etWalletAddress.getText().toString();
            // An empty field does nothing and shows no message; a field of only spaces is not
            // empty by this test and is sent.
            if (!TextUtils.isEmpty(address)) {
                importAddress(address);
            }
        });


    }

    private void importAddress(String address) {

        ImportAddressRequest request = new ImportAddressRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                if (result.isSuccess()) {
                    // The screen closes only when the user presses this dialog's positive button.
                    DialogUtils.showToastDialogWithOnAction(WalletScanActivity.this, ResourceUtils.getResString(R.string.import_wallet_success), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onNeutral() {

                        }
                    });


                } else {
                    // A rejected import shows result.message as a toast, while onError below shows
                    // nothing.
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        request.setParams(addressType, address, bookID);
        request.doRequest(this);


    }

    @Override
    public void destroy() {

    }

    /**
     * 判断相机权限
     */
    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA);
    }

    /**
     * 获取相机权限
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void cameraPermission() {
        // With the permission, the scanner opens at once; otherwise the system is asked, and
        // because of @AfterPermissionGranted(RC_CAMERA) EasyPermissions calls this method again
        // after a grant, which then takes the first branch. That is why onPermissionsGranted stays
        // empty.
        if (hasCameraPermissions()) {
            CodeScanActivity.selectWallet(this, SCAN_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.scan_permission),
                    RC_CAMERA, CAMERA);
        }
    }

    /**
     * 显示提醒
     */
    public void showTipsMsg(String message, DetachableClickListener mPositiveButtonListener, DetachableClickListener mNagativeButtonListener) {
        // setCancelable(false) means back or an outside tap cannot close it; one of the two
        // buttons must be used.
        alertDialog =
                new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tips)).setMessage(message).
                        setCancelable(false).setPositiveButton(getResources().getString(R.string.confirm), mPositiveButtonListener)
                        .setNegativeButton(getResources().getString(R.string.cancel), mNagativeButtonListener).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        mPositiveButtonListener.clearOnDetach(alertDialog);
        mNagativeButtonListener.clearOnDetach(alertDialog);
    }

    /**
     * 显示相机权限提醒
     */
    private void showPermissionDialog() {
        this.showTipsMsg(
                getResources().getString(R.string.camera_setting_permission),
                DetachableClickListener.wrap((dialogInterface, i) -> {
                    // Opens this app's system details page, where the camera permission can be
                    // turned on by hand; FLAG_ACTIVITY_NO_HISTORY keeps that page off the back
                    // stack once the user leaves it.
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }), DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the field as it was; the request code is not checked, so any
        // result returned with RESULT_OK is read as a scan.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The scanned text overwrites whatever the user had typed.
        String address = data.getStringExtra("xrCodeResult");

        etWalletAddress.setText(address);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // A plain denial shows nothing and the button can be pressed again; only a denial the
            // system will no longer prompt for leads to the settings dialog.
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the granted and denied callbacks and the
        // @AfterPermissionGranted re-call; without it neither runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
