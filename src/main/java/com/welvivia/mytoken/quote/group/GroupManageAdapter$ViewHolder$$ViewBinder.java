/*
 * Fills the four controls of a group row (name, delete, rename and drag handle) into ViewHolder
 * fields on bind. On unbind it sets them to null so the holder lets go of the views.
 */
package com.welvivia.mytoken.quote.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class GroupManageAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.group.GroupManageAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must define tv_name, tv_delete, tv_rename and
    // img_drag. castView then casts each view to its field's TextView or ImageView type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_rename, "field 'tvRename'");
    target.tvRename = finder.castView(view, R.id.tv_rename, "field 'tvRename'");
    view = finder.findRequiredView(source, R.id.img_drag, "field 'imgDrag'");
    target.imgDrag = finder.castView(view, R.id.img_drag, "field 'imgDrag'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvDelete = null;
    target.tvRename = null;
    target.imgDrag = null;
  }
}
