/*
 * Looks up the three required views of the sort screen by id, casts each to the type of its field
 * and stores it on the target activity, then clears those fields again on unbind. If an id is
 * missing from the layout, findRequiredView fails and names the field in the error.
 */
package com.welvivia.mytoken.quote.worldquote;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

public class QuoteSortActivity$$ViewBinder<T extends QuoteSortActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
        target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    }

    @Override
    public void unbind(T target) {
        // The activity's delayed and network callbacks check these fields for null, so clearing
        // them here makes any callback that arrives after unbind return without touching views.
        target.lvList = null;
        target.layoutRefresh = null;
        target.sortLayout = null;
    }
}
