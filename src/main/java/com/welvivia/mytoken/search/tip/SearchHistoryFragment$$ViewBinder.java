/*
 * Wires four views of the history layout into the fragment's fields: the clear icon, the
 * FlowLayout of history tags, a RecyclerView and the root RelativeLayout. Each id is looked up
 * with findRequiredView, which fails at once if the id is missing, and then cast to the field's
 * type. unbind sets all four fields back to null.
 */
package com.welvivia.mytoken.search.tip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchHistoryFragment$$ViewBinder<T extends SearchHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
        // The cast is to the FlowLayout class in this package, so the layout must use that class
        // for fl_data.
        target.flData = (FlowLayout) finder.castView(view, R.id.fl_data, "field 'flData'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
        target.rlRoot = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    }

    @Override
    public void unbind(T target) {
        target.ivClear = null;
        target.flData = null;
        target.rvData = null;
        target.rlRoot = null;
    }
}
