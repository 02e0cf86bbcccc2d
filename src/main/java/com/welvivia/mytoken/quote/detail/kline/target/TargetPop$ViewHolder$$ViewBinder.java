/*
 * Looks up the six text rows of TargetPop's layout, stores them in its ViewHolder fields, and
 * clears them again, following ButterKnife's binder contract.
 */
package com.welvivia.mytoken.quote.detail.kline.target;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TargetPop$ViewHolder$$ViewBinder<T extends TargetPop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each row is looked up as required, so a layout missing any of these ids fails here with the
   * quoted field name in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.tv_ma, "field 'tvMa'");
    target.tvMa = finder.castView(view, R.id.tv_ma, "field 'tvMa'");
    view = finder.findRequiredView(source, R.id.tv_boll, "field 'tvBoll'");
    target.tvBoll = finder.castView(view, R.id.tv_boll, "field 'tvBoll'");
    view = finder.findRequiredView(source, R.id.tv_macd, "field 'tvMacd'");
    target.tvMacd = finder.castView(view, R.id.tv_macd, "field 'tvMacd'");
    view = finder.findRequiredView(source, R.id.tv_kdj, "field 'tvKdj'");
    target.tvKdj = finder.castView(view, R.id.tv_kdj, "field 'tvKdj'");
    view = finder.findRequiredView(source, R.id.tv_rsi, "field 'tvRsi'");
    target.tvRsi = finder.castView(view, R.id.tv_rsi, "field 'tvRsi'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.tvSetting = null;
    target.tvMa = null;
    target.tvBoll = null;
    target.tvMacd = null;
    target.tvKdj = null;
    target.tvRsi = null;
  }
}
