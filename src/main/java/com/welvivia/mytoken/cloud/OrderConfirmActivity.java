/*
 * Order confirmation screen. It fills the order details from the DoOrderBean passed in the intent
 * and lets the user change the purchase quantity through the edit field or the less and add
 * buttons. Each valid edit goes from the TextWatcher into PowerViewModel's confirm value, whose
 * observer multiplies it by the unit price and updates both price labels. On confirm, the total is
 * checked against the USDT trade balance from loadAssetData. An unchanged quantity opens
 * CloudPayDialog directly; a changed one first sends UpdateOrderRequest and opens the dialog only
 * after the server reports success.
 */
package com.welvivia.mytoken.cloud;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DoOrderBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StatusBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithDrawRechargeActivity;

import java.util.ArrayList;

/**
 * 确认订单界面
 */
public class OrderConfirmActivity extends BaseToolbarActivity {

    /**
     * These views are filled by the ViewBinder during ButterKnife.bind in onCreate, so they are
     * null before that call.
     */
    AppCompatTextView tvConfirm;
    AppCompatTextView tvLess;
    AppCompatEditText tvValue;
    AppCompatTextView tvAdd;
    TextView tvOrderId;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvSubPrice;
    TextView tvBalance;
    AppCompatTextView tvTotalPrice;
    TextView tvRecharge;
    private DoOrderBean dataBean;
    /**
     * The quantity as first loaded from the order; confirm compares the field against it to decide
     * whether the order must be updated on the server first.
     */
    private float buyNum;
    private String orderId;//订单ID
    /**
     * minUnit is both the smallest quantity allowed and the step used by the less and add buttons;
     * maxUnit caps the typed quantity.
     */
    private float minUnit;
    private float maxUnit;
    private PowerViewModel viewModel;
    //监听购买数量和单价修改总价
    private Observer<Float> confirmObserver = new Observer<Float>() {
        @Override
        public void onChanged(Float aFloat) {
            if (aFloat == null) {
                return;
            }
            // mTotalPrice is kept for the balance check on confirm; for example, a quantity of 2.5
            // at a unit price of 300 gives 750.
            mTotalPrice = aFloat * mPrice;
            //更新总价，实际支付值USDT
            tvTotalPrice.setText(MoneyUtils.keepNumber(aFloat * mPrice) + " USDT");
            tvSubPrice.setText(MoneyUtils.keepNumber(aFloat * mPrice) + " USDT");
        }
    };
    //余额信息
    private float mBalance;
    //单价
    private float mPrice;
    //总价
    private float mTotalPrice;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field and a lone dot are skipped because Float.parseFloat would throw on
            // them.
            if (tvValue.getText() == null) {
                return;
            }
            if (!TextUtils.isEmpty(tvValue.getText().toString().trim()) && !".".equals(tvValue.getText().toString().trim())) {
                float buy = Float.parseFloat(tvValue.getText().toString().trim());

                //购买数量不能超过最大单位
                if (buy > maxUnit) {
                    // setText here runs this watcher again with the capped value, which is no
                    // longer above maxUnit, so the nesting stops after one round.
                    buy = maxUnit;
                    tvValue.setText(String.valueOf(buy));
                }
                // viewModel is already set, because initData creates it before initALData attaches
                // this watcher.
                viewModel.getConfirmValue().setValue(buy);
            }
        }
    };

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        initView();
        initData();
        loadAssetData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.order_confirmation_page));
        }
        Intent intent = getIntent();
        // Falls back to 0.1 and 10 when the caller does not pass these extras.
        minUnit = intent.getFloatExtra("minUnit", (float) 0.1);
        maxUnit = intent.getFloatExtra("maxUnit", (float) 10);

        dataBean = intent.getParcelableExtra("dataBean");
        if (dataBean == null) {
            // Without a bean, the labels stay unset and mPrice stays 0.
            return;
        }
        //订单号
        if (!TextUtils.isEmpty(dataBean.order_id)) {
            orderId = dataBean.order_id;
            tvOrderId.setText(dataBean.order_id);
        }
        //标题
        if (!TextUtils.isEmpty(dataBean.product_name)) {
            tvTitle.setText(dataBean.product_name);
        }
        //单价
        if (!TextUtils.isEmpty(dataBean.price)) {
            tvPrice.setText(MoneyUtils.keepNumber(dataBean.price) + " USDT/T");
            mPrice = Float.parseFloat(dataBean.price);
        }

        //购买数量
        if (!TextUtils.isEmpty(dataBean.buy_num)) {
            // The watcher is not attached yet, so this initial text does not recompute the total;
            // the labels come from the order's amount below.
            tvValue.setText(dataBean.buy_num);
            this.buyNum = Float.parseFloat(dataBean.buy_num);
        }

        //价值
        if (!TextUtils.isEmpty(dataBean.amount)) {
            // Seeded from the server amount rather than quantity times price, and used by the
            // balance check until the user edits the quantity.
            mTotalPrice = Float.parseFloat(dataBean.amount);
            tvSubPrice.setText(MoneyUtils.keepNumber(dataBean.amount) + " USDT");
        }

        if (!TextUtils.isEmpty(dataBean.amount)) {
            tvTotalPrice.setText(MoneyUtils.keepNumber(dataBean.amount) + " USDT");
        }
    }

    private void initData() {
        tvConfirm.setOnClickListener(view -> {
            // The balance check runs before the quantity is validated, so an empty field with too
            // low a balance still shows the toast.
            if (mTotalPrice > mBalance) {
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.transfer_been_complate));
                return;
            }

            if (tvValue.getText() != null) {
                if (".".equals(tvValue.getText().toString().trim()) || TextUtils.isEmpty(tvValue.getText().toString())) {
                    return;
                }

                String s = tvValue.getText().toString();
                //购买数量未修改时直接支付
                if (buyNum == Float.parseFloat(s)) {
                    CloudPayDialog cloudPayDialog = new CloudPayDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", dataBean.order_id);
                    cloudPayDialog.setArguments(bundle);
                    cloudPayDialog.show(getSupportFragmentManager(), "");
                } else if (Float.parseFloat(s) < minUnit) {
                    ToastUtils.makeToast(ResourceUtils.getResString(R.string.minimum_purchase, minUnit));
                } else {
                    loadData(s);
                }
            }

        });

        //充值
        tvRecharge.setOnClickListener(view -> {
            Intent intent = new Intent(OrderConfirmActivity.this, WithDrawRechargeActivity.class);
            // These extras preselect USDT in WithDrawRechargeActivity.
            intent.putExtra("tag_type", "1");
            intent.putExtra("tag_select_symbol", "USDT");
            startActivity(intent);
        });

        // Created here so the watcher attached later in initALData can write to it, and observed
        // with this activity as owner so updates stop when its lifecycle ends.
        viewModel = ViewModelProviders.of(this).get(PowerViewModel.class);
        viewModel.getConfirmValue().observe(this, confirmObserver);
        initALData();
    }

    private void loadData(String buy_num) {
        final UpdateOrderRequest updateOrderRequest = new UpdateOrderRequest(new DataCallback<Result<StatusBean>>() {
            @Override
            public void onSuccess(Result<StatusBean> result) {
                if (result != null && result.isSuccess()) {

                    CloudPayDialog cloudPayDialog = new CloudPayDialog();
                    Bundle bundle = new Bundle();
                    // orderId holds the same order_id that the direct-pay path reads from
                    // dataBean, but it is set only when order_id is non-empty.
                    bundle.putString("orderId", orderId);
                    cloudPayDialog.setArguments(bundle);
                    cloudPayDialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        // Sends the quantity exactly as typed, not rounded to the minUnit step.
        updateOrderRequest.setParam(buy_num, dataBean.order_id);
        updateOrderRequest.doRequest(this);
    }

    /**
     * 实时监听购买数量修改
     */
    private void initALData() {
        tvLess.setOnClickListener(view -> {

            if (tvValue.getText() == null) {
                return;
            }
            if (!TextUtils.isEmpty(tvValue.getText().toString().trim()) && !".".equals(tvValue.getText().toString().trim())) {
                float buy = Float.parseFloat(tvValue.getText().toString().trim());
                //购买数量小于最小值
                if (buy <= minUnit) {
                    return;
                }
                tvValue.setText(MoneyUtils.keepNumber(buy - minUnit));
            }
        });

        tvAdd.setOnClickListener(view -> {
            if (tvValue.getText() == null) {
                return;
            }

            if (!TextUtils.isEmpty(tvValue.getText().toString().trim()) && !".".equals(tvValue.getText().toString().trim())) {
                float buy = Float.parseFloat(tvValue.getText().toString().trim());
                // No upper check here: setText fires the watcher, which caps the result at
                // maxUnit.
                buy = buy + minUnit;
                tvValue.setText(MoneyUtils.keepNumber(buy));
            }
        });
        // Watcher and filter are attached last, so the text set in initView passed through
        // neither.
        tvValue.addTextChangedListener(textWatcher);
        // Allows one digit after the dot, matching the default 0.1 step.
        tvValue.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
    }

    /**
     * 获取资产信息
     */
    public void loadAssetData() {
        WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                // A failed result shows the server's message, if any, and leaves the balance at 0.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                    return;
                }

                if (result.data == null) {
                    return;
                }

                ArrayList<UserBalanceBean> userBalanceList = result.data.hisUserBalanceCurrencyList;
                if (userBalanceList == null || userBalanceList.isEmpty()) {
                    return;
                }
                // Only the first entry is read, and the request asks for USDT alone.
                if (userBalanceList.get(0) != null && !TextUtils.isEmpty(userBalanceList.get(0).trade)) {
                    tvBalance.setText(userBalanceList.get(0).trade + " USDT");
                    mBalance = Float.parseFloat(userBalanceList.get(0).trade);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams("USDT");
        request.doRequest(null);
    }

    @Override
    public void destroy() {
        if (viewModel != null && viewModel.getBuyValue() != null && confirmObserver != null) {
            viewModel.getBuyValue().removeObserver(confirmObserver);
        }
    }
}
