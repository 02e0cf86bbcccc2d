/*
 * Connects a reminder row holder's repeat label, up/down label and delete icon to views in the row
 * layout, and sets them back to null on unbind.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SettingRemindAdapter$VH$$ViewBinder<T extends SettingRemindAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repeate, "field 'tvRepeate'");
    target.tvRepeate = finder.castView(view, R.id.tv_repeate, "field 'tvRepeate'");
    // The tvDown field is bound to the tv_down_or_up view, which is where onBindDataViewHolder
    // writes the up/down text.
    view = finder.findRequiredView(source, R.id.tv_down_or_up, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tv_down_or_up, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override
  public void unbind(T target) {
    target.tvRepeate = null;
    target.tvDown = null;
    target.ivDelete = null;
  }
}
