/*
 * Connects HashOrderFragment to its layout: bind fills the tab strip and the view pager from their
 * ids, and unbind clears both fields.
 */
package com.welvivia.mytoken.cloud.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.InScrollViewPager;

public class HashOrderFragment$$ViewBinder<T extends HashOrderFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails at bind time when the id is absent, and castView checks that the
        // found view has the field's type.
        target.tabTitle = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'"), R.id.tab_title, "field 'tabTitle'");
        target.vpContent = (InScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
    }

    /**
     * Clears both view references so the fragment keeps no views after its view is destroyed.
     */
    public void unbind(T target) {
        target.tabTitle = null;
        target.vpContent = null;
    }
}
