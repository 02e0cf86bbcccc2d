/*
 * Binds the three text views of FutureOrderDialog's layout by id and clears them again on unbind;
 * the dialog calls bind in onCreateView and unbind in onDestroyView.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureOrderDialog$$ViewBinder<T extends FutureOrderDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view is required, so a layout lacking one of these ids makes bind throw instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease'");
        target.tvIncrease = finder.castView(view, R.id.tv_increase, "field 'tvIncrease'");
        view = finder.findRequiredView(source, R.id.tv_decrease, "field 'tvDecrease'");
        target.tvDecrease = finder.castView(view, R.id.tv_decrease, "field 'tvDecrease'");
    }

    @Override
    public void unbind(T target) {
        target.tvNum = null;
        target.tvIncrease = null;
        target.tvDecrease = null;
    }
}
