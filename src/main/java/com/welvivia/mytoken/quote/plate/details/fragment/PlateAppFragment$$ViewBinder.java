/*
 * Fills PlateAppFragment's two RecyclerView fields and its SwipeRefreshLayout from the inflated
 * view by id, and clears them again on unbind.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateAppFragment$$ViewBinder<T extends PlateAppFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field if the id is missing from the
        // layout, and castView fails if the view has another type.
        view = (View) finder.findRequiredView(source, R.id.rv_title, "field 'rvTitle'");
        target.rvTitle = (RecyclerView) finder.castView(view, R.id.rv_title, "field 'rvTitle'");
        view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's callbacks detect a destroyed view by checking
        // them for null.
        target.rvTitle = null;
        target.rvContent = null;
        target.layoutRefresh = null;
    }
}
