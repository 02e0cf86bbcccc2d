/*
 * Binds the four views of the payment-success layout (background image, content text and two
 * action texts) onto StrategyPaySucActivity's fields, and clears them again in unbind. Each lookup
 * uses findRequiredView, so all four ids must exist in the layout inflated before bind runs.
 */
package com.welvivia.mytoken.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class StrategyPaySucActivity$$ViewBinder<T extends StrategyPaySucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bg_img, "field 'bgImg'");
        target.bgImg = finder.castView(view, R.id.bg_img, "field 'bgImg'");
        view = finder.findRequiredView(source, R.id.tv_conetnt, "field 'tvConetnt'");
        target.tvConetnt = finder.castView(view, R.id.tv_conetnt, "field 'tvConetnt'");
        view = finder.findRequiredView(source, R.id.tv_to_watch, "field 'tvToWatch'");
        target.tvToWatch = finder.castView(view, R.id.tv_to_watch, "field 'tvToWatch'");
        view = finder.findRequiredView(source, R.id.tv_to_power, "field 'tvToPower'");
        target.tvToPower = finder.castView(view, R.id.tv_to_power, "field 'tvToPower'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's hold on the views.
        target.bgImg = null;
        target.tvConetnt = null;
        target.tvToWatch = null;
        target.tvToPower = null;
    }
}
