/*
 * Connects the nine view fields of CoinPriceAdapter.ViewHolder to the views in a coin price row,
 * and detaches them again, as a ButterKnife.ViewBinder. bind looks up each id under the source
 * view and casts the result to the field's declared type. unbind sets the same fields back to
 * null, so the holder stops referring to the row.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinPriceAdapter$ViewHolder$$ViewBinder<T extends CoinPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the row layout. The quoted field name
		// only labels that error, so every id here must exist in the row layout.
		view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
		target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
		view = finder.findRequiredView(source, R.id.tvPair, "field 'tvPair'");
		target.tvPair = finder.castView(view, R.id.tvPair, "field 'tvPair'");
		view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
		target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
		view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tvPriceEqual, "field 'tvPriceEqual'");
		target.tvPriceEqual = finder.castView(view, R.id.tvPriceEqual, "field 'tvPriceEqual'");
		view = finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
		target.imgWarning = finder.castView(view, R.id.img_warning, "field 'imgWarning'");
		view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
		target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
		view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
		target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind fills.
		target.tvName = null;
		target.imgLogo = null;
		target.tvPair = null;
		target.tvAmount = null;
		target.tvPrice = null;
		target.tvPriceEqual = null;
		target.imgWarning = null;
		target.tvPercent = null;
		target.tv_order = null;
	}
}
