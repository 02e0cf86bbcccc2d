/*
 * Links the fragment's rvList field to the view with id lv_list when the fragment is bound, and
 * clears it again on unbind. If no such view exists, the lookup fails instead of leaving the field
 * null.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyCopyTradeFollowingPositionFragment$$ViewBinder<T extends MyCopyTradeFollowingPositionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.lv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // object lives on.
        target.rvList = null;
    }
}
