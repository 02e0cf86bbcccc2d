/*
 * Shows the user's assets on one screen with two tabs, wallet and strategy, which share a single
 * value line (tvWalletValue), plus a total line and a per-currency balance list. onCreate binds
 * the views and then runs initData, which registers a login-change receiver, wires the buttons and
 * the hide toggle, and starts loadData when the user is logged in by email; initView then wires
 * tab switching. loadData fires three independent requests whose callbacks cache their results in
 * fields and write tvWalletValue only for the tab marked visible by isCheck. The hide checkbox
 * masks every amount with "****" and, when unchecked, redraws them from the cached fields.
 * onResume reloads security settings, which the recharge and withdraw buttons need before they do
 * anything.
 */
package com.welvivia.mytoken.assets.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.bean.WalletStrategyBean;
import com.welvivia.mytoken.model.bean.WalletTotalBean;
import com.welvivia.mytoken.model.wallet.PhoneVerifyDialog;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetAdapter;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.wallet.BindExchangeUidRequest;
import com.welvivia.mytoken.wallet.SelectSymbolActivity;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithdrawStepActivity;
import com.quavetia.sai.apptools.aidl.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseToolbarActivity {

    /**
     * The view fields are package-private so WalletActivity$$ViewBinder can assign them; they are
     * null before bind and again after destroy unbinds.
     */
    CheckBox tvHideValue;
    AutoResizeTextView tvTotalValue;
    AutoResizeTextView tvWalletValue;
    RecyclerView rvData;
    TextView tvToLogin;
    LinearLayout llLogin;
    TextView tvRefresh;
    LinearLayout llNetworkError;
    SwipeRefreshLayout layoutRefresh;
    TextView cvRecharge;
    TextView cvWithdraw;
    TextView tvTabWallet;
    TextView tvTabStrategy;
    TextView tvTextTitle;
    TextView tvSymbol;
    AutoResizeTextView tvNums;
    AutoResizeTextView tvValue;
    LinearLayout itemWalletTitle;
    View itemStrategyLine;
    TextView itemTitle;
    TextView tvRmbValue;
    TextView tvBtcValue;
    RelativeLayout itemStrategyWallet;
    RelativeLayout itemAssetsWallet;
    LinearLayout itemRechargeWithdraw;
    LinearLayout llWallet;

    /**
     * These hold the latest successful result of the wallet, strategy and total requests, and stay
     * null until that request first succeeds. The tab and hide handlers test them to choose
     * between cached text and the "¥ 0 ≈ 0 BTC" placeholder.
     */
    private WalletAssetBean walletAssetBean;
    private WalletStrategyBean dataBean;
    private WalletTotalBean totalBean;

    /**
     * These cache each bean's getTotalAssert text so that switching tabs or clearing the hide
     * toggle can redraw amounts without another request.
     */
    private SpannableString strategyAssert;
    private SpannableString walletAssert;
    private SpannableString totalAssert;

    private WalletAssetAdapter assetAdapter;
    /**
     * securityCenterBean stays null until loadSecurity succeeds; while it is null, the recharge
     * and withdraw clicks do nothing.
     */
    private SecurityCenterBean securityCenterBean;

    /**
     * This one list instance is handed to the adapter and refilled in place, so
     * notifyDataSetChanged is enough for the list to show new data.
     */
    private ArrayList<UserBalanceBean> userBalanceBeans;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_asset_wallet);
        // Binding has to come before initData and initView, because both of them use the bound
        // view fields straight away.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.asset_title));
        initData();
        initView();
    }

    private void initView() {

        // The wallet tab shows the recharge/withdraw row and the wallet list, hides the strategy
        // block, and redraws the shared value line from walletAssert, or from the zero placeholder
        // if no wallet result has arrived yet.
        tvTabWallet.setOnClickListener(view -> {
            itemRechargeWithdraw.setVisibility(View.VISIBLE);
            llWallet.setVisibility(View.VISIBLE);
            itemStrategyWallet.setVisibility(View.GONE);
            tvTextTitle.setText(R.string.wallet_value);

            tvTabWallet.setSelected(true);
            tvTabStrategy.setSelected(false);
            if (walletAssetBean != null) {
                tvWalletValue.setText(tvHideValue.isChecked() ? "****" : walletAssert);
            } else {
                tvWalletValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
            }
            // Setting isCheck false makes later wallet responses write tvWalletValue and makes
            // strategy responses leave it alone.
            isCheck = false;
        });

        // The wallet tab starts selected, which matches isCheck's initial false value.
        tvTabWallet.setSelected(true);

        // The strategy tab mirrors the wallet tab: it hides the wallet parts, shows the strategy
        // block and draws strategyAssert in the shared value line.
        tvTabStrategy.setOnClickListener(view -> {
            itemRechargeWithdraw.setVisibility(View.GONE);
            llWallet.setVisibility(View.GONE);
            itemStrategyWallet.setVisibility(View.VISIBLE);

            tvTabWallet.setSelected(false);
            tvTabStrategy.setSelected(true);
            tvTextTitle.setText(R.string.strategy_assets);
            if (dataBean != null) {
                tvWalletValue.setText(tvHideValue.isChecked() ? "****" : strategyAssert);
            } else {
                tvWalletValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
            }
            isCheck = true;
        });
    }

    /**
     * Runs whenever the user-change broadcast arrives. It rereads the logged-in user, shows the
     * content and reloads it for an email login, and shows the login prompt with the list and
     * buttons hidden otherwise.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            user = User.getLoginUser();
            if (user != null && user.isLoginByEmail()) {
                llLogin.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.VISIBLE);
                cvRecharge.setVisibility(View.VISIBLE);
                cvWithdraw.setVisibility(View.VISIBLE);
                loadData();
            } else {
                llLogin.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.GONE);
                cvRecharge.setVisibility(View.GONE);
                cvWithdraw.setVisibility(View.GONE);
            }
        }
    };

    private User user;

    /**
     * total_cny and total_btc keep the strategy entry of type 4 so the hide toggle can redraw it.
     * They stay 0.0 until a strategy response contains such an entry.
     */
    private double total_cny;
    private double total_btc;
    // true while the strategy tab is shown
    private boolean isCheck = false;

    private void initData() {
        // The receiver registered here is unregistered in destroy. The action string must match
        // the one that is broadcast when the user changes.
        registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        rvData.setLayoutManager(new LinearLayoutManager(AppInfo.getContext()));
        user = User.getLoginUser();
        // Without an email login, the screen starts on the login prompt, with the list and both
        // buttons hidden and no data request made.
        if (user == null || !user.isLoginByEmail()) {
            llLogin.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            cvWithdraw.setVisibility(View.GONE);
            cvRecharge.setVisibility(View.GONE);
        }
        cvRecharge.setOnClickListener(view -> {
            if (securityCenterBean != null) {
                // Recharge first needs a phone number: if mobile is empty the phone verification
                // dialog opens; otherwise symbol selection opens with tag_type 1.
                if (TextUtils.isEmpty(securityCenterBean.mobile)) {
                    PhoneVerifyDialog phoneVerifyDialog = new PhoneVerifyDialog();
                    phoneVerifyDialog.show(getSupportFragmentManager(), "");
                } else {
                    startActivity(new Intent(AppInfo.getContext(), SelectSymbolActivity.class).putExtra("tag_type", 1));
                }
            }
        });
        cvWithdraw.setOnClickListener(view -> {
            if (securityCenterBean != null) {
                // Withdraw needs all four of mobile, google, kycCode and pwd. If any one is empty
                // the user is sent to WithdrawStepActivity; only when all are set does symbol
                // selection open, with tag_type 2.
                if (TextUtils.isEmpty(securityCenterBean.mobile) || TextUtils.isEmpty(securityCenterBean.google) || TextUtils.isEmpty(securityCenterBean.kycCode) || TextUtils.isEmpty(securityCenterBean.pwd)) {
                    startActivity(new Intent(AppInfo.getContext(), WithdrawStepActivity.class));
                } else {
                    startActivity(new Intent(AppInfo.getContext(), SelectSymbolActivity.class).putExtra("tag_type", 2));
                }
            }
        });
        // The retry button on the error panel shows the spinner, hides the panel and runs a full
        // loadData.
        tvRefresh.setOnClickListener(view -> {
            layoutRefresh.setRefreshing(true);
            llNetworkError.setVisibility(View.GONE);
            loadData();
        });

        // Checked masks both value lines and tells the adapter to hide amounts. Unchecked redraws
        // from the cache for the tab isCheck marks. In that branch the inner isChecked() tests are
        // false, so each ternary picks the real text.
        tvHideValue.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                tvTotalValue.setText("****");
                tvWalletValue.setText("****");
                if (assetAdapter != null) {
                    assetAdapter.setHide(true);
                }
            } else {
                if (!isCheck) {
                    // For example, on the wallet tab before any wallet response, walletAssetBean
                    // is null and the line shows "¥ 0 ≈ 0 BTC".
                    if (walletAssetBean != null && !TextUtils.isEmpty(walletAssert)) {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : walletAssert);
                    } else {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }

                    if (totalBean != null && !TextUtils.isEmpty(totalAssert)) {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : totalAssert);
                    } else {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }
                } else {

                    if (dataBean != null && !TextUtils.isEmpty(strategyAssert)) {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : strategyAssert);
                    } else {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }

                    if (totalBean != null && !TextUtils.isEmpty(totalAssert)) {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : totalAssert);
                    } else {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }
                }
                if (assetAdapter != null) {
                    assetAdapter.setHide(false);
                }
            }


            // The strategy subtotal lines are rewritten in both states. Before a type-4 entry
            // arrives, total_cny is 0.0, so the line shows "¥" followed by 0 as MoneyUtils formats
            // it.
            tvRmbValue.setText(tvHideValue.isChecked() ? "****" : ("¥" + MoneyUtils.getDecimalFormat(total_cny).format(total_cny)));
            tvBtcValue.setText(tvHideValue.isChecked() ? "****" : ("" + MoneyUtils.getDecimalFormat(total_btc).format(total_btc)));
        });
        // Pull-to-refresh runs the same three requests as the initial load.
        layoutRefresh.setOnRefreshListener(this::loadData);
        tvToLogin.setOnClickListener(view -> LoginActivity.toLogin(AppInfo.getContext()));

        // The first load shows the refresh spinner; each request callback in loadData turns it
        // off.
        if (user != null && user.isLoginByEmail()) {
            layoutRefresh.setRefreshing(true);
            loadData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Security settings are fetched on every resume, so the recharge and withdraw checks see
        // changes made while the screen was in the background.
        loadSecurity();
    }

    @Override
    public void destroy() {
        // The unregister pairs with the registerReceiver in initData; ButterKnife.unbind then
        // nulls every bound view field.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
        ButterKnife.unbind(this);
    }

    private void loadSecurity() {
        // A success result replaces securityCenterBean. When a mobile number exists but bixId is
        // empty, bindExchange(false) starts binding without a retry context; errors leave the
        // previous bean in place.
        new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                if (result.isSuccess()) {
                    securityCenterBean = result.data;
                    if (!TextUtils.isEmpty(securityCenterBean.mobile) && TextUtils.isEmpty(securityCenterBean.bixId)) {
                        bindExchange(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }


    /**
     * Fires the wallet, strategy and total requests independently. Each success or error turns the
     * spinner off, so the first response to arrive ends the refresh indicator.
     */
    private void loadData() {
        new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    walletAssetBean = result.data;
                    walletAssert = result.data.getTotalAssert();
                    // The wallet text goes into the shared line only while the wallet tab is
                    // visible; otherwise it is only cached, for the next tab switch.
                    if (!isCheck) {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : walletAssert);
                    }
                    // The list is created once and then cleared and refilled, so the instance the
                    // adapter holds keeps showing the current balances.
                    if (userBalanceBeans == null) {
                        userBalanceBeans = new ArrayList<>();
                    }
                    if (userBalanceBeans.size() > 0) {
                        userBalanceBeans.clear();
                    }
                    userBalanceBeans.addAll(result.data.hisUserBalanceCurrencyList);
                    // The adapter is created on the first successful load; later loads only notify
                    // it of the changed contents.
                    if (assetAdapter == null) {
                        assetAdapter = new WalletAssetAdapter(AppInfo.getContext(), userBalanceBeans);
                        rvData.setAdapter(assetAdapter);
                    } else {
                        assetAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed result shows the error panel only when no balances are on screen,
                    // so an older list stays visible.
                    if (userBalanceBeans != null && userBalanceBeans.size() > 0) {
                        llNetworkError.setVisibility(View.GONE);
                    } else {
                        llNetworkError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // llNetworkError is null-checked because destroy's unbind sets it to null. As with
                // a failed result, the panel appears only when the list is empty.
                if (llNetworkError != null && (userBalanceBeans == null || userBalanceBeans.size() == 0)) {
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            }
        }).doRequest(null);

        new WalletStrategyResquest(new DataCallback<Result<WalletStrategyBean>>() {
            @Override
            public void onSuccess(Result<WalletStrategyBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    dataBean = result.data;
                    strategyAssert = dataBean.getTotalAssert();
                    if (isCheck) {
                        tvWalletValue.setText(tvHideValue.isChecked() ? "****" : strategyAssert);
                    }
                    List<WalletStrategyBean.DataBean> assets_list = dataBean.assets_list;
                    if (assets_list != null && assets_list.size() > 0) {
                        // Entries of type 4 set the strategy subtotal. If several entries match,
                        // each overwrites the last, so with types [1, 4, 4] the third entry's
                        // totals remain.
                        for (int i = 0; i < assets_list.size(); i++) {
                            if (assets_list.get(i).type == 4) {
                                total_cny = assets_list.get(i).total_cny;
                                total_btc = assets_list.get(i).total_btc;

                                tvRmbValue.setText(tvHideValue.isChecked() ? "****" : ("¥" + MoneyUtils.getDecimalFormat(total_cny).format(total_cny)));
                                tvBtcValue.setText(tvHideValue.isChecked() ? "****" : ("" + MoneyUtils.getDecimalFormat(total_btc).format(total_btc)));
                            }
                        }
                    }
                } else {
                    // A failed strategy result shows "¥0" and "0" but leaves total_cny and
                    // total_btc unchanged, so a later unhide redraws the previous values.
                    tvRmbValue.setText(tvHideValue.isChecked() ? "****" : ("¥0"));
                    tvBtcValue.setText(tvHideValue.isChecked() ? "****" : ("0"));
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        }).doRequest(null);

        // The total line does not depend on the tab, so every successful result writes it, masked
        // if the hide toggle is checked.
        new WalletTotalResquest(new DataCallback<Result<WalletTotalBean>>() {
            @Override
            public void onSuccess(Result<WalletTotalBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    totalBean = result.data;
                    totalAssert = totalBean.getTotalAssert();

                    if (totalBean != null) {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : totalAssert);
                    } else {
                        tvTotalValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                    }
                } else {
                    tvTotalValue.setText(tvHideValue.isChecked() ? "****" : "¥ 0 ≈ 0 BTC");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        }).doRequest(null);
    }


    /**
     * A result that is not a success shows a failure dialog whose confirm button calls this method
     * again with isRetry true, which passes the activity to doRequest instead of null. Errors are
     * ignored.
     */
    private void bindExchange(boolean isRetry) {
        new BindExchangeUidRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    DialogUtils.showNormalDialog(AppInfo.getContext(), "",
                            ResourceUtils.getResString(R.string.asset_account_create_fail),
                            ResourceUtils.getResString(R.string.confirm), null,
                            null, new DialogUtils.OnAction() {
                                @Override
                                public void onPositive() {
                                    bindExchange(true);
                                }

                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onNeutral() {

                                }
                            });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(isRetry ? WalletActivity.this : null);
    }

}
