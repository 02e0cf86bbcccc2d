/*
 * Copies the contact list's RecyclerView and its SwipeRefreshLayout into ContactUsActivity's
 * fields with required lookups, so both ids must be in the layout. unbind sets both fields back to
 * null.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ContactUsActivity$$ViewBinder<T extends com.welvivia.mytoken.about.ContactUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
        target.layoutRefresh = finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.rvList = null;
        target.layoutRefresh = null;
    }
}
