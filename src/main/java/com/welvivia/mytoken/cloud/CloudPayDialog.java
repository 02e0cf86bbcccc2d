/*
 * Bottom-sheet payment dialog for the order id given in its arguments. The user picks SMS or
 * Google-code verification, types the code and confirms. Tapping "get code" starts a 60-second
 * countdown on that button and requests an SMS; the check code returned with it is kept and later
 * sent alongside the SMS code. Confirm posts a CloudPayRequest whose fields depend on the chosen
 * mode; on success it opens CloudPaySucActivity and dismisses, otherwise it toasts the server
 * message. The countdown is cancelled when the view is destroyed.
 */
package com.welvivia.mytoken.cloud;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CloudMsgCode;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

/**
 * 算力下单支付弹框
 */
public class CloudPayDialog extends DialogFragment {
    /**
     * Starts in SMS mode, so confirm sends msg_code and check_code unless the Google tab was
     * tapped.
     */
    private boolean isGeogleCode = false;
    /**
     * Set only by a successful sendSms reply with a non-empty check_code. If the user types a code
     * without requesting one, it is sent as null.
     */
    private String checkCode;//Sms验证码
    private String orderId;
    private AppCompatEditText mEtPwd;
    private AppCompatTextView mTvGeogle;
    private AppCompatTextView mTvSms;
    private AppCompatEditText mEtCode;
    private AppCompatTextView mTvConfirm;
    private AppCompatTextView mTvGetPhoneCode;
    CountDownTimerUtils countDownTimerUtils;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialogView = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_power_pay, null);
        dialogView.setContentView(view);
        initView(view);
        initData();
        return dialogView;
    }

    private void initView(View view) {
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        mEtPwd = (AppCompatEditText) view.findViewById(R.id.et_pwd);
        mTvGeogle = (AppCompatTextView) view.findViewById(R.id.tv_geogle);
        mTvSms = (AppCompatTextView) view.findViewById(R.id.tv_sms);
        mEtCode = (AppCompatEditText) view.findViewById(R.id.et_code);
        mTvConfirm = (AppCompatTextView) view.findViewById(R.id.tv_confirm);
        mTvGetPhoneCode = (AppCompatTextView) view.findViewById(R.id.tv_get_phone_code);
        // Selecting a tab hides or shows the get-code button and marks the selected label by size,
        // 18 against 16.
        mTvGeogle.setOnClickListener(v -> {
            isGeogleCode = true;
            mTvGetPhoneCode.setVisibility(View.GONE);
            mTvGeogle.setTextSize(18);
            mTvSms.setTextSize(16);
        });
        mTvSms.setOnClickListener(v -> {
            isGeogleCode = false;
            mTvGetPhoneCode.setVisibility(View.VISIBLE);
            mTvSms.setTextSize(18);
            mTvGeogle.setTextSize(16);
        });
    }

    private void initData() {
        mTvGetPhoneCode.setOnClickListener(v -> {
            // 60000 ms total with 1000 ms ticks, which gives sixty one-second steps. The field
            // keeps the latest timer so that onError and onDestroyView can stop it.
            countDownTimerUtils = new CountDownTimerUtils(mTvGetPhoneCode, 60000, 1000);
            countDownTimerUtils.start();
            // The countdown starts before the request is sent, so a failed request has to reset it
            // in onError.
            sendSms();
        });
        mTvConfirm.setOnClickListener(v -> {
            if (mEtCode.getText() == null) {
                return;
            }
            String code = mEtCode.getText().toString();
            // Empty input shows a prompt and sends nothing.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_verify_code));
                return;
            }
            loadData(code);
        });
    }

    private void loadData(String code) {
        // The host is kept, so a success after the dialog was dismissed still opens the result.
        Context context = getContext();
        CloudPayRequest cloudPayRequest = new CloudPayRequest(new DataCallback<Result<StatusBean>>() {
            @Override
            public void onSuccess(Result<StatusBean> result) {
                if (result.isSuccess()) {
                    context.startActivity(new Intent(context, CloudPaySucActivity.class));
                    dismissAllowingStateLoss();
                } else {
                    // A failed result with no message is silent, and the dialog stays open for
                    // another try.
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A network error without a message shows nothing.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                ToastUtils.makeToast(msg);
            }
        });
        // In SMS mode the typed code goes as msg_code together with the stored checkCode. In
        // Google mode it goes as google_code, with the SMS fields null.
        if (!isGeogleCode) {
            cloudPayRequest.setParam(orderId, code, null, checkCode);
        } else {
            cloudPayRequest.setParam(orderId, null, code, null);
        }
        cloudPayRequest.doRequest(null);
    }

    private void sendSms() {
        new CloudSmsRequest(new DataCallback<Result<CloudMsgCode>>() {
            @Override
            public void onSuccess(Result<CloudMsgCode> result) {
                // The server's message is shown and the check code stored only when the call
                // succeeded and carried data.
                if (result.isSuccess() && result.data != null) {
                    if (!TextUtils.isEmpty(result.message)) {
                        ToastUtils.makeToast(result.message);
                    }
                    if (result.data.check_code != null && !TextUtils.isEmpty(result.data.check_code)) {
                        checkCode = result.data.check_code;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // After cancel, onFinish is called directly so the timer's end-of-countdown
                // handling runs at once instead of after the remaining seconds.
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                    countDownTimerUtils.onFinish();
                }
                ToastUtils.makeToast(msg);
            }
        }).doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Unlike ChooseOrderDialog, a touch outside dismisses this dialog.
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Full width and content height, pinned to the bottom of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so that no tick arrives once the view is torn down.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroyView();
    }
}
