/*
 * ButterKnife binder for NoticeView: bind fills the text and close-button fields from the inflated
 * layout, and unbind clears them.
 */
package com.welvivia.mytoken.quote.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NoticeView$$ViewBinder<T extends NoticeView> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is missing and castView checks the type, so the layout must
   * contain a TextView and an ImageView under these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // View ID: tv_notice, type: android.widget.TextView
    target.tvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    // View ID: btn_close, type: android.widget.ImageView
    target.btnClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'"), R.id.btn_close, "field 'btnClose'");
  }

  /**
   * Nulling the fields lets the view drop its child references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvNotice = null;
    target.btnClose = null;
  }
}
