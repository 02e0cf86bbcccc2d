/*
 * Binds each view field of IndexDetailActivity to its view in the inflated layout and clears those
 * fields again. bind looks up each view by resource id through ButterKnife's Finder and casts it
 * to the field's declared type. unbind sets the same 28 fields back to null. IndexDetailActivity's
 * callbacks check layoutRefresh for null after the clear, so the binding has to run before those
 * callbacks and the unbind clear decides when they stop touching views.
 */
package com.welvivia.mytoken.quote.index;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;
import com.welvivia.mytoken.quote.detail.kline.DetailChatView;
import com.welvivia.mytoken.quote.detail.notifi.QuoteNotifyView;

/**
 * The bound T lets this binder serve IndexDetailActivity or any subclass of it, because each
 * assignment goes straight to the package-private fields declared there.
 */
public class IndexDetailActivity$$ViewBinder<T extends IndexDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * IndexDetailActivity.onCreate calls ButterKnife.bind(this) right after setContentView, so these
   * lookups search the activity_index_detail layout; binding before the layout is set would find
   * no views.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView for the next assignment.
    View view;
    // Each pair follows the same pattern: findRequiredView fails when the id is absent from the
    // layout, and castView fails when the view is not of the field's type, with the quoted field
    // description in the error in both cases.
    view = finder.findRequiredView(source, R.id.layout_notify, "field 'layoutNotify'");
    target.layoutNotify = (QuoteNotifyView) finder.castView(view, R.id.layout_notify, "field 'layoutNotify'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (AutoResizeTextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvAmountValue, "field 'tvAmountValue'");
    target.tvAmountValue = (TextView) finder.castView(view, R.id.tvAmountValue, "field 'tvAmountValue'");
    view = finder.findRequiredView(source, R.id.detailChart, "field 'detailChart'");
    target.detailChart = (DetailChatView) finder.castView(view, R.id.detailChart, "field 'detailChart'");
    view = finder.findRequiredView(source, R.id.layoutHeaderContent, "field 'layoutHeaderContent'");
    target.layoutHeaderContent = (LinearLayout) finder.castView(view, R.id.layoutHeaderContent, "field 'layoutHeaderContent'");
    view = finder.findRequiredView(source, R.id.tvPinName, "field 'tvPinName'");
    target.tvPinName = (TextView) finder.castView(view, R.id.tvPinName, "field 'tvPinName'");
    view = finder.findRequiredView(source, R.id.tvPinPrice, "field 'tvPinPrice'");
    target.tvPinPrice = (TextView) finder.castView(view, R.id.tvPinPrice, "field 'tvPinPrice'");
    view = finder.findRequiredView(source, R.id.tvPinPercent, "field 'tvPinPercent'");
    target.tvPinPercent = (TextView) finder.castView(view, R.id.tvPinPercent, "field 'tvPinPercent'");
    view = finder.findRequiredView(source, R.id.layoutPin, "field 'layoutPin'");
    target.layoutPin = (RelativeLayout) finder.castView(view, R.id.layoutPin, "field 'layoutPin'");
    view = finder.findRequiredView(source, R.id.collapsingToolBar, "field 'collapsingToolBar'");
    target.collapsingToolBar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolBar, "field 'collapsingToolBar'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.layoutProject, "field 'layoutProject'");
    target.layoutProject = (LinearLayout) finder.castView(view, R.id.layoutProject, "field 'layoutProject'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = (VpSwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    // The gray-header group starts here; setGrayHead in the activity makes llGrayHead visible and
    // fills the text views bound below it.
    view = finder.findRequiredView(source, R.id.ll_gray_head, "field 'llGrayHead'");
    target.llGrayHead = (LinearLayout) finder.castView(view, R.id.ll_gray_head, "field 'llGrayHead'");
    view = finder.findRequiredView(source, R.id.tv_gray_title, "field 'tvGrayTitle'");
    target.tvGrayTitle = (TextView) finder.castView(view, R.id.tv_gray_title, "field 'tvGrayTitle'");
    view = finder.findRequiredView(source, R.id.tv_gray_number, "field 'tvGrayNumber'");
    target.tvGrayNumber = (TextView) finder.castView(view, R.id.tv_gray_number, "field 'tvGrayNumber'");
    // Field and id names differ here (index_gray_day to tvIndexGrayDay, index_week to
    // tvIndexWeek), so renaming an id means editing both the layout and this line.
    view = finder.findRequiredView(source, R.id.index_gray_day, "field 'tvIndexGrayDay'");
    target.tvIndexGrayDay = (TextView) finder.castView(view, R.id.index_gray_day, "field 'tvIndexGrayDay'");
    view = finder.findRequiredView(source, R.id.index_week, "field 'tvIndexWeek'");
    target.tvIndexWeek = (TextView) finder.castView(view, R.id.index_week, "field 'tvIndexWeek'");
    view = finder.findRequiredView(source, R.id.index_gray_mon, "field 'tvIndexGrayMon'");
    target.tvIndexGrayMon = (TextView) finder.castView(view, R.id.index_gray_mon, "field 'tvIndexGrayMon'");
    view = finder.findRequiredView(source, R.id.tv_price_whole, "field 'tvPriceWhole'");
    target.tvPriceWhole = (TextView) finder.castView(view, R.id.tv_price_whole, "field 'tvPriceWhole'");
    view = finder.findRequiredView(source, R.id.tv_etf_price, "field 'tvEtfPrice'");
    target.tvEtfPrice = (TextView) finder.castView(view, R.id.tv_etf_price, "field 'tvEtfPrice'");
    view = finder.findRequiredView(source, R.id.tv_gray_ratio, "field 'tvGrayRatio'");
    target.tvGrayRatio = (TextView) finder.castView(view, R.id.tv_gray_ratio, "field 'tvGrayRatio'");
    view = finder.findRequiredView(source, R.id.tv_whole_price_name, "field 'tvWholePriceName'");
    target.tvWholePriceName = (TextView) finder.castView(view, R.id.tv_whole_price_name, "field 'tvWholePriceName'");
    view = finder.findRequiredView(source, R.id.tv_etf_price_name, "field 'tvEtfPriceName'");
    target.tvEtfPriceName = (TextView) finder.castView(view, R.id.tv_etf_price_name, "field 'tvEtfPriceName'");
    view = finder.findRequiredView(source, R.id.tv_gray_ratio_name, "field 'tvGrayRatioName'");
    target.tvGrayRatioName = (TextView) finder.castView(view, R.id.tv_gray_ratio_name, "field 'tvGrayRatioName'");
    // llEtfPrice and llGrayRatio are whole rows that setGrayHead hides when the server sends the
    // placeholder "- -".
    view = finder.findRequiredView(source, R.id.ll_etf_price, "field 'llEtfPrice'");
    target.llEtfPrice = (LinearLayout) finder.castView(view, R.id.ll_etf_price, "field 'llEtfPrice'");
    view = finder.findRequiredView(source, R.id.ll_gray_ratio, "field 'llGrayRatio'");
    target.llGrayRatio = (LinearLayout) finder.castView(view, R.id.ll_gray_ratio, "field 'llGrayRatio'");
  }

  /**
   * Clears the same 28 fields that bind assigns, in the same order, so no bound view stays
   * referenced by the activity after this call.
   */
  @Override
  public void unbind(T target) {
    // Once these are null, the load callbacks in IndexDetailActivity return at their layoutRefresh
    // == null check instead of updating views.
    target.layoutNotify = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAmountValue = null;
    target.detailChart = null;
    target.layoutHeaderContent = null;
    target.tvPinName = null;
    target.tvPinPrice = null;
    target.tvPinPercent = null;
    target.layoutPin = null;
    target.collapsingToolBar = null;
    target.appBarLayout = null;
    target.layoutProject = null;
    target.layoutRefresh = null;
    target.llGrayHead = null;
    target.tvGrayTitle = null;
    target.tvGrayNumber = null;
    target.tvIndexGrayDay = null;
    target.tvIndexWeek = null;
    target.tvIndexGrayMon = null;
    target.tvPriceWhole = null;
    target.tvEtfPrice = null;
    target.tvGrayRatio = null;
    target.tvWholePriceName = null;
    target.tvEtfPriceName = null;
    target.tvGrayRatioName = null;
    target.llEtfPrice = null;
    target.llGrayRatio = null;
  }
}
