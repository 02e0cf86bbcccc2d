/*
 * Looks up the tab strip and the pager by id in the given source and stores them on the record
 * activity, and unbind clears both references again.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WithdrawRechargeRecordActivity$$ViewBinder<T extends WithdrawRechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
