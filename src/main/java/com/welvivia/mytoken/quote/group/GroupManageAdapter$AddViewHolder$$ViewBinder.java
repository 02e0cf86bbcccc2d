/*
 * Fills the tvName label field of AddViewHolder on bind, and sets it back to null on unbind.
 */
package com.welvivia.mytoken.quote.group;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GroupManageAdapter$AddViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.group.GroupManageAdapter.AddViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the view_item_group_add layout must contain tv_name.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
