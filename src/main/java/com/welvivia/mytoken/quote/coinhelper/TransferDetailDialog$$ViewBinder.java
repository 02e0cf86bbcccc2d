/*
 * Connects TransferDetailDialog's eight view fields to its inflated view: bind looks up each id,
 * casts the view to the field's type and assigns it, and unbind clears the same fields.
 * ButterKnife.bind and ButterKnife.unbind in the dialog route to this class, so the fields are
 * usable only between those two calls.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TransferDetailDialog$$ViewBinder<T extends TransferDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so
    // every id below must exist in the view being bound.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_copy_address1, "field 'tvCopyAddress1'");
    target.tvCopyAddress1 = finder.castView(view, R.id.tv_copy_address1, "field 'tvCopyAddress1'");
    view = finder.findRequiredView(source, R.id.tv_copy_address2, "field 'tvCopyAddress2'");
    target.tvCopyAddress2 = finder.castView(view, R.id.tv_copy_address2, "field 'tvCopyAddress2'");
    view = finder.findRequiredView(source, R.id.tv_share_message, "field 'tvShareMessage'");
    target.tvShareMessage = finder.castView(view, R.id.tv_share_message, "field 'tvShareMessage'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
  }

  /**
   * Nulling the fields drops the references to the view tree once the dialog's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvCopyAddress1 = null;
    target.tvCopyAddress2 = null;
    target.tvShareMessage = null;
    target.ivClose = null;
    target.llShare = null;
  }
}
