/*
 * Binds the activity's layoutContent field to the view with that id in bind and nulls it in
 * unbind, so the field is only usable between those calls.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinDetailChartActivity$$ViewBinder<T extends CoinDetailChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the layout lacks this id.
    target.layoutContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'"), R.id.layoutContent, "field 'layoutContent'");
  }

  @Override
  public void unbind(T target) {
    target.layoutContent = null;
  }
}
