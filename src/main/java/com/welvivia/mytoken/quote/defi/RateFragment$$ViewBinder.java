/*
 * Connects `RateFragment`'s five view fields to the views with matching ids in the inflated
 * layout, casting each to its field type. It clears all of them again on unbind. Each lookup is
 * required, and the field name is passed along so a missing view can be reported by name.
 */
package com.welvivia.mytoken.quote.defi;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RateFragment$$ViewBinder<T extends RateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.loan_pool, "field 'loanPool'");
        target.loanPool = (AppCompatTextView) finder.castView(view, R.id.loan_pool, "field 'loanPool'");
        view = (View) finder.findRequiredView(source, R.id.tv_profit_year, "field 'tvProfitYear'");
        target.tvProfitYear = (AppCompatTextView) finder.castView(view, R.id.tv_profit_year, "field 'tvProfitYear'");
        view = (View) finder.findRequiredView(source, R.id.tv_thirty_days, "field 'tvThirtyDays'");
        target.tvThirtyDays = (AppCompatTextView) finder.castView(view, R.id.tv_thirty_days, "field 'tvThirtyDays'");
        view = (View) finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort'");
        target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
        view = (View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
        target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    }

    @Override
    public void unbind(T target) {
        target.loanPool = null;
        target.tvProfitYear = null;
        target.tvThirtyDays = null;
        target.rlSort = null;
        target.rvData = null;
    }
}
