/*
 * Binds the four views of a watch-list style search row (tag, name, star icon, exchange name) to a
 * SearchListAdapter.ViewHolderMy by resource id, and clears them again in unbind. Each lookup is
 * required, so the layout must hold all four ids.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchListAdapter$ViewHolderMy$$ViewBinder<T extends SearchListAdapter.ViewHolderMy> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.img_star, "field 'imgStar'");
    target.imgStar = (ImageView) finder.castView(view, R.id.img_star, "field 'imgStar'");
    view = (View) finder.findRequiredView(source, R.id.tvExchName, "field 'tvExchName'");
    target.tvExchName = (TextView) finder.castView(view, R.id.tvExchName, "field 'tvExchName'");
  }

  @Override
  public void unbind(T target) {
    target.tvTag = null;
    target.tvName = null;
    target.imgStar = null;
    target.tvExchName = null;
  }
}
