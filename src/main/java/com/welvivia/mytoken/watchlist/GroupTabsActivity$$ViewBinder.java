/*
 * Copies the tab strip, the edit button container and the pager, found by id in
 * GroupTabsActivity's layout, into its fields, and clears them on unbind.
 */
package com.welvivia.mytoken.watchlist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GroupTabsActivity$$ViewBinder<T extends com.welvivia.mytoken.watchlist.GroupTabsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout missing any of these ids fails at bind time.
		view = finder.findRequiredView(source, R.id.tabGroup, "field 'tabGroup'");
		target.tabGroup = finder.castView(view, R.id.tabGroup, "field 'tabGroup'");
		view = finder.findRequiredView(source, R.id.layoutEdit, "field 'layoutEdit'");
		target.layoutEdit = finder.castView(view, R.id.layoutEdit, "field 'layoutEdit'");
		view = finder.findRequiredView(source, R.id.vpGroups, "field 'vpGroups'");
		target.vpGroups = finder.castView(view, R.id.vpGroups, "field 'vpGroups'");
	}

	@Override
	public void unbind(T target) {
		// Called from the activity's destroy, after which all three fields are null.
		target.tabGroup = null;
		target.layoutEdit = null;
		target.vpGroups = null;
	}
}
