/*
 * Fills the fragment's list and pull-to-refresh fields from its inflated layout, and nulls them on
 * unbind. After unbind, the fragment's null checks on these fields stop late callbacks from
 * touching views that are gone.
 */
package com.welvivia.mytoken.quote.index;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class IndexListFragment$$ViewBinder<T extends IndexListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
    }
}
