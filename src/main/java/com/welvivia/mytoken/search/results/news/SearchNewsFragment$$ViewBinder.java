/*
 * Butter Knife binder for SearchNewsFragment. In bind, it looks up each of the fragment's eight
 * annotated views by id in the source view and casts each one into the matching field. In unbind,
 * it clears those fields. findRequiredView fails when an id is absent from the layout, and the
 * quoted field name goes into its message. Unbinding lets the fragment drop its view references
 * after its view is destroyed.
 */
package com.welvivia.mytoken.search.results.news;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class SearchNewsFragment$$ViewBinder<T extends SearchNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id here must exist in the inflated layout; a missing one stops binding at that field.
    view = finder.findRequiredView(source, R.id.rb_news, "field 'rbNews'");
    target.rbNews = finder.castView(view, R.id.rb_news, "field 'rbNews'");
    view = finder.findRequiredView(source, R.id.rb_fast, "field 'rbFast'");
    target.rbFast = finder.castView(view, R.id.rb_fast, "field 'rbFast'");
    view = finder.findRequiredView(source, R.id.rb_post, "field 'rbPost'");
    target.rbPost = finder.castView(view, R.id.rb_post, "field 'rbPost'");
    view = finder.findRequiredView(source, R.id.rb_calendar, "field 'rbCalendar'");
    target.rbCalendar = finder.castView(view, R.id.rb_calendar, "field 'rbCalendar'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.rg_container, "field 'rgContainer'");
    target.rgContainer = finder.castView(view, R.id.rg_container, "field 'rgContainer'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_local, "field 'llLocal'");
    target.llLocal = finder.castView(view, R.id.ll_local, "field 'llLocal'");
  }

  /**
   * After this runs, every bound field is null, so code that can outlive the view must null-check
   * first, as keyObserver does with vpContainer.
   */
  @Override public void unbind(T target) {
    target.rbNews = null;
    target.rbFast = null;
    target.rbPost = null;
    target.rbCalendar = null;
    target.vpContainer = null;
    target.rgContainer = null;
    target.tvName = null;
    target.llLocal = null;
  }
}
