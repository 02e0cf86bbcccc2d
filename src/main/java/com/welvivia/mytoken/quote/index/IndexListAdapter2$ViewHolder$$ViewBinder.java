/*
 * Binds the row views of an index list item into a ViewHolder's fields, and clears them again.
 * bind looks up each required view by id in source and casts it to the field's type. unbind sets
 * the same five fields back to null.
 */
package com.welvivia.mytoken.quote.index;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class IndexListAdapter2$ViewHolder$$ViewBinder<T extends IndexListAdapter2.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the layout lacks
        // this id, so the item layout must contain all five ids.
        view = finder.findRequiredView(source, R.id.atv_name, "field 'atvName'");
        target.atvName = finder.castView(view, R.id.atv_name, "field 'atvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.lineChart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.lineChart, "field 'lineChart'");
    }

    @Override
    public void unbind(T target) {
        target.atvName = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvPercent = null;
        target.lineChart = null;
    }
}
