/*
 * Connects the wallet list screen's RecyclerView, empty-state layout and refresh layout to their
 * ids when ButterKnife.bind runs in onCreate, and clears them in unbind. Every lookup is required,
 * so fragment_plate must contain all three ids.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WalletEditActivity$$ViewBinder<T extends WalletEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
        // Id and field names differ here; the quoted text names the field so a missing view is
        // reported as llEmpty.
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.llEmpty = null;
        target.layoutRefresh = null;
    }
}
