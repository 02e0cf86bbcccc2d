/*
 * Binds the activity's list and refresh-layout fields to the views found by id in the source, and
 * clears them again on unbind. findRequiredView looks each view up by id, and castView converts it
 * to the field's type.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class TradeMarketListActivity$$ViewBinder<T extends TradeMarketListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = (QuoteListView) finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields is what the activity's null checks on layoutRefresh detect after
        // unbind.
        target.lvList = null;
        target.layoutRefresh = null;
    }
}
