/*
 * Connects the child row of the expandable asset list to its views. bind finds the logo image,
 * name label and logo container by resource id, casts each to its holder field type and assigns
 * it. unbind nulls all three so the holder keeps no view references.
 */
package com.welvivia.mytoken.coinasset.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetExpandAdapter$ViewHolder$$ViewBinder<T extends AssetExpandAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error ButterKnife raises when a required view is
    // absent.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
  }

  @Override public void unbind(T target) {
    target.imgLogo = null;
    target.tvName = null;
    target.layoutLogo = null;
  }
}
