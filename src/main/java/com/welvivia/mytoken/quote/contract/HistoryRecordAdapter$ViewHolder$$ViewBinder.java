/*
 * Fills the twelve view fields of a contract history row holder from its item view, and nulls them
 * again on unbind. Each field is looked up by id as a required view and cast to the field's type;
 * a missing id or a view of another type fails with the quoted field description, naming which
 * field broke. The adapter's holder constructor triggers this binding, so every holder has all
 * these fields set before any row is bound.
 */
package com.welvivia.mytoken.quote.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HistoryRecordAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.contract.HistoryRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The share row and its icon are both bound; the adapter attaches different click handlers
        // to each.
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_trading, "field 'tvTrading'");
        target.tvTrading = (TextView) finder.castView(view, R.id.tv_trading, "field 'tvTrading'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_leverage, "field 'tvLeverage'");
        target.tvLeverage = (TextView) finder.castView(view, R.id.tv_leverage, "field 'tvLeverage'");
        view = finder.findRequiredView(source, R.id.tv_earnings, "field 'tvEarnings'");
        target.tvEarnings = (TextView) finder.castView(view, R.id.tv_earnings, "field 'tvEarnings'");
        // tvPrice1 and tvEarnings1 hold the captions set by the adapter, while tvPrice and
        // tvEarnings hold the values.
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'");
        target.tvPrice1 = (TextView) finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
        view = finder.findRequiredView(source, R.id.tv_earnings1, "field 'tvEarnings1'");
        target.tvEarnings1 = (TextView) finder.castView(view, R.id.tv_earnings1, "field 'tvEarnings1'");
        view = finder.findRequiredView(source, R.id.tv_run_time, "field 'tvRunTime'");
        target.tvRunTime = (TextView) finder.castView(view, R.id.tv_run_time, "field 'tvRunTime'");
        // tvDetails is the tap target that opens the order's detail screen.
        view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
        target.tvDetails = (TextView) finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the holder drop its view references; any later access to these
        // fields must expect null.
        target.llShare = null;
        target.ivShare = null;
        target.tvType = null;
        target.tvTrading = null;
        target.tvEndTime = null;
        target.tvPrice = null;
        target.tvLeverage = null;
        target.tvEarnings = null;
        target.tvPrice1 = null;
        target.tvEarnings1 = null;
        target.tvRunTime = null;
        target.tvDetails = null;
    }
}
