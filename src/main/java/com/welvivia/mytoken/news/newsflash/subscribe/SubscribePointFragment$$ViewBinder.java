/*
 * Connects SubscribePointFragment's three view fields to its layout for ButterKnife: bind finds
 * each view by its id in the source and casts it into the field, and unbind sets the same fields
 * back to null so the fragment keeps no views after its layout goes away.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SubscribePointFragment$$ViewBinder<T extends com.welvivia.mytoken.news.newsflash.subscribe.SubscribePointFragment> implements ButterKnife.ViewBinder<T> {
    public SubscribePointFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is given the field name, so a missing id reports which field failed.
        target.rvData = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.rlNoData = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
        target.nscRoot = (NestedScrollView)finder.castView((View)finder.findRequiredView(source, R.id.nsc_root, "field 'nscRoot'"), R.id.nsc_root, "field 'nscRoot'");
    }

    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.rlNoData = null;
        target.nscRoot = null;
    }
}
