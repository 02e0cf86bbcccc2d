/*
 * Connects the six views of a coin row to a MyExchAdapter.CoinViewHolder and releases them again
 * on unbind.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchAdapter$CoinViewHolder$$ViewBinder<T extends MyExchAdapter.CoinViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each view is looked up by id inside source and then cast to the type of its field. If the
	 * layout lacks the id, findRequiredView fails and names the quoted field, so a missing view
	 * shows up at bind time rather than as a null later.
	 */
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
		target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
		view = finder.findRequiredView(source, R.id.tv_anchor, "field 'tvAnchor'");
		target.tvAnchor = finder.castView(view, R.id.tv_anchor, "field 'tvAnchor'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tv_equal, "field 'tvEqual'");
		target.tvEqual = finder.castView(view, R.id.tv_equal, "field 'tvEqual'");
		view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
		target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
		view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
		target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
	}

	/**
	 * Clears every reference that bind set, so the holder no longer keeps these views alive.
	 */
	@Override public void unbind(T target) {
		target.tvSymbol = null;
		target.tvAnchor = null;
		target.tvPrice = null;
		target.tvEqual = null;
		target.tvPercent = null;
		target.imgLogo = null;
	}
}
