/*
 * Binds the child views of the DetailChatView layout to the target's package-private fields, and
 * releases them again. bind looks up each view by its resource id in source through the
 * ButterKnife finder, which reports a missing view using the quoted field description. It then
 * casts the view to the field's declared type. unbind nulls the same nineteen fields, so the
 * target no longer holds references to the views.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class DetailChatView$$ViewBinder<T extends DetailChatView> implements ButterKnife.ViewBinder<T> {
  /**
   * Source must already contain the inflated layout. DetailChatView calls ButterKnife.bind(this,
   * this) right after inflating into itself, so source and target are the same view.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = (ImageView) finder.castView(view, R.id.imgState, "field 'imgState'");
    view = (View) finder.findRequiredView(source, R.id.vpChart, "field 'vpChart'");
    target.vpChart = (NoScrollViewPager) finder.castView(view, R.id.vpChart, "field 'vpChart'");
    view = (View) finder.findRequiredView(source, R.id.layoutKLinePeriod, "field 'layoutKLinePeriod'");
    target.layoutKLinePeriod = (LinearLayout) finder.castView(view, R.id.layoutKLinePeriod, "field 'layoutKLinePeriod'");
    view = (View) finder.findRequiredView(source, R.id.layoutPricePeriod, "field 'layoutPricePeriod'");
    target.layoutPricePeriod = (LinearLayout) finder.castView(view, R.id.layoutPricePeriod, "field 'layoutPricePeriod'");
    view = (View) finder.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.layoutHeader = (LinearLayout) finder.castView(view, R.id.layoutHeader, "field 'layoutHeader'");
    // line1 is kept as a plain View, so its lookup result is assigned directly without a castView
    // step.
    view = (View) finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = (View) finder.findRequiredView(source, R.id.tvOpen, "field 'tvOpen'");
    target.tvOpen = (TextView) finder.castView(view, R.id.tvOpen, "field 'tvOpen'");
    view = (View) finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh'");
    target.tvHigh = (TextView) finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    view = (View) finder.findRequiredView(source, R.id.tvChange, "field 'tvChange'");
    target.tvChange = (TextView) finder.castView(view, R.id.tvChange, "field 'tvChange'");
    view = (View) finder.findRequiredView(source, R.id.tvLow, "field 'tvLow'");
    target.tvLow = (TextView) finder.castView(view, R.id.tvLow, "field 'tvLow'");
    view = (View) finder.findRequiredView(source, R.id.tvClose, "field 'tvClose'");
    target.tvClose = (TextView) finder.castView(view, R.id.tvClose, "field 'tvClose'");
    view = (View) finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = (View) finder.findRequiredView(source, R.id.layoutFocus, "field 'layoutFocus'");
    target.layoutFocus = (LinearLayout) finder.castView(view, R.id.layoutFocus, "field 'layoutFocus'");
    view = (View) finder.findRequiredView(source, R.id.layoutNoChart, "field 'layoutNoChart'");
    target.layoutNoChart = (FrameLayout) finder.castView(view, R.id.layoutNoChart, "field 'layoutNoChart'");
    view = (View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = (View) finder.findRequiredView(source, R.id.imgFull, "field 'imgFull'");
    target.imgFull = (ImageView) finder.castView(view, R.id.imgFull, "field 'imgFull'");
    // The ids tv_more and layout_more are snake case while the fields are tvMore and layoutMore.
    // The description string names the field, not the id, so error messages point at the Java
    // field.
    view = (View) finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = (View) finder.findRequiredView(source, R.id.imgMoreTag, "field 'imgMoreTag'");
    target.imgMoreTag = (ImageView) finder.castView(view, R.id.imgMoreTag, "field 'imgMoreTag'");
    view = (View) finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
    target.layoutMore = (FrameLayout) finder.castView(view, R.id.layout_more, "field 'layoutMore'");
  }

  /**
   * Clears every field that bind set, in the same order. Afterwards any DetailChatView code that
   * touches these fields would see null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.imgState = null;
    target.vpChart = null;
    target.layoutKLinePeriod = null;
    target.layoutPricePeriod = null;
    target.layoutHeader = null;
    target.line1 = null;
    target.tvOpen = null;
    target.tvHigh = null;
    target.tvChange = null;
    target.tvLow = null;
    target.tvClose = null;
    target.tvAmount = null;
    target.layoutFocus = null;
    target.layoutNoChart = null;
    target.layoutTop = null;
    target.imgFull = null;
    target.tvMore = null;
    target.imgMoreTag = null;
    target.layoutMore = null;
  }
}
