/*
 * Connects CoinListByTagActivity's view fields to its layout. bind looks up the list, the
 * swipe-refresh container and the sort bar by id and casts each into its matching field, and
 * unbind sets those three fields back to null.
 */
package com.welvivia.mytoken.quote.cointag;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;

public class CoinListByTagActivity$$ViewBinder<T extends CoinListByTagActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field, so a missing id fails with a message that
        // says which field could not be bound.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
        target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
    }

    @Override
    public void unbind(T target) {
        target.lvList = null;
        target.layoutRefresh = null;
        target.sortLayout = null;
    }
}
