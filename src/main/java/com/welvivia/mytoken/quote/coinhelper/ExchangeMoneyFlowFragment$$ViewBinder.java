/*
 * Binds the views of ExchangeMoneyFlowFragment to its fields through ButterKnife and clears them
 * again. bind looks up each view by its layout id in the given source, casts it to the field's
 * type and stores it on the target. unbind sets the same fields back to null, so any code in the
 * fragment that runs after unbinding must test a field before using it.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.welvivia.mytoken.R;

/**
 * Handles any subclass of ExchangeMoneyFlowFragment; the fragment's call to ButterKnife.bind(this,
 * view) drives bind, and ButterKnife.unbind(this) drives unbind.
 */
public class ExchangeMoneyFlowFragment$$ViewBinder<T extends ExchangeMoneyFlowFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each line follows one pattern: find the view by id in source, cast it to the field's
        // declared type (AppCompatTextView, BarChart, RecyclerView and so on), then assign it to
        // the target.
        target.tvTrendTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trend_title, "field 'tvTrendTitle'"), R.id.tv_trend_title, "field 'tvTrendTitle'");
        target.tvTimeSize = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_size, "field 'tvTimeSize'"), R.id.tv_time_size, "field 'tvTimeSize'");
        target.barchart = (BarChart) finder.castView((View) finder.findRequiredView(source, R.id.barchart, "field 'barchart'"), R.id.barchart, "field 'barchart'");
        target.tvInput = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input, "field 'tvInput'"), R.id.tv_input, "field 'tvInput'");
        target.tvOutput = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_output, "field 'tvOutput'"), R.id.tv_output, "field 'tvOutput'");
        target.tvOnlyInput = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_only_input, "field 'tvOnlyInput'"), R.id.tv_only_input, "field 'tvOnlyInput'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.ivShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.tvExhcangeInput = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exhcange_input, "field 'tvExhcangeInput'"), R.id.tv_exhcange_input, "field 'tvExhcangeInput'");
        target.ivExchangeShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_exchange_share, "field 'ivExchangeShare'"), R.id.iv_exchange_share, "field 'ivExchangeShare'");
        target.rvExchange = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_exchange, "field 'rvExchange'"), R.id.rv_exchange, "field 'rvExchange'");
        target.tvInput2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input2, "field 'tvInput2'"), R.id.tv_input2, "field 'tvInput2'");
        target.tvOutput2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_output2, "field 'tvOutput2'"), R.id.tv_output2, "field 'tvOutput2'");
        target.tvOnlyInput2 = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_only_input2, "field 'tvOnlyInput2'"), R.id.tv_only_input2, "field 'tvOnlyInput2'");
        target.llShareTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share_top, "field 'llShareTop'"), R.id.ll_share_top, "field 'llShareTop'");
        target.llShareBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share_bottom, "field 'llShareBottom'"), R.id.ll_share_bottom, "field 'llShareBottom'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.tvInputTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_tips, "field 'tvInputTips'"), R.id.tv_input_tips, "field 'tvInputTips'");
        target.tvOutputTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_output_tips, "field 'tvOutputTips'"), R.id.tv_output_tips, "field 'tvOutputTips'");
        target.tvOnlyInputTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_only_input_tips, "field 'tvOnlyInputTips'"), R.id.tv_only_input_tips, "field 'tvOnlyInputTips'");
        target.llChartTips = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_chart_tips, "field 'llChartTips'"), R.id.ll_chart_tips, "field 'llChartTips'");
    }

    @Override
    public void unbind(T target) {
        target.tvTrendTitle = null;
        target.tvTimeSize = null;
        target.barchart = null;
        target.tvInput = null;
        target.tvOutput = null;
        target.tvOnlyInput = null;
        target.recyclerView = null;
        target.ivShare = null;
        target.tvExhcangeInput = null;
        target.ivExchangeShare = null;
        target.rvExchange = null;
        target.tvInput2 = null;
        target.tvOutput2 = null;
        target.tvOnlyInput2 = null;
        target.llShareTop = null;
        target.llShareBottom = null;
        target.tvDate = null;
        target.tvInputTips = null;
        target.tvOutputTips = null;
        target.tvOnlyInputTips = null;
        target.llChartTips = null;
    }
}
