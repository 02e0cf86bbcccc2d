/*
 * Connects CoinPriceTabFragment's tab strip, pager, placeholder image, tip text and two scroll
 * containers to views by id through ButterKnife. On unbind it nulls all six, so the fragment's
 * null checks see the view as gone.
 */
package com.welvivia.mytoken.quote.detail.category;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinPriceTabFragment$$ViewBinder<T extends CoinPriceTabFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when an id is missing, so the layout must contain all six; the
		// quoted names only appear in that error.
		view = finder.findRequiredView(source, R.id.tab_market, "field 'tabMarket'");
		target.tabMarket = finder.castView(view, R.id.tab_market, "field 'tabMarket'");
		view = finder.findRequiredView(source, R.id.vp_quote, "field 'vpQuote'");
		target.vpQuote = finder.castView(view, R.id.vp_quote, "field 'vpQuote'");
		view = finder.findRequiredView(source, R.id.img_placeholder, "field 'imgPlaceholder'");
		target.imgPlaceholder = finder.castView(view, R.id.img_placeholder, "field 'imgPlaceholder'");
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		view = finder.findRequiredView(source, R.id.rl_exam, "field 'rlExam'");
		target.rlExam = finder.castView(view, R.id.rl_exam, "field 'rlExam'");
		view = finder.findRequiredView(source, R.id.ns_view, "field 'nsView'");
		target.nsView = finder.castView(view, R.id.ns_view, "field 'nsView'");
	}

	@Override
	public void unbind(T target) {
		target.tabMarket = null;
		target.vpQuote = null;
		target.imgPlaceholder = null;
		target.tvTip = null;
		target.rlExam = null;
		target.nsView = null;
	}
}
