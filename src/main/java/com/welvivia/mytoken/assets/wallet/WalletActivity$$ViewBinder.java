/*
 * Binds each view field of WalletActivity to its view in the layout by resource id through the
 * ButterKnife finder, and sets the same fields back to null on unbind. bind can only succeed after
 * the activity's content view exists, because every lookup here is required. Each field in unbind
 * matches one assignment in bind, so the two lists have to be kept in step when a view is added to
 * or removed from the layout.
 */
package com.welvivia.mytoken.assets.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * The type parameter lets this binder fill in the fields of WalletActivity or of any subclass of
 * it, because it reaches the fields through the target's declared type.
 */
public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, so each find/cast pair must stay
        // together: the cast always refers to the view found on the line above it.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout. castView then converts the plain View to the field's declared type, here
        // CheckBox.
        view = finder.findRequiredView(source, R.id.tv_hide_value, "field 'tvHideValue'");
        target.tvHideValue = finder.castView(view, R.id.tv_hide_value, "field 'tvHideValue'");
        view = finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
        target.tvTotalValue = finder.castView(view, R.id.tv_total_value, "field 'tvTotalValue'");
        view = finder.findRequiredView(source, R.id.tv_wallet_value, "field 'tvWalletValue'");
        target.tvWalletValue = finder.castView(view, R.id.tv_wallet_value, "field 'tvWalletValue'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
        target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
        target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
        view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.llNetworkError = finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        // The id tv_recharge is bound to the field named cvRecharge, so the id and the field name
        // differ. The cast target is the field's TextView type, not whatever the id name suggests.
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'cvRecharge'");
        target.cvRecharge = finder.castView(view, R.id.tv_recharge, "field 'cvRecharge'");
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'cvWithdraw'");
        target.cvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'cvWithdraw'");
        view = finder.findRequiredView(source, R.id.tv_tab_wallet, "field 'tvTabWallet'");
        target.tvTabWallet = finder.castView(view, R.id.tv_tab_wallet, "field 'tvTabWallet'");
        view = finder.findRequiredView(source, R.id.tv_tab_strategy, "field 'tvTabStrategy'");
        target.tvTabStrategy = finder.castView(view, R.id.tv_tab_strategy, "field 'tvTabStrategy'");
        view = finder.findRequiredView(source, R.id.tv_text_title, "field 'tvTextTitle'");
        target.tvTextTitle = finder.castView(view, R.id.tv_text_title, "field 'tvTextTitle'");
        view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
        target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
        view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
        target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.item_wallet_title, "field 'itemWalletTitle'");
        target.itemWalletTitle = finder.castView(view, R.id.item_wallet_title, "field 'itemWalletTitle'");
        // itemStrategyLine is declared as a plain View, so the found view is assigned directly
        // with no castView step.
        view = finder.findRequiredView(source, R.id.item_strategy_line, "field 'itemStrategyLine'");
        target.itemStrategyLine = view;
        view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
        target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
        view = finder.findRequiredView(source, R.id.tv_rmb_value, "field 'tvRmbValue'");
        target.tvRmbValue = finder.castView(view, R.id.tv_rmb_value, "field 'tvRmbValue'");
        view = finder.findRequiredView(source, R.id.tv_btc_value, "field 'tvBtcValue'");
        target.tvBtcValue = finder.castView(view, R.id.tv_btc_value, "field 'tvBtcValue'");
        view = finder.findRequiredView(source, R.id.item_strategy_wallet, "field 'itemStrategyWallet'");
        target.itemStrategyWallet = finder.castView(view, R.id.item_strategy_wallet, "field 'itemStrategyWallet'");
        view = finder.findRequiredView(source, R.id.item_assets_wallet, "field 'itemAssetsWallet'");
        target.itemAssetsWallet = finder.castView(view, R.id.item_assets_wallet, "field 'itemAssetsWallet'");
        // The recharge/withdraw row and llWallet are the containers the wallet tab shows and the
        // strategy tab hides, so both ids must be present in the layout.
        view = finder.findRequiredView(source, R.id.item_recharge_withdraw, "field 'itemRechargeWithdraw'");
        target.itemRechargeWithdraw = finder.castView(view, R.id.item_recharge_withdraw, "field 'itemRechargeWithdraw'");
        view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'");
        target.llWallet = finder.castView(view, R.id.ll_wallet, "field 'llWallet'");
    }

    @Override
    public void unbind(T target) {
        target.tvHideValue = null;
        target.tvTotalValue = null;
        target.tvWalletValue = null;
        target.rvData = null;
        target.tvToLogin = null;
        target.llLogin = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.layoutRefresh = null;
        target.cvRecharge = null;
        target.cvWithdraw = null;
        target.tvTabWallet = null;
        target.tvTabStrategy = null;
        target.tvTextTitle = null;
        target.tvSymbol = null;
        target.tvNums = null;
        target.tvValue = null;
        target.itemWalletTitle = null;
        target.itemStrategyLine = null;
        target.itemTitle = null;
        target.tvRmbValue = null;
        target.tvBtcValue = null;
        target.itemStrategyWallet = null;
        target.itemAssetsWallet = null;
        target.itemRechargeWithdraw = null;
        target.llWallet = null;
    }
}
