/*
 * Connects CoinFinishedFragment's four view fields to its layout. bind looks up each view by id,
 * casts it to the field's type and assigns it, and unbind sets the same fields back to null.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinFinishedFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.contract.quantification.fragment.CoinFinishedFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is missing,
        // so every one of these views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.ll_finished, "field 'llFinished'");
        target.llFinished = (LinearLayout) finder.castView(view, R.id.ll_finished, "field 'llFinished'");
        view = (View) finder.findRequiredView(source, R.id.rv_finished, "field 'rvFinished'");
        target.rvFinished = (RecyclerView) finder.castView(view, R.id.rv_finished, "field 'rvFinished'");
        view = (View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
        view = (View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields is what lets the fragment's null checks on layoutRefresh detect a
        // destroyed view.
        target.llFinished = null;
        target.rvFinished = null;
        target.rlNoData = null;
        target.layoutRefresh = null;
    }
}
