/*
 * Looks up the required views with ids tv_title, tv_input_amount_vol and recyclerView under the
 * given source, casts them and stores them in a BigTransferActivity's fields; unbind sets all
 * three back to null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferActivity$$ViewBinder<T extends BigTransferActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing, and each description string names the field in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (AppCompatTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_input_amount_vol, "field 'tvInputAmountVol'");
    target.tvInputAmountVol = (TextView) finder.castView(view, R.id.tv_input_amount_vol, "field 'tvInputAmountVol'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvInputAmountVol = null;
    target.recyclerView = null;
  }
}
