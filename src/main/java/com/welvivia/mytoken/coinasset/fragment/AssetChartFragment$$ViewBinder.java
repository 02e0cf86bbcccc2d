/*
 * Binds the required chart view from the source into the fragment's chartView field, and nulls it
 * on unbind.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetChartFragment$$ViewBinder<T extends AssetChartFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.chartView = finder.castView((View) finder.findRequiredView(source, R.id.chartView, "field 'chartView'"), R.id.chartView, "field 'chartView'");
    }

    @Override
    public void unbind(T target) {
        target.chartView = null;
    }
}
