/*
 * Binds the views of the address overview layout to the matching fields of an
 * AddressOverViewFragment through ButterKnife, and releases them again. bind walks a fixed list of
 * resource ids. For each id it asks the Finder to locate the view in the given source, casts it to
 * the field's declared type and stores it on the target. unbind sets those same fields back to
 * null. bind must run once the layout exists and before the fragment reads any of these fields;
 * after unbind every bound field holds null.
 */
package com.welvivia.mytoken.quote.chain;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * Typed on T, so the same binder serves AddressOverViewFragment and any subclass of it;
 * ButterKnife finds the binder by the target's class name plus the $$ViewBinder suffix.
 */
public class AddressOverViewFragment$$ViewBinder<T extends AddressOverViewFragment>
		implements ButterKnife.ViewBinder<T> {
	  /**
	   * Every lookup is required. A missing id stops binding at that point with an error that
	   * names the field from the description string, and the fields after it are left unassigned.
	   */
	  @Override
	  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    // One local is reused for every lookup; it only carries the found view from
	    // findRequiredView to castView or straight to the field.
	    View view;
	    // Example: if the source has no view with R.id.cb_10, findRequiredView fails and the
	    // message cites field 'cb10'. If the view exists but is not of the field's type, castView
	    // fails instead, also naming 'cb10'.
	    view = finder.findRequiredView(source, R.id.cb_10, "field 'cb10'");
	    target.cb10 = finder.castView(view, R.id.cb_10, "field 'cb10'");
	    view = finder.findRequiredView(source, R.id.cb_30, "field 'cb30'");
	    target.cb30 = finder.castView(view, R.id.cb_30, "field 'cb30'");
	    view = finder.findRequiredView(source, R.id.cb_50, "field 'cb50'");
	    target.cb50 = finder.castView(view, R.id.cb_50, "field 'cb50'");
	    view = finder.findRequiredView(source, R.id.cb_100, "field 'cb100'");
	    target.cb100 = finder.castView(view, R.id.cb_100, "field 'cb100'");
	    // The chart and every view after it follow the same find-then-cast pair. The description
	    // string repeats the Java field name, not the resource id, so error messages point at the
	    // fragment's field.
	    view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
	    target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
	    // castView infers the target type from the field being assigned, so no explicit type
	    // argument is needed for each widget kind.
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
	    view = finder.findRequiredView(source, R.id.ll_holder, "field 'llHolder'");
	    target.llHolder = finder.castView(view, R.id.ll_holder, "field 'llHolder'");
	    view = finder.findRequiredView(source, R.id.fl_chart, "field 'flChart'");
	    target.flChart = finder.castView(view, R.id.fl_chart, "field 'flChart'");
	    view = finder.findRequiredView(source, R.id.tv_drop_content, "field 'tvDropContent'");
	    target.tvDropContent = finder.castView(view, R.id.tv_drop_content, "field 'tvDropContent'");
	    view = finder.findRequiredView(source, R.id.rl_drop, "field 'rlDrop'");
	    target.rlDrop = finder.castView(view, R.id.rl_drop, "field 'rlDrop'");
	    // Field name and id differ here (mDoubleLineChar for double_line_chart). Renaming either
	    // side means changing this lookup and the matching line in unbind.
	    view = finder.findRequiredView(source, R.id.double_line_chart, "field 'mDoubleLineChar'");
	    target.mDoubleLineChar = finder.castView(view, R.id.double_line_chart, "field 'mDoubleLineChar'");
	    // The range, date, change, address, num and proportion rows below are plain find-and-cast
	    // pairs with no branching. Their order only decides which missing view is reported first.
	    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
	    target.tvRange = finder.castView(view, R.id.tv_range, "field 'tvRange'");
	    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
	    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
	    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
	    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
	    view = finder.findRequiredView(source, R.id.tv_change_value, "field 'tvChangeValue'");
	    target.tvChangeValue = finder.castView(view, R.id.tv_change_value, "field 'tvChangeValue'");
	    view = finder.findRequiredView(source, R.id.tv_change_ratio, "field 'tvChangeRatio'");
	    target.tvChangeRatio = finder.castView(view, R.id.tv_change_ratio, "field 'tvChangeRatio'");
	    view = finder.findRequiredView(source, R.id.tv_hold_address_num, "field 'tvHoldAddressNum'");
	    target.tvHoldAddressNum = finder.castView(view, R.id.tv_hold_address_num, "field 'tvHoldAddressNum'");
	    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
	    target.tvStartAddress = finder.castView(view, R.id.tv_start_address, "field 'tvStartAddress'");
	    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
	    target.tvEndAddress = finder.castView(view, R.id.tv_end_address, "field 'tvEndAddress'");
	    view = finder.findRequiredView(source, R.id.tv_value_address, "field 'tvValueAddress'");
	    target.tvValueAddress = finder.castView(view, R.id.tv_value_address, "field 'tvValueAddress'");
	    view = finder.findRequiredView(source, R.id.tv_ratio_addrsss, "field 'tvRatioAddrsss'");
	    target.tvRatioAddrsss = finder.castView(view, R.id.tv_ratio_addrsss, "field 'tvRatioAddrsss'");
	    view = finder.findRequiredView(source, R.id.tv_hold_total_num, "field 'tvHoldTotalNum'");
	    target.tvHoldTotalNum = finder.castView(view, R.id.tv_hold_total_num, "field 'tvHoldTotalNum'");
	    view = finder.findRequiredView(source, R.id.tv_start_num, "field 'tvStartNum'");
	    target.tvStartNum = finder.castView(view, R.id.tv_start_num, "field 'tvStartNum'");
	    view = finder.findRequiredView(source, R.id.tv_end_num, "field 'tvEndNum'");
	    target.tvEndNum = finder.castView(view, R.id.tv_end_num, "field 'tvEndNum'");
	    view = finder.findRequiredView(source, R.id.tv_value_num, "field 'tvValueNum'");
	    target.tvValueNum = finder.castView(view, R.id.tv_value_num, "field 'tvValueNum'");
	    view = finder.findRequiredView(source, R.id.tv_ratio_num, "field 'tvRatioNum'");
	    target.tvRatioNum = finder.castView(view, R.id.tv_ratio_num, "field 'tvRatioNum'");
	    view = finder.findRequiredView(source, R.id.tv_hold_proportion, "field 'tvHoldProportion'");
	    target.tvHoldProportion = finder.castView(view, R.id.tv_hold_proportion, "field 'tvHoldProportion'");
	    view = finder.findRequiredView(source, R.id.tv_start_proportion, "field 'tvStartProportion'");
	    target.tvStartProportion = finder.castView(view, R.id.tv_start_proportion, "field 'tvStartProportion'");
	    view = finder.findRequiredView(source, R.id.tv_end_proportion, "field 'tvEndProportion'");
	    target.tvEndProportion = finder.castView(view, R.id.tv_end_proportion, "field 'tvEndProportion'");
	    view = finder.findRequiredView(source, R.id.tv_value_proportion, "field 'tvValueProportion'");
	    target.tvValueProportion = finder.castView(view, R.id.tv_value_proportion, "field 'tvValueProportion'");
	    view = finder.findRequiredView(source, R.id.tv_ratio_proportion, "field 'tvRatioProportion'");
	    target.tvRatioProportion = finder.castView(view, R.id.tv_ratio_proportion, "field 'tvRatioProportion'");
	    // rvFocus is bound like the text views; the cast to the field's RecyclerView-compatible
	    // type happens inside castView.
	    view = finder.findRequiredView(source, R.id.rv_focus, "field 'rvFocus'");
	    target.rvFocus = finder.castView(view, R.id.rv_focus, "field 'rvFocus'");
	    view = finder.findRequiredView(source, R.id.ll_chart_title_num, "field 'llChartTitleNum'");
	    target.llChartTitleNum = finder.castView(view, R.id.ll_chart_title_num, "field 'llChartTitleNum'");
	    view = finder.findRequiredView(source, R.id.ll_chart_title_total, "field 'llChartTitleTotal'");
	    target.llChartTitleTotal = finder.castView(view, R.id.ll_chart_title_total, "field 'llChartTitleTotal'");
	    view = finder.findRequiredView(source, R.id.ll_chart_title_ratio, "field 'llChartTitleRatio'");
	    target.llChartTitleRatio = finder.castView(view, R.id.ll_chart_title_ratio, "field 'llChartTitleRatio'");
	    // The three point views are stored without castView because their fields accept a plain
	    // View. The lookup is still required and fails the same way when the view is absent.
	    view = finder.findRequiredView(source, R.id.point_chart_num, "field 'pointChartNum'");
	    target.pointChartNum = view;
	    view = finder.findRequiredView(source, R.id.point_chart_total, "field 'pointChartTotal'");
	    target.pointChartTotal = view;
	    view = finder.findRequiredView(source, R.id.point_chart_ratio, "field 'pointChartRatio'");
	    target.pointChartRatio = view;
	    view = finder.findRequiredView(source, R.id.ll_chart_title, "field 'llChartTitle'");
	    target.llChartTitle = finder.castView(view, R.id.ll_chart_title, "field 'llChartTitle'");
	    view = finder.findRequiredView(source, R.id.ll_chart_introduce, "field 'llChartIntroduce'");
	    target.llChartIntroduce = finder.castView(view, R.id.ll_chart_introduce, "field 'llChartIntroduce'");
	    view = finder.findRequiredView(source, R.id.tv_chart_date, "field 'tvChartDate'");
	    target.tvChartDate = finder.castView(view, R.id.tv_chart_date, "field 'tvChartDate'");
	    // These summary text lookups depend on the ids existing in whatever layout the fragment
	    // inflates; reusing this fragment with a different layout breaks binding at the first
	    // absent id.
	    view = finder.findRequiredView(source, R.id.tv_total_nums, "field 'tvTotalNums'");
	    target.tvTotalNums = finder.castView(view, R.id.tv_total_nums, "field 'tvTotalNums'");
	    view = finder.findRequiredView(source, R.id.tv_coin_num, "field 'tvCoinNum'");
	    target.tvCoinNum = finder.castView(view, R.id.tv_coin_num, "field 'tvCoinNum'");
	    view = finder.findRequiredView(source, R.id.tv_coin_ratio, "field 'tvCoinRatio'");
	    target.tvCoinRatio = finder.castView(view, R.id.tv_coin_ratio, "field 'tvCoinRatio'");
	    view = finder.findRequiredView(source, R.id.ll_index_introduce, "field 'llIndexIntroduce'");
	    target.llIndexIntroduce = finder.castView(view, R.id.ll_index_introduce, "field 'llIndexIntroduce'");
	    view = finder.findRequiredView(source, R.id.ll_chip_introduce, "field 'llChipIntroduce'");
	    target.llChipIntroduce = finder.castView(view, R.id.ll_chip_introduce, "field 'llChipIntroduce'");
	    view = finder.findRequiredView(source, R.id.tv_index_troduce, "field 'tvIndexTroduce'");
	    target.tvIndexTroduce = finder.castView(view, R.id.tv_index_troduce, "field 'tvIndexTroduce'");
	    view = finder.findRequiredView(source, R.id.ll_double_chart_container, "field 'llDoubleChartContainer'");
	    target.llDoubleChartContainer = finder.castView(view, R.id.ll_double_chart_container, "field 'llDoubleChartContainer'");
	    view = finder.findRequiredView(source, R.id.ll_chart_container, "field 'llChartContainer'");
	    target.llChartContainer = finder.castView(view, R.id.ll_chart_container, "field 'llChartContainer'");
	    view = finder.findRequiredView(source, R.id.iv_share_chart, "field 'ivShareChart'");
	    target.ivShareChart = finder.castView(view, R.id.iv_share_chart, "field 'ivShareChart'");
	    view = finder.findRequiredView(source, R.id.iv_share_double_chart, "field 'ivShareDoubleChart'");
	    target.ivShareDoubleChart = finder.castView(view, R.id.iv_share_double_chart, "field 'ivShareDoubleChart'");
	    view = finder.findRequiredView(source, R.id.tv_hold_coin, "field 'tvHoldCoin'");
	    target.tvHoldCoin = finder.castView(view, R.id.tv_hold_coin, "field 'tvHoldCoin'");
	    view = finder.findRequiredView(source, R.id.tv_hold_value, "field 'tvHoldValue'");
	    target.tvHoldValue = finder.castView(view, R.id.tv_hold_value, "field 'tvHoldValue'");
	    view = finder.findRequiredView(source, R.id.tv_hold_ratio, "field 'tvHoldRatio'");
	    target.tvHoldRatio = finder.castView(view, R.id.tv_hold_ratio, "field 'tvHoldRatio'");
	    // layoutNoData is likewise kept as an uncast View.
	    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
	    target.layoutNoData = view;
	    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
	    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
	    view = finder.findRequiredView(source, R.id.rl_double_chart_layout, "field 'rlDoubleChartLayout'");
	    target.rlDoubleChartLayout = finder.castView(view, R.id.rl_double_chart_layout, "field 'rlDoubleChartLayout'");
	    view = finder.findRequiredView(source, R.id.ll_linchart_introduce, "field 'llLinChartIntroduce'");
	    target.llLinChartIntroduce = finder.castView(view, R.id.ll_linchart_introduce, "field 'llLinChartIntroduce'");
	    // TvScreenTitle starts with a capital letter; the field must be referenced exactly as
	    // written, in both bind and unbind.
	    view = finder.findRequiredView(source, R.id.tv_screen_title, "field 'TvScreenTitle'");
	    target.TvScreenTitle = finder.castView(view, R.id.tv_screen_title, "field 'TvScreenTitle'");
	    view = finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
	    target.tvTotalValue = finder.castView(view, R.id.tv_total_value, "field 'tvTotalValue'");
	    view = finder.findRequiredView(source, R.id.tv_yestoday_value, "field 'tvYestodayValue'");
	    target.tvYestodayValue = finder.castView(view, R.id.tv_yestoday_value, "field 'tvYestodayValue'");
	    view = finder.findRequiredView(source, R.id.tv_7d_value, "field 'tv7dValue'");
	    target.tv7dValue = finder.castView(view, R.id.tv_7d_value, "field 'tv7dValue'");
	    view = finder.findRequiredView(source, R.id.tv_10_value, "field 'tv10Value'");
	    target.tv10Value = finder.castView(view, R.id.tv_10_value, "field 'tv10Value'");
	    view = finder.findRequiredView(source, R.id.tv_30_value, "field 'tv30Value'");
	    target.tv30Value = finder.castView(view, R.id.tv_30_value, "field 'tv30Value'");
	    view = finder.findRequiredView(source, R.id.tv_50_value, "field 'tv50Value'");
	    target.tv50Value = finder.castView(view, R.id.tv_50_value, "field 'tv50Value'");
	    view = finder.findRequiredView(source, R.id.tv_100_value, "field 'tv100Value'");
	    target.tv100Value = finder.castView(view, R.id.tv_100_value, "field 'tv100Value'");
	    // This is the last lookup. A new field added to the fragment needs a pair here and a null
	    // assignment in unbind. Without them it stays null after bind, or keeps its view after
	    // unbind.
	    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
	    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
	  }

	  /**
	   * Clears exactly the fields bind assigned, in the same order, so the fragment drops its
	   * references to the views. After this, any access to them sees null until bind runs again.
	   */
	  @Override
	  public void unbind(T target) {
	    // Nothing is looked up here, so unbind needs no source and only overwrites fields.
	    target.cb10 = null;
	    target.cb30 = null;
	    target.cb50 = null;
	    target.cb100 = null;
	    target.lineChart = null;
	    target.tvDate = null;
	    target.tvHolderNums = null;
	    target.tvTen = null;
	    target.tvThirty = null;
	    target.tvFifty = null;
	    target.tvHundred = null;
	    target.llHolder = null;
	    target.flChart = null;
	    target.tvDropContent = null;
	    target.rlDrop = null;
	    target.mDoubleLineChar = null;
	    target.tvRange = null;
	    target.tvStartDate = null;
	    target.tvEndDate = null;
	    target.tvChangeValue = null;
	    target.tvChangeRatio = null;
	    target.tvHoldAddressNum = null;
	    target.tvStartAddress = null;
	    target.tvEndAddress = null;
	    target.tvValueAddress = null;
	    target.tvRatioAddrsss = null;
	    target.tvHoldTotalNum = null;
	    target.tvStartNum = null;
	    target.tvEndNum = null;
	    target.tvValueNum = null;
	    target.tvRatioNum = null;
	    target.tvHoldProportion = null;
	    target.tvStartProportion = null;
	    target.tvEndProportion = null;
	    target.tvValueProportion = null;
	    target.tvRatioProportion = null;
	    target.rvFocus = null;
	    target.llChartTitleNum = null;
	    target.llChartTitleTotal = null;
	    target.llChartTitleRatio = null;
	    target.pointChartNum = null;
	    target.pointChartTotal = null;
	    target.pointChartRatio = null;
	    target.llChartTitle = null;
	    target.llChartIntroduce = null;
	    target.tvChartDate = null;
	    target.tvTotalNums = null;
	    target.tvCoinNum = null;
	    target.tvCoinRatio = null;
	    target.llIndexIntroduce = null;
	    target.llChipIntroduce = null;
	    target.tvIndexTroduce = null;
	    target.llDoubleChartContainer = null;
	    target.llChartContainer = null;
	    target.ivShareChart = null;
	    target.ivShareDoubleChart = null;
	    target.tvHoldCoin = null;
	    target.tvHoldValue = null;
	    target.tvHoldRatio = null;
	    // layoutNoData and the point views are cleared like the rest, even though bind stored them
	    // uncast.
	    target.layoutNoData = null;
	    target.scrollView = null;
	    target.rlDoubleChartLayout = null;
	    target.llLinChartIntroduce = null;
	    target.TvScreenTitle = null;
	    target.tvTotalValue = null;
	    target.tvYestodayValue = null;
	    target.tv7dValue = null;
	    target.tv10Value = null;
	    target.tv30Value = null;
	    target.tv50Value = null;
	    target.tv100Value = null;
	    target.llTop = null;
	  }
	}
