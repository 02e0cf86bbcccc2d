/*
 * Binds the remind screen's views from the inflated layout into the activity's package-private
 * fields through the ButterKnife finder, and clears them again on unbind. Each view is fetched
 * with findRequiredView, so a layout missing one of these ids fails during bind instead of leaving
 * a null field for later code to trip on.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyRemindActivity$$ViewBinder<T extends MyRemindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife uses only in its error message.
    // castView then converts the found view to the declared field type.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tab_remind, "field 'tabRemind'");
    target.tabRemind = finder.castView(view, R.id.tab_remind, "field 'tabRemind'");
    view = finder.findRequiredView(source, R.id.vp_remind, "field 'vpRemind'");
    target.vpRemind = finder.castView(view, R.id.vp_remind, "field 'vpRemind'");
    view = finder.findRequiredView(source, R.id.ll_all_check, "field 'llAllCheck'");
    target.llAllCheck = finder.castView(view, R.id.ll_all_check, "field 'llAllCheck'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view field is declared as a plain View, so no cast step is needed here.
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect'");
    target.ivAllSelect = finder.castView(view, R.id.iv_all_select, "field 'ivAllSelect'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the eight fields set in bind, so the activity stops holding references
    // to the released views.
    target.llEmpty = null;
    target.tabRemind = null;
    target.vpRemind = null;
    target.llAllCheck = null;
    target.tvDelete = null;
    target.ll = null;
    target.view = null;
    target.ivAllSelect = null;
  }
}
