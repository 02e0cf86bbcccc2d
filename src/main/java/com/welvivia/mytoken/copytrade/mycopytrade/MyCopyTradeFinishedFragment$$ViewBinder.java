/*
 * Binds and clears MyCopyTradeFinishedFragment.rvList for ButterKnife: bind requires a
 * RecyclerView with id lv_list in the source and fails if it is missing, and unbind sets the field
 * back to null.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyCopyTradeFinishedFragment$$ViewBinder<T extends MyCopyTradeFinishedFragment> implements ButterKnife.ViewBinder<T> {
    public MyCopyTradeFinishedFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_list, "field 'rvList'"), R.id.lv_list, "field 'rvList'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
    }
}
