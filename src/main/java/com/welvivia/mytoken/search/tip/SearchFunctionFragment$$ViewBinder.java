/*
 * Binds the view with id tv_data to the fragment's rvData field as a RecyclerView, failing at once
 * if the layout lacks that id, and sets the field back to null on unbind.
 */
package com.welvivia.mytoken.search.tip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchFunctionFragment$$ViewBinder<T extends SearchFunctionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.tv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
    }
}
