/*
 * Looks up the group list and the pull-to-refresh container of a MyGroupSelectActivity through the
 * ButterKnife finder and stores them in its fields, then sets both fields back to null on unbind.
 */
package com.welvivia.mytoken.quote.group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyGroupSelectActivity$$ViewBinder<T extends com.welvivia.mytoken.quote.group.MyGroupSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field text is the description ButterKnife reports if the id is missing from
        // the inflated layout.
        target.rvGroup = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_group, "field 'rvGroup'"), R.id.rv_group, "field 'rvGroup'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvGroup = null;
        target.layoutRefresh = null;
    }
}
