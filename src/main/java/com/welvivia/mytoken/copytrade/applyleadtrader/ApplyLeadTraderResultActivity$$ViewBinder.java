/*
 * Binds each view field of ApplyLeadTraderResultActivity to its view in the inflated layout, and
 * clears those fields again, in the ButterKnife view-binder form. bind looks up each id through
 * the Finder on the source object and casts the view to the field's type. The string passed with
 * each lookup names the field in the error raised when the view is missing. unbind sets the same
 * ten fields back to null, so the activity may use the fields only between the two calls.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ApplyLeadTraderResultActivity$$ViewBinder<T extends ApplyLeadTraderResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null, so a layout lacking any of these ten
        // ids stops binding at that lookup.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.tv_result_notice, "field 'tv_result_notice'");
        target.tv_result_notice = finder.castView(view, R.id.tv_result_notice, "field 'tv_result_notice'");
        view = finder.findRequiredView(source, R.id.tv_condition_result1, "field 'tv_condition_result1'");
        target.tv_condition_result1 = finder.castView(view, R.id.tv_condition_result1, "field 'tv_condition_result1'");
        view = finder.findRequiredView(source, R.id.tv_condition_result2, "field 'tv_condition_result2'");
        target.tv_condition_result2 = finder.castView(view, R.id.tv_condition_result2, "field 'tv_condition_result2'");
        view = finder.findRequiredView(source, R.id.tv_condition_result3, "field 'tv_condition_result3'");
        target.tv_condition_result3 = finder.castView(view, R.id.tv_condition_result3, "field 'tv_condition_result3'");
        view = finder.findRequiredView(source, R.id.tv_condition_result4, "field 'tv_condition_result4'");
        target.tv_condition_result4 = finder.castView(view, R.id.tv_condition_result4, "field 'tv_condition_result4'");
        view = finder.findRequiredView(source, R.id.tv_condition_result5, "field 'tv_condition_result5'");
        target.tv_condition_result5 = finder.castView(view, R.id.tv_condition_result5, "field 'tv_condition_result5'");
        view = finder.findRequiredView(source, R.id.tv_condition_result6, "field 'tv_condition_result6'");
        target.tv_condition_result6 = finder.castView(view, R.id.tv_condition_result6, "field 'tv_condition_result6'");
        view = finder.findRequiredView(source, R.id.tv_result_action, "field 'tv_result_action'");
        target.tv_result_action = finder.castView(view, R.id.tv_result_action, "field 'tv_result_action'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; this list must match
        // the fields set in bind, or a view stays referenced after unbind.
        target.iv_back = null;
        target.tv_result = null;
        target.tv_result_notice = null;
        target.tv_condition_result1 = null;
        target.tv_condition_result2 = null;
        target.tv_condition_result3 = null;
        target.tv_condition_result4 = null;
        target.tv_condition_result5 = null;
        target.tv_condition_result6 = null;
        target.tv_result_action = null;
    }
}
