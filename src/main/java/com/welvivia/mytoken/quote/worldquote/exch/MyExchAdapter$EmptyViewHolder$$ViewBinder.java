/*
 * Connects the two text views of the empty-state row to a MyExchAdapter.EmptyViewHolder and clears
 * them again on unbind.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchAdapter$EmptyViewHolder$$ViewBinder<T extends MyExchAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Both views are required, and the adapter attaches its add and back listeners to them.
		view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
		view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
		target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
	}

	/**
	 * Nulls the same two fields that bind fills.
	 */
	@Override public void unbind(T target) {
		target.tvEmpty = null;
		target.tvBack = null;
	}
}
