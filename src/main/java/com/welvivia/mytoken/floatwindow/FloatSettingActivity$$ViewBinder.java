/*
 * Binds the float settings screen's three switches, coin list and transparency seek bar to views
 * found by id in the activity layout, and nulls them in unbind. Every lookup is required, so a
 * layout lacking any of these ids fails at bind with the quoted field name.
 */
package com.welvivia.mytoken.floatwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FloatSettingActivity$$ViewBinder<T extends FloatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_float, "field 'switchFloat'");
    target.switchFloat = finder.castView(view, R.id.switch_float, "field 'switchFloat'");
    view = finder.findRequiredView(source, R.id.switch_together, "field 'switchTogether'");
    target.switchTogether = finder.castView(view, R.id.switch_together, "field 'switchTogether'");
    view = finder.findRequiredView(source, R.id.switch_color, "field 'switchColor'");
    target.switchColor = finder.castView(view, R.id.switch_color, "field 'switchColor'");
    // The field rvList is bound from the id lv_list, so the layout must give its RecyclerView that
    // id.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.lv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.seek_alpha, "field 'seekAlpha'");
    target.seekAlpha = finder.castView(view, R.id.seek_alpha, "field 'seekAlpha'");
  }

  @Override
  public void unbind(T target) {
    target.switchFloat = null;
    target.switchTogether = null;
    target.switchColor = null;
    target.rvList = null;
    target.seekAlpha = null;
  }
}
