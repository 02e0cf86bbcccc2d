/*
 * Connects the fragment's view fields to the views of its inflated layout and releases them again.
 * bind looks up each id in the source view through the Finder, which fails with an error when a
 * required view is absent, and casts the result to the field's declared type. unbind nulls the
 * same thirteen fields. ContractWalletFragment triggers bind from onCreateView and unbind from
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.welvivia.mytoken.assets.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type bound T lets the binder write the fragment's package-private fields directly.
 */
public class ContractWalletFragment$$ViewBinder<T extends ContractWalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is consumed immediately by the cast
    // or assignment that follows it.
    View view;
    // The quoted description only names the field in the failure message when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_text_title, "field 'tvTextTitle'");
    target.tvTextTitle = finder.castView(view, R.id.tv_text_title, "field 'tvTextTitle'");
    view = finder.findRequiredView(source, R.id.tv_wallet_value, "field 'tvWalletValue'");
    target.tvWalletValue = finder.castView(view, R.id.tv_wallet_value, "field 'tvWalletValue'");
    view = finder.findRequiredView(source, R.id.item_strategy_line, "field 'itemStrategyLine'");
    // No cast here, because itemStrategyLine is declared as a plain View.
    target.itemStrategyLine = view;
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.tv_rmb_value, "field 'tvRmbValue'");
    target.tvRmbValue = finder.castView(view, R.id.tv_rmb_value, "field 'tvRmbValue'");
    view = finder.findRequiredView(source, R.id.tv_btc_value, "field 'tvBtcValue'");
    target.tvBtcValue = finder.castView(view, R.id.tv_btc_value, "field 'tvBtcValue'");
    view = finder.findRequiredView(source, R.id.item_strategy_wallet, "field 'itemStrategyWallet'");
    target.itemStrategyWallet = finder.castView(view, R.id.item_strategy_wallet, "field 'itemStrategyWallet'");
    view = finder.findRequiredView(source, R.id.ll_coin_wallet, "field 'llCoinWallet'");
    target.llCoinWallet = finder.castView(view, R.id.ll_coin_wallet, "field 'llCoinWallet'");
    view = finder.findRequiredView(source, R.id.tv_coin_title, "field 'tvCoinTitle'");
    target.tvCoinTitle = finder.castView(view, R.id.tv_coin_title, "field 'tvCoinTitle'");
    view = finder.findRequiredView(source, R.id.tv_coin_rmb_value, "field 'tvCoinRmbValue'");
    target.tvCoinRmbValue = finder.castView(view, R.id.tv_coin_rmb_value, "field 'tvCoinRmbValue'");
    view = finder.findRequiredView(source, R.id.tv_coin_btc_value, "field 'tvCoinBtcValue'");
    target.tvCoinBtcValue = finder.castView(view, R.id.tv_coin_btc_value, "field 'tvCoinBtcValue'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin'");
    target.tvToLogin = finder.castView(view, R.id.tv_to_login, "field 'tvToLogin'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
  }

  /**
   * Nulling every field lets the fragment's callbacks detect a destroyed view by checking a field
   * for null, and stops it from holding views after they are gone.
   */
  @Override
  public void unbind(T target) {
    target.tvTextTitle = null;
    target.tvWalletValue = null;
    target.itemStrategyLine = null;
    target.itemTitle = null;
    target.tvRmbValue = null;
    target.tvBtcValue = null;
    target.itemStrategyWallet = null;
    target.llCoinWallet = null;
    target.tvCoinTitle = null;
    target.tvCoinRmbValue = null;
    target.tvCoinBtcValue = null;
    target.tvToLogin = null;
    target.llLogin = null;
  }
}
