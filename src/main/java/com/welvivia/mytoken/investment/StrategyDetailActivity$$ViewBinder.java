/*
 * Looks up each view that StrategyDetailActivity expects in its layout and stores it, cast to the
 * field's type, in that activity's package-visible fields. ButterKnife calls bind with a Finder
 * and a source to search. unbind later sets the same 25 fields back to null, so the activity must
 * check a field before using it after unbinding. Every lookup is required, so a layout that lacks
 * any of these ids makes bind fail instead of leaving a field null.
 */
package com.welvivia.mytoken.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by StrategyDetailActivity, so this binder also serves its subclasses. It writes
 * their fields directly because it sits in the same package.
 */
public class StrategyDetailActivity$$ViewBinder<T extends com.welvivia.mytoken.investment.StrategyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source and then casts it to the field's declared
   * type. The quoted field text only appears in the error raised when an id is missing or the view
   * has the wrong type. The lookups are independent, so their order does not change the result.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_try_indro, "field 'tvTryIndro'");
    target.tvTryIndro = finder.castView(view, R.id.tv_try_indro, "field 'tvTryIndro'");
    view = finder.findRequiredView(source, R.id.ll_qq_layout, "field 'llQqLayout'");
    target.llQqLayout = finder.castView(view, R.id.ll_qq_layout, "field 'llQqLayout'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.rl_root_layout, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.rl_root_layout, "field 'rlRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    // viewLine is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.iv_symbol, "field 'ivSymbol'");
    target.ivSymbol = finder.castView(view, R.id.iv_symbol, "field 'ivSymbol'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.iv_direction, "field 'ivDirection'");
    target.ivDirection = finder.castView(view, R.id.iv_direction, "field 'ivDirection'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.iv_run_days, "field 'ivRunDays'");
    target.ivRunDays = finder.castView(view, R.id.iv_run_days, "field 'ivRunDays'");
    view = finder.findRequiredView(source, R.id.tv_run_days, "field 'tvRunDays'");
    target.tvRunDays = finder.castView(view, R.id.tv_run_days, "field 'tvRunDays'");
    view = finder.findRequiredView(source, R.id.iv_win_rate, "field 'ivWinRate'");
    target.ivWinRate = finder.castView(view, R.id.iv_win_rate, "field 'ivWinRate'");
    view = finder.findRequiredView(source, R.id.tv_win_rate, "field 'tvWinRate'");
    target.tvWinRate = finder.castView(view, R.id.tv_win_rate, "field 'tvWinRate'");
    view = finder.findRequiredView(source, R.id.ll_param, "field 'llParam'");
    target.llParam = finder.castView(view, R.id.ll_param, "field 'llParam'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'mTabTitle'");
    target.mTabTitle = finder.castView(view, R.id.tab_title, "field 'mTabTitle'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, R.id.vp_content, "field 'mVpContent'");
    view = finder.findRequiredView(source, R.id.tv_watch_more, "field 'tvWatchMore'");
    target.tvWatchMore = finder.castView(view, R.id.tv_watch_more, "field 'tvWatchMore'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    // Layout id ll_buy feeds the field cvToPay, so the names differ. Renaming either side means
    // changing this pair together with the activity's click handler on cvToPay.
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'cvToPay'");
    target.cvToPay = finder.castView(view, R.id.ll_buy, "field 'cvToPay'");
    view = finder.findRequiredView(source, R.id.tv_buy_title, "field 'tvBuyTitle'");
    target.tvBuyTitle = finder.castView(view, R.id.tv_buy_title, "field 'tvBuyTitle'");
    view = finder.findRequiredView(source, R.id.tv_buy_content, "field 'tvBuyContent'");
    target.tvBuyContent = finder.castView(view, R.id.tv_buy_content, "field 'tvBuyContent'");
  }

  /**
   * Clears exactly the fields that bind sets, one for one, so the activity drops its references to
   * the views. The activity's response observer checks tvTitle for null so it can skip its work
   * once this has run.
   */
  @Override
  public void unbind(T target) {
    target.tvTryIndro = null;
    target.llQqLayout = null;
    target.appBarLayout = null;
    target.rlRootLayout = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.flContent = null;
    target.viewLine = null;
    target.ivSymbol = null;
    target.tvSymbol = null;
    target.ivDirection = null;
    target.tvDirection = null;
    target.ivRunDays = null;
    target.tvRunDays = null;
    target.ivWinRate = null;
    target.tvWinRate = null;
    target.llParam = null;
    target.mTabTitle = null;
    target.mVpContent = null;
    target.tvWatchMore = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.cvToPay = null;
    target.tvBuyTitle = null;
    target.tvBuyContent = null;
  }
}
