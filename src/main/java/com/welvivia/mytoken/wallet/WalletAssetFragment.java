/*
 * Shows the logged-in user's wallet totals and a per-currency balance list. It shows a login panel
 * instead when there is no email login, and an error panel when loading fails before any balances
 * are shown. onAfterCreate wires the listeners and starts loadData for an email user. A
 * user-change broadcast re-checks the login state and reloads. onResume fetches the security
 * center record, which gates the recharge and withdraw buttons and can trigger bindExchange. The
 * load callback and the hide checkbox share walletAssetBean, userBalanceBeans and assetAdapter.
 * The receiver is registered on the application context in onAfterCreate and unregistered in
 * whenDestroy.
 */
package com.welvivia.mytoken.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.wallet.PhoneVerifyDialog;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetAdapter;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;

import java.util.ArrayList;

public class WalletAssetFragment extends BaseFragment {
    /**
     * These view fields are filled by WalletAssetFragment$$ViewBinder when the view is bound, and
     * set to null by ButterKnife.unbind in onDestroyView.
     */
    CheckBox tvHideValue;
    TextView tvTotalValue;
    TextView tvWalletValue;
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    TextView cvRecharge;
    TextView cvWithdraw;
    TextView tvToLogin;
    LinearLayout llLogin;
    TextView tvRefresh;
    LinearLayout llNetworkError;

