/*
 * ButterKnife binder for the empty-state holder: bind looks up the required tvEmpty text view and
 * fails if the layout lacks it, and unbind drops that reference.
 */
package com.welvivia.mytoken.quote.obser;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class EmptyAdapter$ViewHolder$$ViewBinder<T extends EmptyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // View ID: tvEmpty, type: android.widget.TextView
    target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.tvEmpty = null;
  }
}
