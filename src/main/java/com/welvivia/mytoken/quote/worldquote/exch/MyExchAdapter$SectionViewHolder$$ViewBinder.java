/*
 * Connects the title, entrance caption, badge, spacer and logo of a section header row to a
 * MyExchAdapter.SectionViewHolder, and clears them on unbind.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchAdapter$SectionViewHolder$$ViewBinder<T extends MyExchAdapter.SectionViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
		target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
		view = finder.findRequiredView(source, R.id.tv_to_detail, "field 'tvToDetail'");
		target.tvToDetail = finder.castView(view, R.id.tv_to_detail, "field 'tvToDetail'");
		view = finder.findRequiredView(source, R.id.tv_tag, "field 'tagView'");
		target.tagView = finder.castView(view, R.id.tv_tag, "field 'tagView'");
		// spaceView is declared as a plain View, so the found view is assigned directly without
		// castView.
		view = finder.findRequiredView(source, R.id.view_space, "field 'spaceView'");
		target.spaceView = view;
		// The coin binder uses the same img_logo id. Each binder searches only its own row's view,
		// so the two do not clash.
		view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
		target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
	}

	/**
	 * Releases all five references set in bind.
	 */
	@Override public void unbind(T target) {
		target.tvGroupName = null;
		target.tvToDetail = null;
		target.tagView = null;
		target.spaceView = null;
		target.imgLogo = null;
	}
}
