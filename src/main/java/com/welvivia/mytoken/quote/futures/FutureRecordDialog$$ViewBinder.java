/*
 * Wires the thirteen widgets of the futures record filter dialog into that dialog's
 * package-private fields, and clears them again. bind looks up each view by its resource id in
 * source, checks its type and stores it on the target. unbind nulls the same fields.
 * FutureRecordDialog calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView, and ButterKnife reaches these two methods in that order, so the fields are usable
 * only between those two calls.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureRecordDialog$$ViewBinder<T extends FutureRecordDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each found view is stored in its field
        // before the next lookup overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.rb_amount_more, "field 'rbAmountMore'");
        target.rbAmountMore = (RadioButton) finder.castView(view, R.id.rb_amount_more, "field 'rbAmountMore'");
        view = finder.findRequiredView(source, R.id.rb_amount_less, "field 'rbAmountLess'");
        target.rbAmountLess = (RadioButton) finder.castView(view, R.id.rb_amount_less, "field 'rbAmountLess'");
        view = finder.findRequiredView(source, R.id.rg_amount, "field 'rgAmount'");
        target.rgAmount = (RadioGroup) finder.castView(view, R.id.rg_amount, "field 'rgAmount'");
        view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
        target.etAmount = (EditText) finder.castView(view, R.id.et_amount, "field 'etAmount'");
        view = finder.findRequiredView(source, R.id.rb_price_more, "field 'rbPriceMore'");
        target.rbPriceMore = (RadioButton) finder.castView(view, R.id.rb_price_more, "field 'rbPriceMore'");
        view = finder.findRequiredView(source, R.id.rb_price_less, "field 'rbPriceLess'");
        target.rbPriceLess = (RadioButton) finder.castView(view, R.id.rb_price_less, "field 'rbPriceLess'");
        view = finder.findRequiredView(source, R.id.rg_price, "field 'rgPrice'");
        target.rgPrice = (RadioGroup) finder.castView(view, R.id.rg_price, "field 'rgPrice'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
        target.etPrice = (EditText) finder.castView(view, R.id.et_price, "field 'etPrice'");
        view = finder.findRequiredView(source, R.id.rb_buy_and_sell, "field 'rbBuyAndSell'");
        target.rbBuyAndSell = (RadioButton) finder.castView(view, R.id.rb_buy_and_sell, "field 'rbBuyAndSell'");
        view = finder.findRequiredView(source, R.id.rb_buy, "field 'rbBuy'");
        target.rbBuy = (RadioButton) finder.castView(view, R.id.rb_buy, "field 'rbBuy'");
        view = finder.findRequiredView(source, R.id.rb_sell, "field 'rbSell'");
        target.rbSell = (RadioButton) finder.castView(view, R.id.rb_sell, "field 'rbSell'");
        view = finder.findRequiredView(source, R.id.rg_buy_or_sell, "field 'rgBuyOrSell'");
        target.rgBuyOrSell = (RadioGroup) finder.castView(view, R.id.rg_buy_or_sell, "field 'rgBuyOrSell'");
        // The confirm text view is the only bound view the dialog gives a click listener.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.rbAmountMore = null;
        target.rbAmountLess = null;
        target.rgAmount = null;
        target.etAmount = null;
        target.rbPriceMore = null;
        target.rbPriceLess = null;
        target.rgPrice = null;
        target.etPrice = null;
        target.rbBuyAndSell = null;
        target.rbBuy = null;
        target.rbSell = null;
        target.rgBuyOrSell = null;
        target.tvConfirm = null;
    }
}
