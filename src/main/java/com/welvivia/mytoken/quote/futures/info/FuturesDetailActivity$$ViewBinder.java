/*
 * Binds the tab strip and the view pager of FuturesDetailActivity from its content view and clears
 * both on unbind. The activity calls ButterKnife.bind right after setContentView, so both ids must
 * exist in that layout before setUpTabs uses the fields.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesDetailActivity$$ViewBinder<T extends FuturesDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the field name in its message when its id is missing.
        view = finder.findRequiredView(source, R.id.tab_futures, "field 'tabFutures'");
        target.tabFutures = finder.castView(view, R.id.tab_futures, "field 'tabFutures'");
        view = finder.findRequiredView(source, R.id.vp_futures, "field 'vpFutures'");
        target.vpFutures = finder.castView(view, R.id.vp_futures, "field 'vpFutures'");
    }

    @Override
    public void unbind(T target) {
        target.tabFutures = null;
        target.vpFutures = null;
    }
}
