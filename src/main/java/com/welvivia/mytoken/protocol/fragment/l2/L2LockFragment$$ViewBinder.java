/*
 * Wires the four views of an L2LockFragment layout into the fragment's package-private fields and
 * clears them again. bind looks up each view by resource id as a required view and casts it to the
 * field's type, so the fragment can use rvList, tvLockValue, tvPercent and layoutRefresh directly
 * once ButterKnife.bind runs in onCreateView.
 */
package com.welvivia.mytoken.protocol.fragment.l2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class L2LockFragment$$ViewBinder<T extends L2LockFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        target.tvLockValue = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_lock_value, "field 'tvLockValue'"), R.id.tv_lock_value, "field 'tvLockValue'");
        target.tvPercent = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'"), R.id.tv_percent, "field 'tvPercent'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's delayed callback and list observer tell, through
        // layoutRefresh == null, that the view has been destroyed.
        target.rvList = null;
        target.tvLockValue = null;
        target.tvPercent = null;
        target.layoutRefresh = null;
    }
}
