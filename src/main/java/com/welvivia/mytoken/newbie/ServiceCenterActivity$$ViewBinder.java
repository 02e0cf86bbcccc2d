/*
 * Binds six views of ServiceCenterActivity by id: a popup layout, two lists, the search field and
 * the guide and service frames. Each lookup throws if the view is missing or does not match the
 * field's cast, so the layout must contain all six. unbind sets every one of the six fields back
 * to null, releasing the views.
 */
package com.welvivia.mytoken.newbie;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ServiceCenterActivity$$ViewBinder<T extends ServiceCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_pop, "field 'cvPop'");
    target.cvPop = (LinearLayout) finder.castView(view, R.id.cv_pop, "field 'cvPop'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    // The cast to TextView accepts any TextView subclass, such as an EditText, at et_search.
    target.etSearch = (TextView) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.fl_gude, "field 'flGude'");
    target.flGude = (FrameLayout) finder.castView(view, R.id.fl_gude, "field 'flGude'");
    view = finder.findRequiredView(source, R.id.fl_service, "field 'flService'");
    target.flService = (FrameLayout) finder.castView(view, R.id.fl_service, "field 'flService'");
    view = finder.findRequiredView(source, R.id.rv_pop, "field 'rvPop'");
    target.rvPop = (RecyclerView) finder.castView(view, R.id.rv_pop, "field 'rvPop'");
  }

  @Override
  public void unbind(T target) {
    target.cvPop = null;
    target.rvData = null;
    target.etSearch = null;
    target.flGude = null;
    target.flService = null;
    target.rvPop = null;
  }
}
