/*
 * Looks up the list, refresh layout and web view of an inflated layout by resource id, casts each
 * to its field's type and stores it on MiningDetailsFragment. unbind nulls the same three fields,
 * so the fragment stops referencing its views once ButterKnife.unbind runs in onDestroyView.
 */
package com.welvivia.mytoken.cloud;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MiningDetailsFragment$$ViewBinder<T extends MiningDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
        target.webview = null;
    }
}
