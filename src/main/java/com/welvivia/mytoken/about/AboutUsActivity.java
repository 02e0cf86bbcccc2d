/*
 * Builds the about screen: the installed version, an update button when the locally stored Version
 * says one is needed, two text lines with an inline logo, and links to the agreement, contact and
 * share screens. It also shows a user-count label and an optional QR code image. The count label
 * first shows the locally saved count, then a UserCountRequest updates it, and onDestroy cancels
 * that request. An update download opens a DownloadDialog built from the stored Version. The
 * storage-permission path starts in onUpdatePositive and runs through storagePermission, the
 * EasyPermissions callbacks and showPermissionDialog. Permission results must be passed on to
 * EasyPermissions so that the method tagged with RC_STORAGE_RW runs again.
 */
package com.welvivia.mytoken.about;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.PrivacyPolicyActivity;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.download.ApkDownloadHelper;
import com.welvivia.mytoken.base.download.DownloadDialog;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.ui.CenterImageSpan;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.UserCount;
import com.welvivia.mytoken.model.Version;
import com.welvivia.mytoken.quote.market.DetachableClickListener;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.DswLog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnDialogPositive so that a confirmed update prompt leads to the permission-checked
 * download in storagePermission.
 */
public class AboutUsActivity extends BaseToolbarActivity implements EasyPermissions.PermissionCallbacks,
        ApkDownloadHelper.OnDialogPositive {
    /**
     * These fields have package access so the generated binder can set them; they are null until
     * ButterKnife.bind runs in onCreate.
     */
    TextView tv1;
    TextView tv2;
    FrameLayout rl;
    TextView tvVersion;
    Button btnUpdate;
    TextView tvAgreement;
    LinearLayout llContractUs;
    ImageView imgQrcode;
    TextView tvCount;
    TextView tvShare;

    /**
     * Read from ConfigData in onCreate. The update button is shown only when this is non-null and
     * needs an update, and both download bundles are built from its version and url.
     */
    private Version version;
    private Dialog updateDialog;
    private static final int RC_STORAGE_RW = 106;
    /**
     * Both read and write storage must be granted before storagePermission shows the download
     * dialog.
     */
    private static final String[] STORAGE_RW = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private AlertDialog alertDialog;
    /**
     * Kept so onDestroy can cancel the count request if it is still pending.
     */
    private UserCountRequest countRequest;

    @Override
    public void destroy() {
        // Cancels the update dialog only if one is held.
        if (this.updateDialog != null) {
            updateDialog.cancel();
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.about_title);
        // The label uses the installed package's version name, not the stored Version.
        tvVersion.setText(ResourceUtils.getResString(R.string.version_about, PhoneUtils.getVersionName(AboutUsActivity.this)));
        version = ConfigData.getLocalVersion();
        // If there is no stored Version, or it needs no update, the button keeps its layout
        // visibility and has no click handler.
        if (version != null && version.isNeedUpdate()) {
            btnUpdate.setVisibility(View.VISIBLE);
            btnUpdate.setText(ResourceUtils.getResString(R.string.about_update_to, version.version));
            btnUpdate.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    initDownLoad();
                }
            });
        }
        // The logo image span replaces the space between the two text parts
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(ResourceUtils.getResString(R.string.tap_the) + ' '
                + ResourceUtils.getResString(R.string.in_the_app));
        Drawable drawable;
        if (SettingHelper.isNightMode()) {
            drawable = ResourceUtils.getDrawable(R.drawable.logo_day1);
        } else {
            drawable = ResourceUtils.getDrawable(R.drawable.logo_day);
        }
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers the one space character between the two strings. For example, if tap_the
        // is 3 characters long, the span covers [3, 4), so the logo replaces that space.
        stringBuilder.setSpan(imageSpan, ResourceUtils.getResString(R.string.tap_the).length(),
                ResourceUtils.getResString(R.string.tap_the).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(stringBuilder);
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(ResourceUtils.getResString(R.string.feel_free_to) + ' '
                + ResourceUtils.getResString(R.string.us_at_any_time));
        // The same span object is used again here, placed on the space after feel_free_to.
        stringBuilder2.setSpan(imageSpan, ResourceUtils.getResString(R.string.feel_free_to).length(),
                ResourceUtils.getResString(R.string.feel_free_to).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv2.setText(stringBuilder2);
        // Returning true uses up the long press on the frame, so no other long-click handling
        // follows.
        rl.setOnLongClickListener(v -> {
            DswLog.doShareFile();
            return true;
        });
        // The three strings are joined as they are, so any spacing must come from the resources.
        tvAgreement.setText(ResourceUtils.getResString(R.string.user_agreement)
                + ResourceUtils.getResString(R.string.and)
                + ResourceUtils.getResString(R.string.privacy_policy));
        tvAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, PrivacyPolicyActivity.class);
            startActivity(intent);
        });
        llContractUs.setOnClickListener(v -> {
            Intent intent = new Intent(AboutUsActivity.this, ContactUsActivity.class);
            startActivity(intent);
        });
        tvShare.setOnClickListener(v -> {
            ShareDialogFragment dialogFragment = new ShareDialogFragment();
            // Image sharing is turned off before the share data is set; the fragment is shown with
            // an empty tag.
            dialogFragment.setShareImg(false);
            dialogFragment.setShareData(null, "MyToken",
                    ResourceUtils.getResString(R.string.share_mt_tip),
                    "https://www.app-download.example/app", "");
            dialogFragment.show(getSupportFragmentManager(), "");
        });
        // Shows the locally saved count right away; getCount may replace it once the network reply
        // arrives.
        updateCountLabel(UserCount.getPreCount());
        getCount();
        String url = ConfigData.getQrCodeUrl();
        // With an empty QR URL the image is not loaded and gets no long-press handler.
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.getInstance().displayImage(imgQrcode, url, 0);
            // Long press decodes the QR code image and offers to open its content
            imgQrcode.setOnLongClickListener(v -> {
                Drawable qrDrawable = imgQrcode.getDrawable();
                // Only bitmap drawables can be decoded. Before the image loads, or for any other
                // drawable type, the press is not used up.
                if (!(qrDrawable instanceof BitmapDrawable)) {
                    return false;
                }
                BitmapDrawable bdp = (BitmapDrawable) qrDrawable;
                Bitmap bitmap = bdp.getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One ARGB int per pixel; a 300x300 image gives 90,000 ints. RGBLuminanceSource
                // turns them into luminance, HybridBinarizer makes it black and white, and
                // QRCodeReader decodes it.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0,
                        width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                // The three decode failures are only logged with printStackTrace and do not stop
                // the handler.
                try {
                    qrResult = reader.decode(binaryBitmap);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }
                if (qrResult != null) {
                    final String[] items = new String[]{ResourceUtils.getResString(R.string.shibie),
                            ResourceUtils.getResString(R.string.cancel)};
                    // Only the first item, index 0, opens the decoded text in the web activity;
                    // the cancel item runs no code here.
                    DialogUtils.showListDialog(this, "", items, (dialog, itemView, which, text) -> {
                        if (which == 0) {
                            H5WebInfoActivity.toURL(AboutUsActivity.this, qrResult.getText(), "MyToken");
                        }
                    });
                }
                // Every path returns false, so the long press is not used up even when the dialog
                // is shown.
                return false;
            });
        }
        tvCount.setOnClickListener(v -> {
            H5WebInfoActivity.toURL(AboutUsActivity.this, "https://www.app-download.example/app", "MyToken");
        });
    }

    /**
     * A positive count fills the template, so 1200 becomes "1200". Zero or a negative count fills
     * it with an empty string, leaving the template text without a number.
     */
    private void updateCountLabel(int count) {
        if (count > 0) {
            tvCount.setText(ResourceUtils.getResString(R.string.share_mt_together_format, String.valueOf(count)));
        } else {
            tvCount.setText(ResourceUtils.getResString(R.string.share_mt_together_format, ""));
        }
    }

    /**
     * On a result that passes isSuccess(true), the count is stored through saveToLocal and the
     * label is updated. Errors are ignored, so the label keeps the saved value.
     */
    private void getCount() {
        countRequest = new UserCountRequest(new DataCallback<com.welvivia.mytoken.model.Result<UserCount>>() {
            @Override
            public void onSuccess(com.welvivia.mytoken.model.Result<UserCount> result) {
                if (result.isSuccess(true)) {
                    UserCount data = result.data;
                    data.saveToLocal();
                    updateCountLabel(data.getCount());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        countRequest.doRequest(null);
    }

    /**
     * It is set inside the long-press lambda and read later by the dialog listener. A lambda
     * cannot assign a local variable, so this is a field.
     */
    Result qrResult = null;

    private boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(this, STORAGE_RW);
    }

    /**
     * If both permissions are held, shows the download dialog with apkName, downloadUrl and
     * version. Otherwise it asks for them with the storage reason text, and EasyPermissions calls
     * this method again after they are granted.
     */
    @AfterPermissionGranted(RC_STORAGE_RW)
    private void storagePermission() {
        if (hasStoragePermissions()) {
            Bundle bundle = new Bundle();
            bundle.putString("apkName", ResourceUtils.getResString(R.string.app_update_apk_name, version.version));
            bundle.putString("downloadUrl", version.url);
            bundle.putString("version", version.version);
            DownloadDialog downloadDialog = new DownloadDialog();
            downloadDialog.setArguments(bundle);
            downloadDialog.show(getSupportFragmentManager(), "download");
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.storage_permission),
                    RC_STORAGE_RW, STORAGE_RW);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionDialog();
        }
    }

    /**
     * Left empty because storagePermission itself handles the granted case.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发到EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void showPermissionDialog() {
        showTipsMsg(getResources().getString(R.string.setting_permissions),
                DetachableClickListener.wrap((dialogInterface, i) -> {
                    // Opens this app's details page in system settings. FLAG_ACTIVITY_NO_HISTORY
                    // keeps that screen out of the back stack once the user leaves it.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }),
                DetachableClickListener.wrap((dialog1, which) -> {
                    dialog1.dismiss();
                }));
    }

    public void showTipsMsg(String msg, DetachableClickListener confirmListener, DetachableClickListener cancelListener) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        alertDialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tips))
                .setMessage(msg).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), confirmListener)
                .setNegativeButton(getResources().getString(R.string.cancel), cancelListener)
                .create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Both listeners are given the created dialog through clearOnDetach, after it has been
        // shown.
        confirmListener.clearOnDetach(alertDialog);
        cancelListener.clearOnDetach(alertDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request that was started is cancelled.
        if (countRequest != null) {
            countRequest.cancelRequest();
        }
    }

    @Override
    public void onUpdatePositive() {
        storagePermission();
    }

    /**
     * Builds the same bundle as storagePermission but shows the download dialog without a
     * permission check. The update button calls this method.
     */
    private void initDownLoad() {
        Bundle bundle = new Bundle();
        bundle.putString("apkName", ResourceUtils.getResString(R.string.app_update_apk_name, version.version));
        bundle.putString("downloadUrl", version.url);
        bundle.putString("version", version.version);
        DownloadDialog downloadDialog = new DownloadDialog();
        downloadDialog.setArguments(bundle);
        downloadDialog.show(getSupportFragmentManager(), "download");
    }
}
