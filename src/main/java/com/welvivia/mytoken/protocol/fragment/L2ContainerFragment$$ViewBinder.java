/*
 * Fills and clears the tab strip and pager fields of an L2 container fragment. bind finds each
 * required view by its id and casts it into the field, and unbind sets both fields back to null
 * after the view is torn down.
 */
package com.welvivia.mytoken.protocol.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class L2ContainerFragment$$ViewBinder<T extends com.welvivia.mytoken.protocol.fragment.L2ContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
        target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
        view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
        target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    }

    @Override
    public void unbind(T target) {
        target.tabTitle = null;
        target.vpContainer = null;
    }
}
