/*
 * Binds the eleven view fields of the wallet asset fragment and clears them again. In bind, each
 * id is looked up in source with findRequiredView, and castView converts the result to the field's
 * declared type. ButterKnife fails with the quoted field description when an id is missing from
 * the layout. unbind sets the same eleven fields back to null, so the fragment stops holding views
 * after its view is torn down.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletAssetFragment$$ViewBinder<T extends WalletAssetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hide_value, "field 'tvHideValue'");
        target.tvHideValue = finder.castView(view, R.id.tv_hide_value, "field 'tvHideValue'");
        view = finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
        target.tvTotalValue = finder.castView(view, R.id.tv_total_value, "field 'tvTotalValue'");
        view = finder.findRequiredView(source, R.id.tv_wallet_value, "field 'tvWalletValue'");
        target.tvWalletValue = finder.castView(view, R.id.tv_wallet_value, "field 'tvWalletValue'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        // The field and id names differ here and on the next pair. The id is what decides which
        // view lands in cvRecharge and cvWithdraw.
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'cvRecharge'");
        target.cvRecharge = finder.castView(view, R.id.tv_recharge, "field 'cvRecharge'");
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'cvWithdraw'");
        target.cvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'cvWithdraw'");
        view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
        target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
        view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
        view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
        target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
        view = finder.findRequiredView(source, R.id.ll_network_error, "field 'llNetworkError'");
        target.llNetworkError = finder.castView(view, R.id.ll_network_error, "field 'llNetworkError'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here. A field added to bind must also be cleared
        // here, or the fragment keeps a reference to a dead view.
        target.tvHideValue = null;
        target.tvTotalValue = null;
        target.tvWalletValue = null;
        target.rvData = null;
        target.layoutRefresh = null;
        target.cvRecharge = null;
        target.cvWithdraw = null;
        target.tvToLogin = null;
        target.llLogin = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
    }
}
