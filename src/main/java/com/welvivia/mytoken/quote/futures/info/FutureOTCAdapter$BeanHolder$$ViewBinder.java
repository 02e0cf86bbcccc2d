/*
 * Binds the four text views of a BeanHolder item row. Each view id is looked up in the source and
 * cast into the matching holder field, and unbind clears those fields again. BeanHolder's
 * constructor calls ButterKnife.bind, which runs this bind before any field is read.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureOTCAdapter$BeanHolder$$ViewBinder<T extends FutureOTCAdapter.BeanHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so each of these ids must exist in the inflated item layout;
        // the quoted string names the field in the failure message.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_price_diff, "field 'tvPriceDiff'");
        target.tvPriceDiff = finder.castView(view, R.id.tv_price_diff, "field 'tvPriceDiff'");
        view = finder.findRequiredView(source, R.id.tv_price_usd_diff, "field 'tvPriceUsdDiff'");
        target.tvPriceUsdDiff = finder.castView(view, R.id.tv_price_usd_diff, "field 'tvPriceUsdDiff'");
        view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references, so the holder's text views must not be
        // touched after unbind.
        target.name = null;
        target.tvPriceDiff = null;
        target.tvPriceUsdDiff = null;
        target.tvPercent = null;
    }
}
