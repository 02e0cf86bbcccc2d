/*
 * Binds the four views of the second-step layout to SecondStepFragment's fields, and clears them
 * again. bind finds each required view by id and casts it to the field type, including the header
 * as an AvatarImageView. unbind sets all four fields to null, and the fragment's activity-result
 * observer checks ivHeader for that.
 */
package com.welvivia.mytoken.creator.certification.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.AvatarImageView;

public class SecondStepFragment$$ViewBinder<T extends SecondStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.et_news_title, "field 'etNewsTitle'");
    target.etNewsTitle = finder.castView(view, R.id.et_news_title, "field 'etNewsTitle'");
    view = finder.findRequiredView(source, R.id.et_introduce, "field 'etIntroduce'");
    target.etIntroduce = finder.castView(view, R.id.et_introduce, "field 'etIntroduce'");
  }

  /**
   * Called from the fragment's onDestroyView, so the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvConfirm = null;
    target.ivHeader = null;
    target.etNewsTitle = null;
    target.etIntroduce = null;
  }
}
