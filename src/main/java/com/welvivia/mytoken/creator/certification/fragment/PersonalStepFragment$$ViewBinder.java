/*
 * Copies the views of the personal-step layout into the seven view fields of PersonalStepFragment,
 * and clears them again. bind looks up each required view by id in source and casts it to the
 * field's type. unbind sets the same fields to null, which is why the fragment's view-model
 * callbacks test ivLogo for null once its view is gone.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PersonalStepFragment$$ViewBinder<T extends PersonalStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The text after each id only describes the field in the error raised when a view is missing or
   * has the wrong type. A layout that lacks any of these ids makes binding fail instead of leaving
   * that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious'");
    target.tvPrevious = finder.castView(view, R.id.tv_previous, "field 'tvPrevious'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_link, "field 'etLink'");
    target.etLink = finder.castView(view, R.id.et_link, "field 'etLink'");
    view = finder.findRequiredView(source, R.id.tv_verify_title, "field 'tvVerifyTitle'");
    target.tvVerifyTitle = finder.castView(view, R.id.tv_verify_title, "field 'tvVerifyTitle'");
    view = finder.findRequiredView(source, R.id.et_we_chat, "field 'etWeChat'");
    target.etWeChat = finder.castView(view, R.id.et_we_chat, "field 'etWeChat'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
  }

  @Override public void unbind(T target) {
    target.tvConfirm = null;
    target.tvPrevious = null;
    target.etName = null;
    target.etLink = null;
    target.tvVerifyTitle = null;
    target.etWeChat = null;
    target.ivLogo = null;
  }
}
