/*
 * Looks up the message center's RecyclerView and SwipeRefreshLayout by id and assigns them to the
 * activity's fields; unbind sets both back to null.
 */
package com.welvivia.mytoken.account.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvMessage, "field 'rvMessage'");
    target.rvMessage = (RecyclerView) finder.castView(view, R.id.rvMessage, "field 'rvMessage'");
    // The layout id layout_refresh differs from the field name layoutRefresh; the quoted string
    // names the field in the error thrown when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.rvMessage = null;
    target.layoutRefresh = null;
  }
}
