/*
 * Binds HelperBottomFragment's tab strip and pager fields to views in its layout, looking each up
 * by id and casting it to the field's type. unbind clears both fields so the fragment keeps no
 * views after its view is destroyed.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoHeightViewPager;

public class HelperBottomFragment$$ViewBinder<T extends HelperBottomFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //noinspection ResourceType
        target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tl_title, "field 'tabTitle'"), R.id.tl_title, "field 'tabTitle'");
        //noinspection ResourceType
        target.vp_content = (AutoHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'vp_content'"), R.id.rv_content, "field 'vp_content'");
    }

    @Override
    public void unbind(T target) {
        target.tabTitle = null;
        target.vp_content = null;
    }
}
