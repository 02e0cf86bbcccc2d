/*
 * Binds the three views of a market row (logo, name and search icon) onto a MarketViewHolder by
 * resource id, and clears them again on unbind. Each view is looked up with findRequiredView, so a
 * row layout that lacks any of these ids fails as soon as the holder is bound.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchQuickAdapter$MarketViewHolder$$ViewBinder<T extends SearchQuickAdapter.MarketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.imgLogo = null;
    target.tvName = null;
    target.imgSearch = null;
  }
}
