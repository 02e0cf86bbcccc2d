/*
 * A dialog that lets the user add bond (margin) to one grid position, which arrives as a
 * parcelable CoinGridListBean argument. onCreateView shows the current bond and burst price and
 * starts an asynchronous request for the user's available USDT, which fills trade and tvAvailable.
 * Each edit of the amount recomputes the bond and burst price that would follow, using
 * GridUtils.calPriceForceU. Confirm passes the typed amount to the OnAction the host sets through
 * setOnAction, which must happen before the user can press it. The host must be a
 * BaseToolbarActivity, since onAttach casts to it.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.tools.Utils;
import com.welvivia.mytoken.wallet.WalletAssetRequest;

public class AddBondDialog extends DialogFragment {
    TextView tvCancel;
    TextView tvConfirm;
    TextView tvPair;
    TextView tvOrientation;
    TextView tvCurrentBond;
    TextView tvCurrentBurst;
    TextView tvBondAddAfter;
    TextView tvBurstAddAfter;
    TextView tvAll;
    EditText etAddBond;
    TextView tvAvailable;

    private OnAction onAction;
    /**
     * Available USDT from the latest successful balance reply. It stays 0.0 until that reply
     * arrives, so tapping "all" before then fills in "0.0".
     */
    private double trade;
    private BaseToolbarActivity context;

    public static AddBondDialog newInstance(CoinGridListBean coinGridListBean) {
        AddBondDialog addBondDialog = new AddBondDialog();
        Bundle bundle = new Bundle();
        // onCreateView reads the bean back under this same key, so the two keys must match.
        bundle.putParcelable("add_bond", coinGridListBean);
        addBondDialog.setArguments(bundle);
        return addBondDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the dialog is attached to any other kind of host.
        this.context = (BaseToolbarActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_deposit, container, false);
        ButterKnife.bind(this, view);
        CoinGridListBean coinGridListBean = getArguments().getParcelable("add_bond");
        // Drops one leading "4" (anchored by the regex) and every underscore, so "4BTC_USDT" is
        // shown as "BTCUSDT".
        tvPair.setText(coinGridListBean.getPair().replaceFirst("^4", "").replace("_", ""));
        tvCurrentBond.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getAssets_init()));
        tvCurrentBurst.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getPrice_force()));
        tvCancel.setOnClickListener(v -> dismiss());
        tvAll.setOnClickListener(v -> {
            // Uses the double's own string form, so a balance of 100 is written as "100.0".
            etAddBond.setText(String.valueOf(trade));
        });
        // Runs after binding, so the callback can find tvAvailable.
        getTruaNum();
        tvConfirm.setOnClickListener(v -> {
            // Accepts only a parsed value of at least 1. Text such as "abc" gives NaN, and NaN
            // fails the >= test, so "abc" and "0.5" both show the toast instead of calling
            // addBond.
            if (!TextUtils.isEmpty(etAddBond.getText().toString()) && parseOrNaN(etAddBond.getText().toString()) >= 1) {
                // The raw typed text is sent, not the parsed double.
                onAction.addBond(coinGridListBean, etAddBond.getText().toString());
            } else {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
            }
        });

        etAddBond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = etAddBond.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    tvBondAddAfter.setText("--");
                    tvBurstAddAfter.setText("--");
                } else {
                    double add = parseOrNaN(num);
                    // Text that is not empty but will not parse, such as "." or "-", resets both
                    // previews instead of throwing.
                    if (Double.isNaN(add)) {
                        tvBondAddAfter.setText("--");
                        tvBurstAddAfter.setText("--");
                        return;
                    }
                    // The amount goes in as the typed string. getSide must hold an integer or
                    // parseInt throws.
                    String price_force = GridUtils.calPriceForceU(coinGridListBean.price_avg, coinGridListBean.balance,
                            coinGridListBean.float_profit, coinGridListBean.hold_coin_max,
                            coinGridListBean.taker_fee,
                            Integer.parseInt(coinGridListBean.getSide()),
                            coinGridListBean.maintain_rate,
                            num);
                    // New bond is the current bond plus the added amount, for example "100" + 50
                    // shows 150.
                    tvBondAddAfter.setText(MoneyUtils.formatUpTo8Decimals(String.valueOf(Double.parseDouble(coinGridListBean.getAssets_init())
                            + add)));
                    // The burst price is shown to two decimals, while the bond is shown to up to
                    // eight.
                    tvBurstAddAfter.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(price_force)));
                }
            }
        });
        return view;
    }

    private void getTruaNum(){
        WalletAssetRequest walletAssetRequest = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                // Only the first entry of the currency list is read. A failed result or an empty
                // list leaves trade and tvAvailable unchanged.
                if(result.isSuccess() && !result.data.hisUserBalanceCurrencyList.isEmpty()){
                    trade = Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade) ;
                    // The null check covers a reply that arrives after onDestroyView has unbound
                    // the views.
                    if (tvAvailable != null) tvAvailable.setText(ResourceUtils.getResString(R.string.trade_symbol_nums )+MoneyUtils.getDecimalFormat(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade)).format(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade))+" USDT");
                }
            }

            // Errors are ignored, so trade keeps its earlier value.
            @Override
            public void onError(int error, String msg) {

            }
        });
        // Requests the USDT balance only, which matches the " USDT" suffix shown in tvAvailable.
        walletAssetRequest.setParams("USDT");
        walletAssetRequest.doRequest(null);
    }

    /**
     * Returns NaN instead of throwing, so callers test with isNaN or with comparisons that are
     * false for NaN.
     */
    private static double parseOrNaN(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Three quarters of the screen width. The multiplication runs before the integer division,
        // so 1080 px gives 810.
        layoutParams.width = Utils.getScreenWidth(getContext()) * 3 / 4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The host performs the actual add; deposit is the amount exactly as typed.
     */
    public interface OnAction {
        void addBond(CoinGridListBean coinGridListBean, String deposit);
    }

}
