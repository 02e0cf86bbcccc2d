/*
 * Shows the totals of the contract wallet and the coin wallet when the current user logged in by
 * email, and a login prompt otherwise. onAfterCreate registers a user-change receiver, then picks
 * the visibility from User.getLoginUser. For a logged-in user it also subscribes to the shared
 * refresh signal and sends a WalletStrategyResquest. The success callback stores the totals in
 * fields and writes them to the views. The view model's isChecked flag replaces every amount with
 * "****". The mask observer and the request callback both read the stored totals, so whichever of
 * them runs later draws using the other's latest state.
 */
package com.welvivia.mytoken.assets.wallet;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.bean.WalletStrategyBean;

import java.util.List;

public class ContractWalletFragment extends BaseFragment {
    TextView tvTextTitle;
    AutoResizeTextView tvWalletValue;
    View itemStrategyLine;
    TextView itemTitle;
    TextView tvRmbValue;
    TextView tvBtcValue;
    RelativeLayout itemStrategyWallet;
    LinearLayout llCoinWallet;
    TextView tvCoinTitle;
    TextView tvCoinRmbValue;
    TextView tvCoinBtcValue;
    TextView tvToLogin;
    LinearLayout llLogin;
    /**
     * Last mask value seen from the view model, read by the load callback. It stays false until
     * the observer first gets a non-null value.
     */
    private boolean isCheck;

