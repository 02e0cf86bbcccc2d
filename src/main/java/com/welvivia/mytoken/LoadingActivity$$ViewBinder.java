/*
 * Binds the loading screen's five views into the LoadingActivity fields and clears them again.
 * bind looks up each view by its id and casts it to the field's type. unbind sets the same five
 * fields back to null.
 */
package com.welvivia.mytoken;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time with the quoted field name if the layout has no view
    // with this id. castView then fails the same way if the view has a different type, so layout
    // changes must keep these ids and types.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.layout_logo, "field 'layoutLogo'");
    target.layoutLogo = (RelativeLayout) finder.castView(view, R.id.layout_logo, "field 'layoutLogo'");
    view = finder.findRequiredView(source, R.id.img_ad, "field 'imgAd'");
    target.imgAd = (ImageView) finder.castView(view, R.id.img_ad, "field 'imgAd'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = (TextView) finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.layout_skip, "field 'layoutSkip'");
    target.layoutSkip = (FrameLayout) finder.castView(view, R.id.layout_skip, "field 'layoutSkip'");
  }

  /**
   * Nulling the fields lets the activity's null checks on imgLogo and tvCountDown skip work once
   * the views are gone.
   */
  @Override
  public void unbind(T target) {
    target.imgLogo = null;
    target.layoutLogo = null;
    target.imgAd = null;
    target.tvCountDown = null;
    target.layoutSkip = null;
  }
}
