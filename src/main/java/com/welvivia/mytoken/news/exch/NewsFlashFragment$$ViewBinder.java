/*
 * Copies five views from an inflated layout into NewsFlashFragment's package-private fields and
 * clears them again. bind looks each view up by id and casts it to the field's type, and unbind
 * sets the same fields back to null.
 */
package com.welvivia.mytoken.news.exch;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsFlashFragment$$ViewBinder<T extends NewsFlashFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is a required one, so a layout missing any of these five ids makes bind throw
     * instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvNewsFlash = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvNewsFlash, "field 'rvNewsFlash'"), R.id.rvNewsFlash, "field 'rvNewsFlash'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.layoutTime = (View) finder.findRequiredView(source, R.id.layoutTime, "field 'layoutTime'");
        target.layoutCheckNew = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_check_new, "field 'layoutCheckNew'"), R.id.layout_check_new, "field 'layoutCheckNew'");
    }

    /**
     * Nulling these fields is what the fragment's null checks on layoutRefresh, layoutTime and
     * layoutCheckNew rely on when a network callback arrives after the view is gone.
     */
    @Override
    public void unbind(T target) {
        target.rvNewsFlash = null;
        target.layoutRefresh = null;
        target.tvTime = null;
        target.layoutTime = null;
        target.layoutCheckNew = null;
    }
}
