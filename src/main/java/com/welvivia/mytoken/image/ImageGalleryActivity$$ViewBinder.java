/*
 * ButterKnife view binder for ImageGalleryActivity: bind looks up the required vp_img view in the
 * source, casts it to ViewPager and stores it in vpImg, and unbind clears that field.
 */
package com.welvivia.mytoken.image;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ImageGalleryActivity$$ViewBinder<T extends ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.vpImg = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_img, "field 'vpImg'"),
        R.id.vp_img, "field 'vpImg'");
  }

  @Override public void unbind(T target) {
    target.vpImg = null;
  }
}
