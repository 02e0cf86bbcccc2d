/*
 * Binds and clears the single back-button field of the review screen. bind requires iv_back in the
 * layout and casts it into the field, and unbind nulls it.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ApplyLeadTraderCheckingActivity$$ViewBinder<T extends ApplyLeadTraderCheckingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
  }

  @Override public void unbind(T target) {
    target.iv_back = null;
  }
}
