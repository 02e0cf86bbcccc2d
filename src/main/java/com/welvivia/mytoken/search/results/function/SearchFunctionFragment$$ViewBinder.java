/*
 * Copies the three views the fragment uses from the inflated layout into its fields on bind, and
 * sets them back to null on unbind. Each lookup is required, so a layout missing one of these ids
 * fails at bind time with the quoted field description.
 */
package com.welvivia.mytoken.search.results.function;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchFunctionFragment$$ViewBinder<T extends SearchFunctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's callbacks test rvData for null to tell that the view is gone, so clearing it
    // here matters.
    target.rvData = null;
    target.layoutEmpty = null;
    target.btnToMoon = null;
  }
}
