/*
 * Binds the tab strip and the paging view of CoinContractDetailsActivity from the views with ids
 * tab_marke and vp_futures; findRequiredView fails if either is absent. unbind clears both fields
 * so the activity no longer holds those views.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class CoinContractDetailsActivity$$ViewBinder<T extends CoinContractDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_marke, "field 'tabFutures'");
        target.tabFutures = finder.castView(view, R.id.tab_marke, "field 'tabFutures'");
        view = finder.findRequiredView(source, R.id.vp_futures, "field 'vpFutures'");
        target.vpFutures = finder.castView(view, R.id.vp_futures, "field 'vpFutures'");
    }

    @Override
    public void unbind(T target) {
        target.tabFutures = null;
        target.vpFutures = null;
    }
}
