/*
 * Binds PrimaryAuthActivity's eight form views in bind, finding each required view by id and
 * casting it to the field's type, and sets all eight fields back to null in unbind.
 */
package com.welvivia.mytoken.account.security;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PrimaryAuthActivity$$ViewBinder<T extends PrimaryAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any id is missing from the activity_primary_auth layout, findRequiredView fails with the
    // quoted field name, so the layout and these ids have to change together.
    view = finder.findRequiredView(source, R.id.ll_certificate_type, "field 'llCertificateType'");
    target.llCertificateType = finder.castView(view, R.id.ll_certificate_type, "field 'llCertificateType'");
    view = finder.findRequiredView(source, R.id.ll_select_country, "field 'llSelectCountry'");
    target.llSelectCountry = finder.castView(view, R.id.ll_select_country, "field 'llSelectCountry'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_id_number, "field 'etIdNumber'");
    // llCountry and llSelectCountry are bound from different ids, and the activity attaches the
    // country picker only to llSelectCountry.
    view = finder.findRequiredView(source, R.id.ll_country, "field 'llCountry'");
    target.llCountry = finder.castView(view, R.id.ll_country, "field 'llCountry'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tv_country, "field 'tvCountry'");
    view = finder.findRequiredView(source, R.id.tv_certificate_type, "field 'tvCertificateType'");
    target.tvCertificateType = finder.castView(view, R.id.tv_certificate_type, "field 'tvCertificateType'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's click lambdas, which read these fields directly, would see null.
    target.llCertificateType = null;
    target.llSelectCountry = null;
    target.etName = null;
    target.etIdNumber = null;
    target.llCountry = null;
    target.btnCommit = null;
    target.tvCountry = null;
    target.tvCertificateType = null;
  }
}
