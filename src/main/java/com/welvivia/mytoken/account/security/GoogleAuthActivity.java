/*
 * Shows the secret for setting up Google authenticator. On create it binds the views, then asks
 * the server for the secret through GoogleBindSecretRequest. The first returned entry's secret is
 * shown as text, and its uri is drawn as a QR code. The user can copy the secret to the clipboard,
 * and the next-step button opens BindGoogleActivity to enter the generated code.
 */
package com.welvivia.mytoken.account.security;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.GoogleBind;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.zxing.tools.Qrutils;

public class GoogleAuthActivity extends BaseToolbarActivity {

    ImageView ivGoogleCode;
    TextView tvGoogleCode;
    TextView tvCopyGoogleCode;
    Button btnNextStep;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_google_auth);
        ButterKnife.bind(this);
        // The request starts after ButterKnife.bind, so the callback writes to views that are
        // already assigned.
        getGoogleCerCode();
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.google_auth));
        btnNextStep.setOnClickListener(view -> startActivity(new Intent(GoogleAuthActivity.this, BindGoogleActivity.class)));
        tvCopyGoogleCode.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) { // 赋值内容
                // Copies whatever tvGoogleCode shows, which is the secret only after the request
                // has succeeded.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, tvGoogleCode.getText().toString()));
                //通过getText方法取剪切板中的内容
                if (clipboard.hasPrimaryClip()) {
                    clipboard.getPrimaryClip().getItemAt(0).getText();
                }
            }
            ToastUtils.makeToast("复制成功");
        });

    }

    private void getGoogleCerCode() {
        GoogleBindSecretRequest request = new GoogleBindSecretRequest(new DataCallback<Result<GoogleBind>>() {
            @Override
            public void onSuccess(Result<GoogleBind> result) {
                if (result.isSuccess()) {
                    // Only the first element of the returned list is used. An unsuccessful result
                    // leaves the text and image unchanged and shows no message.
                    tvGoogleCode.setText(result.data.data.get(0).secret);
                    // The QR bitmap is square, with both sides taken from the
                    // coin_asset_main_item_height dimension.
                    final Bitmap logoBm = Qrutils.generateBitmap3(result.data.data.get(0).uri,
                            ResourceUtils.getDimen(R.dimen.coin_asset_main_item_height),
                            ResourceUtils.getDimen(R.dimen.coin_asset_main_item_height));
                    ivGoogleCode.setImageBitmap(logoBm);
                }
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.makeToast(error);
            }
        });
        request.doRequest(this);
    }

    @Override
    public void destroy() {

    }
}
