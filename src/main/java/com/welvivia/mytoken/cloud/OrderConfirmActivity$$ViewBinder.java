/*
 * Connects OrderConfirmActivity's view fields to the views in its layout. bind looks up each id
 * through the ButterKnife Finder, casts the view to the field's type and stores it, and unbind
 * sets every field back to null. ButterKnife.bind(this) in the activity uses this class, so the
 * layout must already be set when it runs. An id missing from the layout makes findRequiredView
 * fail with a message naming the field.
 */
package com.welvivia.mytoken.cloud;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the view against the target field's declared type and fails with the
        // field name if they differ; for example, tv_value must be an edit text because tvValue is
        // an AppCompatEditText.
        target.tvConfirm = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"),
                R.id.tv_confirm, "field 'tvConfirm'");
        target.tvLess = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_less, "field 'tvLess'"),
                R.id.tv_less, "field 'tvLess'");
        target.tvValue = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'"),
                R.id.tv_value, "field 'tvValue'");
        target.tvAdd = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'"),
                R.id.tv_add, "field 'tvAdd'");
        target.tvOrderId = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"),
                R.id.tv_order_id, "field 'tvOrderId'");
        target.tvTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        target.tvPrice = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"),
                R.id.tv_price, "field 'tvPrice'");
        target.tvSubPrice = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_sub_price, "field 'tvSubPrice'"),
                R.id.tv_sub_price, "field 'tvSubPrice'");
        target.tvBalance = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"),
                R.id.tv_balance, "field 'tvBalance'");
        target.tvTotalPrice = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"),
                R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvRecharge = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'"),
                R.id.tv_recharge, "field 'tvRecharge'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping references to views it no longer
        // shows.
        target.tvConfirm = null;
        target.tvLess = null;
        target.tvValue = null;
        target.tvAdd = null;
        target.tvOrderId = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvSubPrice = null;
        target.tvBalance = null;
        target.tvTotalPrice = null;
        target.tvRecharge = null;
    }
}
