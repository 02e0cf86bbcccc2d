/*
 * Binds the history list, its pull-to-refresh container and the empty-state panel of the history
 * fragment, and nulls them on unbind.
 */
package com.welvivia.mytoken.quote.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HistoryRecordFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.contract.HistoryRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_history_record, "field 'rvHistoryRecord'");
        target.rvHistoryRecord = (RecyclerView) finder.castView(view, R.id.rv_history_record, "field 'rvHistoryRecord'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
        // The rl_no_data panel, a RelativeLayout, is stored in the field named tvNoData.
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'tvNoData'");
        target.tvNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'tvNoData'");
    }

    @Override
    public void unbind(T target) {
        // The fragment unbinds in onDestroyView, and its network callbacks check these fields for
        // null before touching views.
        target.rvHistoryRecord = null;
        target.layoutRefresh = null;
        target.tvNoData = null;
    }
}
