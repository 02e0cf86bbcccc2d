/*
 * Binds the fragment's swipe-refresh container and its RecyclerView, found under the lv_list id,
 * into the fragment's fields, and clears both on unbind. The fragment's callbacks test
 * layoutRefresh for null to tell that the views are gone.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyCopyTraderListFragment$$ViewBinder<T extends MyCopyTraderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.lv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.layoutRefresh = null;
        target.rvList = null;
    }
}