    /**
     * Created on the first successful load over the userBalanceBeans list. Later loads refill that
     * same list in place and only notify the adapter.
     */
    private WalletAssetAdapter assetAdapter;
    private User user;
    /**
     * Holds the last successful asset result. Unchecking the hide box restores the totals from it.
     */
    private WalletAssetBean walletAssetBean;
    private ArrayList<UserBalanceBean> userBalanceBeans;
    /**
     * Stays null until loadSecurity succeeds. Until then, the recharge and withdraw clicks do
     * nothing.
     */
    private SecurityCenterBean securityCenterBean;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wallet_asset, null);
        // Fills the view fields from the inflated view before it is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Registered on the application context rather than the activity, so whenDestroy must
        // unregister it from that same context.
        getActivity().getApplicationContext().registerReceiver(loginReceiver,
                new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        user = User.getLoginUser();
        // Without an email login, the login panel is shown and the list and both action buttons
        // are hidden. This branch never makes them visible again; only the receiver does.
        if (user == null || !user.isLoginByEmail()) {
            llLogin.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            cvWithdraw.setVisibility(View.GONE);
            cvRecharge.setVisibility(View.GONE);
        }
        // Without a bound mobile number, the user gets the phone verification dialog. Otherwise
        // symbol selection opens with tag_type 1, the value WithDrawRechargeActivity uses for
        // RECHARGE.
        cvRecharge.setOnClickListener(v -> {
            // 充值
            if (securityCenterBean != null) {
                if (TextUtils.isEmpty(securityCenterBean.mobile)) {
                    new PhoneVerifyDialog().show(getChildFragmentManager(), "");
                } else {
                    startActivity(new Intent(getContext(), SelectSymbolActivity.class)
                            .putExtra("tag_type", 1));
                }
            }
        });
        cvWithdraw.setOnClickListener(v -> {
            if (securityCenterBean != null) {
                // Withdrawal needs all four of mobile, google, kycCode and pwd to be filled in.
                // For example, if mobile is set but google is empty, WithdrawStepActivity opens;
                // only with all four set does symbol selection open with tag_type 2, the WITHDRAW
                // value.
                if (TextUtils.isEmpty(securityCenterBean.mobile)
                        || TextUtils.isEmpty(securityCenterBean.google)
                        || TextUtils.isEmpty(securityCenterBean.kycCode)
                        || TextUtils.isEmpty(securityCenterBean.pwd)) {
                    startActivity(new Intent(getContext(), WithdrawStepActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SelectSymbolActivity.class)
                            .putExtra("tag_type", 2));
                }
            }
        });

        tvRefresh.setOnClickListener(v -> {
            // Starts the spinner and hides the error panel before reloading. loadData's callbacks
            // stop the spinner and show the panel again if the load fails.
            layoutRefresh.setRefreshing(true);
            llNetworkError.setVisibility(View.GONE);
            loadData();
        });

        // Checking the box masks both totals with "****". Unchecking restores them from
        // walletAssetBean, so if nothing has loaded yet the mask stays in place.
        tvHideValue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvTotalValue.setText("****");
                tvWalletValue.setText("****");
                if (assetAdapter != null) {
                    assetAdapter.setHide(true);
                }
            } else {
                if (walletAssetBean != null) {
                    tvTotalValue.setText(walletAssetBean.getTotalAssert());
                    tvWalletValue.setText(walletAssetBean.getTotalAssert());
                }
                if (assetAdapter != null) {
                    assetAdapter.setHide(false);
                }
            }
        });

        layoutRefresh.setOnRefreshListener(this::loadData);
        tvToLogin.setOnClickListener(v -> LoginActivity.toLogin(getContext()));

        // The first load only happens for an email login. Otherwise the user has to log in, and
        // the receiver then loads.
        if (user != null && user.isLoginByEmail()) {
            layoutRefresh.setRefreshing(true);
            loadData();
        }
    }

    /**
     * Runs on each user-change broadcast. A logged-out user sees only the login panel. A logged-in
     * user gets the list and buttons back and a reload, without the refresh spinner being started.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            user = User.getLoginUser();
            if (user == null || !user.isLoginByEmail()) {
                llLogin.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.GONE);
                cvWithdraw.setVisibility(View.GONE);
                cvRecharge.setVisibility(View.GONE);
            } else {
                llLogin.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.VISIBLE);
                cvWithdraw.setVisibility(View.VISIBLE);
                cvRecharge.setVisibility(View.VISIBLE);
                loadData();
            }
        }
    };

    private void loadSecurity() {
        new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                if (result.isSuccess()) {
                    securityCenterBean = result.data;
                    // A bound mobile number with an empty bixId means the exchange account still
                    // has to be created. The first attempt passes false.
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

    private void loadData() {
        new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                // ButterKnife.unbind nulls the view fields in onDestroyView, so a reply that
                // arrives after that returns here without touching views.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    walletAssetBean = result.data;
                    // Follows the checkbox state at the time of the reply, so a masked screen
                    // stays masked after a refresh.
                    tvTotalValue.setText(tvHideValue.isChecked() ? "****" : result.data.getTotalAssert());
                    tvWalletValue.setText(!tvHideValue.isChecked() ? result.data.getTotalAssert() : "****");
                    // The list is created once and refilled in place because the adapter keeps
                    // this same list reference.
                    if (userBalanceBeans == null) {
                        userBalanceBeans = new ArrayList<>();
                    }
                    if (userBalanceBeans.size() > 0) {
                        userBalanceBeans.clear();
                    }
                    userBalanceBeans.addAll(result.data.hisUserBalanceCurrencyList);
                    if (assetAdapter == null) {
                        assetAdapter = new WalletAssetAdapter(getContext(), userBalanceBeans);
                        rvData.setAdapter(assetAdapter);
                    } else {
                        assetAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed result shows the error panel only when no balances are listed.
                    // Otherwise the earlier list stays on screen and the panel is hidden.
                    if (userBalanceBeans == null || userBalanceBeans.size() <= 0) {
                        llNetworkError.setVisibility(View.VISIBLE);
                    } else {
                        llNetworkError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // Unlike the failed-result branch, this one never hides the panel; it only shows
                // it when the list is empty.
                if (userBalanceBeans == null || userBalanceBeans.size() <= 0) {
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            }
        }).doRequest(null);
    }


    /**
     * When the server reports failure, a dialog offers a retry, and its confirm calls
     * bindExchange(true). The first call passes null to doRequest and a retry passes this
     * fragment. Each failed retry shows the dialog again, so retries go on as long as the user
     * keeps confirming.
     */
    private void bindExchange(boolean again) {
        new BindExchangeUidRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    DialogUtils.showNormalDialog(getContext(),
                            "",
                            ResourceUtils.getResString(R.string.asset_account_create_fail),
                            ResourceUtils.getResString(R.string.confirm),
                            null,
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
        }).doRequest(again ? this : null);
    }

    @Override
    public String getTitle() {
        return BottomItem.WALLET_ASSET.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The security record is reloaded on every resume, so the recharge and withdraw checks use
        // the latest state.
        loadSecurity();
    }

    @Override
    public void whenDestroy() {
        if (loginReceiver != null) {
            // Must use the same application context that onAfterCreate registered on.
            getActivity().getApplicationContext().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields. The load callbacks check layoutRefresh for null for this reason.
        ButterKnife.unbind(this);
    }
}
