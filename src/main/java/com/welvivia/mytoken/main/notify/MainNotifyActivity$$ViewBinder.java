/*
 * Connects the two text view fields of MainNotifyActivity to the views with ids tvTitle and
 * tvContent, and clears those fields again on unbind.
 */
package com.welvivia.mytoken.main.notify;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MainNotifyActivity$$ViewBinder<T extends MainNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks the id, and
    // castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops this object's references to the views after unbind.
    target.tvTitle = null;
    target.tvContent = null;
  }
}
