/*
 * Wires six views of the plate search layout into the fragment's package-visible fields and
 * releases them again. bind looks up each id with findRequiredView, which fails at once if the
 * layout lacks it, and castView casts the view to the field's declared type; the quoted field name
 * only labels error messages. unbind sets every field back to null, and the fragment's own null
 * checks on rvData, layoutRefresh and layoutEmpty rely on that to tell that its view is gone.
 */
package com.welvivia.mytoken.search.tip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by PlateSearchFragment so the binder can assign the fragment's package-visible
 * fields directly.
 */
public class PlateSearchFragment$$ViewBinder<T extends PlateSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
        target.proBar = (ProgressBar) finder.castView(view, R.id.proBar, "field 'proBar'");
        view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
        target.btnToMoon = (Button) finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
        target.layoutEmpty = (FrameLayout) finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
        target.proBar = null;
        target.btnToMoon = null;
        target.btnSubmit = null;
        target.layoutEmpty = null;
    }
}
