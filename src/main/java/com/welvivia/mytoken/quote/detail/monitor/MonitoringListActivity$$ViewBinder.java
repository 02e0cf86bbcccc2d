/*
 * Connects the activity's five view fields to views in its layout, and clears them again. bind
 * looks up each view by resource id as a required view, casts it to the field's type and assigns
 * it. unbind sets the same five fields back to null, so bind must run before anything reads them.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MonitoringListActivity$$ViewBinder<T extends MonitoringListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup carries a description of its field, and the finder uses it to name the field
        // if the required view is missing or has the wrong type.
        target.tvMarketValue = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_value, "field 'tvMarketValue'"), R.id.tv_market_value, "field 'tvMarketValue'");
        target.tvPrice = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvRealizationRate = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_realization_rate, "field 'tvRealizationRate'"), R.id.tv_realization_rate, "field 'tvRealizationRate'");
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.tvAddCoin = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_coin, "field 'tvAddCoin'"), R.id.tv_add_coin, "field 'tvAddCoin'");
    }

    @Override
    public void unbind(T target) {
        target.tvMarketValue = null;
        target.tvPrice = null;
        target.tvRealizationRate = null;
        target.rvData = null;
        target.tvAddCoin = null;
    }
}
