/*
 * Connects the add label, the login button and the two frame layouts of the closing star row to a
 * MyExchAdapter.StarViewHolder.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchAdapter$StarViewHolder$$ViewBinder<T extends MyExchAdapter.StarViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * castView converts these views to TextView, Button and FrameLayout to match the fields, so
	 * the layout's views must be of those types.
	 */
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
		target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
		view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
		target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
		view = finder.findRequiredView(source, R.id.layout_add, "field 'layoutAdd'");
		target.layoutAdd = finder.castView(view, R.id.layout_add, "field 'layoutAdd'");
		view = finder.findRequiredView(source, R.id.layout_manage, "field 'layoutManage'");
		target.layoutManage = finder.castView(view, R.id.layout_manage, "field 'layoutManage'");
	}

	/**
	 * Nulls the four fields that bind fills.
	 */
	@Override public void unbind(T target) {
		target.tvAdd = null;
		target.btnLogin = null;
		target.layoutAdd = null;
		target.layoutManage = null;
	}
}
