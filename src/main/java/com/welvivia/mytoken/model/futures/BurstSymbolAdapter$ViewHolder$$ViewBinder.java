/*
 * Binds the four views of a BurstSymbolAdapter row holder by resource id and clears them again on
 * unbind. bind finds each view with findRequiredView, passing a description that names the target
 * field for its error report, then casts it to TextView or CardView. unbind nulls the same fields
 * so the holder keeps no view references.
 */
package com.welvivia.mytoken.model.futures;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BurstSymbolAdapter$ViewHolder$$ViewBinder<T extends BurstSymbolAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both item_burst_data and item_burst_global_data are inflated into this holder, so each
        // layout must contain all four ids or the required lookup fails.
        view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
        target.tvSymbol = (TextView) finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
        view = finder.findRequiredView(source, R.id.tv_burst_money, "field 'tvBurstMoney'");
        target.tvBurstMoney = (TextView) finder.castView(view, R.id.tv_burst_money, "field 'tvBurstMoney'");
        view = finder.findRequiredView(source, R.id.tv_burst_money_currency, "field 'tvBurstMoneyCurrency'");
        target.tvBurstMoneyCurrency = (TextView) finder.castView(view, R.id.tv_burst_money_currency, "field 'tvBurstMoneyCurrency'");
        view = finder.findRequiredView(source, R.id.cardview, "field 'cardView'");
        target.cardView = (CardView) finder.castView(view, R.id.cardview, "field 'cardView'");
    }

    @Override
    public void unbind(T target) {
        target.tvSymbol = null;
        target.tvBurstMoney = null;
        target.tvBurstMoneyCurrency = null;
        target.cardView = null;
    }
}
