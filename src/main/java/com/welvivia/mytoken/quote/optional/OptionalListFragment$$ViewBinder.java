/*
 * Binds the nine views that OptionalListFragment uses into that fragment's package-visible fields,
 * and clears them again. These are the container, the sort header, five sort labels, the list and
 * the refresh layout. The fragment calls ButterKnife.bind after inflating and ButterKnife.unbind
 * in onDestroyView, and ButterKnife routes those calls to bind and unbind here. Each lookup passes
 * a field description for the error raised when a view is missing or has the wrong type.
 */
package com.welvivia.mytoken.quote.optional;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OptionalListFragment$$ViewBinder<T extends OptionalListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id in source and cast to the field's declared type. findRequiredView
     * fails instead of returning null, so once bind returns every field is set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'flContainer'");
        view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'");
        target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
        view = finder.findRequiredView(source, R.id.tv_sort_name, "field 'tvSortName'");
        target.tvSortName = (AppCompatTextView) finder.castView(view, R.id.tv_sort_name, "field 'tvSortName'");
        view = finder.findRequiredView(source, R.id.tv_sort_market_usd, "field 'tvSortMarketUsd'");
        target.tvSortMarketUsd = (AppCompatTextView) finder.castView(view, R.id.tv_sort_market_usd, "field 'tvSortMarketUsd'");
        view = finder.findRequiredView(source, R.id.tv_sort_trade, "field 'tvSortTrade'");
        target.tvSortTrade = (AppCompatTextView) finder.castView(view, R.id.tv_sort_trade, "field 'tvSortTrade'");
        view = finder.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice'");
        target.tvSortPrice = (AppCompatTextView) finder.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'");
        view = finder.findRequiredView(source, R.id.tv_sort_percent, "field 'tvSortPercent'");
        target.tvSortPercent = (AppCompatTextView) finder.castView(view, R.id.tv_sort_percent, "field 'tvSortPercent'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    /**
     * Nulls every field that bind set, so the fragment holds no views after its view is destroyed.
     * Code that can run later, such as the list observer, checks these fields for null first.
     */
    @Override
    public void unbind(T target) {
        target.flContainer = null;
        target.rlSort = null;
        target.tvSortName = null;
        target.tvSortMarketUsd = null;
        target.tvSortTrade = null;
        target.tvSortPrice = null;
        target.tvSortPercent = null;
        target.rvData = null;
        target.layoutRefresh = null;
    }
}
