/*
 * Binds the record list, the empty-state panel and the pull-to-refresh container of
 * CoinHistoryFragment by id inside the inflated view, each required so a missing id fails at bind
 * time. unbind nulls all three fields, and the fragment's callbacks check for null before touching
 * them.
 */
package com.welvivia.mytoken.quote.contract;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinHistoryFragment$$ViewBinder<T extends CoinHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_history_record, "field 'rvHistoryRecord'");
        target.rvHistoryRecord = finder.castView(view, R.id.rv_history_record, "field 'rvHistoryRecord'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
        view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvHistoryRecord = null;
        target.rlNoData = null;
        target.layoutRefresh = null;
    }
}
