/*
 * Binds WikiInfoActivity's seven view fields for ButterKnife and clears them again. bind looks up
 * each id in source and casts it to the field's type; findRequiredView fails when an id is absent,
 * and the string names the field in that error. unbind nulls the same fields so the activity no
 * longer references views after teardown.
 */
package com.welvivia.mytoken.wiki;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.VpSwipeRefreshLayout;

import me.kaede.tagview.TagView;

public class WikiInfoActivity$$ViewBinder<T extends WikiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.imgLogo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tagView, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tagView, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.tabCategory, "field 'tabCategory'");
    target.tabCategory = finder.castView(view, R.id.tabCategory, "field 'tabCategory'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.vpCategory, "field 'vpCategory'");
    target.vpCategory = finder.castView(view, R.id.vpCategory, "field 'vpCategory'");
    view = finder.findRequiredView(source, R.id.layoutRefresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layoutRefresh, "field 'layoutRefresh'");
  }

  @Override
  public void unbind(T target) {
    // The activity's request callbacks check layoutRefresh for null, which is the state this
    // leaves, before touching any view.
    target.imgLogo = null;
    target.tvName = null;
    target.tagView = null;
    target.tabCategory = null;
    target.appBarLayout = null;
    target.vpCategory = null;
    target.layoutRefresh = null;
  }
}
