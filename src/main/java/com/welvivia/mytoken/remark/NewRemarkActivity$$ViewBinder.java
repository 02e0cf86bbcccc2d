/*
 * Looks up NewRemarkActivity's coin label, coin picker row and remark input by ID through the
 * ButterKnife Finder, casting each to its field type, and clears all three in unbind. bind must
 * run before onCreate's listeners use these fields, and findRequiredView fails when the layout
 * lacks one of the IDs.
 */
package com.welvivia.mytoken.remark;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewRemarkActivity$$ViewBinder<T extends NewRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = (TextView) finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
    target.layoutCoin = (LinearLayout) finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
  }

  /**
   * Nulls the same three fields bind set.
   */
  @Override public void unbind(T target) {
    target.tvCoin = null;
    target.layoutCoin = null;
    target.etRemark = null;
  }
}
