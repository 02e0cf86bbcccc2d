/*
 * Connects CoinPriceFragment's progress bar, list and sort bar to their views by id through
 * ButterKnife, and nulls them on unbind. findRequiredView fails if any of the three ids is missing
 * from the bound layout.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinPriceFragment$$ViewBinder<T extends CoinPriceFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.proBar, "field 'proBar'");
		target.proBar = finder.castView(view, R.id.proBar, "field 'proBar'");
		view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
		target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
		view = finder.findRequiredView(source, R.id.sort_layout, "field 'sortLayout'");
		target.sortLayout = finder.castView(view, R.id.sort_layout, "field 'sortLayout'");
	}

	@Override
	public void unbind(T target) {
		target.proBar = null;
		target.rvData = null;
		target.sortLayout = null;
	}
}
