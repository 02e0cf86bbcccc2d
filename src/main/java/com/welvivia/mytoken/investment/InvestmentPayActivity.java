/*
 * Confirms and pays for a strategy product. It is started with a strategy id, pair id and display
 * name, then onCreate reads those extras, wires the two buttons and fires three requests: the
 * product list, the USDT balance and the security center data. Their callbacks fill productId, the
 * balance text and securityCenterBean. The pay button sends an order with the current productId
 * and, on success, opens InvestmentPayDialog with the order id. Each button copes with its data
 * not having arrived yet.
 */
package com.welvivia.mytoken.investment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.investment.adapter.StrategyProductListAdapter;
import com.welvivia.mytoken.investment.fragment.InvestmentPayDialog;
import com.welvivia.mytoken.investment.request.DoOrderRequest;
import com.welvivia.mytoken.investment.request.ProductListRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyProductBean;
import com.welvivia.mytoken.model.TradingSignalBean;
import com.welvivia.mytoken.model.wallet.PhoneVerifyDialog;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithDrawRechargeActivity;

import java.util.ArrayList;
import java.util.List;

public class InvestmentPayActivity extends BaseToolbarActivity {

    @Bind(R.id.tv_name)
    AppCompatTextView tvName;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    /**
     * Null until the product list loads, then the first product's id, and later whichever item the
     * user taps.
     */
    private String productId;
    private String strategyId;
    private String pairId;
    private StrategyProductListAdapter mAdapter;
    /**
     * Null until the security request succeeds. While it is null, the recharge button skips the
     * phone check.
     */
    SecurityCenterBean securityCenterBean;
    /**
     * Set only when the first balance entry has a non-empty trade value.
     */
    private float mBalance;

    /**
     * The three extras are read back in onCreate under the same keys.
     */
    public static void start(Context context, String strategyId, String pairId, String name) {
        Intent intent = new Intent();
        intent.setClass(context, InvestmentPayActivity.class);
        intent.putExtra("strategy_id", strategyId);
        intent.putExtra("pair_id", pairId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_investment_pay);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("确认支付");
        }
        strategyId = getIntent().getStringExtra("strategy_id");
        pairId = getIntent().getStringExtra("pair_id");
        // The name is shown only when it is non-empty, otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tvName.setText(getIntent().getStringExtra("name"));
        }
        // initView has to run after ButterKnife.bind, because it sets listeners on the bound
        // views.
        initView();
        requestProductList();
        loadAssetData();
        loadSecurity();
    }

    @Override
    public void destroy() {

    }

    private void initView() {
        // The order uses whatever productId holds at tap time, and is not sent while it is empty.
        // It stays null until the product list has loaded with at least one item.
        tvPay.setOnClickListener(v -> {
            if (TextUtils.isEmpty(productId)) {
                ToastUtils.makeToast("请选择产品");
                return;
            }
            doOrderRequest();
        });
        tvRecharge.setOnClickListener(v -> {
            // The phone dialog appears only when security data has loaded and the mobile field is
            // empty. A failed or unfinished security request leads straight to the recharge
            // screen, with tag_type "1" and USDT preselected.
            if (securityCenterBean != null && TextUtils.isEmpty(securityCenterBean.mobile)) {
                new PhoneVerifyDialog().show(getSupportFragmentManager(), "");
            } else {
                Intent intent = new Intent(this, WithDrawRechargeActivity.class);
                intent.putExtra("tag_type", "1");
                intent.putExtra("tag_select_symbol", "USDT");
                startActivity(intent);
            }
        });
    }

    private void requestProductList() {
        new ProductListRequest(new DataCallback<Result<List<StrategyProductBean>>>() {
            @Override
            public void onSuccess(Result<List<StrategyProductBean>> result) {
                // A failure, a null list or an empty list leaves productId null and rvData without
                // an adapter. In that case the pay button only shows its toast.
                if (result.isSuccess() && result.data != null && result.data.size() > 0) {
                    productId = result.data.get(0).product_id;
                    rvData.setLayoutManager(new LinearLayoutManager(InvestmentPayActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    mAdapter = new StrategyProductListAdapter(InvestmentPayActivity.this, result.data, 0);
                    rvData.setAdapter(mAdapter);
                    // The listener indexes the same list the adapter shows. Tapping position 2,
                    // for example, sets productId to the third product's id before setRefresh(2)
                    // redraws the row.
                    mAdapter.setOnItemClickListener(position -> {
                        productId = result.data.get(position).product_id;
                        mAdapter.setRefresh(position);
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    private void doOrderRequest() {
        DoOrderRequest request = new DoOrderRequest(new DataCallback<Result<TradingSignalBean>>() {
            @Override
            public void onSuccess(Result<TradingSignalBean> result) {
                // The pay dialog opens only for a successful result carrying a non-empty order_id.
                // Failures with a message, including onError, are toasted.
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                } else {
                    // A successful result without an order id opens nothing and shows no toast.
                    if (result.data != null && !TextUtils.isEmpty(result.data.order_id)) {
                        InvestmentPayDialog dialog = new InvestmentPayDialog();
                        Bundle bundle = new Bundle();
                        // The dialog gets the strategy and pair ids from the start extras plus the
                        // new order id. The product id is not passed to it.
                        bundle.putString("strategy_id", strategyId);
                        bundle.putString("pair_id", pairId);
                        bundle.putString("order_id", result.data.order_id);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        // The fields are read when the order is built, so the product selected at tap time is the
        // one ordered.
        request.setParam(strategyId, pairId, productId);
        request.doRequest(null);
    }

    /**
     * Fills the balance line from the first entry of the USDT balance list. Each early return
     * leaves the layout's default balance text in place.
     */
    public void loadAssetData() {
        WalletAssetRequest walletAssetRequest = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                if (!result.isSuccess()) {
                    if (!TextUtils.isEmpty(result.getErrorMsg())) {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                } else {
                    if (result.data == null) return;
                    ArrayList<UserBalanceBean> hisUserBalanceCurrencyList = result.data.hisUserBalanceCurrencyList;
                    if (hisUserBalanceCurrencyList == null || hisUserBalanceCurrencyList.isEmpty()) return;
                    // Only the first list entry is used. For example, a trade value of "12.5" sets
                    // the text to MoneyUtils' rendering of it plus " USDT", and sets mBalance to
                    // 12.5f.
                    if (hisUserBalanceCurrencyList.get(0) != null && !TextUtils.isEmpty(hisUserBalanceCurrencyList.get(0).trade)) {
                        tvBalance.setText(MoneyUtils.getHashNumber(hisUserBalanceCurrencyList.get(0).trade) + " USDT");
                        // Float.parseFloat throws NumberFormatException for text it can't parse,
                        // such as "1,000", and nothing in this callback catches it. Because the
                        // text is set first, the balance line would already be updated.
                        mBalance = Float.parseFloat(hisUserBalanceCurrencyList.get(0).trade);
                    }
                }
            }

            // A failed balance request leaves the balance text untouched and shows no message.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The request is limited to USDT, which matches the unit appended to the balance text.
        walletAssetRequest.setParams("USDT");
        walletAssetRequest.doRequest(null);
    }

    /**
     * 加载账户安全中心数据
     */
    private void loadSecurity() {
        new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                // Only a successful result is stored. A failed one leaves the bean null, which the
                // recharge button treats as no phone check.
                if (result.isSuccess()) {
                    securityCenterBean = result.data;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

}
