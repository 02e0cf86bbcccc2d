/*
 * Binds the ten views of a quote row to the fields of a SearchListAdapter.ViewHolder, then clears
 * them again. bind looks up each view by its resource id under source and casts it to the field's
 * type, TextView or ImageView. The quoted field text is the description ButterKnife puts in its
 * error when a required view is missing or has the wrong type. unbind sets every field that bind
 * filled back to null, so the holder no longer keeps the row's views alive.
 */
package com.welvivia.mytoken.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchListAdapter$ViewHolder$$ViewBinder<T extends SearchListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = (TextView) finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
    target.tvUpPercent = (TextView) finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
    // The tvExtraQual field is filled from the tv_extra_equal id, so the field name and the layout
    // id differ here.
    view = (View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraQual'");
    target.tvExtraQual = (TextView) finder.castView(view, R.id.tv_extra_equal, "field 'tvExtraQual'");
    view = (View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = (ImageView) finder.castView(view, R.id.img_change, "field 'imgChange'");
    view = (View) finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = (View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
    target.imgWarning = (ImageView) finder.castView(view, R.id.img_warning, "field 'imgWarning'");
    view = (View) finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = (View) finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = (TextView) finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvExtra = null;
    target.tvPrice = null;
    target.tvUpPercent = null;
    target.tvExtraQual = null;
    target.imgChange = null;
    target.imgLogo = null;
    target.imgWarning = null;
    target.tvRank = null;
    target.tvAlias = null;
  }
}
