/*
 * Implements a ButterKnife binder for FragmentChainDetail. bind looks up each of 21 views in the
 * inflated layout by resource ID and stores it in the matching package-private field of the
 * target. unbind sets those same 21 fields back to null. FragmentChainDetail calls bind through
 * ButterKnife.bind(this, view) in onCreateView and unbind through ButterKnife.unbind(this) in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter T lets the binder serve FragmentChainDetail or any subclass, since it only
 * writes fields declared on FragmentChainDetail. Those fields must stay non-private for these
 * direct assignments to compile.
 */
public class FragmentChainDetail$$ViewBinder<T extends FragmentChainDetail> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each ID is resolved in two steps that reuse this one local. findRequiredView locates the
		// view under source and treats a missing ID as an error. castView then converts the view
		// to the field type inferred from the assignment. The quoted field name is only a
		// description that ButterKnife puts into the error message when either step fails.
		View view;
		view = finder.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber'");
		target.tvInputNumber = finder.castView(view, R.id.tv_input_number, "field 'tvInputNumber'");
		view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
		target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
		view = finder.findRequiredView(source, R.id.tv_morethan_ten_thousand_number, "field 'tvMorethanTenThousandNumber'");
		target.tvMorethanTenThousandNumber = finder.castView(view, R.id.tv_morethan_ten_thousand_number, "field 'tvMorethanTenThousandNumber'");
		view = finder.findRequiredView(source, R.id.tv_morethan_ten_thousand_percent, "field 'tvMorethanTenThousandPercent'");
		target.tvMorethanTenThousandPercent = finder.castView(view, R.id.tv_morethan_ten_thousand_percent, "field 'tvMorethanTenThousandPercent'");
		view = finder.findRequiredView(source, R.id.tv_morethan_one_number, "field 'tvMorethanOneNumber'");
		target.tvMorethanOneNumber = finder.castView(view, R.id.tv_morethan_one_number, "field 'tvMorethanOneNumber'");
		view = finder.findRequiredView(source, R.id.tv_morethan_one_percent, "field 'tvMorethanOnePercent'");
		target.tvMorethanOnePercent = finder.castView(view, R.id.tv_morethan_one_percent, "field 'tvMorethanOnePercent'");
		view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
		target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
		view = finder.findRequiredView(source, R.id.tv_hot_number, "field 'tvHotNumber'");
		target.tvHotNumber = finder.castView(view, R.id.tv_hot_number, "field 'tvHotNumber'");
		view = finder.findRequiredView(source, R.id.tv_hot_symbol, "field 'tvHotSymbol'");
		target.tvHotSymbol = finder.castView(view, R.id.tv_hot_symbol, "field 'tvHotSymbol'");
		// Containers such as the toolbar, tab strip, app bar, pager and coordinator are bound the
		// same way as the text views. The pager and tab strip are only wired to each other later,
		// when the fragment first becomes visible and resumed.
		view = finder.findRequiredView(source, R.id.collapsingToolBar, "field 'collapsingToolBar'");
		target.collapsingToolBar = finder.castView(view, R.id.collapsingToolBar, "field 'collapsingToolBar'");
		view = finder.findRequiredView(source, R.id.tab_marke, "field 'tabMarke'");
		target.tabMarke = finder.castView(view, R.id.tab_marke, "field 'tabMarke'");
		view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
		target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
		view = finder.findRequiredView(source, R.id.vp_quote, "field 'vpQuote'");
		target.vpQuote = finder.castView(view, R.id.vp_quote, "field 'vpQuote'");
		view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
		target.coordinator = finder.castView(view, R.id.coordinator, "field 'coordinator'");
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.iv_clear_text, "field 'ivClearText'");
		target.ivClearText = finder.castView(view, R.id.iv_clear_text, "field 'ivClearText'");
		view = finder.findRequiredView(source, R.id.tv_num_title, "field 'tvNumTitle'");
		target.tvNumTitle = finder.castView(view, R.id.tv_num_title, "field 'tvNumTitle'");
		view = finder.findRequiredView(source, R.id.ll_active, "field 'llActive'");
		target.llActive = finder.castView(view, R.id.ll_active, "field 'llActive'");
		view = finder.findRequiredView(source, R.id.tv_only_input_title, "field 'tvOnlyInputTitle'");
		target.tvOnlyInputTitle = finder.castView(view, R.id.tv_only_input_title, "field 'tvOnlyInputTitle'");
		view = finder.findRequiredView(source, R.id.rl_erc20, "field 'rlErc20'");
		target.rlErc20 = finder.castView(view, R.id.rl_erc20, "field 'rlErc20'");
		view = finder.findRequiredView(source, R.id.fl_data, "field 'flData'");
		target.flData = finder.castView(view, R.id.fl_data, "field 'flData'");
	}

	/**
	 * Sets to null every field assigned in bind, in the same order, so the fragment keeps no
	 * references to a destroyed view hierarchy. This list has to stay in step with bind whenever a
	 * bound field is added or removed.
	 */
	@Override
	public void unbind(T target) {
		target.tvInputNumber = null;
		target.tvDirection = null;
		target.tvMorethanTenThousandNumber = null;
		target.tvMorethanTenThousandPercent = null;
		target.tvMorethanOneNumber = null;
		target.tvMorethanOnePercent = null;
		target.tvRank = null;
		target.tvHotNumber = null;
		target.tvHotSymbol = null;
		target.collapsingToolBar = null;
		target.tabMarke = null;
		target.appBarLayout = null;
		target.vpQuote = null;
		target.coordinator = null;
		target.etSearch = null;
		target.ivClearText = null;
		target.tvNumTitle = null;
		target.llActive = null;
		target.tvOnlyInputTitle = null;
		target.rlErc20 = null;
		target.flData = null;
	}
}
