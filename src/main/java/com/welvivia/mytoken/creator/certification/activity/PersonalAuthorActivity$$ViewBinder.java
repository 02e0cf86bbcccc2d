/*
 * Fills the activity's step check boxes, step labels and pager field from a view hierarchy, and
 * clears them again. bind looks up each view by its layout id through the finder, casts it to the
 * field's type and stores it directly on the target. unbind sets the same eight fields back to
 * null. bind must run after the layout is set, because the finder throws, quoting the field
 * description, when a required view is missing.
 */
package com.welvivia.mytoken.creator.certification.activity;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;

public class PersonalAuthorActivity$$ViewBinder<T extends PersonalAuthorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.cb_step_1, "field 'cbStep1'");
    target.cbStep1 = (CheckBox) finder.castView(view, R.id.cb_step_1, "field 'cbStep1'");
    view = finder.findRequiredView(source, R.id.cb_step_2, "field 'cbStep2'");
    target.cbStep2 = (CheckBox) finder.castView(view, R.id.cb_step_2, "field 'cbStep2'");
    view = finder.findRequiredView(source, R.id.tv_step_2, "field 'tvStep2'");
    target.tvStep2 = (AppCompatTextView) finder.castView(view, R.id.tv_step_2, "field 'tvStep2'");
    view = finder.findRequiredView(source, R.id.cb_step_3, "field 'cbStep3'");
    target.cbStep3 = (CheckBox) finder.castView(view, R.id.cb_step_3, "field 'cbStep3'");
    view = finder.findRequiredView(source, R.id.tv_step_3, "field 'tvStep3'");
    target.tvStep3 = (AppCompatTextView) finder.castView(view, R.id.tv_step_3, "field 'tvStep3'");
    view = finder.findRequiredView(source, R.id.cb_step_4, "field 'cbStep4'");
    target.cbStep4 = (CheckBox) finder.castView(view, R.id.cb_step_4, "field 'cbStep4'");
    view = finder.findRequiredView(source, R.id.tv_step_4, "field 'tvStep4'");
    target.tvStep4 = (AppCompatTextView) finder.castView(view, R.id.tv_step_4, "field 'tvStep4'");
    view = finder.findRequiredView(source, R.id.nvp_content, "field 'nvpContent'");
    target.nvpContent = (NoScrollViewPager) finder.castView(view, R.id.nvp_content, "field 'nvpContent'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields throws a NullPointerException until bind runs again.
    target.cbStep1 = null;
    target.cbStep2 = null;
    target.tvStep2 = null;
    target.cbStep3 = null;
    target.tvStep3 = null;
    target.cbStep4 = null;
    target.tvStep4 = null;
    target.nvpContent = null;
  }
}
