/*
 * Binds six views of RateSettingActivity by required id: two info icons, two check-mark images and
 * the two row layouts that act as the choices. Each lookup is cast to the field's declared widget
 * type, and unbind sets all six back to null.
 */
package com.welvivia.mytoken.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RateSettingActivity$$ViewBinder<T extends RateSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or wrong widget class makes binding fail right here, naming the field in the
    // quoted description, instead of leaving a null field for initView to trip on later.
    view = finder.findRequiredView(source, R.id.iv_bj_detail, "field 'ivBjDetail'");
    target.ivBjDetail = (ImageView) finder.castView(view, R.id.iv_bj_detail, "field 'ivBjDetail'");
    view = finder.findRequiredView(source, R.id.img_check_bj, "field 'imgCheckBj'");
    target.imgCheckBj = (ImageView) finder.castView(view, R.id.img_check_bj, "field 'imgCheckBj'");
    view = finder.findRequiredView(source, R.id.iv_international_detail, "field 'ivInternationalDetail'");
    target.ivInternationalDetail = (ImageView) finder.castView(view, R.id.iv_international_detail, "field 'ivInternationalDetail'");
    view = finder.findRequiredView(source, R.id.img_check_international, "field 'imgCheckInternational'");
    target.imgCheckInternational = (ImageView) finder.castView(view, R.id.img_check_international, "field 'imgCheckInternational'");
    view = finder.findRequiredView(source, R.id.ll_bj, "field 'llBj'");
    target.llBj = (LinearLayout) finder.castView(view, R.id.ll_bj, "field 'llBj'");
    view = finder.findRequiredView(source, R.id.ll_internation, "field 'llInternation'");
    target.llInternation = (LinearLayout) finder.castView(view, R.id.ll_internation, "field 'llInternation'");
  }

  @Override public void unbind(T target) {
    target.ivBjDetail = null;
    target.imgCheckBj = null;
    target.ivInternationalDetail = null;
    target.imgCheckInternational = null;
    target.llBj = null;
    target.llInternation = null;
  }
}
