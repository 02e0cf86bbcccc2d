/*
 * Shows a dialog where the user enters extra margin for a grid and previews the result.
 * newInstance packs the grid bean and a coin-contract flag into arguments, and onCreateView reads
 * them back, fills in the current figures and wires the listeners. A wallet request loads the
 * available balance, which the "all" button copies into the input. Each edit recomputes the margin
 * and force price previews through GridUtils, and confirm passes the bean and the typed amount to
 * the OnAction set by the caller. The two flag branches differ in how the pair is shown, which
 * GridUtils formula runs and which asset is queried.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import android.content.Context;
import android.os.Bundle;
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
import com.welvivia.mytoken.wallet.contractgrid.GridUtils;

/**
 * 网格增加保证金弹窗 currency
 */
public class CurrencyAddBondDialog extends DialogFragment {
    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null in onDestroyView, so these
     * fields are usable only between those two calls.
     */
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
    TextView tvSymbol;
    TextView tvBond;
    private BaseToolbarActivity context;
    /**
     * Base asset cut from the pair in the coin-contract branch and sent as the wallet query; it
     * stays null in the other branch.
     */
    private String symbol;
    /**
     * Tradable balance from the latest wallet reply; it is 0 until that reply arrives, so tapping
     * "all" earlier fills in "0.0".
     */
    private double trade;
    private OnAction onAction;

