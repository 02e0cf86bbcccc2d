/*
 * Binds six views of the futures list fragment's layout to its package-visible fields and later
 * clears them. bind looks up each id in the source view tree and casts the view to the field's
 * type. ButterKnife's findRequiredView throws if an id is missing, so the layout must contain all
 * six. unbind nulls the same fields, which is why the fragment's callbacks check layoutRefresh for
 * null before touching views.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesListFragment$$ViewBinder<T extends FuturesListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvData, "field 'rvData'"), R.id.rvData, "field 'rvData'");
        target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
        target.appBarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'");
        target.tvUsdt = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usd, "field 'tvUsdt'"), R.id.tv_usd, "field 'tvUsdt'");
        target.tvCoin = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_usdt, "field 'tvCoin'"), R.id.tv_usdt, "field 'tvCoin'");
        target.rlNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    }

    /**
     * Nulls every field set in bind, so the fragment drops its view references once its view is
     * destroyed.
     */
    @Override
    public void unbind(T target) {
        target.rvData = null;
        target.layoutRefresh = null;
        target.appBarLayout = null;
        target.tvUsdt = null;
        target.tvCoin = null;
        target.rlNoData = null;
    }
}
