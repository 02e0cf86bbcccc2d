/*
 * Binds ExchangeDetailsActivity's tab strip and pager by looking up tab_title and vp_content in
 * the source and casting them to the field types; a missing view fails with a message naming the
 * field. unbind sets both fields to null so the activity no longer holds the views.
 */
package com.welvivia.mytoken.quote.worldquote.exchange;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class ExchangeDetailsActivity$$ViewBinder<T extends ExchangeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tabTitle = finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
        target.vpContent = finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
    }

    @Override
    public void unbind(T target) {
        target.tabTitle = null;
        target.vpContent = null;
    }
}
