/*
 * Fills the fragment's swipe-refresh layout and recycler view fields from the inflated view, and
 * clears both on unbind so the fragment keeps no view references after teardown.
 */
package com.welvivia.mytoken.quote.plate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateFragment$$ViewBinder<T extends PlateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is what ButterKnife reports if the layout lacks this id.
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = (View) finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rvData, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        target.layoutRefresh = null;
        target.rvData = null;
    }
}
