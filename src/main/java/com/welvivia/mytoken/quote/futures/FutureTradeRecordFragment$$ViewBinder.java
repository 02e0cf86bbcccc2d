/*
 * Looks up each of the fragment's seven views by id in the inflated layout, casts it to the
 * field's declared type and stores it on the fragment, and later clears those fields again. bind
 * must run after the layout is inflated and unbind once the view is torn down. The fragment's own
 * null checks on its views depend on the fields being null after unbind.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class FutureTradeRecordFragment$$ViewBinder<T extends FutureTradeRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a missing id stops binding with an error that quotes the
        // field description given here. The cast step likewise reports a view of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'");
        target.rvRecord = (RecyclerView) finder.castView(view, R.id.rv_record, "field 'rvRecord'");
        view = (View) finder.findRequiredView(source, R.id.tv_price_tag, "field 'tvPriceTag'");
        target.tvPriceTag = (TextView) finder.castView(view, R.id.tv_price_tag, "field 'tvPriceTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_amount_tag, "field 'tvAmountTag'");
        target.tvAmountTag = (TextView) finder.castView(view, R.id.tv_amount_tag, "field 'tvAmountTag'");
        view = (View) finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
        target.proBar = (ProgressBar) finder.castView(view, R.id.pro_bar, "field 'proBar'");
        view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = (LinearLayout) finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = (View) finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
        target.quantity = (AutoResizeTextView) finder.castView(view, R.id.quantity, "field 'quantity'");
        view = (View) finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = (ImageView) finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the fragment's callbacks see that the view is gone and skip UI
        // work; the push handler, for example, checks rvRecord and proBar.
        target.rvRecord = null;
        target.tvPriceTag = null;
        target.tvAmountTag = null;
        target.proBar = null;
        target.layoutContent = null;
        target.quantity = null;
        target.ivFilter = null;
    }
}
