/*
 * Finds the sort bar, the RecyclerView and the SwipeRefreshLayout in the fragment's inflated
 * layout by resource id and stores them in the target's package-visible fields. unbind clears the
 * same three fields. findRequiredView fails when an id is missing from the layout.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

public class QuoteFragment$$ViewBinder<T extends QuoteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.quote_sort_layout, "field 'quote_sort_layout'");
        target.quote_sort_layout = (SortLayout) finder.castView(view, R.id.quote_sort_layout, "field 'quote_sort_layout'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = (RecyclerView) finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind, called from QuoteFragment.onDestroyView, lands here so the retained
        // fragment stops holding views of a destroyed layout.
        target.quote_sort_layout = null;
        target.lvList = null;
        target.layoutRefresh = null;
    }
}
