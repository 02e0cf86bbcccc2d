/*
 * Connects the fields of an index list row holder to the views of one row layout. bind finds each
 * of the seven views by id, casts it to the field's type and assigns it, and unbind sets all seven
 * back to null. The ViewHolder constructor triggers this through ButterKnife.bind, passing the row
 * view as the source.
 */
package com.welvivia.mytoken.quote.index;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class IndexListAdapter$ViewHolder$$ViewBinder<T extends IndexListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so every row layout used here must contain all
    // seven ids.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    // tvPercent is cast to AppCompatTextView, so the view with this id must be that type or a
    // subclass, or the cast fails.
    target.tvPercent = (AppCompatTextView) finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvAlias, "field 'tvAlias'");
    target.tvAlias = (TextView) finder.castView(view, R.id.tvAlias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
    target.tvUpPercent = (TextView) finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
    view = finder.findRequiredView(source, R.id.img_tag_kline, "field 'imgTagKline'");
    target.imgTagKline = (ImageView) finder.castView(view, R.id.img_tag_kline, "field 'imgTagKline'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.tvName = null;
    target.tvPercent = null;
    target.tvPrice = null;
    target.tvAlias = null;
    target.tvUpPercent = null;
    target.imgTagKline = null;
  }
}
