/*
 * Binds the four views that TransactionRecordActivity uses into its package-visible fields by
 * resource id when bind runs, and sets the same fields back to null when unbind runs.
 */
package com.welvivia.mytoken.assets.convert;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TransactionRecordActivity$$ViewBinder<T extends TransactionRecordActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
     * with the quoted field name in the message. castView then casts the found view to the field's
     * class.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvRecord = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.rv_record, "field \'rvRecord\'"), R.id.rv_record,
                "field \'rvRecord\'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_refresh, "field \'layoutRefresh\'"), R.id.layout_refresh,
                "field \'layoutRefresh\'");
        target.rlNoData = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_no_data, "field \'rlNoData\'"), R.id.rl_no_data,
                "field \'rlNoData\'");
        target.rlNavi = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.rl_navi, "field \'rlNavi\'"), R.id.rl_navi,
                "field \'rlNavi\'");
    }

    /**
     * Once layoutRefresh is null, the activity's request callback returns early instead of
     * touching the released views.
     */
    @Override
    public void unbind(T target) {
        target.rvRecord = null;
        target.layoutRefresh = null;
        target.rlNoData = null;
        target.rlNavi = null;
    }
}
