/*
 * Attaches the eight widget fields of OrganizationStepFragment to views of an inflated layout by
 * resource id, and detaches them again. bind finds each required view in source and casts it to
 * the field's type. unbind sets every field back to null, so code that reads these fields
 * afterwards sees null.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class OrganizationStepFragment$$ViewBinder<T extends OrganizationStepFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a field null. The quoted field name describes the field in the error that is
   * raised.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (AppCompatTextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious'");
    target.tvPrevious = (AppCompatTextView) finder.castView(view, R.id.tv_previous, "field 'tvPrevious'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (AppCompatEditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (AppCompatEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_msg_code, "field 'etMsgCode'");
    target.etMsgCode = (AppCompatEditText) finder.castView(view, R.id.et_msg_code, "field 'etMsgCode'");
    view = finder.findRequiredView(source, R.id.et_id_code, "field 'etIdCode'");
    target.etIdCode = (AppCompatEditText) finder.castView(view, R.id.et_id_code, "field 'etIdCode'");
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'");
    target.ivCard = (AppCompatImageView) finder.castView(view, R.id.iv_card, "field 'ivCard'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = (AppCompatTextView) finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
  }

  /**
   * The fragment reaches this through ButterKnife.unbind in its onDestroyView. Its observers use
   * the nulled ivCard to detect a view that has been torn down.
   */
  @Override public void unbind(T target) {
    target.tvConfirm = null;
    target.tvPrevious = null;
    target.etName = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.etIdCode = null;
    target.ivCard = null;
    target.tvGetCode = null;
  }
}
