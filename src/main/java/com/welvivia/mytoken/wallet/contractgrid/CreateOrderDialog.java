/*
 * A confirmation dialog for creating a grid order. It takes seven strings through newInstance and
 * shows them as pair, leverage with direction, price range, rate and invested bond. The host fills
 * the two burst-price views later through setBurstPrice, which works only while the view is bound.
 * Cancel dismisses the dialog. Confirm calls the OnAction set by the host and leaves dismissing to
 * it.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.tools.Utils;

public class CreateOrderDialog extends DialogFragment {
    TextView tvPair;
    TextView tvOrientation;
    TextView tvPriceArea;
    TextView tvRate;
    TextView tvInvested;
    TextView tvOriginPosition;
    TextView tvStateSetPrice;
    TextView tvCancel;
    TextView tvConfirm;
    private OnAction onAction;
    /**
     * These argument keys are shared by newInstance and onCreateView and must stay in step.
     */
    private static final String PAIR = "pair";
    private static final String LEVERAGE = "leverage";
    private static final String ORITATION = "oritation";
    private static final String MINPRICE = "minPrice";
    private static final String MAXPRICE = "maxPrice";
    private static final String RATE = "rate";
    private static final String BOND = "bond";

    public void setOnAction(OnAction onAction){
        this.onAction = onAction;
    }
    /**
     * All seven values are stored in the fragment arguments and read back in onCreateView.
     */
    public static CreateOrderDialog newInstance(String pair,String leverage,String oritation,
                                                String minPrice,String maxPrice,String rate,String bond){
        CreateOrderDialog createOrderDialog = new CreateOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PAIR,pair);
        bundle.putString(LEVERAGE,leverage);
        bundle.putString(ORITATION,oritation);
        bundle.putString(MINPRICE,minPrice);
        bundle.putString(MAXPRICE,maxPrice);
        bundle.putString(RATE,rate);
        bundle.putString(BOND,bond);
        createOrderDialog.setArguments(bundle);
        return createOrderDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }
    /**
     * Writes straight into the bound views, so it throws if called before onCreateView or after
     * onDestroyView.
     */
    public void setBurstPrice(String originPosition,String statePrice){
        tvOriginPosition.setText(originPosition);
        tvStateSetPrice.setText(statePrice);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Three quarters of the screen width, for example 810 px on a 1080 px screen. The height
        // wraps the content.
        layoutParams.width = Utils.getScreenWidth(getContext()) * 3 / 4;
        layoutParams.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_confirm, container, false);
        ButterKnife.bind(this, view);
        String pair = getArguments().getString(PAIR);
        String leverage = getArguments().getString(LEVERAGE);
        String oritation = getArguments().getString(ORITATION);
        String minPrice = getArguments().getString(MINPRICE);
        String maxPrice = getArguments().getString(MAXPRICE);
        String rate = getArguments().getString(RATE);
        String bond = getArguments().getString(BOND);
        // Underscores are removed for display, so "BTC_USDT" becomes "BTCUSDT".
        tvPair.setText(pair.replace("_",""));
        // Leverage and direction share one view, separated by a space.
        tvOrientation.setText(leverage+" "+oritation);
        // The unit is the part after the first underscore, so "BTC_USDT" gives "USDT". A pair with
        // no underscore throws ArrayIndexOutOfBoundsException.
        tvPriceArea.setText(minPrice+"~"+maxPrice+" "+pair.split("_")[1]);
        tvRate.setText(rate);
        tvInvested.setText(bond);
        tvCancel.setOnClickListener(v->{
            dismiss();
        });
        tvConfirm.setOnClickListener(v->{
            // setOnAction must have been called first. The dialog stays open after confirm.
            onAction.onConfirm();
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, after which setBurstPrice must not be called.
        ButterKnife.unbind(this);
    }
    /**
     * Implemented by the host to carry out the actual order creation.
     */
    public interface OnAction{
        void onConfirm();
    }
}
