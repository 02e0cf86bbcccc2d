/*
 * Shows the logged-in user's wallet: the total asset value, a per-currency balance list, recharge
 * and withdraw entries, and a login prompt or network-error panel in their place. onAfterCreate
 * runs initView, which registers the user-change receiver, wires the shared AssetViewModel and
 * sets the click handlers, and then initData, which picks the login or wallet layout and loads
 * balances. The activity-scoped AssetViewModel carries three things: a hide-amounts flag, a
 * refresh trigger that reruns loadData, and a reload toggle. Each onResume refetches the security
 * record that gates recharge and withdraw, and that record may start an exchange-account binding.
 */
package com.welvivia.mytoken.assets.wallet;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.security.SecurityCenterRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.AssetsConfigBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.wallet.PhoneVerifyDialog;
import com.welvivia.mytoken.model.wallet.SecurityCenterBean;
import com.welvivia.mytoken.model.wallet.UserBalanceBean;
import com.welvivia.mytoken.model.wallet.WalletAssetAdapter;
import com.welvivia.mytoken.model.wallet.WalletAssetBean;
import com.welvivia.mytoken.wallet.BindExchangeUidRequest;
import com.welvivia.mytoken.wallet.SelectSymbolActivity;
import com.welvivia.mytoken.wallet.WalletAssetRequest;
import com.welvivia.mytoken.wallet.WithdrawStepActivity;

import java.util.ArrayList;

