/*
 * Binds one reminder row's views from item_my_remind into a RemindViewHolder through the
 * ButterKnife finder, and nulls them on unbind. Each view is fetched with findRequiredView and
 * then cast to its field type, so a row layout missing any of these ids fails at bind time.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyRemindAdapter$RemindViewHolder$$ViewBinder<T extends MyRemindAdapter.RemindViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'");
    target.tvPair = finder.castView(view, R.id.tv_pair, "field 'tvPair'");
    view = finder.findRequiredView(source, R.id.tv_market_name, "field 'tvMarketName'");
    target.tvMarketName = finder.castView(view, R.id.tv_market_name, "field 'tvMarketName'");
    view = finder.findRequiredView(source, R.id.tv_price_remind, "field 'tvPriceRemind'");
    target.tvPriceRemind = finder.castView(view, R.id.tv_price_remind, "field 'tvPriceRemind'");
    view = finder.findRequiredView(source, R.id.tv_remind_type, "field 'tvRemindType'");
    target.tvRemindType = finder.castView(view, R.id.tv_remind_type, "field 'tvRemindType'");
    view = finder.findRequiredView(source, R.id.switch_remind, "field 'switchRemind'");
    target.switchRemind = finder.castView(view, R.id.switch_remind, "field 'switchRemind'");
    // ll is the row container that the adapter recolours for day and night mode.
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the seven fields set in bind, so the holder no longer references the
    // row's views.
    target.ivSelect = null;
    target.tvPair = null;
    target.tvMarketName = null;
    target.tvPriceRemind = null;
    target.tvRemindType = null;
    target.switchRemind = null;
    target.ll = null;
  }
}
