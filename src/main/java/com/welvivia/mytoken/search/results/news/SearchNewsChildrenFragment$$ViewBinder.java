/*
 * Copies three views of an inflated layout into SearchNewsChildrenFragment's package-private
 * fields, finding each by id and casting it to the field's type; findRequiredView fails, naming
 * the quoted field, when an id is absent.
 */
package com.welvivia.mytoken.search.results.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchNewsChildrenFragment$$ViewBinder<T extends SearchNewsChildrenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
    target.layoutEmpty = (FrameLayout) finder.castView(view, R.id.layoutEmpty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, R.id.btn_to_moon, "field 'btnToMoon'");
    target.btnToMoon = (Button) finder.castView(view, R.id.btn_to_moon, "field 'btnToMoon'");
  }

  /**
   * Reached from the fragment's onDestroyView; the observer treats a null rvData as a reason to
   * drop the page.
   */
  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutEmpty = null;
    target.btnToMoon = null;
  }
}
