/*
 * Connects the fragment's view fields to the inflated layout. bind looks up six views by resource
 * id in the given source, casts each one to its field's type and stores it on the target. unbind
 * clears those same six fields. The quoted text passed with each lookup names the field, and
 * ButterKnife reports it when a required view is missing.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The target's view fields are package-private, so this class can assign them directly from the
 * same package.
 */
public class DefiTotalFragment$$ViewBinder<T extends DefiTotalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view = finder.findRequiredView(source, R.id.tv_market_cap, "field 'tvMarketCap'");
        target.tvMarketCap = finder.castView(view, R.id.tv_market_cap, "field 'tvMarketCap'");
        view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.tv_tvl, "field 'tvTvl'");
        target.tvTvl = finder.castView(view, R.id.tv_tvl, "field 'tvTvl'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * Nulling the fields is what lets the fragment's own null checks on layoutRefresh, in the
     * delayed start task and in the observer, detect that its view is gone.
     */
    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.tvFilter = null;
        target.tvMarketCap = null;
        target.tvPercent = null;
        target.tvTvl = null;
        target.layoutRefresh = null;
    }
}
