/*
 * Binds the LanguageAdapter.ViewHolder fields to views in an inflated row, tv_label to tvLabel and
 * img_check to imgCheck, and fails if either view is missing. unbind sets both fields back to
 * null.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LanguageAdapter$ViewHolder$$ViewBinder<T extends LanguageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
  }

  @Override
  public void unbind(T target) {
    target.tvLabel = null;
    target.imgCheck = null;
  }
}
