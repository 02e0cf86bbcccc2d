/*
 * Binds the title and content TextViews of PrivacyPolicyActivity by required view id, casting each
 * to TextView, and clears both fields again in unbind.
 */
package com.welvivia.mytoken.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PrivacyPolicyActivity$$ViewBinder<T extends PrivacyPolicyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
  }
}
