/*
 * Copies three views found by id in the inflated layout into GroupCoinFragment's fields, and
 * clears them again on unbind.
 */
package com.welvivia.mytoken.watchlist;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GroupCoinFragment$$ViewBinder<T extends com.welvivia.mytoken.watchlist.GroupCoinFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is absent, so the layout
		// must contain all three views.
		view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
		target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
		view = finder.findRequiredView(source, R.id.lvSelf, "field 'lvSelf'");
		target.lvSelf = finder.castView(view, R.id.lvSelf, "field 'lvSelf'");
		view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
		target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
	}

	@Override
	public void unbind(T target) {
		// With the fields back at null, the fragment's layoutRefresh null checks can spot
		// callbacks that arrive after onDestroyView.
		target.tvTips = null;
		target.lvSelf = null;
		target.layoutRefresh = null;
	}
}
