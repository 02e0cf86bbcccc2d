/*
 * Connects the FollowExponentsFragment fields to the views of its inflated layout, and later
 * releases them. bind finds each required id in the source view, casts it to the field's declared
 * type and stores it; unbind clears the same five fields.
 */
package com.welvivia.mytoken.quote.exponents;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FollowExponentsFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.exponents.FollowExponentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails here, and the quoted
    // field description names the field that is missing.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
    target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment's late callbacks detect a torn-down view by testing
    // for null.
    target.rvData = null;
    target.rvRecommend = null;
    target.scrollview = null;
    target.layoutRefresh = null;
    target.tvRecommend = null;
  }
}
