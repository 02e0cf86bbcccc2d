/*
 * Finds each view the holders screen needs inside a source view by resource id, casts it to the
 * declared type of its field, and stores it in the package-visible fields of a HoldersFragment;
 * unbind later sets the same 40 fields back to null. HoldersFragment calls ButterKnife.bind in
 * onCreateView, which leads to bind here. It calls ButterKnife.unbind in onDestroyView, which
 * leads to unbind. Every other method of the fragment that touches these fields relies on running
 * between those two calls.
 */
package com.welvivia.mytoken.quote.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;

/**
 * Only fields declared on HoldersFragment are touched, so T can be the fragment itself or any
 * subclass of it.
 */
public class HoldersFragment$$ViewBinder<T extends HoldersFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws, naming the quoted field, when the id is not
   * found under source. castView throws when the view found is not of the field's type. A layout
   * edit that drops or retypes any of these ids therefore fails here, and fields assigned before
   * the failing lookup stay set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch local is reused for every lookup; it only carries each found view into the
    // castView call that follows.
    View view;
    // source is the root view handed to ButterKnife.bind, which for HoldersFragment is the
    // inflated fragment_holders view, so every id below must exist somewhere under it.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.content_active_layout, "field 'contentActiveLayout'");
    target.contentActiveLayout = finder.castView(view, R.id.content_active_layout, "field 'contentActiveLayout'");
    view = finder.findRequiredView(source, R.id.ll_10, "field 'll10'");
    target.ll10 = finder.castView(view, R.id.ll_10, "field 'll10'");
    view = finder.findRequiredView(source, R.id.ll_active_10, "field 'llActive10'");
    target.llActive10 = finder.castView(view, R.id.ll_active_10, "field 'llActive10'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.tv_update_time, "field 'tvUpdateTime'");
    view = finder.findRequiredView(source, R.id.tv_address_nums, "field 'tvAddressNums'");
    target.tvAddressNums = finder.castView(view, R.id.tv_address_nums, "field 'tvAddressNums'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    // Both charts are bound here because the fragment later wires each one's gesture listener with
    // the other, so both fields must be set first.
    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.lineChart2, "field 'lineChart2'");
    target.lineChart2 = finder.castView(view, R.id.lineChart2, "field 'lineChart2'");
    view = finder.findRequiredView(source, R.id.tv_change_nums, "field 'tvChangeNums'");
    target.tvChangeNums = finder.castView(view, R.id.tv_change_nums, "field 'tvChangeNums'");
    view = finder.findRequiredView(source, R.id.tv_10_nums, "field 'tv10Nums'");
    target.tv10Nums = finder.castView(view, R.id.tv_10_nums, "field 'tv10Nums'");
    view = finder.findRequiredView(source, R.id.tv_10_percent, "field 'tv10Percent'");
    target.tv10Percent = finder.castView(view, R.id.tv_10_percent, "field 'tv10Percent'");
    view = finder.findRequiredView(source, R.id.tv_10_yestoday_percent, "field 'tv10YestodayPercent'");
    target.tv10YestodayPercent = finder.castView(view, R.id.tv_10_yestoday_percent, "field 'tv10YestodayPercent'");
    view = finder.findRequiredView(source, R.id.tv_30_nums, "field 'tv30Nums'");
    target.tv30Nums = finder.castView(view, R.id.tv_30_nums, "field 'tv30Nums'");
    view = finder.findRequiredView(source, R.id.tv_30_percent, "field 'tv30Percent'");
    target.tv30Percent = finder.castView(view, R.id.tv_30_percent, "field 'tv30Percent'");
    view = finder.findRequiredView(source, R.id.tv_30_yestoday_percent, "field 'tv30YestodayPercent'");
    target.tv30YestodayPercent = finder.castView(view, R.id.tv_30_yestoday_percent, "field 'tv30YestodayPercent'");
    view = finder.findRequiredView(source, R.id.tv_50_nums, "field 'tv50Nums'");
    target.tv50Nums = finder.castView(view, R.id.tv_50_nums, "field 'tv50Nums'");
    view = finder.findRequiredView(source, R.id.tv_50_percent, "field 'tv50Percent'");
    target.tv50Percent = finder.castView(view, R.id.tv_50_percent, "field 'tv50Percent'");
    view = finder.findRequiredView(source, R.id.tv_50_yestoday_percent, "field 'tv50YestodayPercent'");
    target.tv50YestodayPercent = finder.castView(view, R.id.tv_50_yestoday_percent, "field 'tv50YestodayPercent'");
    view = finder.findRequiredView(source, R.id.tv_100_nums, "field 'tv100Nums'");
    target.tv100Nums = finder.castView(view, R.id.tv_100_nums, "field 'tv100Nums'");
    view = finder.findRequiredView(source, R.id.tv_100_percent, "field 'tv100Percent'");
    target.tv100Percent = finder.castView(view, R.id.tv_100_percent, "field 'tv100Percent'");
    view = finder.findRequiredView(source, R.id.tv_100_yestoday_percent, "field 'tv100YestodayPercent'");
    target.tv100YestodayPercent = finder.castView(view, R.id.tv_100_yestoday_percent, "field 'tv100YestodayPercent'");
    // onAfterCreate checks these four boxes and attaches listeners without null checks, so it
    // depends on these assignments having run.
    view = finder.findRequiredView(source, R.id.cb_10, "field 'cb10'");
    target.cb10 = finder.castView(view, R.id.cb_10, "field 'cb10'");
    view = finder.findRequiredView(source, R.id.cb_30, "field 'cb30'");
    target.cb30 = finder.castView(view, R.id.cb_30, "field 'cb30'");
    view = finder.findRequiredView(source, R.id.cb_50, "field 'cb50'");
    target.cb50 = finder.castView(view, R.id.cb_50, "field 'cb50'");
    view = finder.findRequiredView(source, R.id.cb_100, "field 'cb100'");
    target.cb100 = finder.castView(view, R.id.cb_100, "field 'cb100'");
    // llHolder and llAddress, bound further down, are the detail panels the fragment shows when a
    // point is selected on the first or second chart.
    view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
    target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_holder_nums, "field 'tvHolderNums'");
    target.tvHolderNums = finder.castView(view, R.id.tv_holder_nums, "field 'tvHolderNums'");
    view = finder.findRequiredView(source, R.id.tv_ten, "field 'tvTen'");
    target.tvTen = finder.castView(view, R.id.tv_ten, "field 'tvTen'");
    view = finder.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty'");
    target.tvThirty = finder.castView(view, R.id.tv_thirty, "field 'tvThirty'");
    view = finder.findRequiredView(source, R.id.tv_fifty, "field 'tvFifty'");
    target.tvFifty = finder.castView(view, R.id.tv_fifty, "field 'tvFifty'");
    view = finder.findRequiredView(source, R.id.tv_hundred, "field 'tvHundred'");
    target.tvHundred = finder.castView(view, R.id.tv_hundred, "field 'tvHundred'");
    // fl is the container the fragment hides when no line data set is left and shows again once
    // one is.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
    target.tvTitle2 = finder.castView(view, R.id.tv_title2, "field 'tvTitle2'");
    view = finder.findRequiredView(source, R.id.tv_date2, "field 'tvDate2'");
    target.tvDate2 = finder.castView(view, R.id.tv_date2, "field 'tvDate2'");
    // The item rows the fragment inflates later also use the id tv_nums. At bind time none of
    // those rows have been added yet, so this lookup finds the view in the fragment layout.
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
  }

  /**
   * Clears every field bind assigned, in the same order, dropping the fragment's references to the
   * old view tree. Each field stays null until bind runs again, which is why the fragment's
   * delayed runnable and network callbacks test layoutRefresh for null before touching views.
   */
  @Override public void unbind(T target) {
    target.rvContent = null;
    target.contentActiveLayout = null;
    target.ll10 = null;
    target.llActive10 = null;
    target.tvUpdateTime = null;
    target.tvAddressNums = null;
    target.layoutRefresh = null;
    target.tvMore = null;
    target.lineChart = null;
    target.lineChart2 = null;
    target.tvChangeNums = null;
    target.tv10Nums = null;
    target.tv10Percent = null;
    target.tv10YestodayPercent = null;
    target.tv30Nums = null;
    target.tv30Percent = null;
    target.tv30YestodayPercent = null;
    target.tv50Nums = null;
    target.tv50Percent = null;
    target.tv50YestodayPercent = null;
    target.tv100Nums = null;
    target.tv100Percent = null;
    target.tv100YestodayPercent = null;
    target.cb10 = null;
    target.cb30 = null;
    target.cb50 = null;
    target.cb100 = null;
    target.llHolder = null;
    target.tvDate = null;
    target.tvHolderNums = null;
    target.tvTen = null;
    target.tvThirty = null;
    target.tvFifty = null;
    target.tvHundred = null;
    target.fl = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvDate2 = null;
    target.tvNums = null;
    target.llAddress = null;
  }
}