    /**
     * Arguments go through a Bundle so they are kept if the fragment is recreated; the bean is
     * stored as a Parcelable under the "add_bond" key that onCreateView reads back.
     */
    public static CurrencyAddBondDialog newInstance(CoinGridListBean coinGridListBean, boolean isCoinContract) {
        CurrencyAddBondDialog dialog = new CurrencyAddBondDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("add_bond", coinGridListBean);
        bundle.putBoolean("is_coin_contract", isCoinContract);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseToolbarActivity, otherwise this cast throws ClassCastException on
        // attach.
        this.context = (BaseToolbarActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_deposit, container, false);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this, view);
        CoinGridListBean coinGridListBean = getArguments().getParcelable("add_bond");
        boolean isCoinContract = getArguments().getBoolean("is_coin_contract");
        if(isCoinContract){
            // For example, a pair "5ABC_XYZ" is shown as "ABCXYZ", since replace drops every "5"
            // and every "_". The next line keeps the part before the first "_", giving symbol
            // "ABC".
            tvPair.setText(coinGridListBean.getPair().replace("5", "").replace("_", ""));
            symbol = coinGridListBean.getPair().replace("5", "").split("_")[0];
            tvBond.setText(ResourceUtils.getResString(R.string.bond2)+"("+symbol+")");
            tvSymbol.setText(symbol);
            tvCurrentBond.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getAssets_init()));
            tvCurrentBurst.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getPrice_force()));
            tvCancel.setOnClickListener(v -> dismiss());
            // Copies the cached balance as plain double text, so 12.5 becomes "12.5", and values
            // from 10,000,000 up appear in exponent form such as "1.0E7".
            tvAll.setOnClickListener(v -> etAddBond.setText(String.valueOf(trade)));
            // Runs after symbol is assigned above, because the wallet query sends symbol as its
            // asset name.
            getTruaNum(isCoinContract);
            tvConfirm.setOnClickListener(v -> {
                // Empty or non-numeric input and amounts under 1 only show a toast; nothing is sent.
                if (TextUtils.isEmpty(etAddBond.getText().toString()) || !isNumber(etAddBond.getText().toString()) || Double.parseDouble(etAddBond.getText().toString()) < 1) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                } else {
                    // The raw text rather than the parsed number is passed on, so the receiver
                    // gets exactly what was typed, e.g. "2.50".
                    onAction.addBond(coinGridListBean, etAddBond.getText().toString());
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
                    // Runs after every edit; an empty or non-numeric field resets both previews to "--".
                    String coinNum = etAddBond.getText().toString();
                    if (TextUtils.isEmpty(coinNum) || !isNumber(coinNum)) {
                        tvBondAddAfter.setText("--");
                        tvBurstAddAfter.setText("--");
                    } else {
                        // Example: assets_init "100" and input "5" show 105 in the bond preview.
                        // getAssets_init must be numeric text or parseDouble throws. The force
                        // price comes back as a string and is parsed again to format it to two
                        // decimals.
                        double num = Double.parseDouble(coinNum);
                        // The bean's fields are turned into strings for calPriceForce; getSide
                        // must hold integer text, since Integer.parseInt throws on anything else.
                        String priceForce = GridUtils.calPriceForce(String.valueOf(coinGridListBean.getPrice_avg()), String.valueOf(coinGridListBean.getHold_coin_max()), String.valueOf(coinGridListBean.getTaker_fee()), Integer.parseInt(coinGridListBean.getSide()), coinGridListBean.getMaintain_rate(), coinGridListBean.getBalance(), coinNum);
                        double asset = Double.parseDouble(coinGridListBean.getAssets_init()) + num;
                        tvBondAddAfter.setText(MoneyUtils.formatUpTo8Decimals(String.valueOf(asset)));
                        tvBurstAddAfter.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(priceForce)));
                    }
                }
            });
        } else{
            // In this branch the leading "4" and every "_" are stripped from the pair for display.
            tvPair.setText(coinGridListBean.getPair().replaceFirst("^4", "").replace("_", ""));
            // Current margin and force price are shown from the bean as stored; tvSymbol and
            // tvBond are not set in this branch.
            tvCurrentBond.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getAssets_init()));
            tvCurrentBurst.setText(MoneyUtils.formatUpTo8Decimals(coinGridListBean.getPrice_force()));
            tvCancel.setOnClickListener(v -> dismiss());
            tvAll.setOnClickListener(v -> etAddBond.setText(String.valueOf(trade)));
            // Queries the USDT balance; symbol is not needed in this branch.
            getTruaNum(isCoinContract);
            tvConfirm.setOnClickListener(v -> {
                // Same rule as the coin-contract branch: empty, non-numeric or below-1 input gets
                // a toast, so "0.9" is refused while "1" is sent.
                if (TextUtils.isEmpty(etAddBond.getText().toString()) || !isNumber(etAddBond.getText().toString()) || Double.parseDouble(etAddBond.getText().toString()) < 1) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.input_success_data));
                } else {
                    onAction.addBond(coinGridListBean, etAddBond.getText().toString());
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
                    String coinNum = etAddBond.getText().toString();
                    if (TextUtils.isEmpty(coinNum) || !isNumber(coinNum)) {
                        tvBondAddAfter.setText("--");
                        tvBurstAddAfter.setText("--");
                    } else {
                        double num = Double.parseDouble(coinNum);
                        // Uses calPriceForceU, which also takes float_profit and reads the bean's
                        // fields directly instead of through getters.
                        String priceForce = GridUtils.calPriceForceU(coinGridListBean.price_avg, coinGridListBean.balance, coinGridListBean.float_profit, coinGridListBean.hold_coin_max, coinGridListBean.taker_fee, Integer.parseInt(coinGridListBean.getSide()), coinGridListBean.maintain_rate, coinNum);
                        // The bond preview is assets_init plus the entered amount; for example,
                        // "50" plus "1e1", which parseDouble reads as 10, shows 60.
                        double asset = Double.parseDouble(coinGridListBean.getAssets_init()) + num;
                        tvBondAddAfter.setText(MoneyUtils.formatUpTo8Decimals(String.valueOf(asset)));
                        tvBurstAddAfter.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(priceForce)));
                    }
                }
            });
        }
        return view;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including "1e3", text with surrounding spaces
     * and "-3". Negatives pass here and are stopped only by the below-1 check on confirm.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sends one WalletAssetRequest per call, for symbol or for "USDT", and updates trade and
     * tvAvailable from the first balance entry only. Errors are ignored, leaving trade and the
     * label unchanged.
     */
    private void getTruaNum(boolean isCoinContract) {
       if(isCoinContract){
           WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
               @Override
               public void onSuccess(Result<WalletAssetBean> result) {
                   // tvAvailable is null once onDestroyView has unbound the views, so a reply that
                   // arrives after the view is gone is dropped here; the trade text must be
                   // numeric or parseDouble throws.
                   if (result.isSuccess() && !result.data.hisUserBalanceCurrencyList.isEmpty() && tvAvailable != null) {
                       trade = Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade);
                       // The label is the string resource, then the balance formatted with the
                       // MoneyUtils pattern for that value, then the symbol appended with no
                       // space.
                       tvAvailable.setText(ResourceUtils.getResString(R.string.trade_symbol_nums) + MoneyUtils.getDecimalFormat(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade)).format(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade)) + symbol);
                   }
               }

               @Override
               public void onError(int errorCode, String errorMsg) {

               }
           });
           request.setParams(symbol);
           // The reply is handled only through the callback above; a null argument is passed to
           // doRequest.
           request.doRequest(null);
       } else {
           WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
               @Override
               public void onSuccess(Result<WalletAssetBean> result) {
                   if (result.isSuccess() && !result.data.hisUserBalanceCurrencyList.isEmpty() && tvAvailable != null) {
                       trade = Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade);
                       // Same as the coin-contract branch, except the unit is the fixed text "
                       // USDT" with a leading space.
                       tvAvailable.setText(ResourceUtils.getResString(R.string.trade_symbol_nums) + MoneyUtils.getDecimalFormat(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade)).format(Double.parseDouble(result.data.hisUserBalanceCurrencyList.get(0).trade))+" USDT");
                   }
               }

               @Override
               public void onError(int errorCode, String errorMsg) {

               }
           });
           request.setParams("USDT");
           request.doRequest(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Three quarters of the screen width with integer division; for example, 1080 px gives 810
        // px.
        params.width = Utils.getScreenWidth(getContext()) * 3 / 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // getAttributes returns a WindowManager.LayoutParams, so the cast back succeeds.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    /**
     * Must be called before the user can tap confirm, because the confirm listeners call onAction
     * directly.
     */
    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    /**
     * Callback for a confirmed amount; num is the input text exactly as typed.
     */
    public interface OnAction {
        void addBond(CoinGridListBean coinGridListBean, String num);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the wallet callbacks rely on to skip late replies.
        ButterKnife.unbind(this);
    }
}
