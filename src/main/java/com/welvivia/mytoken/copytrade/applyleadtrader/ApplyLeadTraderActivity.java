/*
 * Collects a lead-trader application (four images, an area code plus phone number, and a
 * trading-style text) and posts it. Each image tile starts a gallery pick with its own request
 * code. onActivityResult maps that code back to the tile, uploadImg compresses the file, and
 * uploadImgReal uploads it, storing the returned URL in the tile's one-element array and showing
 * it in the tile. The apply button checks all four URLs and the three text fields before
 * sendApplyRequest posts them. On success it opens the checking screen and finishes this one.
 * Storage permission is requested during onCreate, before any image can be picked.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.CompressImageUtil;
import com.welvivia.mytoken.account.utils.ImageUtils;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.creator.certification.request.UploadImageRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateFileModel;
import com.welvivia.mytoken.news.newsflash.GlideEngine;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请交易员页面
 */
public class ApplyLeadTraderActivity extends BaseToolbarActivity {
    /**
     * Request code for the storage permission prompt. It is distinct from the image pick codes
     * 11306 to 11309.
     */
    private static final int RC_STORAGE_RW = 1001;
    private static final String[] STORAGE_RW = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ImageView iv_back;
    ImageView iv_apply_lead_trader_condition1;
    ImageView iv_apply_lead_trader_condition2;
    ImageView iv_apply_lead_trader_condition3;
    ImageView iv_apply_lead_trader_condition4;
    EditText et_area_code;
    EditText et_phone_number;
    EditText et_trade_style;
    TextView tv_apply;
    /**
     * Each one-element array holds one tile's uploaded image URL, and null means no successful
     * upload yet. Because they are arrays, uploadImgReal can write into whichever slot it was
     * handed. A later upload for the same tile overwrites the earlier URL.
     */
    private final String[] iv_apply_lead_trader_condition_img1 = new String[1];
    private final String[] iv_apply_lead_trader_condition_img2 = new String[1];
    private final String[] iv_apply_lead_trader_condition_img3 = new String[1];
    private final String[] iv_apply_lead_trader_condition_img4 = new String[1];

