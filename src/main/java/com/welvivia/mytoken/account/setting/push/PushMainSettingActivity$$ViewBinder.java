/*
 * Binds the push settings screen's list, pull-to-refresh layout, notice text and notice row onto
 * the activity's fields, and clears all four in unbind.
 */
package com.welvivia.mytoken.account.setting.push;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PushMainSettingActivity$$ViewBinder<T extends PushMainSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the activity layout,
    // and castView fails if the view is not of the field's type; all four are required, so
    // onCreate can use them without null checks.
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rvData, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_message_push, "field 'tvMessagePush'");
    target.tvMessagePush = (TextView) finder.castView(view, R.id.tv_message_push, "field 'tvMessagePush'");
    view = finder.findRequiredView(source, R.id.layout_message_push, "field 'layoutMessagePush'");
    target.layoutMessagePush = (LinearLayout) finder.castView(view, R.id.layout_message_push, "field 'layoutMessagePush'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
    target.tvMessagePush = null;
    target.layoutMessagePush = null;
  }
}
