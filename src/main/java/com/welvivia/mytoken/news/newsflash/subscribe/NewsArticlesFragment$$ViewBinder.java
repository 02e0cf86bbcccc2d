/*
 * Generated ButterKnife binder for the article fragment. bind looks up three views by id and
 * assigns them to the fragment's package-private fields. unbind sets those fields back to null,
 * which the fragment's observer checks before touching views.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NewsArticlesFragment$$ViewBinder<T extends com.welvivia.mytoken.news.newsflash.subscribe.NewsArticlesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a layout change surfaces at bind time.
    view = finder.findRequiredView(source, R.id.nsc_root, "field 'nscRoot'");
    target.nscRoot = (NestedScrollView) finder.castView(view, R.id.nsc_root, "field 'nscRoot'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (RecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = (RelativeLayout) finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  /**
   * Dropping the references lets the old view hierarchy be collected while the fragment instance
   * lives on.
   */
  @Override public void unbind(T target) {
    target.nscRoot = null;
    target.rvData = null;
    target.rlNoData = null;
  }
}
