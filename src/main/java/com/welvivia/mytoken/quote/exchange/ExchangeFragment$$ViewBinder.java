/*
 * Wires the views of an ExchangeFragment to its fields through ButterKnife. bind looks up each
 * required view id in the given source, casts the view to the field's type and assigns it; unbind
 * clears the same six fields. A missing id or a view of the wrong type makes ButterKnife throw,
 * naming the quoted field.
 */
package com.welvivia.mytoken.quote.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangeFragment$$ViewBinder<T extends ExchangeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");

        target.rlSelfExchange = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.rl_self_exchange, "field 'rlSelfExchange'"), R.id.rl_self_exchange, "field 'rlSelfExchange'");

        // The list field is bound to the view with id lv_list, not to an id matching its own name.
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");

        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.exchangeSort = (ExchangeSortLayout) finder.castView((View) finder.findRequiredView(source, R.id.exchangeSort, "field 'exchangeSort'"), R.id.exchangeSort, "field 'exchangeSort'");
        target.flCollection = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_collection, "field 'flCollection'"), R.id.fl_collection, "field 'flCollection'");

    }


    @Override
    public void unbind(T target) {
        // After unbind the fragment's view fields are null, which is why its delayed and network
        // callbacks check layoutRefresh for null before using it.
        target.tvCount
                = null;
        target.rlSelfExchange = null;
        target.rvList = null;
        target.layoutRefresh = null;
        target.exchangeSort = null;
        target.flCollection = null;
    }
}
