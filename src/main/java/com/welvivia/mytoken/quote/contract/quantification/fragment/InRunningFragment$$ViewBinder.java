/*
 * Binds the sixteen view fields of InRunningFragment to the views with matching ids inside the
 * given source, and sets the same sixteen fields back to null on unbind. The fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, which lead to these
 * two methods. The fragment's delayed and network callbacks check for those nulls to tell that the
 * view is gone.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

/**
 * T is bounded by InRunningFragment, so this binder can fill the fields of any subclass, since the
 * fields are inherited.
 */
public class InRunningFragment$$ViewBinder<T extends InRunningFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the layout lacks this id, and castView fails if the view is the
    // wrong type; the quoted field text is used in those error messages. Every id below must exist
    // in the inflated layout, or binding stops with an exception.
    target.tvPositions1 = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_positions1, "field 'tvPositions1'"), R.id.tv_positions1, "field 'tvPositions1'");
    target.tvForecastStrongParity1 = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_forecast_strong_parity1, "field 'tvForecastStrongParity1'"), R.id.tv_forecast_strong_parity1, "field 'tvForecastStrongParity1'");
    // The layout must declare this view as AutoResizeTextView, not a plain TextView, or the cast
    // fails.
    target.tvLeverage = (AutoResizeTextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_leverage, "field 'tvLeverage'"), R.id.tv_leverage, "field 'tvLeverage'");
    target.tvTradeDirection = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_trade_direction, "field 'tvTradeDirection'"), R.id.tv_trade_direction, "field 'tvTradeDirection'");
    target.tvPositions = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_positions, "field 'tvPositions'"), R.id.tv_positions, "field 'tvPositions'");
    target.tvForecastStrongParity = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'"), R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
    target.pbProgressbar = (ProgressBar) finder.castView((View)finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'"), R.id.pb_progressbar, "field 'pbProgressbar'");
    target.tvBuy = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy1 = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_buy1, "field 'tvBuy1'"), R.id.tv_buy1, "field 'tvBuy1'");
    target.tvSell = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'"), R.id.tv_sell, "field 'tvSell'");
    target.tvSell1 = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_sell1, "field 'tvSell1'"), R.id.tv_sell1, "field 'tvSell1'");
    // Both lists are RecyclerViews; the fragment gives them layout managers in initData and
    // adapters only after the first non-empty load.
    target.rvBuying = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rv_buying, "field 'rvBuying'"), R.id.rv_buying, "field 'rvBuying'");
    target.rvSelling = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rv_selling, "field 'rvSelling'"), R.id.rv_selling, "field 'rvSelling'");
    target.llData = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_data, "field 'llData'"), R.id.ll_data, "field 'llData'");
    target.rlNoData = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View)finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
  }

  /**
   * Unbind must clear exactly the fields that bind set, so a field added above needs a matching
   * line here.
   */
  @Override
  public void unbind(T target) {
    // Nulling drops the fragment's references to the destroyed view tree, and gives loadData and
    // the hold-coin observer a null to test before touching views.
    target.tvPositions1 = null;
    target.tvForecastStrongParity1 = null;
    target.tvLeverage = null;
    target.tvTradeDirection = null;
    target.tvPositions = null;
    target.tvForecastStrongParity = null;
    target.pbProgressbar = null;
    target.tvBuy = null;
    target.tvBuy1 = null;
    target.tvSell = null;
    target.tvSell1 = null;
    target.rvBuying = null;
    target.rvSelling = null;
    target.llData = null;
    target.rlNoData = null;
    target.layoutRefresh = null;
  }
}
