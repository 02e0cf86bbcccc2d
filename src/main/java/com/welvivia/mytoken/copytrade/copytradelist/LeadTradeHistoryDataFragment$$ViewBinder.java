/*
 * Binds the fragment's list and pull-to-refresh views from the inflated layout into its
 * package-private fields, and clears them again on unbind. findRequiredView stops binding with an
 * error naming the field if an id is absent, so the layout must contain both ids.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LeadTradeHistoryDataFragment$$ViewBinder<T extends LeadTradeHistoryDataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.layoutRefresh = null;
    }
}
