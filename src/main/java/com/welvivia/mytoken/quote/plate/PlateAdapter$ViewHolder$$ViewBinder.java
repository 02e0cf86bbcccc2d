/*
 * Binds the required title TextView of PlateAdapter.ViewHolder when the holder's constructor calls
 * ButterKnife.bind, and nulls it on unbind.
 */
package com.welvivia.mytoken.quote.plate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PlateAdapter$ViewHolder$$ViewBinder<T extends PlateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
