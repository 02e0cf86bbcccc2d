/*
 * Binds LanguageSettingActivity.rvLanguage to the rv_language view, failing if that view is
 * absent, and clears the field on unbind.
 */
package com.welvivia.mytoken.about;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class LanguageSettingActivity$$ViewBinder<T extends LanguageSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_language, "field 'rvLanguage'");
    target.rvLanguage = finder.castView(view, R.id.rv_language, "field 'rvLanguage'");
  }

  @Override
  public void unbind(T target) {
    target.rvLanguage = null;
  }
}
