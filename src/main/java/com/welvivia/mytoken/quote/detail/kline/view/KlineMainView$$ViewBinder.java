/*
 * Connects twelve fields of a KlineMainView to the views in its inflated layout, then clears them
 * again. bind looks up each id in the source through the ButterKnife Finder and casts the result
 * to the field's declared type, so a layout missing any of these ids fails when bind runs rather
 * than on first use. unbind sets every one of those fields back to null, so the target must not
 * touch these views after unbind.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class KlineMainView$$ViewBinder<T extends KlineMainView> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name passed with each id is used only in the error message the Finder builds
   * when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every id, and each lookup is followed at once by the
    // cast that stores it in its field.
    view = finder.findRequiredView(source, R.id.pro_bar, "field 'proBar'");
    target.proBar = finder.castView(view, R.id.pro_bar, "field 'proBar'");
    view = finder.findRequiredView(source, R.id.layout_screen, "field 'layoutScreen'");
    target.layoutScreen = finder.castView(view, R.id.layout_screen, "field 'layoutScreen'");
    view = finder.findRequiredView(source, R.id.layout_default_period, "field 'layoutDefaultPeriod'");
    target.layoutDefaultPeriod = finder.castView(view, R.id.layout_default_period, "field 'layoutDefaultPeriod'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.layout_more, "field 'layoutMore'");
    target.layoutMore = finder.castView(view, R.id.layout_more, "field 'layoutMore'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting'");
    target.layoutSetting = finder.castView(view, R.id.layout_setting, "field 'layoutSetting'");
    view = finder.findRequiredView(source, R.id.tvFullScreen, "field 'tvFullScreen'");
    target.tvFullScreen = finder.castView(view, R.id.tvFullScreen, "field 'tvFullScreen'");
    view = finder.findRequiredView(source, R.id.imgMoreTag, "field 'imgMoreTag'");
    target.imgMoreTag = finder.castView(view, R.id.imgMoreTag, "field 'imgMoreTag'");
    view = finder.findRequiredView(source, R.id.imgSettingTag, "field 'imgSettingTag'");
    target.imgSettingTag = finder.castView(view, R.id.imgSettingTag, "field 'imgSettingTag'");
    view = finder.findRequiredView(source, R.id.layoutKBase, "field 'layoutKBase'");
    target.layoutKBase = finder.castView(view, R.id.layoutKBase, "field 'layoutKBase'");
    view = finder.findRequiredView(source, R.id.view_kline, "field 'viewKline'");
    target.viewKline = finder.castView(view, R.id.view_kline, "field 'viewKline'");
  }

  /**
   * Order is irrelevant here; it only drops the references so the target no longer holds its
   * views.
   */
  @Override public void unbind(T target) {
    target.proBar = null;
    target.layoutScreen = null;
    target.layoutDefaultPeriod = null;
    target.tvMore = null;
    target.layoutMore = null;
    target.tvSetting = null;
    target.layoutSetting = null;
    target.tvFullScreen = null;
    target.imgMoreTag = null;
    target.imgSettingTag = null;
    target.layoutKBase = null;
    target.viewKline = null;
  }
}