    private WalletStrategyBean dataBean;
    /**
     * Null until the first successful load, so the mask observer leaves tvWalletValue alone before
     * then.
     */
    private SpannableString strategyAssert;
    private User user;
    /**
     * These totals stay 0 until a matching asset entry arrives, so unmasking before any load shows
     * the formatted zero.
     */
    private double total_cny;
    private double total_btc;
    private double coin_total_cny;
    private double coin_total_btc;
    private AssetViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wallet_contract, null);
        // Binding has to happen here, before onAfterCreate, because initData writes to the bound
        // views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle state) {
        initView();
        initData();
    }

    private void initView() {
        // The receiver is only registered when a context exists, and whenDestroy removes it again.
        if (getContext() != null) getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
    }

    private void initData() {
        if (getActivity() != null) {
            // The view model is scoped to the activity, so its isChecked and refresh LiveData are
            // shared with everything else in that activity that requests the same class.
            viewModel = ViewModelProviders.of(getActivity()).get(AssetViewModel.class);
            viewModel.getIsChecked().observe(this, b -> {
                if (strategyAssert != null && null != b) {
                    tvWalletValue.setText(b ? "****" : strategyAssert);
                }
                if (null != b) {
                    tvRmbValue.setText(b ? "****" : "¥" + MoneyUtils.getDecimalFormat(total_cny).format(total_cny));
                    tvBtcValue.setText(b ? "****" : "" + MoneyUtils.getDecimalFormat(total_btc).format(total_btc));
                    tvCoinRmbValue.setText(b ? "****" : "¥" + MoneyUtils.getDecimalFormat(coin_total_cny).format(coin_total_cny));
                    tvCoinBtcValue.setText(b ? "****" : "" + MoneyUtils.getDecimalFormat(coin_total_btc).format(coin_total_btc));
                    // The flag is saved after the views are updated so that later load results
                    // follow the same mask.
                    isCheck = b;
                }
            });
        }
        user = User.getLoginUser();
        if (user != null && user.isLoginByEmail()) {
            llLogin.setVisibility(View.GONE);
            llCoinWallet.setVisibility(View.VISIBLE);
            itemStrategyWallet.setVisibility(View.VISIBLE);
            observeRefresh();
            loadData();
        } else {
            llLogin.setVisibility(View.VISIBLE);
            llCoinWallet.setVisibility(View.GONE);
            itemStrategyWallet.setVisibility(View.GONE);
        }

    }

    private void observeRefresh() {
        // Removing the earlier observers first keeps exactly one refresh observer even though both
        // initData and every login broadcast call this method. Otherwise each refresh would run
        // loadData once per stacked observer.
        viewModel.getIsRefrsh().removeObservers(this);
        viewModel.getIsRefrsh().observe(this, b -> loadData());
    }

    private void loadData() {
        new WalletStrategyResquest(new DataCallback<Result<WalletStrategyBean>>() {
            @Override
            public void onSuccess(Result<WalletStrategyBean> result) {
                // After onDestroyView the fields are null, so a response that arrives late returns
                // without touching any views.
                if (tvWalletValue == null) return;
                if (result.isSuccess()) {
                    dataBean = result.data;
                    // Kept in a field so that turning the mask off can restore this text.
                    strategyAssert = dataBean.getTotalAssert();
                    tvWalletValue.setText(isCheck ? "****" : strategyAssert);
                    List<WalletStrategyBean.DataBean> assets_list = dataBean.assets_list;
                    if (null != assets_list && assets_list.size() > 0) {
                        for (int i = 0; i < assets_list.size(); i++) {
                            // A type 4 entry fills the first row and a type 9 entry fills the coin
                            // row, and any other type is ignored. For example, [type 4 with
                            // total_cny 120.5, type 9 with total_cny 30] puts "¥" plus the
                            // MoneyUtils-formatted 120.5 in tvRmbValue and 30 in tvCoinRmbValue.
                            // If a type repeats, the later entry wins.
                            if (assets_list.get(i).type == 4) {
                                total_cny = assets_list.get(i).total_cny;
                                total_btc = assets_list.get(i).total_btc;
                                tvRmbValue.setText(isCheck ? "****" : "¥" + MoneyUtils.getDecimalFormat(total_cny).format(total_cny));
                                tvBtcValue.setText(isCheck ? "****" : "" + MoneyUtils.getDecimalFormat(total_btc).format(total_btc));
                            }
                            if (assets_list.get(i).type == 9) {
                                coin_total_cny = assets_list.get(i).total_cny;
                                tvCoinRmbValue.setText(isCheck ? "****" : "¥" + MoneyUtils.getDecimalFormat(coin_total_cny).format(coin_total_cny));
                                coin_total_btc = assets_list.get(i).total_btc;
                                tvCoinBtcValue.setText(isCheck ? "****" : "" + MoneyUtils.getDecimalFormat(coin_total_btc).format(coin_total_btc));
                            }
                        }
                    }
                } else {
                    // A failed result shows zeros (or the mask) but leaves tvWalletValue and the
                    // stored totals as they were.
                    tvRmbValue.setText(isCheck ? "****" : "¥0");
                    tvBtcValue.setText(isCheck ? "****" : "0");
                    tvCoinRmbValue.setText(isCheck ? "****" : "¥0");
                    tvCoinBtcValue.setText(isCheck ? "****" : "0");
                }
            }

            // Errors change nothing, so the views keep whatever they last showed.
            @Override
            public void onError(int errorCode, String msg) {

            }
        }).doRequest(null);
    }


    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the visibility choice from initData when the login user changes, and
            // subscribes to the refresh signal.
            user = User.getLoginUser();
            // The user has already been refreshed, but once the view is unbound there is nothing
            // to update.
            if (llLogin == null) return;
            if (user != null && user.isLoginByEmail()) {
                llLogin.setVisibility(View.GONE);
                llCoinWallet.setVisibility(View.VISIBLE);
                itemStrategyWallet.setVisibility(View.VISIBLE);
                observeRefresh();
                loadData();
            } else {
                llLogin.setVisibility(View.VISIBLE);
                llCoinWallet.setVisibility(View.GONE);
                itemStrategyWallet.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void whenDestroy() {
        if (null != loginReceiver && null != getContext()) {
            // This is the counterpart of the registration in initView.
            getContext().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound fields, which the null checks in the load callback and the receiver
        // depend on.
        ButterKnife.unbind(this);
    }
}
