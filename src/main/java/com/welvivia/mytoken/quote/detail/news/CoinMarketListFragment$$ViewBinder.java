/*
 * Binds the two views a CoinMarketListFragment uses. bind looks up the list and the refresh layout
 * by id in the source, then casts each into the target's field. unbind sets both fields back to
 * null, so code that runs later must check them before use.
 */
package com.welvivia.mytoken.quote.detail.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class CoinMarketListFragment$$ViewBinder<T extends CoinMarketListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field when the required view lookup or the cast fails.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = (QuoteListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lvList = null;
        target.layoutRefresh = null;
    }
}
