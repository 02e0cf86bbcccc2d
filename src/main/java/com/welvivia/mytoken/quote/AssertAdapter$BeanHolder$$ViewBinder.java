/*
 * Binds the five text views of one asset summary row to the fields of an AssertAdapter.BeanHolder,
 * and clears them again on unbind. Each field is looked up by its id with findRequiredView and
 * then cast to TextView. The quoted field name is used in the error message when the view is
 * missing or is not a TextView.
 */
package com.welvivia.mytoken.quote;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssertAdapter$BeanHolder$$ViewBinder<T extends AssertAdapter.BeanHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The order of lookups does not matter; each field depends only on its own id.
        view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tvAccountName'");
        target.tvAccountName = (TextView) finder.castView(view, R.id.tv_account_name, "field 'tvAccountName'");
        view = finder.findRequiredView(source, R.id.tv_total_asset, "field 'tvTotalAsset'");
        target.tvTotalAsset = (TextView) finder.castView(view, R.id.tv_total_asset, "field 'tvTotalAsset'");
        view = finder.findRequiredView(source, R.id.tv_total_profit, "field 'tvTotalProfit'");
        target.tvTotalProfit = (TextView) finder.castView(view, R.id.tv_total_profit, "field 'tvTotalProfit'");
        view = finder.findRequiredView(source, R.id.tv_today_profit, "field 'tvTodayProfit'");
        target.tvTodayProfit = (TextView) finder.castView(view, R.id.tv_today_profit, "field 'tvTodayProfit'");
        view = finder.findRequiredView(source, R.id.tv_total_profit_percent, "field 'tvTotalProfitPercent'");
        target.tvTotalProfitPercent = (TextView) finder.castView(view, R.id.tv_total_profit_percent, "field 'tvTotalProfitPercent'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls the same five fields that bind sets, so a holder released here must be
        // bound again before its views are used.
        target.tvAccountName = null;
        target.tvTotalAsset = null;
        target.tvTotalProfit = null;
        target.tvTodayProfit = null;
        target.tvTotalProfitPercent = null;
    }
}
