/*
 * Binds NftTrendActivity's view fields to views in its layout, and clears them again. bind finds
 * each of the seventeen ids in source, casts the view to the field's declared type and stores it
 * on target. unbind nulls the same fields. The activity calls ButterKnife.bind(this) in onCreate
 * before its listeners and network callback touch any of these fields, so binding must come first.
 */
package com.welvivia.mytoken.quote.nft;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The binder sits in the activity's package, so it can assign the package-private view fields
 * directly; the type bound also lets it bind any subclass of the activity.
 */
public class NftTrendActivity$$ViewBinder<T extends NftTrendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view only until the next field is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_one_mon, "field 'tvOneMon'");
    target.tvOneMon = finder.castView(view, R.id.tv_one_mon, "field 'tvOneMon'");
    view = finder.findRequiredView(source, R.id.tv_third_mon, "field 'tvThirdMon'");
    target.tvThirdMon = finder.castView(view, R.id.tv_third_mon, "field 'tvThirdMon'");
    view = finder.findRequiredView(source, R.id.tv_one_year, "field 'tvOneYear'");
    target.tvOneYear = finder.castView(view, R.id.tv_one_year, "field 'tvOneYear'");
    view = finder.findRequiredView(source, R.id.tv_first_title, "field 'tvFirstTitle'");
    target.tvFirstTitle = finder.castView(view, R.id.tv_first_title, "field 'tvFirstTitle'");
    view = finder.findRequiredView(source, R.id.tv_first_current_value, "field 'tvFirstCurrentValue'");
    target.tvFirstCurrentValue = finder.castView(view, R.id.tv_first_current_value, "field 'tvFirstCurrentValue'");
    view = finder.findRequiredView(source, R.id.rl_first_title, "field 'rlFirstTitle'");
    target.rlFirstTitle = finder.castView(view, R.id.rl_first_title, "field 'rlFirstTitle'");
    view = finder.findRequiredView(source, R.id.fl_first_chart, "field 'flFirstChart'");
    target.flFirstChart = finder.castView(view, R.id.fl_first_chart, "field 'flFirstChart'");
    view = finder.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle'");
    target.tvSecondTitle = finder.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'");
    view = finder.findRequiredView(source, R.id.tv_second_current_value, "field 'tvSecondCurrentValue'");
    target.tvSecondCurrentValue = finder.castView(view, R.id.tv_second_current_value, "field 'tvSecondCurrentValue'");
    view = finder.findRequiredView(source, R.id.rl_second_title, "field 'rlSecondTitle'");
    target.rlSecondTitle = finder.castView(view, R.id.rl_second_title, "field 'rlSecondTitle'");
    view = finder.findRequiredView(source, R.id.fl_second_chart, "field 'flSecondChart'");
    target.flSecondChart = finder.castView(view, R.id.fl_second_chart, "field 'flSecondChart'");
    view = finder.findRequiredView(source, R.id.tv_third_title, "field 'tvThirdTitle'");
    target.tvThirdTitle = finder.castView(view, R.id.tv_third_title, "field 'tvThirdTitle'");
    view = finder.findRequiredView(source, R.id.tv_third_current_value, "field 'tvThirdCurrentValue'");
    target.tvThirdCurrentValue = finder.castView(view, R.id.tv_third_current_value, "field 'tvThirdCurrentValue'");
    view = finder.findRequiredView(source, R.id.rl_third_title, "field 'rlThirdTitle'");
    target.rlThirdTitle = finder.castView(view, R.id.rl_third_title, "field 'rlThirdTitle'");
    view = finder.findRequiredView(source, R.id.fl_third_chart, "field 'flThirdChart'");
    target.flThirdChart = finder.castView(view, R.id.fl_third_chart, "field 'flThirdChart'");
    // The root layout is bound last and is held like the other fields.
    view = finder.findRequiredView(source, R.id.ll_root_layout, "field 'llRootLayout'");
    target.llRootLayout = finder.castView(view, R.id.ll_root_layout, "field 'llRootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvOneMon = null;
    target.tvThirdMon = null;
    target.tvOneYear = null;
    target.tvFirstTitle = null;
    target.tvFirstCurrentValue = null;
    target.rlFirstTitle = null;
    target.flFirstChart = null;
    target.tvSecondTitle = null;
    target.tvSecondCurrentValue = null;
    target.rlSecondTitle = null;
    target.flSecondChart = null;
    target.tvThirdTitle = null;
    target.tvThirdCurrentValue = null;
    target.rlThirdTitle = null;
    target.flThirdChart = null;
    target.llRootLayout = null;
  }
}
