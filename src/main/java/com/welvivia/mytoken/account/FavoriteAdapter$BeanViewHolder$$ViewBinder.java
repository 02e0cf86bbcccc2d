/*
 * Connects each field of a FavoriteAdapter.BeanViewHolder to a view inside an inflated list-item
 * layout, and detaches them again. bind looks up eight views by resource id through the
 * ButterKnife Finder, casts each one to the field's widget type and stores it on the holder;
 * unbind sets the same eight fields back to null.
 */
package com.welvivia.mytoken.account;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FavoriteAdapter$BeanViewHolder$$ViewBinder<T extends FavoriteAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // its error names the quoted field description; castView likewise reports a view whose class
    // does not match the field, so a layout change surfaces here rather than as a null field
    // during binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.cbFavorite, "field 'cbFavorite'");
    target.cbFavorite = (CheckBox) finder.castView(view, R.id.cbFavorite, "field 'cbFavorite'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
    target.imgAvatar = (ImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = (TextView) finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_offline, "field 'tvOffline'");
    target.tvOffline = (TextView) finder.castView(view, R.id.tv_offline, "field 'tvOffline'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ll_news_root, "field 'llNewsRoot'");
    target.llNewsRoot = (LinearLayout) finder.castView(view, R.id.ll_news_root, "field 'llNewsRoot'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.cbFavorite = null;
    target.imgAvatar = null;
    target.tvSource = null;
    target.tvDate = null;
    target.tvOffline = null;
    target.img = null;
    target.llNewsRoot = null;
  }
}
