/*
 * Connects the lv_list and layout_refresh views of an inflated QuotePairFragment layout to its
 * lvList and layoutRefresh fields, failing if either view is missing. Unbind sets both fields back
 * to null.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class QuotePairFragment$$ViewBinder<T extends QuotePairFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        // castView converts the found view to the field's type, which is QuoteListView here.
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.lvList = null;
        target.layoutRefresh = null;
    }
}