public class WalletAssetFragment extends BaseFragment {
    @Bind(R.id.tv_text_title)
    TextView tvTextTitle;
    @Bind(R.id.tv_wallet_value)
    AutoResizeTextView tvWalletValue;
    @Bind(R.id.ll_total_assets)
    LinearLayout llTotalAssets;
    /**
     * Body of the last successful balance response; it is set in loadData and not read again here.
     */
    WalletAssetBean walletAssetBean;
    @Bind(R.id.tv_symbol)
    TextView tvSymbol;
    @Bind(R.id.tv_nums)
    AutoResizeTextView tvNums;
    @Bind(R.id.tv_value)
    AutoResizeTextView tvValue;
    @Bind(R.id.item_wallet_title)
    LinearLayout itemWalletTitle;
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.tv_to_login)
    TextView tvToLogin;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @Bind(R.id.item_assets_wallet)
    RelativeLayout itemAssetsWallet;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    @Bind(R.id.item_recharge_withdraw)
    LinearLayout itemRechargeWithdraw;
    private AssetViewModel viewModel;
    private WalletAssetAdapter assetAdapter;
    /**
     * Formatted total from the last successful load, kept so the hide toggle can put it back after
     * showing "****".
     */
    SpannableString walletAssert;
    /**
     * One list reused across loads: it is cleared and refilled, and a non-empty list tells
     * loadData there is earlier data to keep showing.
     */
    private ArrayList<UserBalanceBean> userBalanceBeans;
    /**
     * Last hide flag seen from the view model; new loads apply it to the total and to the new
     * adapter.
     */
    private boolean isCheck;
    /**
     * Local mirror of the value last pushed to getIsReLoad. Flipping it on each tap makes the
     * posted value differ every time, e.g. false, true, false.
     */
    private boolean isReLoad = false;
    /**
     * Held in a field so the same instance that was observed can be removed in onDestroyView.
     */
    private Observer<Boolean> refreshObserver = b -> loadData();
    /**
     * Null until loadSecurity succeeds; until then the recharge and withdraw taps do nothing.
     */
    SecurityCenterBean securityCenterBean;
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wallet_assets, null);
        // Must run before initView and initData, since both read the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle saveInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        // Paired with the unregister in whenDestroy; the receiver is only registered when a
        // context is available.
        if (getContext() != null)
            getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        if (getActivity() != null) {
            // Scoped to the activity, so every fragment of that activity shares this instance and
            // its LiveData.
            viewModel = ViewModelProviders.of(getActivity()).get(AssetViewModel.class);
            // Null values are ignored. true masks the total as "****" and tells the adapter to
            // hide amounts; false restores the saved total.
            viewModel.getIsChecked().observe(this, b -> {
                if (walletAssert != null && b != null) {
                    tvWalletValue.setText(b ? "****" : walletAssert);
                }
                if (assetAdapter != null && b != null)
                    assetAdapter.setHide(b);
                if (b != null)
                    isCheck = b;
            });
        }
        // Each entry is hidden when its config flag is off; their click handlers are still set.
        if (!AssetsConfigBean.getAssetsWithdrawal()) {
            tvWithdraw.setVisibility(View.GONE);
        }
        if (!AssetsConfigBean.getAssetsRecharge()) {
            tvRecharge.setVisibility(View.GONE);
        }

        tvRecharge.setOnClickListener(v -> {
            if (securityCenterBean != null) {
                // Recharge needs only a bound mobile number. Without one the phone dialog opens;
                // otherwise symbol selection opens with tag_type 1.
                if (TextUtils.isEmpty(securityCenterBean.mobile)) {
                    // 未绑定手机
                    new PhoneVerifyDialog().show(getChildFragmentManager(), "");
                } else {
                    startActivity(new Intent(getContext(), SelectSymbolActivity.class).putExtra("tag_type", 1));
                }
            }
        });

        tvWithdraw.setOnClickListener(v -> {
            // Withdrawing needs all four of mobile, google, kycCode and pwd. If any one is empty,
            // the step screen opens instead of symbol selection (tag_type 2). Recharge only needs
            // the mobile number (tag_type 1).
            if (securityCenterBean != null) {
                // 判断必要条件
                if (TextUtils.isEmpty(securityCenterBean.mobile) || TextUtils.isEmpty(securityCenterBean.google) || TextUtils.isEmpty(securityCenterBean.kycCode) || TextUtils.isEmpty(securityCenterBean.pwd)) {
                    startActivity(new Intent(getContext(), WithdrawStepActivity.class));
                } else {
                    startActivity(new Intent(getContext(), SelectSymbolActivity.class).putExtra("tag_type", 2));
                }
            }
        });

        tvToLogin.setOnClickListener(view -> LoginActivity.toLogin(getContext()));
        tvRefresh.setOnClickListener(view -> {
            // Pushes the negated mirror and then flips the mirror, so both stay equal after each
            // tap.
            viewModel.getIsReLoad().setValue(!isReLoad);
            isReLoad = !isReLoad;
        });
    }

    private void initData() {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        user = User.getLoginUser();
        // A user who is logged in, but not by email, gets the same login panel as a user who is
        // not logged in at all.
        if (user == null || !user.isLoginByEmail()) {
            llLogin.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
            itemRechargeWithdraw.setVisibility(View.GONE);
            itemWalletTitle.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
            itemRechargeWithdraw.setVisibility(View.VISIBLE);
            itemWalletTitle.setVisibility(View.VISIBLE);
            // Observed with the activity as owner, so it outlives this view; onDestroyView removes
            // it explicitly.
            if (getActivity() != null)
                viewModel.getIsRefrsh().observe(getActivity(), refreshObserver);
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume, so the recharge and withdraw checks use the record from the
        // latest return to this screen.
        loadSecurity();
    }

    private void loadData() {
        WalletAssetRequest request = new WalletAssetRequest(new DataCallback<Result<WalletAssetBean>>() {
            @Override
            public void onSuccess(Result<WalletAssetBean> result) {
                // The response can arrive after ButterKnife.unbind; a null view field means the
                // view is gone, so nothing is touched.
                if (llNetworkError == null) return;
                if (result.isSuccess()) {
                    llNetworkError.setVisibility(View.GONE);
                    WalletAssetFragment.this.walletAssetBean = result.data;
                    walletAssert = result.data.getTotalAssert();
                    // The current hide flag decides the display, so a load finishing while amounts
                    // are hidden still shows "****".
                    tvWalletValue.setText(isCheck ? "****" : walletAssert);
                    if (userBalanceBeans == null) {
                        userBalanceBeans = new ArrayList<>();
                    }
                    // Clearing before addAll replaces the balances instead of appending a second
                    // copy on each refresh.
                    if (userBalanceBeans.size() > 0) {
                        userBalanceBeans.clear();
                    }
                    userBalanceBeans.addAll(result.data.hisUserBalanceCurrencyList);
                    // A new adapter is built on every success, so the hide flag has to be applied
                    // to it again just below.
                    assetAdapter = new WalletAssetAdapter(getContext(), userBalanceBeans);
                    rvData.setAdapter(assetAdapter);
                    if (assetAdapter != null) {
                        assetAdapter.setHide(isCheck);
                    }
                } else {
                    // A failed result shows the error panel only when no earlier balances exist;
                    // with earlier data, the old list stays visible.
                    if (!(userBalanceBeans != null && userBalanceBeans.size() > 0)) {
                        llNetworkError.setVisibility(View.VISIBLE);
                    } else {
                        llNetworkError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // An empty message or an unbound view leaves the screen as it is.
                if (TextUtils.isEmpty(message) || llNetworkError == null) {
                    return;
                }
                // Only the no-network case, meaning code -1 with the matching string resource,
                // shows the panel; other errors change nothing.
                if (code == -1 && ResourceUtils.getResString(R.string.no_network_error).equals(message)) {
                    llNetworkError.setVisibility(View.VISIBLE);
                }
            }
        });
        request.doRequest(null);
    }

    private void loadSecurity() {
        SecurityCenterRequest request = new SecurityCenterRequest(new DataCallback<Result<SecurityCenterBean>>() {
            @Override
            public void onSuccess(Result<SecurityCenterBean> result) {
                if (result.isSuccess()) {
                    securityCenterBean = result.data;
                    // A bound mobile number with an empty bixId starts a non-forced exchange
                    // binding.
                    if (!TextUtils.isEmpty(result.data.mobile) && TextUtils.isEmpty(result.data.bixId)) {
                        bindExchange(false);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        request.doRequest(null);
    }

    /**
     * A failed result shows a dialog, and confirming it calls this again with isForce true. This
     * repeats until a call succeeds or the dialog is left without confirming.
     */
    private void bindExchange(boolean isForce) {
        BindExchangeUidRequest request = new BindExchangeUidRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (!result.isSuccess()) {
                    DialogUtils.showNormalDialog(getContext(), "", ResourceUtils.getResString(R.string.asset_account_create_fail),
                            ResourceUtils.getResString(R.string.confirm), null, null, new DialogUtils.OnAction() {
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
            public void onError(int code, String message) {

            }
        });
        // The fragment is passed only on a forced retry; the first attempt passes null.
        request.doRequest(isForce ? this : null);
    }


    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 登录邮箱 变化
            user = User.getLoginUser();
            // The broadcast can arrive after the view is unbound; checking llLogin covers the
            // other bound fields, which are nulled together.
            if (llLogin == null)
                return;
            if (user == null || !user.isLoginByEmail()) {
                llLogin.setVisibility(View.VISIBLE);
                // The error panel is hidden in both branches, so a stale no-network panel does not
                // outlast a user change.
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.GONE);
                itemRechargeWithdraw.setVisibility(View.GONE);
                itemWalletTitle.setVisibility(View.GONE);
            } else {
                llLogin.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.GONE);
                rvData.setVisibility(View.VISIBLE);
                itemRechargeWithdraw.setVisibility(View.VISIBLE);
                itemWalletTitle.setVisibility(View.VISIBLE);
                if (getActivity() != null)
                    viewModel.getIsRefrsh().observe(getActivity(), refreshObserver);

                // Switching to an email login reloads balances at once instead of waiting for a
                // refresh trigger.
                loadData();
            }
        }
    };

    @Override
    public void whenDestroy() {
        // Undoes the registration made in initView.
        if (loginReceiver != null && getContext() != null)
            getContext().unregisterReceiver(loginReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because the observer's owner is the activity, which lives on after this view is
        // destroyed.
        if (viewModel != null)
            viewModel.getIsRefrsh().removeObserver(refreshObserver);
        // After this the bound fields are null, which is what the pending callbacks and the
        // receiver check for.
        ButterKnife.unbind(this);
    }
}
