/*
 * Connects IndexListActivity's fragment container and date label to views in its layout. bind
 * looks up and casts each required view by id, and unbind sets both fields to null.
 */
package com.welvivia.mytoken.quote.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class IndexListActivity$$ViewBinder<T extends IndexListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the field's name, so a layout that lacks the
    // view fails at bind time.
    view = finder.findRequiredView(source, R.id.layoutFragment, "field 'layoutFragment'");
    target.layoutFragment = (LinearLayout) finder.castView(view, R.id.layoutFragment, "field 'layoutFragment'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    target.layoutFragment = null;
    target.tvDate = null;
  }
}
