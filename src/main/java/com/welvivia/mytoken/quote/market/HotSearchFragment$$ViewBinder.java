/*
 * Binds the five view fields of a hot-search fragment from a view tree and clears them again. bind
 * looks up each id through the ButterKnife finder and casts the view to the field's type. unbind
 * nulls the same fields, so the fragment stops holding views once its view is gone.
 */
package com.welvivia.mytoken.quote.market;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.worldquote.sort.SortLayout;
import com.youth.banner.Banner;

public class HotSearchFragment$$ViewBinder<T extends HotSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, so any layout bound to this fragment must
        // contain all five ids.
        target.banner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.layoutBanner = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBanner, "field 'layoutBanner'"), R.id.layoutBanner, "field 'layoutBanner'");
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.sortLayout = (SortLayout) finder.castView((View) finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'"), R.id.sort_layout, "field 'sortLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind sets; a field added to bind needs a matching null here.
        target.banner = null;
        target.layoutBanner = null;
        target.rvData = null;
        target.refreshLayout = null;
        target.sortLayout = null;
    }
}
