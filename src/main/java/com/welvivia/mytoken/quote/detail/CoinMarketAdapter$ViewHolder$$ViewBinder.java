/*
 * Looks up each view of a market list row by id and stores it in the matching field of the holder.
 * unbind clears the same five fields so the holder no longer refers to the views.
 */
package com.welvivia.mytoken.quote.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CoinMarketAdapter$ViewHolder$$ViewBinder<T extends CoinMarketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id.
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_volum, "field 'tvVolum'");
    target.tvVolum = finder.castView(view, R.id.tv_volum, "field 'tvVolum'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
  }

  @Override
  public void unbind(T target) {
    target.imgLogo = null;
    target.tvAlias = null;
    target.tvName = null;
    target.tvVolum = null;
    target.tvPercent = null;
  }
}
