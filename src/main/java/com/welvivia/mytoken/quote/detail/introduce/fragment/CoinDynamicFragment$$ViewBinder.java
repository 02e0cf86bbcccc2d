/*
 * Connects CoinDynamicFragment's view fields to an inflated layout through ButterKnife. bind finds
 * rv_data, rv_links and tv_link_title in the source and casts them into rvData, rvLinks and
 * tvLinkTitle. unbind clears the same three fields so the fragment no longer holds the views.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.view.View;

import com.welvivia.mytoken.R;

public class CoinDynamicFragment$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.introduce.fragment.CoinDynamicFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rv_links, "field 'rvLinks'");
    target.rvLinks = finder.castView(view, R.id.rv_links, "field 'rvLinks'");
    view = finder.findRequiredView(source, R.id.tv_link_title, "field 'tvLinkTitle'");
    target.tvLinkTitle = finder.castView(view, R.id.tv_link_title, "field 'tvLinkTitle'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.rvLinks = null;
    target.tvLinkTitle = null;
  }
}
