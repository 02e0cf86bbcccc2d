/*
 * Binds InvestmentSquareFragment's tab layout and view pager. bind looks each up by id, fails if
 * one is missing, and casts it into the target's field. unbind clears both fields, so the fragment
 * keeps no view references afterwards.
 */
package com.welvivia.mytoken.investment.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class InvestmentSquareFragment$$ViewBinder<T extends InvestmentSquareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_tiltle, "field 'tabTiltle'");
        target.tabTiltle = finder.castView(view, R.id.tab_tiltle, "field 'tabTiltle'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    }

    @Override
    public void unbind(T target) {
        target.tabTiltle = null;
        target.vpContent = null;
    }
}
