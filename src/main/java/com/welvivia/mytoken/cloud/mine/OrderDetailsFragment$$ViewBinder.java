/*
 * Connects the three views of an OrderDetailsFragment layout to its fields and detaches them
 * again. bind looks up each id in the source and fails if the view is missing, then casts it to
 * the field's type. unbind nulls the same fields.
 */
package com.welvivia.mytoken.cloud.mine;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OrderDetailsFragment$$ViewBinder<T extends OrderDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.sc_view, "field 'scView'");
        target.scView = (NestedScrollView) finder.castView(view, R.id.sc_view, "field 'scView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these lets the fragment's network callbacks detect a destroyed view by checking
        // scView for null.
        target.rvData = null;
        target.rlNoData = null;
        target.scView = null;
    }
}
