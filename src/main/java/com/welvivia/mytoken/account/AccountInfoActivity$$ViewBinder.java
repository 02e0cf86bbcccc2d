/*
 * Binds the sixteen views of AccountInfoActivity's layout into that activity's fields by resource
 * id, and clears them again. bind looks up each id with findRequiredView, which fails when the
 * view is absent, and castView converts the view to the field's declared type. unbind sets the
 * same fields to null, so the activity holds no views after unbinding.
 */
package com.welvivia.mytoken.account;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by AccountInfoActivity so the assignments below compile against its fields, which
 * must stay non-private for this direct access to work.
 */
public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_email_check, "field 'tvEmailCheck'");
    target.tvEmailCheck = finder.castView(view, R.id.tv_email_check, "field 'tvEmailCheck'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail'");
    target.layoutEmail = finder.castView(view, R.id.layout_email, "field 'layoutEmail'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.tv_ID, "field 'tvID'");
    target.tvID = finder.castView(view, R.id.tv_ID, "field 'tvID'");
    view = finder.findRequiredView(source, R.id.tv_email_tag, "field 'tvEmailTag'");
    target.tvEmailTag = finder.castView(view, R.id.tv_email_tag, "field 'tvEmailTag'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_phone_check, "field 'tvPhoneCheck'");
    target.tvPhoneCheck = finder.castView(view, R.id.tv_phone_check, "field 'tvPhoneCheck'");
    view = finder.findRequiredView(source, R.id.layoutphone, "field 'layoutphone'");
    target.layoutphone = finder.castView(view, R.id.layoutphone, "field 'layoutphone'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    // rg is the group whose checked id the activity compares against R.id.rb1 and R.id.rb2, so
    // both buttons must belong to it.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  /**
   * Each field set in bind is nulled here; a field added to one method must also be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.tvEmailCheck = null;
    target.tvEmail = null;
    target.layoutEmail = null;
    target.btnLogout = null;
    target.tvID = null;
    target.tvEmailTag = null;
    target.tvPhone = null;
    target.tvPhoneNumber = null;
    target.tvPhoneCheck = null;
    target.layoutphone = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
  }
}
