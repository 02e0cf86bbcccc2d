/*
 * Binds MineSubscribeFragment's list and empty-state views by id and fails if either is absent.
 * unbind sets both back to null, which the fragment's late callbacks check.
 */
package com.welvivia.mytoken.investment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MineSubscribeFragment$$ViewBinder<T extends MineSubscribeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
        target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.rlNoData = null;
    }
}
