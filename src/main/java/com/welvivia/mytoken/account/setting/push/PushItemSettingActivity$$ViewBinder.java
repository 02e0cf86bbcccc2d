/*
 * Binds twelve view fields of PushItemSettingActivity to views looked up by id in the given
 * source, and clears the same fields on unbind. ButterKnife.bind(this) in the activity's onCreate
 * reaches bind. For each field, bind looks up the view by its id and casts it to the field's
 * declared type before assigning it. After unbind has set them to null, the activity's null checks
 * on layoutRefresh and tvEmpty will see that the views are gone.
 */
package com.welvivia.mytoken.account.setting.push;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class PushItemSettingActivity$$ViewBinder<T extends PushItemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its field right after
    // it is found.
    View view;
    // findRequiredView fails with an exception when the layout has no view with this id. The
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvData'");
    // castView casts the found view to the type of rvData, so a view of a different type in the
    // layout also fails here.
    target.rvData = finder.castView(view, R.id.rvData, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgFaq, "field 'imgFaq'");
    target.imgFaq = finder.castView(view, R.id.imgFaq, "field 'imgFaq'");
    view = finder.findRequiredView(source, R.id.switchOpen, "field 'switchOpen'");
    target.switchOpen = finder.castView(view, R.id.switchOpen, "field 'switchOpen'");
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.tvRule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layoutSearch, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.layoutVipTag, "field 'layoutVipTag'");
    target.layoutVipTag = finder.castView(view, R.id.layoutVipTag, "field 'layoutVipTag'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind set, so the activity does not keep its views after
    // it is unbound.
    target.rvData = null;
    target.layoutRefresh = null;
    target.tvName = null;
    target.imgFaq = null;
    target.switchOpen = null;
    target.etSearch = null;
    target.tvRule = null;
    target.layoutSearch = null;
    target.layoutTop = null;
    target.tvTitle = null;
    target.tvEmpty = null;
    target.layoutVipTag = null;
  }
}
