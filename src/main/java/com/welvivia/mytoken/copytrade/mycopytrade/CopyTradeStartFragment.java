/*
 * Lets the user set up a new copy trade, or change an existing one, against a lead trader, in
 * either leverage-ratio or value-ratio mode. onAfterCreate reads the mode, ids, lead data, the
 * existing trade (if any) and the account balance from the bundle, then wires the listeners. Two
 * text watchers turn take-profit and take-loss amounts into percentages of the balance, and two
 * steppers move the follow ratio in tenths. The start button runs startCopyTrade, which validates
 * the inputs and then calls startCopyTradeReal or editCopyTradeReal, depending on whether an
 * existing trade was supplied. Both send a network request behind a progress dialog whose
 * dismissal cancels it.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.copytrade.CopyTradeReceiverManager;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.Result;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CopyTradeStartFragment extends BaseFragment {
    /**
     * True for the value-ratio page, which sends mode "2" and asks for a maximum margin. False for
     * the leverage-ratio page, which sends "1".
     */
    private boolean isValueRatio;
    private String myPrivateCode;
    private String apiKeyId;
    private MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem;
    private LeadTradeDataBean.Data leadTradeDataBean;
    /**
     * Set once, from myCopyTradeInfoBean being non-null. It switches the button text, prefills the
     * inputs and routes submission to the edit request.
     */
    private boolean isEdit;
    private MyCopyTradeInfoBean.Data myCopyTradeInfoBean;

    TextView tv_copy_tade_money_notice;// 带单仓位保证金区间说明
    View ll_max_copy_trade_value;
    EditText et_max_copy_trade_value;// 最大跟单保证金
    TextView tv_all_in;// 全仓
    TextView tv_account_balance;// 账户余额
    ImageView iv_follow_ratio_decrease;
    ImageView iv_follow_ratio_increase;
    TextView tv_follow_ratio;// 跟单系数
    TextView tv_account_balance2;// 账户余额2
    TextView tv_follow_ratio_disallow_adjust;
    EditText et_take_profit_money;// 止盈
    TextView tv_take_profit_money_notice;
    EditText et_take_loss_money;// 止损
    TextView tv_take_loss_money_notice;
    TextView tv_start_copy_trade;// 启用跟单

    /**
     * Account balance as a decimal string. Both text watchers and the take-profit and take-loss
     * checks in startCopyTrade parse it with BigDecimal.
     */
    private String balance;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_copy_trade_start, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // These keys match the ones CopyTradeStartPagerAdapter.getItem writes into the fragment's
        // arguments.
        isValueRatio = savedInstanceState.getBoolean("isValueRatio");
        myPrivateCode = savedInstanceState.getString("myPrivateCode");
        apiKeyId = savedInstanceState.getString("apiKeyId");
        myCopyTradeItem = savedInstanceState.getParcelable("myCopyTradeItem");
        leadTradeDataBean = savedInstanceState.getParcelable("leadTradeDataBean");
        myCopyTradeInfoBean = savedInstanceState.getParcelable("myCopyTradeInfoBean");
        balance = savedInstanceState.getString("balance");
        isEdit = myCopyTradeInfoBean != null;

        // Starting follow ratio, shown before any stored value. The steppers parse this text back
        // with BigDecimal, so it must stay a plain decimal.
        tv_follow_ratio.setText(0.9 + "");
        tv_start_copy_trade.setOnClickListener(v -> startCopyTrade());
        tv_take_profit_money_notice.setText(getString(R.string.take_profit_money_notice,
                getString(R.string.default_text)));// 止盈提示
        tv_take_loss_money_notice.setText(getString(R.string.take_loss_money_notice,
                getString(R.string.default_text)));// 止损提示
        et_take_profit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = et_take_profit_money.getText().toString().trim();
                // Shows the placeholder text when the input is empty or not a number, when the
                // balance is zero or negative, or when the target does not exceed the balance.
                // Otherwise the percent gain is (value - balance) * 100 / balance, truncated.
                // divide keeps the dividend's scale, so with balance "1000" and value "1234.5" the
                // quotient is 23.4 and setScale gives "23.40".
                if (TextUtils.isEmpty(value) || !isDecimal(value) || new BigDecimal(balance).compareTo(BigDecimal.ZERO) <= 0
                        || new BigDecimal(value).compareTo(new BigDecimal(balance)) <= 0) {
                    tv_take_profit_money_notice.setText(getString(R.string.take_profit_money_notice,
                            getString(R.string.default_text)));// 止盈提示
                } else {
                    String ratio = new BigDecimal(value)
                            .subtract(new BigDecimal(balance))
                            .multiply(new BigDecimal("100"))
                            .divide(new BigDecimal(balance), RoundingMode.DOWN)
                            .setScale(2, RoundingMode.DOWN)
                            .toPlainString();
                    tv_take_profit_money_notice.setText(getString(R.string.take_profit_money_notice,
                            ratio));// 止盈提示
                }
            }
        });
        et_take_loss_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = et_take_loss_money.getText().toString().trim();
                // Mirror of the profit case: only a target below the balance gets a ratio. Here
                // rounding is away from zero and the sign is then dropped. For example, balance
                // "1000" and value "333" give -66.7, which rounds to -67 and is shown as "67.00".
                if (TextUtils.isEmpty(value) || !isDecimal(value) || new BigDecimal(balance).compareTo(BigDecimal.ZERO) <= 0
                        || new BigDecimal(value).compareTo(new BigDecimal(balance)) >= 0) {
                    tv_take_loss_money_notice.setText(getString(R.string.take_loss_money_notice,
                            getString(R.string.default_text)));// 止损提示
                } else {
                    String ratio = new BigDecimal(value).subtract(new BigDecimal(balance)).
                            multiply(new BigDecimal("100")).
                            divide(new BigDecimal(balance), RoundingMode.UP).
                            setScale(2, RoundingMode.UP).
                            abs().
                            toPlainString();
                    tv_take_loss_money_notice.setText(getString(R.string.take_loss_money_notice,
                            ratio));// 止损提示
                }
            }
        });
        // Computed once and used in two places: the balance label, and the text the all-in button
        // writes into the margin input.
        String balanceSacleDown4 = DataFormatUtils.scaleDownTo2Decimals(balance);
        // Value-ratio mode shows the min~max margin range as a hint and offers the all-in
        // shortcut. Leverage-ratio mode hides the margin input and shows the range as a notice,
        // with the balance beneath it.
        if (isValueRatio) {
            et_max_copy_trade_value.setHint(getString(R.string.limit_value,
                    DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.min_follow_margin)
                            + "~" + DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.max_follow_margin)));
            tv_account_balance.setText(getString(R.string.account_balance, balanceSacleDown4));
            tv_all_in.setOnClickListener(v -> et_max_copy_trade_value.setText(balanceSacleDown4));
        } else {
            tv_copy_tade_money_notice.setText(getString(R.string.leverage_ratio_copy_tade_money_notice,
                    leadTradeDataBean.min_follow_margin, leadTradeDataBean.max_follow_margin));
            ll_max_copy_trade_value.setVisibility(View.GONE);
            tv_account_balance2.setVisibility(View.VISIBLE);
            tv_account_balance2.setText(getString(R.string.account_balance, balanceSacleDown4));
        }

        // When an existing trade has open positions, the ratio is locked: the notice is shown and
        // the steppers get no listeners.
        if (myCopyTradeInfoBean != null && myCopyTradeInfoBean.positions != null && !myCopyTradeInfoBean.positions.isEmpty()) {
            tv_follow_ratio_disallow_adjust.setVisibility(View.VISIBLE);
        } else {
            iv_follow_ratio_decrease.setOnClickListener(v -> {
                // Steps by 0.1 between 0.1 and 1.0. compareTo ignores scale, so "0.10" also counts
                // as the floor. From the default 0.9, one decrease gives "0.8".
                BigDecimal ratio = new BigDecimal(tv_follow_ratio.getText().toString());
                if (ratio.compareTo(new BigDecimal("0.1")) == 0) {
                    ToastUtils.makeToast(R.string.follow_ratio_notice);
                } else {
                    tv_follow_ratio.setText(String.format("%s", ratio.subtract(new BigDecimal("0.1"))
                            .toPlainString()));
                }
            });
            iv_follow_ratio_increase.setOnClickListener(v -> {
                // 0.9 plus 0.1 gives "1.0", which hits the cap, so a further tap only shows the
                // notice.
                BigDecimal ratio = new BigDecimal(tv_follow_ratio.getText().toString());
                if (ratio.compareTo(new BigDecimal("1.0")) == 0) {
                    ToastUtils.makeToast(R.string.follow_ratio_notice);
                } else {
                    tv_follow_ratio.setText(String.format("%s", ratio.add(new BigDecimal("0.1"))
                            .toPlainString()));
                }
            });
        }

        if (isEdit) {
            tv_start_copy_trade.setText(R.string.save_edit);
            // Only the value-ratio page has a visible margin input to prefill.
            if (isValueRatio)
                et_max_copy_trade_value.setText(DataFormatUtils.stripTrailingZeros(myCopyTradeInfoBean.max_follow_margin));
            // When adjustable, truncated to one decimal so the steppers stay on tenths. For example,
            // "0.75" becomes "0.7". A locked ratio keeps its stored value.
            if (myCopyTradeInfoBean.positions != null && !myCopyTradeInfoBean.positions.isEmpty())
                tv_follow_ratio.setText(myCopyTradeInfoBean.follow_ratio);
            else
                tv_follow_ratio.setText(String.format("%s", new BigDecimal(myCopyTradeInfoBean.follow_ratio).setScale(1, RoundingMode.DOWN).toPlainString()));
            // Stop amounts are prefilled only when present and positive. Otherwise the fields stay
            // empty, so startCopyTrade skips their checks.
            if (!TextUtils.isEmpty(myCopyTradeInfoBean.stop_profit_amount) && new BigDecimal(myCopyTradeInfoBean.stop_profit_amount).compareTo(BigDecimal.ZERO) > 0)
                et_take_profit_money.setText(DataFormatUtils.stripTrailingZeros(myCopyTradeInfoBean.stop_profit_amount));
            if (!TextUtils.isEmpty(myCopyTradeInfoBean.stop_deficit_amount) && new BigDecimal(myCopyTradeInfoBean.stop_deficit_amount).compareTo(BigDecimal.ZERO) > 0)
                et_take_loss_money.setText(DataFormatUtils.stripTrailingZeros(myCopyTradeInfoBean.stop_deficit_amount));
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast. In value-ratio mode the
     * margin must be non-empty and within min and max inclusive. A non-empty take-profit must
     * exceed the balance, and a non-empty take-loss must be below it; empty stop amounts pass.
     * Leverage mode skips the margin check, and its input is hidden in that mode.
     */
    private void startCopyTrade() {
        if (isValueRatio) {
            if (TextUtils.isEmpty(et_max_copy_trade_value.getText().toString().trim())) {
                ToastUtils.makeToast(R.string.input_max_copy_trade_value);
                return;
            }
            BigDecimal value = new BigDecimal(et_max_copy_trade_value.getText().toString().trim());
            if (value.compareTo(new BigDecimal(leadTradeDataBean.max_follow_margin)) > 0
                    || value.compareTo(new BigDecimal(leadTradeDataBean.min_follow_margin)) < 0) {
                ToastUtils.makeToast(getString(R.string.max_copy_trade_value_notice,
                        leadTradeDataBean.min_follow_margin
                                + "~" + leadTradeDataBean.max_follow_margin));
                return;
            }
        }
        String takeProfit = et_take_profit_money.getText().toString().trim();
        if (!TextUtils.isEmpty(takeProfit) && new BigDecimal(takeProfit).compareTo(new BigDecimal(balance)) <= 0) {
            ToastUtils.makeToast(R.string.take_profit_money_notice2);
            return;
        }
        String takeLoss = et_take_loss_money.getText().toString().trim();
        if (!TextUtils.isEmpty(takeLoss) && new BigDecimal(takeLoss).compareTo(new BigDecimal(balance)) >= 0) {
            ToastUtils.makeToast(R.string.take_loss_money_notice2);
            return;
        }
        if (isEdit)
            editCopyTradeReal();
        else
            startCopyTradeReal();
    }

    private void startCopyTradeReal() {
        // The one-element array lets the dismiss listener, which is created before the request
        // exists, see and cancel it later. Dismissing the dialog by any route cancels the request
        // and clears the slot.
        final CopyTradeStartRequest[] request = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(getContext()).create();
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        progressDialog.show();
        request[0] = new CopyTradeStartRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                // Dismissing here also runs the dismiss listener, which cancels this request
                // object and clears the slot.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // On success, broadcasts that copy trading started, opens the copy-trade list,
                    // and closes both the hosting activity and any open API key list activity.
                    CopyTradeReceiverManager.sendCopyTradeStartAction(getContext());
                    MyCopyTradeActivity.toMyCopyTrade(getContext());
                    if (getActivity() != null)
                        getActivity().finish();
                    // finish PlatformAPIKeyListActivity
                    ActivityUtil.getInstance().finishActivity(PlatformAPIKeyListActivity.class);
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Mode is "2" for value ratio and "1" for leverage ratio. The ratio text and the trimmed
        // inputs are sent as typed, including the margin input in leverage mode, where it is
        // hidden and may be empty.
        request[0].setParams(myPrivateCode, apiKeyId,
                leadTradeDataBean.exchange,
                leadTradeDataBean.id,
                isValueRatio ? "2" : "1",
                tv_follow_ratio.getText().toString(),
                et_max_copy_trade_value.getText().toString().trim(),
                et_take_profit_money.getText().toString().trim(),
                et_take_loss_money.getText().toString().trim());
        request[0].doRequest(null);
    }

    private void editCopyTradeReal() {
        // Same dialog-and-cancel pattern as startCopyTradeReal.
        final CopyTradeEditRequest[] request = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(getContext()).create();
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        progressDialog.show();
        request[0] = new CopyTradeEditRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // On success, opens the details screen for the same list item and closes this
                    // screen; this path sends no broadcast.
                    MyCopyTradeDetailsActivity.toMyCopyTradeDetails(getContext(), myCopyTradeItem);
                    if (getActivity() != null)
                        getActivity().finish();
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Identifies the trade by follow_id instead of lead trader and exchange. The mode code and
        // inputs are the same as for a new trade.
        request[0].setParams(apiKeyId, myCopyTradeInfoBean.follow_id,
                isValueRatio ? "2" : "1",
                tv_follow_ratio.getText().toString(),
                et_max_copy_trade_value.getText().toString().trim(),
                et_take_profit_money.getText().toString().trim(),
                et_take_loss_money.getText().toString().trim());
        request[0].doRequest(null);
    }

    /**
     * Accepts any string BigDecimal can parse, including forms like "1e3" and negative values. It
     * guards the watchers' own BigDecimal calls on the input.
     */
    private static boolean isDecimal(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void whenDestroy() {
        // Nulls the bound view fields through the generated binder, so the fields must not be used
        // after this.
        ButterKnife.unbind(this);
    }
}
