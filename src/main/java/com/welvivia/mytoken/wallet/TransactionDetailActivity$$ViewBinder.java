/*
 * Binds the seven text views of the transaction detail layout into TransactionDetailActivity
 * fields. Each id is looked up in source and cast to the field's type, and unbind sets every field
 * back to null.
 */
package com.welvivia.mytoken.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TransactionDetailActivity$$ViewBinder<T extends com.welvivia.mytoken.wallet.TransactionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_nums, "field 'tvNums'");
    target.tvNums = finder.castView(view, R.id.tv_nums, "field 'tvNums'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_txid, "field 'tvTxid'");
    target.tvTxid = finder.castView(view, R.id.tv_txid, "field 'tvTxid'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_copy_txid, "field 'tvCopyTxid'");
    target.tvCopyTxid = finder.castView(view, R.id.tv_copy_txid, "field 'tvCopyTxid'");
  }

  /**
   * After unbind the activity's fields are null, including tvTxid, which the copy button's
   * listener reads.
   */
  @Override
  public void unbind(T target) {
    target.tvNums = null;
    target.tvType = null;
    target.tvStatus = null;
    target.tvAddress = null;
    target.tvTxid = null;
    target.tvTime = null;
    target.tvCopyTxid = null;
  }
}
