/*
 * Binds the four text views of a flow-chain row holder by looking up each id in the source and
 * casting it. Unbind clears the same four fields so the holder no longer references the row's
 * views.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FlowChainAdapter$BeanViewHolder$$ViewBinder<T extends FlowChainAdapter.BeanViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails when an id is missing from the inflated layout, so the row layout
	 * must contain all four ids. The quoted field name only labels that failure.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'");
		target.tv_rank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tv_rank'");
		view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
		target.tvSymbol = (TextView) finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tv_money_flow, "field 'tv_money_flow'");
		target.tv_money_flow = (TextView) finder.castView(view, R.id.tv_money_flow, "field 'tv_money_flow'");
	}

	@Override
	public void unbind(T target) {
		target.tv_rank = null;
		target.tvSymbol = null;
		target.tvPrice = null;
		target.tv_money_flow = null;
	}
}
