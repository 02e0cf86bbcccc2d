/*
 * Wires the seventeen view fields of the DeFi trend screen to views in its layout, and clears them
 * again. bind looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's declared type and stores it on the target. unbind nulls the same fields. bind has to run
 * before the activity touches any of these fields, because until then they are null.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The class is generic over the activity type, so a subclass of DeFiTrendActivity can reuse this
 * binder. Fields are assigned directly, so they must stay non-private in the activity.
 */
public class DeFiTrendActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.defi.DeFiTrendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines below finds a view and then
        // casts it to the field's type.
        View view;
        // findRequiredView fails with an error instead of returning null when the id is missing
        // from the layout. The quoted field name goes into that error message, so keep it matching
        // the field.
        view = finder.findRequiredView(source, R.id.fl_first_chart, "field 'flFirstChart'");
        // castView performs the cast and reports a type mismatch together with the id and the
        // field name.
        target.flFirstChart = (FrameLayout) finder.castView(view, R.id.fl_first_chart, "field 'flFirstChart'");
        view = finder.findRequiredView(source, R.id.fl_second_chart, "field 'flSecondChart'");
        target.flSecondChart = (FrameLayout) finder.castView(view, R.id.fl_second_chart, "field 'flSecondChart'");
        view = finder.findRequiredView(source, R.id.fl_third_chart, "field 'flThirdChart'");
        target.flThirdChart = (FrameLayout) finder.castView(view, R.id.fl_third_chart, "field 'flThirdChart'");
        // These are the three period buttons. The activity restyles all three as a group whenever
        // one is picked.
        view = finder.findRequiredView(source, R.id.tv_one_mon, "field 'tvOneMon'");
        target.tvOneMon = (AppCompatTextView) finder.castView(view, R.id.tv_one_mon, "field 'tvOneMon'");
        view = finder.findRequiredView(source, R.id.tv_third_mon, "field 'tvThirdMon'");
        target.tvThirdMon = (AppCompatTextView) finder.castView(view, R.id.tv_third_mon, "field 'tvThirdMon'");
        view = finder.findRequiredView(source, R.id.tv_one_year, "field 'tvOneYear'");
        target.tvOneYear = (AppCompatTextView) finder.castView(view, R.id.tv_one_year, "field 'tvOneYear'");
        view = finder.findRequiredView(source, R.id.tv_first_title, "field 'tvFirstTitle'");
        target.tvFirstTitle = (AppCompatTextView) finder.castView(view, R.id.tv_first_title, "field 'tvFirstTitle'");
        view = finder.findRequiredView(source, R.id.tv_first_current_value, "field 'tvFirstCurrentValue'");
        target.tvFirstCurrentValue = (AppCompatTextView) finder.castView(view, R.id.tv_first_current_value, "field 'tvFirstCurrentValue'");
        view = finder.findRequiredView(source, R.id.tv_second_title, "field 'tvSecondTitle'");
        target.tvSecondTitle = (AppCompatTextView) finder.castView(view, R.id.tv_second_title, "field 'tvSecondTitle'");
        view = finder.findRequiredView(source, R.id.tv_second_current_value, "field 'tvSecondCurrentValue'");
        target.tvSecondCurrentValue = (AppCompatTextView) finder.castView(view, R.id.tv_second_current_value, "field 'tvSecondCurrentValue'");
        view = finder.findRequiredView(source, R.id.tv_third_title, "field 'tvThirdTitle'");
        target.tvThirdTitle = (AppCompatTextView) finder.castView(view, R.id.tv_third_title, "field 'tvThirdTitle'");
        view = finder.findRequiredView(source, R.id.tv_third_current_value, "field 'tvThirdCurrentValue'");
        target.tvThirdCurrentValue = (AppCompatTextView) finder.castView(view, R.id.tv_third_current_value, "field 'tvThirdCurrentValue'");
        view = finder.findRequiredView(source, R.id.ll_root_layout, "field 'llRootLayout'");
        target.llRootLayout = (LinearLayout) finder.castView(view, R.id.ll_root_layout, "field 'llRootLayout'");
        // Title rows are bound separately from their text views because the activity hides and
        // shows whole rows when a data series is empty.
        view = finder.findRequiredView(source, R.id.rl_first_title, "field 'rlFirstTitle'");
        target.rlFirstTitle = (RelativeLayout) finder.castView(view, R.id.rl_first_title, "field 'rlFirstTitle'");
        view = finder.findRequiredView(source, R.id.rl_second_title, "field 'rlSecondTitle'");
        target.rlSecondTitle = (RelativeLayout) finder.castView(view, R.id.rl_second_title, "field 'rlSecondTitle'");
        view = finder.findRequiredView(source, R.id.rl_third_title, "field 'rlThirdTitle'");
        target.rlThirdTitle = (RelativeLayout) finder.castView(view, R.id.rl_third_title, "field 'rlThirdTitle'");
        // Each lookup is independent of the others, so the order of these pairs does not matter.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (AppCompatTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.flFirstChart = null;
        target.flSecondChart = null;
        target.flThirdChart = null;
        target.tvOneMon = null;
        target.tvThirdMon = null;
        target.tvOneYear = null;
        target.tvFirstTitle = null;
        target.tvFirstCurrentValue = null;
        target.tvSecondTitle = null;
        target.tvSecondCurrentValue = null;
        target.tvThirdTitle = null;
        target.tvThirdCurrentValue = null;
        target.llRootLayout = null;
        target.rlFirstTitle = null;
        target.rlSecondTitle = null;
        target.rlThirdTitle = null;
        target.tvTitle = null;
    }
}
