/*
 * Copies the nine TextViews of CreateOrderDialog's confirmation layout into the dialog's fields,
 * and clears them again. bind finds each id through ButterKnife's Finder and casts the view to
 * TextView. unbind sets the same fields to null. CreateOrderDialog calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, so the fields can be used only between
 * those two calls, including from setBurstPrice.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CreateOrderDialog$$ViewBinder<T extends CreateOrderDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail
     * instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name appears in ButterKnife's error when the view is missing or is not
        // a TextView.
        target.tvPair = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'"), R.id.tv_pair, "field 'tvPair'");
        target.tvOrientation = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_orientation, "field 'tvOrientation'"), R.id.tv_orientation, "field 'tvOrientation'");
        target.tvPriceArea = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_price_area, "field 'tvPriceArea'"), R.id.tv_price_area, "field 'tvPriceArea'");
        target.tvRate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");
        target.tvInvested = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_invested, "field 'tvInvested'"), R.id.tv_invested, "field 'tvInvested'");
        target.tvOriginPosition = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_origin_position, "field 'tvOriginPosition'"), R.id.tv_origin_position, "field 'tvOriginPosition'");
        // tvOriginPosition and tvStateSetPrice are the two views the host later writes through
        // setBurstPrice.
        target.tvStateSetPrice = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_state_set_price, "field 'tvStateSetPrice'"), R.id.tv_state_set_price, "field 'tvStateSetPrice'");
        target.tvCancel = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvConfirm = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
    }

    /**
     * The fields cleared here must stay the same set as those bound above.
     */
    @Override
    public void unbind(T target) {
        target.tvPair = null;
        target.tvOrientation = null;
        target.tvPriceArea = null;
        target.tvRate = null;
        target.tvInvested = null;
        target.tvOriginPosition = null;
        target.tvStateSetPrice = null;
        target.tvCancel = null;
        target.tvConfirm = null;
    }
}
