/*
 * Wires the sixteen view fields of a WalletAssetFragment to views in its inflated layout, then
 * clears them again. bind looks up each id through ButterKnife's Finder and casts the view to the
 * field's declared type. The quoted field name is there for the error message if a view is missing
 * or has the wrong type. unbind nulls the same sixteen fields, so the fragment keeps no view
 * references once its view is torn down. The list of ids and fields must match the @Bind
 * annotations on the fragment.
 */
package com.welvivia.mytoken.assets.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class WalletAssetFragment$$ViewBinder<T extends WalletAssetFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated view, after the layout is inflated and before any of the target's
     * view fields are read.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup: each pair of lines finds the view first, then
        // casts it and stores it into the matching field.
        View view;
        // findRequiredView does not hand back null for a missing id; it fails with a message that
        // names the field.
        view = finder.findRequiredView(source, R.id.tv_text_title, "field 'tvTextTitle'");
        target.tvTextTitle = finder.castView(view, R.id.tv_text_title, "field 'tvTextTitle'");
        view = finder.findRequiredView(source, R.id.tv_wallet_value, "field 'tvWalletValue'");
        target.tvWalletValue = finder.castView(view, R.id.tv_wallet_value, "field 'tvWalletValue'");
        view = finder.findRequiredView(source, R.id.ll_total_assets, "field 'llTotalAssets'");
        target.llTotalAssets = finder.castView(view, R.id.ll_total_assets, "field 'llTotalAssets'");
        view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
        target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
        view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
        target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
        view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
        target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
        view = finder.findRequiredView(source, R.id.item_wallet_title, "field 'itemWalletTitle'");
        target.itemWalletTitle = finder.castView(view, R.id.item_wallet_title, "field 'itemWalletTitle'");
        // rvData is cast to RecyclerView here; the fragment later gives it a layout manager and
        // adapter.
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
        view = finder.findRequiredView(source, R.id.item_assets_wallet, "field 'itemAssetsWallet'");
        target.itemAssetsWallet = finder.castView(view, R.id.item_assets_wallet, "field 'itemAssetsWallet'");
        view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
        target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
        view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
        target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
        view = finder.findRequiredView(source, R.id.item_recharge_withdraw, "field 'itemRechargeWithdraw'");
        target.itemRechargeWithdraw = finder.castView(view, R.id.item_recharge_withdraw, "field 'itemRechargeWithdraw'");
    }

    /**
     * Called from the fragment's onDestroyView through ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        // Nulling these fields is what the fragment's network callbacks test for: llNetworkError
        // and llLogin being null marks a view that has already been unbound.
        target.tvTextTitle = null;
        target.tvWalletValue = null;
        target.llTotalAssets = null;
        target.tvSymbol = null;
        target.tvNums = null;
        target.tvValue = null;
        target.itemWalletTitle = null;
        target.rvData = null;
        target.tvToLogin = null;
        target.llLogin = null;
        target.tvRefresh = null;
        target.llNetworkError = null;
        target.itemAssetsWallet = null;
        target.tvRecharge = null;
        target.tvWithdraw = null;
        target.itemRechargeWithdraw = null;
    }
}
