/*
 * Connects each view field of ExecutingFragment to the matching view in its inflated layout, and
 * clears those fields again. The fragment's onCreateView runs bind through ButterKnife.bind(this,
 * view), and its onDestroyView runs unbind through ButterKnife.unbind. The fields are therefore
 * non-null only between those two calls. Each lookup pairs a resource id with the field's name,
 * which the finder puts into the message it reports when the view is absent or of another type.
 */
package com.welvivia.mytoken.quote.contract;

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

public class ExecutingFragment$$ViewBinder<T extends ExecutingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids makes binding fail instead
   * of leaving a field null. castView then checks the found view against the field's declared
   * type, such as AutoResizeTextView for tvLeverage.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvPositions1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_positions1, "field 'tvPositions1'"), R.id.tv_positions1, "field 'tvPositions1'");
    target.tvForecastStrongParity1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forecast_strong_parity1, "field 'tvForecastStrongParity1'"), R.id.tv_forecast_strong_parity1, "field 'tvForecastStrongParity1'");
    target.tvLeverage = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leverage, "field 'tvLeverage'"), R.id.tv_leverage, "field 'tvLeverage'");
    target.tvTradeDirection = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_direction, "field 'tvTradeDirection'"), R.id.tv_trade_direction, "field 'tvTradeDirection'");
    target.tvPositions = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_positions, "field 'tvPositions'"), R.id.tv_positions, "field 'tvPositions'");
    target.tvForecastStrongParity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'"), R.id.tv_forecast_strong_parity, "field 'tvForecastStrongParity'");
    target.tvBuy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy1, "field 'tvBuy1'"), R.id.tv_buy1, "field 'tvBuy1'");
    target.tvSell1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell1, "field 'tvSell1'"), R.id.tv_sell1, "field 'tvSell1'");
    target.tvSell = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'"), R.id.tv_sell, "field 'tvSell'");
    // These two RecyclerView fields take the buying and selling lists; the fragment sets their
    // layout managers and adapters later.
    target.rvBuying = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_buying, "field 'rvBuying'"), R.id.rv_buying, "field 'rvBuying'");
    target.rvSelling = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_selling, "field 'rvSelling'"), R.id.rv_selling, "field 'rvSelling'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'"), R.id.layoutRefresh, "field 'layoutRefresh'");
    target.llData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_data, "field 'llData'"), R.id.ll_data, "field 'llData'");
    // Field tvNoData is a RelativeLayout bound to id rl_no_data, and the fragment shows it in
    // place of llData when a result is empty.
    target.tvNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data, "field 'tvNoData'"), R.id.rl_no_data, "field 'tvNoData'");
    target.pbProgressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'"), R.id.pb_progressbar, "field 'pbProgressbar'");
  }

  /**
   * The fragment's null checks on layoutRefresh and llData detect these nulled fields, so late
   * network callbacks and the delayed first refresh skip their work once the views are gone.
   */
  @Override public void unbind(T target) {
    target.tvPositions1 = null;
    target.tvForecastStrongParity1 = null;
    target.tvLeverage = null;
    target.tvTradeDirection = null;
    target.tvPositions = null;
    target.tvForecastStrongParity = null;
    target.tvBuy = null;
    target.tvBuy1 = null;
    target.tvSell1 = null;
    target.tvSell = null;
    target.rvBuying = null;
    target.rvSelling = null;
    target.layoutRefresh = null;
    target.llData = null;
    target.tvNoData = null;
    target.pbProgressbar = null;
  }
}
