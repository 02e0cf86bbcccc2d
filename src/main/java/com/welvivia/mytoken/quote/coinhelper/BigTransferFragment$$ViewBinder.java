/*
 * Wires BigTransferFragment's view fields to views in its inflated layout and clears them again.
 * bind looks up each of the fourteen ids in the source view, casts the view to the field's type
 * and stores it on the target, and unbind sets the same fields back to null. Callers must run bind
 * after the layout is inflated and before any field is used, and run unbind when the view goes
 * away, so that code testing these fields for null can tell that the view is gone.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferFragment$$ViewBinder<T extends BigTransferFragment> implements ButterKnife.ViewBinder<T> {
    public BigTransferFragment$$ViewBinder() {
    }

    /**
     * findRequiredView throws an exception naming the field when the id is not in the source view,
     * and castView throws when the view is not of the requested type. A layout change that drops
     * or retypes one of these ids therefore breaks binding at once instead of leaving a null
     * field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvDes = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        target.spinner = (AppCompatSpinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
        target.tvTransferNum = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_num, "field 'tvTransferNum'"), R.id.tv_transfer_num, "field 'tvTransferNum'");
        target.tvTransferNumPercent = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_num_percent, "field 'tvTransferNumPercent'"), R.id.tv_transfer_num_percent, "field 'tvTransferNumPercent'");
        target.tvTransferTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_title, "field 'tvTransferTitle'"), R.id.tv_transfer_title, "field 'tvTransferTitle'");
        target.tvTransferAmount = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_amount, "field 'tvTransferAmount'"), R.id.tv_transfer_amount, "field 'tvTransferAmount'");
        target.tvTransferPercent = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_percent, "field 'tvTransferPercent'"), R.id.tv_transfer_percent, "field 'tvTransferPercent'");
        target.tvOnlyInputTitle = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_only_input_title, "field 'tvOnlyInputTitle'"), R.id.tv_only_input_title, "field 'tvOnlyInputTitle'");
        target.tvOnlyInput = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_only_input, "field 'tvOnlyInput'"), R.id.tv_only_input, "field 'tvOnlyInput'");
        target.tvDeriction = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deriction, "field 'tvDeriction'"), R.id.tv_deriction, "field 'tvDeriction'");
        // Unlike the other text fields, this one is bound as a plain TextView, so the layout may
        // hold any TextView subclass for this id.
        target.tvInputAmountVol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_input_amount_vol, "field 'tvInputAmountVol'"), R.id.tv_input_amount_vol, "field 'tvInputAmountVol'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.layoutNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'"), R.id.layout_no_data, "field 'layoutNoData'");
        target.llContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    }

    /**
     * Sets every field that bind filled back to null. The fragment's observers and request
     * callbacks test tvOnlyInput, tvDes or layoutNoData for null so they can skip updates after
     * this has run.
     */
    @Override
    public void unbind(T target) {
        target.tvDes = null;
        target.spinner = null;
        target.tvTransferNum = null;
        target.tvTransferNumPercent = null;
        target.tvTransferTitle = null;
        target.tvTransferAmount = null;
        target.tvTransferPercent = null;
        target.tvOnlyInputTitle = null;
        target.tvOnlyInput = null;
        target.tvDeriction = null;
        target.tvInputAmountVol = null;
        target.recyclerView = null;
        target.layoutNoData = null;
        target.llContent = null;
    }
}
