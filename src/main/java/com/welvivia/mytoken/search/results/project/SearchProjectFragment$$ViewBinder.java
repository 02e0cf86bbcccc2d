/*
 * Wires the six view fields of SearchProjectFragment to views in an inflated layout, and clears
 * them again. bind runs from ButterKnife.bind in onCreateView, and unbind runs from
 * ButterKnife.unbind in onDestroyView. The fragment relies on the nulled rvData to drop network
 * replies that arrive after its view is gone.
 */
package com.welvivia.mytoken.search.results.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchProjectFragment$$ViewBinder<T extends SearchProjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent,
        // so the layout must hold all six ids; castView then checks each view against the field's
        // type.
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = (View) finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
        target.proBar = (ProgressBar) finder.castView(view, R.id.proBar, "field 'proBar'");
        view = (View) finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.layoutEmpty = (FrameLayout) finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
        view = (View) finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
        target.btnToMoon = (Button) finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
        view = (View) finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    }

    @Override
    public void unbind(T target) {
        // These are the same six fields as in bind; a field added there must be cleared here too.
        target.rvData = null;
        target.layoutRefresh = null;
        target.proBar = null;
        target.layoutEmpty = null;
        target.btnToMoon = null;
        target.btnSubmit = null;
    }
}
