/*
 * Connects each view field of a CoinDetailChainFragment to the view with the matching resource id
 * inside a given source, and later clears those fields. bind looks up every view through the
 * finder, which requires it to exist, then casts it to the field's declared type before assigning
 * it. unbind sets the same fields back to null. bind must run before the fragment touches any of
 * these fields. After unbind, the fragment holds no references to the old view tree, so every
 * later use of a field sees null.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinDetailChainFragment$$ViewBinder<T extends CoinDetailChainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is immediately followed by its cast
    // and assignment.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the source. A layout without any one of these ids therefore stops binding outright.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    // castView converts the found view to the field's type, so the layout's view class must be
    // compatible with the field declared in the fragment.
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tvPinExch, "field 'tvPinExch'");
    target.tvPinExch = finder.castView(view, R.id.tvPinExch, "field 'tvPinExch'");
    // The description names the Java field rather than the resource id. Error messages therefore
    // point at tvTrendTitle even though the lookup used tv_trend_title.
    view = finder.findRequiredView(source, R.id.tv_trend_title, "field 'tvTrendTitle'");
    target.tvTrendTitle = finder.castView(view, R.id.tv_trend_title, "field 'tvTrendTitle'");
    view = finder.findRequiredView(source, R.id.tv_time_size, "field 'tvTimeSize'");
    target.tvTimeSize = finder.castView(view, R.id.tv_time_size, "field 'tvTimeSize'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.barchart, "field 'barchart'");
    target.barchart = finder.castView(view, R.id.barchart, "field 'barchart'");
    view = finder.findRequiredView(source, R.id.tv_input, "field 'tvInput'");
    target.tvInput = finder.castView(view, R.id.tv_input, "field 'tvInput'");
    view = finder.findRequiredView(source, R.id.tv_output, "field 'tvOutput'");
    target.tvOutput = finder.castView(view, R.id.tv_output, "field 'tvOutput'");
    view = finder.findRequiredView(source, R.id.tv_only_input, "field 'tvOnlyInput'");
    target.tvOnlyInput = finder.castView(view, R.id.tv_only_input, "field 'tvOnlyInput'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_share_top, "field 'llShareTop'");
    target.llShareTop = finder.castView(view, R.id.ll_share_top, "field 'llShareTop'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_input_amount_vol, "field 'tvInputAmountVol'");
    target.tvInputAmountVol = finder.castView(view, R.id.tv_input_amount_vol, "field 'tvInputAmountVol'");
    view = finder.findRequiredView(source, R.id.rv_transfer, "field 'rvTransfer'");
    target.rvTransfer = finder.castView(view, R.id.rv_transfer, "field 'rvTransfer'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_input_tips, "field 'tvInputTips'");
    target.tvInputTips = finder.castView(view, R.id.tv_input_tips, "field 'tvInputTips'");
    view = finder.findRequiredView(source, R.id.tv_output_tips, "field 'tvOutputTips'");
    target.tvOutputTips = finder.castView(view, R.id.tv_output_tips, "field 'tvOutputTips'");
    view = finder.findRequiredView(source, R.id.tv_only_input_tips, "field 'tvOnlyInputTips'");
    target.tvOnlyInputTips = finder.castView(view, R.id.tv_only_input_tips, "field 'tvOnlyInputTips'");
    view = finder.findRequiredView(source, R.id.ll_chart_tips, "field 'llChartTips'");
    target.llChartTips = finder.castView(view, R.id.ll_chart_tips, "field 'llChartTips'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind assigned, in the same order. A view field added to bind
    // needs a matching line here, or the fragment keeps the old view after its view is destroyed.
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.tvPinExch = null;
    target.tvTrendTitle = null;
    target.tvTimeSize = null;
    target.ivShare = null;
    target.barchart = null;
    target.tvInput = null;
    target.tvOutput = null;
    target.tvOnlyInput = null;
    target.recyclerView = null;
    target.llShareTop = null;
    target.tvDes = null;
    target.tvInputAmountVol = null;
    target.rvTransfer = null;
    target.tvDate = null;
    target.tvInputTips = null;
    target.tvOutputTips = null;
    target.tvOnlyInputTips = null;
    target.llChartTips = null;
  }
}
