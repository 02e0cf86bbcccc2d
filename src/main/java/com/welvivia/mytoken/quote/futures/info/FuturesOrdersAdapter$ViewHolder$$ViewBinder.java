/*
 * Connects the five text views of one order row to a FuturesOrdersAdapter.ViewHolder: bind looks
 * each view up by id in the source, casts it to the field's type and assigns it, and unbind clears
 * the same fields. ButterKnife reaches this class through the bind call in the holder's
 * constructor.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FuturesOrdersAdapter$ViewHolder$$ViewBinder<T extends FuturesOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the row layout lacks this id, so every id bound here must
        // exist in the layout the adapter inflates; the quoted field name appears in that error
        // message.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvDirection, "field 'tvDirection'");
        target.tvDirection = finder.castView(view, R.id.tvDirection, "field 'tvDirection'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
        target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    }

    @Override
    public void unbind(T target) {
        target.tvTime = null;
        target.tvDirection = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvAmount = null;
    }
}
