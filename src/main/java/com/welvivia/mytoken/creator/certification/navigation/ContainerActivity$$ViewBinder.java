/*
 * Looks up fl_content in the given source, casts it to FrameLayout and stores it in
 * ContainerActivity's flContent; unbind clears the field so the activity stops referencing the
 * view.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ContainerActivity$$ViewBinder<T extends ContainerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
  }
}
