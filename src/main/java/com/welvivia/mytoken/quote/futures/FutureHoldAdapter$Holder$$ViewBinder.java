/*
 * Binds the five text views of one futures holder row into the Holder's fields, and clears them
 * again. bind looks up each required view in the row by resource id and casts it to TextView, so a
 * missing id or a wrong view type fails while the holder is being constructed. unbind sets all
 * five fields back to null.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureHoldAdapter$Holder$$ViewBinder<T extends FutureHoldAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
        target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        // The field and the message keep the tvDeriction spelling, matching the tv_deriction id in
        // the row layout.
        view = (View) finder.findRequiredView(source, R.id.tv_deriction, "field 'tvDeriction'");
        target.tvDeriction = (TextView) finder.castView(view, R.id.tv_deriction, "field 'tvDeriction'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount_change, "field 'tvAmountChange'");
        target.tvAmountChange = (TextView) finder.castView(view, R.id.tv_amount_change, "field 'tvAmountChange'");
    }

    @Override
    public void unbind(T target) {
        target.tvRank = null;
        target.tvName = null;
        target.tvDeriction = null;
        target.tvAmount = null;
        target.tvAmountChange = null;
    }
}
