/*
 * Copies five views of LoanFragment's layout into its fields by resource id through ButterKnife,
 * and nulls them again on unbind. findRequiredView fails when the id is absent from the layout,
 * and castView checks the view against the field type. The quoted field names only feed
 * ButterKnife's error messages.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Each find and cast pair must use the same id, and the cast type must match the field's declared
 * type.
 */
public class LoanFragment$$ViewBinder<T extends LoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
        target.tvRange = (AppCompatTextView) finder.castView(view, R.id.tv_range, "field 'tvRange'");
        view = (View) finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'");
        target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
        view = (View) finder.findRequiredView(source, R.id.tv_lock_amount, "field 'tvLockAmount'");
        target.tvLockAmount = (AppCompatTextView) finder.castView(view, R.id.tv_lock_amount, "field 'tvLockAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_loan_amount, "field 'tvLoanAmount'");
        target.tvLoanAmount = (AppCompatTextView) finder.castView(view, R.id.tv_loan_amount, "field 'tvLoanAmount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding destroyed views. LoanFragment's
        // request callback checks rvData for null for this reason.
        target.tvRange = null;
        target.rlSort = null;
        target.rvData = null;
        target.tvLockAmount = null;
        target.tvLoanAmount = null;
    }
}
