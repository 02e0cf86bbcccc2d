/*
 * Binds a trade-record row: bind looks up the tag, price, amount and time text views by layout id
 * and assigns them to the ViewHolder, whose constructor calls it. unbind clears the four fields
 * again. The field name passed with each id appears in the error raised when a view is missing or
 * has the wrong type.
 */
package com.welvivia.mytoken.quote.detail.chart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TradeRecordAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.chart.TradeRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
      target.tvTag = finder.<TextView>castView(view, R.id.tv_tag, "field 'tvTag'");
      view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
      target.tvPrice = finder.<TextView>castView(view, R.id.tv_price, "field 'tvPrice'");
      view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
      target.tvAmount = finder.<TextView>castView(view, R.id.tv_amount, "field 'tvAmount'");
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
      target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");

  }

  @Override
  public void unbind(T target) {
      target.tvTag = null;
      target.tvPrice = null;
      target.tvAmount = null;
      target.tvTime = null;
  }
}
