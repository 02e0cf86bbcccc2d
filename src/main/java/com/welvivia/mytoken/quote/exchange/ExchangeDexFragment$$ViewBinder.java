/*
 * Binds ExchangeDexFragment's three view fields by resource id when ButterKnife.bind runs, and
 * sets them back to null on unbind.
 */
package com.welvivia.mytoken.quote.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangeDexFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.exchange.ExchangeDexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and castView converts the
        // view to the field's type. The quoted field name appears in any resulting error message.
        view = finder.findRequiredView(source, R.id.tv_volume_amount, "field 'tvVolumeAmount'");
        target.tvVolumeAmount = finder.castView(view, R.id.tv_volume_amount, "field 'tvVolumeAmount'");
        view = finder.findRequiredView(source, R.id.tv_lock_amount, "field 'tvLockAmount'");
        target.tvLockAmount = finder.castView(view, R.id.tv_lock_amount, "field 'tvLockAmount'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment release its views after onDestroyView.
        target.tvVolumeAmount = null;
        target.tvLockAmount = null;
        target.rvData = null;
    }
}