    public static void toApplyLeadTrader(Context context) {
        Intent intent = new Intent(context, ApplyLeadTraderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // Binding has to follow setContentView so the binder finds these views in the inflated
        // layout.
        setContentView(R.layout.activity_apply_lead_trader);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(v -> finish());
        // Each tile uses its own request code (11306 to 11309). onActivityResult matches these
        // same numbers to choose the tile and URL slot, so the two places must change together.
        iv_apply_lead_trader_condition1.setOnClickListener(v -> pickImg(11306));
        iv_apply_lead_trader_condition2.setOnClickListener(v -> pickImg(11307));
        iv_apply_lead_trader_condition3.setOnClickListener(v -> pickImg(11308));
        iv_apply_lead_trader_condition4.setOnClickListener(v -> pickImg(11309));
        // The checks run in a fixed order and stop at the first gap, so the user sees one toast at
        // a time: images 1 to 4, then area code, phone number, and trade style. Text is trimmed
        // first, so whitespace-only input counts as empty.
        tv_apply.setOnClickListener(v -> {
            if (iv_apply_lead_trader_condition_img1[0] == null) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify1);
                return;
            }
            if (iv_apply_lead_trader_condition_img2[0] == null) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify2);
                return;
            }
            if (iv_apply_lead_trader_condition_img3[0] == null) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify3);
                return;
            }
            if (iv_apply_lead_trader_condition_img4[0] == null) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify4);
                return;
            }
            if (TextUtils.isEmpty(et_area_code.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify5);
                return;
            }
            if (TextUtils.isEmpty(et_phone_number.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify5_2);
                return;
            }
            if (TextUtils.isEmpty(et_trade_style.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.apply_lead_trader_notify6);
                return;
            }
            sendApplyRequest();
        });
        //存储权限
        storagePermission();
    }

    /**
     * Requests read and write storage only when at least one is missing. Calling it again after
     * both are granted does nothing.
     */
    @AfterPermissionGranted(RC_STORAGE_RW)
    private void storagePermission() {
        if (!EasyPermissions.hasPermissions(this, STORAGE_RW)) {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.storage_permission),
                    RC_STORAGE_RW, STORAGE_RW);
        }
    }

    private void sendApplyRequest() {
        // The request sits in a one-element array so the dismiss listener, created before the
        // request, can reach it. Dismissing the dialog early cancels the pending post. After a
        // reply, the callbacks' own dismiss runs the same cancel on the finished request and drops
        // the reference.
        final ApplyLeadTraderRequest[] request = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(this).create();
        progressDialog.show();
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        // On a success result, the checking screen opens and this activity finishes. A failed
        // result or a network error keeps the form as filled and shows the message.
        request[0] = new ApplyLeadTraderRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    ApplyLeadTraderCheckingActivity.toApplyLeadTraderChecking(ApplyLeadTraderActivity.this);
                    finish();
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Arguments follow ApplyLeadTraderRequest.setParams order: the four tile URLs, then tel,
        // then the trimmed trade style. tel joins the trimmed area code and number with no
        // separator, so area code 44 and number 123456 give 44123456.
        request[0].setParams(iv_apply_lead_trader_condition_img1[0],
                iv_apply_lead_trader_condition_img2[0],
                iv_apply_lead_trader_condition_img3[0],
                iv_apply_lead_trader_condition_img4[0],
                et_area_code.getText().toString().trim() + et_phone_number.getText().toString().trim(),
                et_trade_style.getText().toString().trim());
        request[0].doRequest(null);
    }

    /**
     * Opens the image gallery. The given code comes back as requestCode in onActivityResult.
     */
    private void pickImg(int request) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when no data or no URI came back, as happens when the pick is left without
        // a choice.
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // ImageUtils turns the URI into a filesystem path. A path that is not an existing regular
        // file stops here with no message.
        File file = new File(ImageUtils.getRealPathFromUri(this, uri));
        if (!file.isFile()) {
            return;
        }
        // Any other request code falls through without an upload.
        if (requestCode == 11306) {
            uploadImg(file, iv_apply_lead_trader_condition1, iv_apply_lead_trader_condition_img1);
        } else if (requestCode == 11307) {
            uploadImg(file, iv_apply_lead_trader_condition2, iv_apply_lead_trader_condition_img2);
        } else if (requestCode == 11308) {
            uploadImg(file, iv_apply_lead_trader_condition3, iv_apply_lead_trader_condition_img3);
        } else if (requestCode == 11309) {
            uploadImg(file, iv_apply_lead_trader_condition4, iv_apply_lead_trader_condition_img4);
        }
    }

    /**
     * Failed compression is not fatal: the original file is uploaded instead, so either callback
     * ends in uploadImgReal.
     */
    private void uploadImg(File src, ImageView imageView, String[] imgUrl) {
        CompressImageUtil.compressWithLoading(this, src, new CompressImageUtil.CompressListener() {
            @Override
            public void onCompressSuccess(File compressed) {
                uploadImgReal(compressed, imageView, imgUrl);

            }

            @Override
            public void onCompressFailed(Throwable e) {
                e.printStackTrace();
                uploadImgReal(src, imageView, imgUrl);
            }
        });
    }

    private void uploadImgReal(File image, ImageView imageView, String[] imgUrl) {
        // This uses the same dismiss-to-cancel pattern as sendApplyRequest, with one progress
        // dialog per upload.
        final UploadImageRequest[] request = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(this).create();
        progressDialog.show();
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        request[0] = new UploadImageRequest(new DataCallback<Result<UpdateFileModel>>() {
            @Override
            public void onSuccess(Result<UpdateFileModel> result) {
                progressDialog.dismiss();
                // The URL is stored and shown only when the result succeeds and urls is non-empty.
                // Otherwise the tile and its slot keep their previous values, so an earlier
                // successful upload for that tile still passes the apply checks.
                if (result.isSuccess(true)
                        && !TextUtils.isEmpty(result.data.urls)) {
                    imgUrl[0] = result.data.urls;
                    GlideEngine.getInstance().loadPhoto(ApplyLeadTraderActivity.this, result.data.urls, imageView);
                } else {
                    ToastUtils.makeToast(R.string.upload_img_failed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(errorMsg);
            }
        });
        request[0].setParam(image);
        request[0].doRequest(null);
    }

    @Override
    public void destroy() {
        // Clears the bound view fields so the activity no longer holds them.
        ButterKnife.unbind(this);
    }
}
