/*
 * Binds the six views of TradeRecordFragment: the record list, the price and amount headers, the
 * progress bar, the content layout and the volume text. bind finds each required view by layout id
 * and casts it into the matching field, and unbind clears all six fields. The fragment checks
 * proBar and rvRecord for null to tell whether its view still exists.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class TradeRecordFragment$$ViewBinder<T extends TradeRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'");
        target.rvRecord = finder.<RecyclerView>castView(view, R.id.rv_record, "field 'rvRecord'");
        view = finder.findRequiredView(source, R.id.tv_price_tag, "field 'tvPriceTag'");
        target.tvPriceTag = finder.<TextView>castView(view, R.id.tv_price_tag, "field 'tvPriceTag'");
        view = finder.findRequiredView(source, R.id.tv_amount_tag, "field 'tvAmountTag'");
        target.tvAmountTag = finder.<TextView>castView(view, R.id.tv_amount_tag, "field 'tvAmountTag'");
        view = finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
        target.proBar = finder.<ProgressBar>castView(view, R.id.pro_bar, "field 'proBar'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.<LinearLayout>castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
        target.quantity = finder.<AutoResizeTextView>castView(view, R.id.quantity, "field 'quantity'");

    }

    @Override
    public void unbind(T target) {
        target.rvRecord = null;
        target.tvPriceTag = null;
        target.tvAmountTag = null;
        target.proBar = null;
        target.layoutContent = null;
        // Clearing these fields makes the fragment's pushed-data callback skip view updates after
        // onDestroyView.
        target.quantity = null;
    }
}
