/*
 * Lets the user pick a wallet address and returns it to the caller as a RESULT_OK intent extra
 * under ADDRESS, or as an empty RESULT_OK intent when the "none" layout is tapped. The list is
 * first filled from the locally stored WalletList and then replaced when the server request
 * succeeds; if the server list is empty, the source dialog opens at once. The last list row is a
 * footer that opens the same dialog, and its clipboard, camera scan and typed-input choices all
 * end in addNewAddress. The camera choice is gated by a runtime permission, and a permanent denial
 * leads to a dialog that opens the app's settings page.
 */
package com.welvivia.mytoken.coinasset.search;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.WalletList;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.zxing.CodeScanActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WalletActivity extends BaseToolbarActivity implements EasyPermissions.PermissionCallbacks {
    private static final int RC_CAMERA = 103;
    private static final String[] CAMERA = {
            Manifest.permission.CAMERA
    };
    /**
     * Extra key under which the chosen address is returned to the caller.
     */
    public static final String ADDRESS = "walletAddress";

    TextView tvGroupName;
    ListView lvList;
    View layoutNone;

    private AlertDialog alertDialog;
    private ArrayList<String> addressList;
    private WalletListAdapter walletListAdapter;
    private WalletList walletList;

    /**
     * The caller gets the chosen address in its own onActivityResult under the given request code.
     */
    public static void selectWallet(Activity context, int code) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_wallet_list);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.wallet_select_title);
        // When there is no local wallet, addressList starts empty and no adapter is set, so the
        // list shows no rows, not even the footer, until getPreWallet succeeds.
        walletList = WalletList.getLocalWallet();
        if (walletList != null) {
            addressList = walletList.addressList;
            if (addressList == null) {
                addressList = new ArrayList<>();
            }
            // The adapter holds this same list object, so addNewAddress's duplicate check sees
            // exactly the rows shown.
            walletListAdapter = new WalletListAdapter(this, addressList);
            lvList.setAdapter(walletListAdapter);
        } else {
            addressList = new ArrayList<String>();
        }
        // Returns RESULT_OK with no ADDRESS extra, so callers must handle a missing address.
        layoutNone.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        lvList.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter appends a footer row at index size. With two addresses, rows 0 and 1
            // return an address and row 2 opens the source dialog.
            if (addressList == null || position == addressList.size()) {
                showSelectDialog();
            } else {
                Intent intent = new Intent();
                intent.putExtra(ADDRESS, addressList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Runs after the listeners are set, so the server list replaces the local one behind the
        // same click handlers.
        getPreWallet();
    }

    private void getPreWallet() {
        new WalletListRequest(new DataCallback<Result<WalletList>>() {
            @Override
            public void onSuccess(Result<WalletList> result) {
                // A failed result leaves the local list in place.
                if (!result.isSuccess(true)) {
                    return;
                }
                walletList = result.data;
                addressList = walletList.addressList;
                if (addressList == null) {
                    addressList = new ArrayList<>();
                }
                // A new adapter is built because the old one still refers to the previous list
                // object.
                walletListAdapter = new WalletListAdapter(WalletActivity.this, addressList);
                lvList.setAdapter(walletListAdapter);
                if (addressList == null || addressList.size() == 0) {
                    // There is nothing to pick, so the user goes straight to adding an address.
                    showSelectDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    private void showSelectDialog() {
        DialogUtils.showListDialog(this, ResourceUtils.getResString(R.string.pls_select),
                ResourceUtils.getResStringArray(R.array.wallet_select_action), (dialog, itemView, which, text) -> {
                    // The indexes must match the order of entries in the wallet_select_action
                    // array: 0 clipboard, 1 camera scan, 2 typed input. Any other index does
                    // nothing.
                    switch (which) {
                        case 0:
                            getTextFromClip();
                            break;
                        case 1:
                            cameraPermission();
                            break;
                        case 2:
                            showDialog();
                            break;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-OK result, such as a cancelled scan, is ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The scanner puts its text under this extra. A null or empty value is dropped by
        // addNewAddress.
        String code = data.getStringExtra("xrCodeResult");
        addNewAddress(code);
    }

    private void showDialog() {
        DialogUtils.showTextInputDialog(this, ResourceUtils.getResString(R.string.wallet_input_title), null,
                null, R.string.confirm, (dialog, input) -> {
                    String address = input.toString();
                    // Empty input shows a toast here; addNewAddress would otherwise ignore it
                    // without any message.
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.makeToast(R.string.wallet_empty_tips);
                        return;
                    }
                    addNewAddress(address);
                });
    }

    public void getTextFromClip() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Three separate cases give the same toast: no primary clip, no first item, or a first
        // item without text.
        if (!clipboard.hasPrimaryClip()) {
            ToastUtils.makeToast(R.string.wallet_nothing_to_paste);
        } else {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemAt(0) == null) {
                ToastUtils.makeToast(R.string.wallet_nothing_to_paste);
            } else {
                ClipData.Item item = clip.getItemAt(0);
                CharSequence text = item.getText();
                // Non-text clips (e.g. URIs) carry no text
                if (text == null) {
                    ToastUtils.makeToast(R.string.wallet_nothing_to_paste);
                    return;
                }
                String address = text.toString();
                addNewAddress(address);
            }
        }
    }

    /**
     * Null or empty input is ignored without a message. An exact match with a listed address shows
     * a toast and keeps the activity open, because contains compares strings exactly, so "0xAB"
     * and "0xab " count as different. Any other address finishes the activity with it as the
     * result.
     */
    public void addNewAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (addressList.contains(address)) {
            ToastUtils.makeToast(R.string.wallet_address_repeat_tips);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(ADDRESS, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA);
    }

    private static final int SCAN_REQUEST = 257;

    /**
     * EasyPermissions calls this method again once RC_CAMERA is granted, which is why
     * onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void cameraPermission() {
        if (hasCameraPermissions()) {
            // The scan result comes back through onActivityResult.
            CodeScanActivity.selectWallet(this, SCAN_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.scan_permission),
                    RC_CAMERA, CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog. An ordinary denial does nothing, and
        // the user can pick the camera again to be asked once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which invokes the callbacks above and the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds a new dialog on each call and replaces alertDialog. The dialog cannot be dismissed
     * with back or an outside tap, so one of the two buttons must close it. Both listeners must be
     * DetachableClickListener instances because clearOnDetach is called on each with the new
     * dialog.
     */
    public void showTipsMsg(String msg, DetachableClickListener success, DetachableClickListener cancel) {
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tips))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), success)
                .setNegativeButton(getResources().getString(R.string.cancel), cancel).create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        success.clearOnDetach(alertDialog);
        cancel.clearOnDetach(alertDialog);
    }

    private void showPermissionDialog() {
        showTipsMsg(getResources().getString(R.string.camera_setting_permission),
                DetachableClickListener.wrap((dialog, which) -> {
                    // Opens this package's app details screen so the user can enable the camera
                    // permission there. FLAG_ACTIVITY_NO_HISTORY keeps that screen off the back
                    // stack once the user leaves it.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }), DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
        );
    }

    @Override
    public void destroy() {

    }
}
