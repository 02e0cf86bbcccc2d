/*
 * Binds the two views of a group-select row, the name text and the check image, into an
 * ItemViewHolder by resource id, and clears both references again on unbind.
 */
package com.welvivia.mytoken.quote.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyGroupSelectAdapter$ItemViewHolder$$ViewBinder<T extends MyGroupSelectAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time with the given field description when the id is absent
    // from the row layout, so both ids must exist.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = (ImageView) finder.castView(view, R.id.img_check, "field 'imgCheck'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.imgCheck = null;
  }
}
