/*
 * Binds the five views of the futures exchange list screen into the fragment's package-visible
 * fields, and clears them again. bind looks up each required view in the source by its resource id
 * and casts it to the field's type, so a missing id or a view of the wrong class fails during
 * binding rather than later. unbind nulls every field so the fragment holds no reference to a
 * destroyed view hierarchy.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.exchange.ExchangeSortLayout;

public class FutureExchangeFragment$$ViewBinder<T extends FutureExchangeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.rl_self_exchange, "field 'rlSelfExchange'");
        target.rlSelfExchange = (RelativeLayout) finder.castView(view, R.id.rl_self_exchange, "field 'rlSelfExchange'");
        // The list field is filled from the lv_list id, so the view with that id in the layout
        // must be a RecyclerView or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.lv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = (View) finder.findRequiredView(source, R.id.exchangeSort, "field 'exchangeSort'");
        target.exchangeSort = (ExchangeSortLayout) finder.castView(view, R.id.exchangeSort, "field 'exchangeSort'");
    }

    @Override
    public void unbind(T target) {
        target.tvCount = null;
        target.rlSelfExchange = null;
        target.rvList = null;
        target.layoutRefresh = null;
        target.exchangeSort = null;
    }
}
