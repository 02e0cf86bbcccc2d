/*
 * Shows a bottom-anchored payment dialog for a strategy order. It reads the strategy, pair and
 * order ids from the arguments, lets the user request an SMS code, then submits the payment.
 * Requesting a code starts a countdown on the request button and stores the check code the server
 * returns. Confirming sends the typed code, that check code and the three ids. Success opens the
 * payment-success screen and errors are toasted.
 */
package com.welvivia.mytoken.investment.fragment;

import android.app.Dialog;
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
import com.welvivia.mytoken.cloud.CloudSmsRequest;
import com.welvivia.mytoken.investment.StrategyPaySucActivity;
import com.welvivia.mytoken.investment.request.StrategyPayRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CloudMsgCode;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;
import com.welvivia.mytoken.tools.CountDownTimerUtils;

/**
 * 策略付款dialog
 */
public class InvestmentPayDialog extends DialogFragment {
    private AppCompatEditText mEtPwd;
    private AppCompatTextView mTvSms;
    private AppCompatTextView mTvGeogle;
    private AppCompatEditText mEtCode;
    private AppCompatTextView mTvGetPhoneCode;
    private AppCompatTextView mTvConfirm;
    /**
     * msgCode is read from the input at confirm time; checkCode and hashCode stay null until a
     * successful SMS response carries non-empty values.
     */
    private String msgCode;
    private String checkCode;
    private String hashCode;

    /**
     * Null unless the arguments bundle holds them under strategy_id, pair_id and order_id; they
     * are passed unchanged to the pay request.
     */
    private String strategy_id;//策略id
    private String pair_id;//币种
    private String order_id;//交易单号
    CountDownTimerUtils countDownTimerUtils;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_power_pay, null);
        dialog.setContentView(view);
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            strategy_id = bundle.getString("strategy_id");
            pair_id = bundle.getString("pair_id");
            order_id = bundle.getString("order_id");
        }

        mEtPwd = v.findViewById(R.id.et_pwd);
        mTvSms = v.findViewById(R.id.tv_sms);
        mTvGeogle = v.findViewById(R.id.tv_geogle);
        mEtCode = v.findViewById(R.id.et_code);
        mTvGetPhoneCode = v.findViewById(R.id.tv_get_phone_code);
        mTvConfirm = v.findViewById(R.id.tv_confirm);

        // Only the SMS option is offered: the other choice is hidden, and tapping the SMS label
        // shows the get-code button and sizes the labels 18 against 16.
        mTvGeogle.setVisibility(View.GONE);

        mTvSms.setOnClickListener(v1 -> {
            mTvGetPhoneCode.setVisibility(View.VISIBLE);
            mTvSms.setTextSize(18);
            mTvGeogle.setTextSize(16);
        });

    }

    private void initData() {
        mTvGetPhoneCode.setOnClickListener(v -> {
            // Any earlier countdown is cancelled before being replaced, so repeated taps don't
            // leave two timers updating the same text view.
            if (countDownTimerUtils != null) {
                countDownTimerUtils.cancel();
            }
            countDownTimerUtils = new CountDownTimerUtils(mTvGetPhoneCode, 60000, 1000);
            countDownTimerUtils.start();
            sendSms();
        });

        mTvConfirm.setOnClickListener(v -> doPay());

    }

    private void sendSms() {
        CloudSmsRequest cloudSmsRequest = new CloudSmsRequest(new DataCallback<Result<CloudMsgCode>>() {
            @Override
            public void onSuccess(Result<CloudMsgCode> result) {
                // Requires both the success flag and non-null data; a stored checkCode or hashCode
                // is kept when a later response leaves that field empty.
                if (result.isSuccess() && result.data != null) {
                    if (!TextUtils.isEmpty(result.message)) {
                        ToastUtils.makeToast(result.message);
                    }
                    if (result.data.check_code != null && !TextUtils.isEmpty(result.data.check_code)) {
                        checkCode = result.data.check_code;
                    }
                    if (result.data.hash_code != null && !TextUtils.isEmpty(result.data.hash_code)) {
                        hashCode = result.data.hash_code;
                    }
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // Cancels the countdown and calls its finish step directly, so the button leaves
                // the countdown now rather than after the remaining time.
                if (countDownTimerUtils != null) {
                    countDownTimerUtils.cancel();
                    countDownTimerUtils.onFinish();
                }
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.makeToast(errorMessage);
                }
            }
        });
        cloudSmsRequest.doRequest(null);
    }

    public void doPay() {
        if (mEtCode.getText() != null) {
            msgCode = mEtCode.getText().toString().trim();

        }
        StrategyPayRequest request = new StrategyPayRequest(new DataCallback<Result<TradingSignalBean>>() {
            @Override
            public void onSuccess(Result<TradingSignalBean> result) {
                // getContext() is checked because the response can arrive after the dialog is
                // detached; the dialog is not dismissed here.
                if (result.isSuccess() && getContext() != null) {
                    StrategyPaySucActivity.start(getContext());
                }

            }

            @Override
            public void onError(int code, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.makeToast(errorMessage);
                }

            }
        });
        // Confirming before any successful SMS response sends a null checkCode, and an empty input
        // leaves msgCode at its previous value.
        request.setParam(strategy_id, pair_id, order_id, msgCode, checkCode);
        request.doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Outside taps dismiss the dialog, and the window is transparent, full width, content
        // height and pinned to the bottom.
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        // Stops a running countdown from updating the text view after the view is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroyView();
    }
}
