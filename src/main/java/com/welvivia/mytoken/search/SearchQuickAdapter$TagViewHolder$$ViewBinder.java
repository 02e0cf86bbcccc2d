/*
 * Looks up the tag container by id, stores it on a TagViewHolder cast to TagView, and sets it back
 * to null on unbind; a layout without that id fails when the holder is bound.
 */
package com.welvivia.mytoken.search;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

import me.kaede.tagview.TagView;

public class SearchQuickAdapter$TagViewHolder$$ViewBinder<T extends SearchQuickAdapter.TagViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tagView, "field 'tagView'");
    target.tagView = (TagView) finder.castView(view, R.id.tagView, "field 'tagView'");
  }

  @Override
  public void unbind(T target) {
    target.tagView = null;
  }
}
