/*
 * Binds the four text views of one record row (amount, status, date, address) from the row view
 * into a BeanViewHolder, and nulls them again on unbind. Each lookup is required, so the row
 * layout must contain all four ids or binding fails with the quoted field name.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WithdrawRecordAdapter$BeanViewHolder$$ViewBinder<T extends WithdrawRecordAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    target.tvNums = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvAddress = null;
  }
}
