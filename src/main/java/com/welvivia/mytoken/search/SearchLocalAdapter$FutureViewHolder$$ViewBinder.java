/*
 * Binds the future row's type label and market name text views to the holder's fields by view id,
 * and clears both fields on unbind so the holder stops referring to those views.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchLocalAdapter$FutureViewHolder$$ViewBinder<T extends SearchLocalAdapter.FutureViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing from the
        // inflated layout, and castView checks that the found view really is a TextView.
        target.tvFutureType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_future_type, "field 'tvFutureType'"), R.id.tv_future_type, "field 'tvFutureType'");
        target.tvMarketName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'"), R.id.tv_market_name, "field 'tvMarketName'");
    }

    @Override
    public void unbind(T target) {
        target.tvFutureType = null;
        target.tvMarketName = null;
    }
}
