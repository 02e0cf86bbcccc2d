/*
 * Binds NavigationClidrenFragment's four views from the inflated source. The title text, the
 * rv_data list and the cb_edit checkbox are required and cast to their field types, while lineView
 * is required but kept as a plain View. unbind nulls all four, which the fragment's tvTitle null
 * checks later detect.
 */
package com.welvivia.mytoken.creator.certification.navigation;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NavigationClidrenFragment$$ViewBinder<T extends NavigationClidrenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (AppCompatTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.cb_edit, "field 'cbEdit'");
    target.cbEdit = (AppCompatCheckBox) finder.castView(view, R.id.cb_edit, "field 'cbEdit'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rvData = null;
    target.cbEdit = null;
    target.lineView = null;
  }
}
