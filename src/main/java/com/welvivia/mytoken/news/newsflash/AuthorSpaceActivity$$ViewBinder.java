/*
 * Connects the author space screen's views to the activity's package-private fields through
 * ButterKnife, and clears them again. bind looks up each view by resource id in the given source
 * and casts it to the field's type. unbind sets the same eight fields to null, so the activity no
 * longer holds the views. The two methods must stay in step: a field added to one needs a matching
 * line in the other.
 */
package com.welvivia.mytoken.news.newsflash;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AuthorSpaceActivity$$ViewBinder<T extends AuthorSpaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, with the quoted field name in its message, when the id is absent.
    // Each id here must therefore exist in the layout being bound.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_number, "field 'tvSubscribeNumber'");
    target.tvSubscribeNumber = finder.castView(view, R.id.tv_subscribe_number, "field 'tvSubscribeNumber'");
    view = finder.findRequiredView(source, R.id.tv_articel_num, "field 'tvArticelNum'");
    target.tvArticelNum = finder.castView(view, R.id.tv_articel_num, "field 'tvArticelNum'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound.
    target.tvName = null;
    target.tvSubscribeNumber = null;
    target.tvArticelNum = null;
    target.rvData = null;
    target.avatar = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.cb = null;
  }
}
