/*
 * Wires the review-result screen's back arrow and its two result text views from the inflated
 * layout into the activity's fields. Unbind clears them again, so the activity holds no view
 * references after it is destroyed.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LeadTreadProjectReviewResultActivity$$ViewBinder<T extends LeadTreadProjectReviewResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout has no view with
        // this id; castView then assigns the view to the ImageView field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
        view = finder.findRequiredView(source, R.id.tv_result_notice, "field 'tv_result_notice'");
        target.tv_result_notice = finder.castView(view, R.id.tv_result_notice, "field 'tv_result_notice'");
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_result = null;
        target.tv_result_notice = null;
    }
}
