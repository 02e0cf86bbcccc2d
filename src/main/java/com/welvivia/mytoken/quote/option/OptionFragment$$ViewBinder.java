/*
 * ButterKnife binder for OptionFragment. bind finds the tab strip and the view pager by id and
 * casts them into the fragment's fields, failing on a missing required view. unbind nulls both
 * fields, which the fragment's success callback checks before using them.
 */
package com.welvivia.mytoken.quote.option;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;

public class OptionFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.option.OptionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
  }

  @Override
  public void unbind(T target) {
    target.tabTitle = null;
    target.vpContent = null;
  }
}
