/*
 * Binds the six view fields of a NewsAdapter.ViewHolder to their views by resource id through
 * ButterKnife's Finder, and nulls them in unbind. These fields include the root layout that
 * receives the row click.
 */
package com.welvivia.mytoken.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found as a required view, then cast to the field's declared type. The same id
    // and field name are used for the error text.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The quoted string is the Java field name imgAvater, not the resource name img_avatar, so
    // error text refers to the field.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvater'");
    target.imgAvater = finder.castView(view, R.id.img_avatar, "field 'imgAvater'");
    view = finder.findRequiredView(source, R.id.ll_news_root, "field 'llNewsRoot'");
    target.llNewsRoot = finder.castView(view, R.id.ll_news_root, "field 'llNewsRoot'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views the holder was keeping.
    target.img = null;
    target.tvTitle = null;
    target.imgAvater = null;
    target.llNewsRoot = null;
    target.tvSource = null;
    target.tvDate = null;
  }
}
