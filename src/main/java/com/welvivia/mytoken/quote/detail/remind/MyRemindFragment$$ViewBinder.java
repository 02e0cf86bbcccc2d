/*
 * Binds the three views of the reminder list layout into MyRemindFragment's package-private
 * fields, and clears them again on unbind.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyRemindFragment$$ViewBinder<T extends MyRemindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the layout lacks the id, and
        // castView fails when the view has another type, so a layout change surfaces at bind time.
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rvData, "field 'rvData'");
        view = (View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        // After this runs, the fragment's network callbacks see null views and skip their updates.
        target.llEmpty = null;
        target.rvData = null;
        target.layoutRefresh = null;
    }
}
