/*
 * Attaches the five views of the add/manage footer row to an AddViewHolder. bind looks up each
 * view id in the inflated row and casts it to the field's widget type. unbind clears the same
 * fields, so the holder stops holding those views.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RvCoinListAdapter$AddViewHolder$$ViewBinder<T extends RvCoinListAdapter.AddViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id. The quoted
    // text names the field in that error, so a missing btn_login shows up at bind time rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.layout_add, "field 'layoutAdd'");
    target.layoutAdd = (FrameLayout) finder.castView(view, R.id.layout_add, "field 'layoutAdd'");
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage'");
    target.tvManage = (TextView) finder.castView(view, R.id.tv_manage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.layout_manage, "field 'layoutManage'");
    target.layoutManage = (FrameLayout) finder.castView(view, R.id.layout_manage, "field 'layoutManage'");
  }

  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.tvAdd = null;
    target.layoutAdd = null;
    target.tvManage = null;
    target.layoutManage = null;
  }
}
