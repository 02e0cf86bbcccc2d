/*
 * Shows a confirmation dialog for a conversion order, then switches in place to a result panel
 * once the order is created. Arguments supply amounts, coin names, a fee fraction and the trade
 * pair, while the FastConvertViewModel shared with the host activity supplies rate beans that
 * recompute the shown output. Confirm builds a CreateOrderRequest from the latest rate bean,
 * choosing sell or buy by the side of the pair the input coin is on. Success stores the order ids,
 * swaps panels and notifies OnErrorMessage; a server failure with a message is forwarded to it.
 */
package com.welvivia.mytoken.assets.convert.dialog;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.convert.FastConvertViewModel;
import com.welvivia.mytoken.assets.convert.OrderDetailsActivity;
import com.welvivia.mytoken.assets.convert.request.CreateOrderRequest;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConvertCreateOrder;
import com.welvivia.mytoken.model.RateBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

public class ConvertConfirmDialog extends DialogFragment implements LoadingDialogInterface {
    private String inputNumber;
    private String outputNumber;
    private String inputName;
    private String outputName;
    /**
     * Fee fraction read with getDouble: the shown output becomes output minus rateString times
     * output, and the value is also sent with the order.
     */
    private double rateString;
    /**
     * Read from the "TradPair" argument and split on "_"; its first or second part is compared
     * with inputName to choose the order side.
     */
    private String tradPair;
    /**
     * Both ids are set only after a successful order; the details button opens
     * OrderDetailsActivity only when both are non-empty.
     */
    private String orderId;
    private String bilianOrderId;
    private RelativeLayout rlConfirm;
    private TextView tvInput;
    private TextView tvOutput;
    private LinearLayout llBottom;
    private TextView tvCancelDialog;
    private TextView tvConfirmDialog;
    private RelativeLayout rlTip;
    private TextView tvContentDialog;
    private LinearLayout llBottomTip;
    private TextView tvCloseDialog;
    private TextView tvDetailsDialog;
    private ProgressDialog loadingDialog;
    private FastConvertViewModel convertViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_convert_confirm, null);
        rlConfirm = view.findViewById(R.id.rl_confirm);
        tvInput = view.findViewById(R.id.tv_input);
        tvOutput = view.findViewById(R.id.tv_output);
        llBottom = view.findViewById(R.id.ll_bottom);
        tvCancelDialog = view.findViewById(R.id.tv_cancel_dialog);
        tvConfirmDialog = view.findViewById(R.id.tv_confirm_dialog);
        rlTip = view.findViewById(R.id.rl_tip);
        tvContentDialog = view.findViewById(R.id.tv_content_dialog);
        llBottom = view.findViewById(R.id.ll_bottom_tip);
        tvCloseDialog = view.findViewById(R.id.tv_close_dialog);
        tvDetailsDialog = view.findViewById(R.id.tv_details_dialog);
        dialog.setContentView(view);
        // The confirm panel shows first; rlTip becomes visible only after an order succeeds.
        rlConfirm.setVisibility(View.VISIBLE);
        rlTip.setVisibility(View.GONE);
        initData();
        return dialog;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inputNumber = bundle.getString("inputNumber");
            outputNumber = bundle.getString("outputNumber");
            inputName = bundle.getString("inputName");
            outputName = bundle.getString("outputName");
            rateString = bundle.getDouble("rateString");
            tradPair = bundle.getString("TradPair");
        }
        // Scoping to the activity gives the same view model instance the activity uses, so rate
        // beans posted there reach this dialog; observing with this fragment ties delivery to its
        // lifecycle.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(getActivity());
        convertViewModel = viewModelProvider.get(FastConvertViewModel.class);
        convertViewModel.getRateData().observe(this, bean -> {
            if (bean == null) {
                return;
            }
            // A bean whose symbol and anchor equal the lowercased input and output names is a
            // direct rate to multiply by. Example: input 2, rateNumber 1.5, rateString 0.002 gives
            // 3, then 3 - 0.006 = 2.994, shown as 2.99400000.
            if (bean.symbol.equals(inputName.toLowerCase()) && bean.anchor.equals(outputName.toLowerCase())) {
                Double rateNumber = bean.rateNumber;
                double inputAmount = Double.valueOf(inputNumber);
                double outputAmount = inputAmount * rateNumber;
                double serviceAmount = outputAmount - rateString * outputAmount;
                tvInput.setText(inputAmount + " " + inputName);
                tvOutput.setText(" → " + String.format("%.8f", serviceAmount) + " " + outputName);
            } else {
                // Any other bean is treated as priced the other way round, so the input is divided
                // by priceDisplay: input 100, priceDisplay 50, rateString 0.002 gives 2 - 0.004 =
                // 1.996.
                Double priceDisplay = bean.priceDisplay;
                double inputAmount = Double.valueOf(inputNumber);
                double outputAmount = inputAmount / priceDisplay;
                double serviceAmount = outputAmount - rateString * outputAmount;
                tvInput.setText(inputAmount + " " + inputName);
                tvOutput.setText(" → " + String.format("%.8f", serviceAmount) + " " + outputName);
            }
        });
        // The argument values are shown until the observer receives a non-null bean, which
        // overwrites both texts.
        tvInput.setText(inputNumber + " " + inputName);
        tvOutput.setText(" → " + outputNumber + " " + outputName);
        tvConfirmDialog.setOnClickListener(v -> loadData());
        tvCancelDialog.setOnClickListener(view -> dismissAllowingStateLoss());
        tvCloseDialog.setOnClickListener(view -> dismissAllowingStateLoss());
        // The details page opens only when both order ids and both names are present; the dialog
        // closes in either case.
        tvDetailsDialog.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            if (!TextUtils.isEmpty(bilianOrderId) && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(inputName) && !TextUtils.isEmpty(outputName)) {
                intent.putExtra("bilianOrderId", bilianOrderId);
                intent.putExtra("orderId", orderId);
                intent.putExtra("symbol", tradPair);
                startActivity(intent);
            }
            dismissAllowingStateLoss();
        });
    }


    private void loadData() {
        CreateOrderRequest request = new CreateOrderRequest(new DataCallback<Result<ConvertCreateOrder>>() {
            @Override
            public void onSuccess(Result<ConvertCreateOrder> orderResult) {
                // A failure with a message goes to the listener and closes the dialog; a failure
                // with no message returns and leaves the confirm panel open.
                if (!orderResult.isSuccessGrid()) {
                    if (!TextUtils.isEmpty(orderResult.getErrorMsg())) {
                        if (onErrorMessage != null) {
                            onErrorMessage.CallBack(orderResult.getErrorMsg());
                        }
                        dismissAllowingStateLoss();
                    }
                    return;
                }
                if (orderResult.data == null) {
                    return;
                }
                // The ids are kept for the details button before the panels swap and SucCallBack
                // runs.
                orderId = orderResult.data.orderId;
                bilianOrderId = orderResult.data.bilianOrderId;
                rlConfirm.setVisibility(View.GONE);
                rlTip.setVisibility(View.VISIBLE);
                if (onErrorMessage != null) {
                    onErrorMessage.SucCallBack();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Transport errors only toast; the confirm panel stays up so confirm can be tapped
                // again.
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.makeToast(errorMessage);
                }
            }
        });
        // No request is sent without a logged-in user or a current rate bean, so confirm then does
        // nothing.
        if (!(User.getLoginUser() == null || TextUtils.isEmpty(String.valueOf(User.getLoginUser().userId)))) {
            RateBean rateBean = convertViewModel.getRateData().getValue();
            if (rateBean == null) return;
            Double priceDisplay = rateBean.priceDisplay;
            Double rateNumber = rateBean.rateNumber;
            if (!TextUtils.isEmpty(inputNumber) && !TextUtils.isEmpty(String.valueOf(outputNumber)) && !TextUtils.isEmpty(String.valueOf(priceDisplay)) && !TextUtils.isEmpty(tradPair)) {
                String[] pairSymbols = tradPair.split("_");
                // The input coin is the first part of the pair: SELL_LIMIT with inputNumber,
                // rateNumber times 0.998 and outputNumber; pair ETH_USDT, input ETH, rateNumber
                // 2000 gives 1996.0.
                if (pairSymbols[0].equals(inputName)) {
                    double inputAmount = rateNumber * 0.998;
                    request.setParams(String.valueOf(User.getLoginUser().userId), inputNumber, tradPair, "SELL_LIMIT", String.valueOf(inputAmount), String.valueOf(outputNumber), rateString);
                    request.doRequest(this);
                } else if (pairSymbols[1].equals(inputName)) {
                    double inputAmount = priceDisplay * 1.002;
                    request.setParams(String.valueOf(User.getLoginUser().userId), outputNumber, tradPair, "BUY_LIMIT", String.valueOf(inputAmount), String.valueOf(inputNumber), rateString);
                    request.doRequest(this);
                }
            }
        }
    }

    /**
     * Outside touches do not cancel this dialog; the window gets a transparent background and a
     * fixed size from the confirm_width and confirm_height dimensions.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = ResourceUtils.getDimen(R.dimen.confirm_width);
            int height = ResourceUtils.getDimen(R.dimen.confirm_height);
            dialog.getWindow().setLayout(width, height);
        }
    }


    OnErrorMessage onErrorMessage;

    public void setOnErrorMessage(OnErrorMessage onErrorMessage) {
        this.onErrorMessage = onErrorMessage;
    }

    /**
     * SucCallBack runs after an order is created; CallBack receives the server's error message
     * just before the dialog dismisses itself.
     */
    public interface OnErrorMessage {
        void SucCallBack();

        void CallBack(String errMsg);
    }

    /**
     * The progress dialog is built on first use and then reused; the isShowing check keeps
     * repeated calls from showing it twice.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog.Builder(getContext()).create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }
}
