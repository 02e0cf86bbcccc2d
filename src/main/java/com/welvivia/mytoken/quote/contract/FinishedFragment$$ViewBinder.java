/*
 * Binds the fragment's refresh layout, list container, RecyclerView and empty-state panel by id,
 * and clears them again on unbind. FinishedFragment calls unbind from onDestroyView, after which
 * these fields are null. That is why its network callbacks check layoutRefresh and llFinished for
 * null before use.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FinishedFragment$$ViewBinder<T extends FinishedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layoutRefresh = finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
        target.llFinished = finder.castView((View) finder.findRequiredView(source, R.id.ll_finished, "field 'llFinished'"), R.id.ll_finished, "field 'llFinished'");
        target.rvFinished = finder.castView((View) finder.findRequiredView(source, R.id.rv_finished, "field 'rvFinished'"), R.id.rv_finished, "field 'rvFinished'");
        target.rlNoData = finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    }

    @Override
    public void unbind(T target) {
        target.layoutRefresh = null;
        target.llFinished = null;
        target.rvFinished = null;
        target.rlNoData = null;
    }
}
