/*
 * Shows the user agreement fetched from the server as rich text and records acceptance in
 * preferences. onCreateDialog binds the views and wires both buttons before starting the request,
 * so they respond while the text loads. Confirming stores "isAgreement" as true; the dismiss icon
 * closes without storing it and notifies the CallBack. Links in the content open in
 * H5WebInfoActivity.
 */
package com.welvivia.mytoken.assets.convert.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.request.UserAgreementRequest;
import com.welvivia.mytoken.base.MyImageDowloader;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.zzhoujay.richtext.CacheType;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

public class UserAgreementDialog extends DialogFragment {
    private RelativeLayout mRlMain;
    private TextView mTvContent;
    private Button mBtnConfirm;
    private ImageView mIvDismiss;
    /**
     * Optional; when it is unset, the dismiss icon only closes the dialog.
     */
    private CallBack callBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_user_agreement, null);
        dialog.setContentView(view);
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mRlMain = view.findViewById(R.id.rl_main);
        mTvContent = view.findViewById(R.id.tv_content);
        mBtnConfirm = view.findViewById(R.id.btn_confirm);
        mIvDismiss = view.findViewById(R.id.iv_dismiss);
        // The dialog is dismissed before toQuoteHolders runs, and the agreement flag is left
        // unchanged on this path.
        mIvDismiss.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (callBack !=null){
                callBack.toQuoteHolders();
            }
        });
        mBtnConfirm.setOnClickListener(v -> {
            // This is the only place that sets the flag; it is written before the dialog closes.
            PreferenceUtils.setPrefBoolean("isAgreement", true);
            dismissAllowingStateLoss();
        });
    }


    private void initData() {
        new UserAgreementRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // A failure toasts the server's message if there is one, and null data leaves the
                // content view as laid out.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // Renders the returned string into mTvContent, caching everything, autoplaying,
                // loading images through MyImageDowloader and scaling them with fit_auto.
                RichText.from(result.data)
                        .cache(CacheType.all)
                        .autoPlay(true)
                        .clickable(true)
                        .imageDownloader(new MyImageDowloader())
                        .resetSize(true)
                        .scaleType(ImageHolder.ScaleType.fit_auto)
                        .urlClick(url -> {
                            // Opens H5WebInfoActivity with the tapped URL and a fixed title;
                            // returning true marks the link tap as handled.
                            H5WebInfoActivity.toH5Activity(getContext(), url, "用户协议");
                            return true;
                        })
                        .into(mTvContent);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        }).doRequest(null);
    }

    /**
     * Runs only with a dialog present: outside touches do not cancel, the background is
     * transparent, the width comes from agreement_width and the height wraps the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = ResourceUtils.getDimen(R.dimen.agreement_width);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * toQuoteHolders is called when the user closes with the dismiss icon instead of confirming.
     */
    public interface CallBack {
        void toQuoteHolders();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
