/*
 * Fills a TitleViewHolder's group-name and clear-button text views from the row layout, and clears
 * both on unbind. The ids use underscores while the fields use camel case, and the quoted text
 * names the field for the error raised when a required view is missing.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchQuickAdapter$TitleViewHolder$$ViewBinder<T extends SearchQuickAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = (TextView) finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'tvClear'");
  }

  @Override
  public void unbind(T target) {
    target.tvGroupName = null;
    target.tvClear = null;
  }
}
