/*
 * Binds the group row's name label for the expandable asset list: bind finds the required
 * tv_group_name view in the source and casts it into tvName, and unbind clears that reference.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetExpandAdapter$GroupViewHolder$$ViewBinder<T extends AssetExpandAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_group_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
