/*
 * Binds the four text views of one trade-record row into a FutureTradeRecordAdapter.ViewHolder and
 * clears them again. bind runs from the holder's constructor, and each lookup fails at once if the
 * row layout lacks the id or the view is not a TextView.
 */
package com.welvivia.mytoken.quote.futures;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FutureTradeRecordAdapter$ViewHolder$$ViewBinder<T extends FutureTradeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
        target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvTag = null;
        target.tvPrice = null;
        target.tvAmount = null;
        target.tvTime = null;
    }
}
