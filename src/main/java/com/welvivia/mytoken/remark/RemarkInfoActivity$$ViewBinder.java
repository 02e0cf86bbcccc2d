/*
 * Fills the six view fields of RemarkInfoActivity from its layout by id, and clears them again on
 * unbind. The activity reaches it through ButterKnife.bind in onCreate.
 */
package com.welvivia.mytoken.remark;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RemarkInfoActivity$$ViewBinder<T extends RemarkInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. For each field, the view is first found by
    // id and then cast to the field's type. The quoted field name is used in the error ButterKnife
    // raises when a view is missing or has the wrong type.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
    target.layoutCoin = (LinearLayout) finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
    view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (EditText) finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field lets the target stop holding references to the views it was given
    // in bind.
    target.tvTime = null;
    target.imgLogo = null;
    target.tvName = null;
    target.layoutCoin = null;
    target.tvRemark = null;
    target.tvDelete = null;
  }
}
