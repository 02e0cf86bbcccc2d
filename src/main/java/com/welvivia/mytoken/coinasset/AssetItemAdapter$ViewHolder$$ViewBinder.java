/*
 * Binds the adapter's row views onto an AssetItemAdapter.ViewHolder and releases them again. The
 * ViewHolder constructor reaches this class through ButterKnife.bind, which calls bind with the
 * holder and its card view. bind and unbind cover the same nine fields, so a field added to the
 * holder needs a line in both methods.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetItemAdapter$ViewHolder$$ViewBinder<T extends AssetItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. Each findRequiredView throws if the layout has no
        // view with that id, and the string names the field in that error. castView then casts the
        // view to the type of the field it is assigned to.
        View view;
        view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
        target.imgLogo = finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tvCurPrice, "field 'tvCurPrice'");
        target.tvCurPrice = finder.castView(view, R.id.tvCurPrice, "field 'tvCurPrice'");
        view = finder.findRequiredView(source, R.id.tvItemPercent, "field 'tvItemPercent'");
        target.tvItemPercent = finder.castView(view, R.id.tvItemPercent, "field 'tvItemPercent'");
        view = finder.findRequiredView(source, R.id.viewPercent, "field 'viewPercent'");
        target.viewPercent = finder.castView(view, R.id.viewPercent, "field 'viewPercent'");
        view = finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'");
        target.tvCurrency = finder.castView(view, R.id.tvCurrency, "field 'tvCurrency'");
        view = finder.findRequiredView(source, R.id.tvPriceEqual, "field 'tvPriceEqual'");
        target.tvPriceEqual = finder.castView(view, R.id.tvPriceEqual, "field 'tvPriceEqual'");
        view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.barPercent, "field 'barPercent'");
        target.barPercent = finder.castView(view, R.id.barPercent, "field 'barPercent'");
    }

    /**
     * Nulls every field that bind set, so the holder keeps no references to its views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imgLogo = null;
        target.tvAmount = null;
        target.tvCurPrice = null;
        target.tvItemPercent = null;
        target.viewPercent = null;
        target.tvCurrency = null;
        target.tvPriceEqual = null;
        target.tvPercent = null;
        target.barPercent = null;
    }
}
