/*
 * Binds the four views of one exchange search row into a SearchExchangeAdapter.ViewHolder, and
 * clears them again. bind looks up each view by resource id in source and casts it to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchExchangeAdapter$ViewHolder$$ViewBinder<T extends SearchExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description lets ButterKnife name the field when the id is missing or the view has
    // the wrong type. Each later lookup reuses the local view variable.
    view = finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = (ImageView) finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = (ImageView) finder.castView(view, R.id.img_top, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.img_drag, "field 'imgDrag'");
    target.imgDrag = (ImageView) finder.castView(view, R.id.img_drag, "field 'imgDrag'");
  }

  @Override
  public void unbind(T target) {
    target.imgStar = null;
    target.tvName = null;
    target.imgTop = null;
    target.imgDrag = null;
  }
}
