/*
 * Binds FunctionFragment's two views from the inflated source: tab_layout goes to the TabLayout
 * field and rv_data to the RecyclerView field, and each is required and cast to its field type.
 * unbind nulls both so the fragment drops its references once the view goes away.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FunctionFragment$$ViewBinder<T extends FunctionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.rvData = null;
  }
}
