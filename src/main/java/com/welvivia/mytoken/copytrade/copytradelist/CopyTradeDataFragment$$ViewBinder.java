/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from the inflated view and clears them
 * again on unbind.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CopyTradeDataFragment$$ViewBinder<T extends com.welvivia.mytoken.copytrade.copytradelist.CopyTradeDataFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent; the quoted field name is used only in that
        // error message.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.lv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the views lets the fragment's late network callbacks detect, through
        // layoutRefresh == null, that the views are gone.
        target.rvList = null;
        target.layoutRefresh = null;
    }
}
