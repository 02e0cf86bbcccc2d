/*
 * Binds the four views of FollowIndexListFragment: bind finds each required id in the source,
 * which is the fragment's root view, casts it to its widget type and assigns the matching field.
 * unbind sets all four fields back to null, which is why the fragment's delayed and network
 * callbacks check layoutRefresh for null before touching views.
 */
package com.welvivia.mytoken.index;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FollowIndexListFragment$$ViewBinder<T extends FollowIndexListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the field when an id is absent, so every id
   * here must exist in the inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data,
        "field 'rvData'"), R.id.rv_data, "field 'rvData'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source,
        R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    target.tvToIndex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_to_index,
        "field 'tvToIndex'"), R.id.tv_to_index, "field 'tvToIndex'");
    target.rlNoData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_no_data,
        "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    target.rvData = null;
    target.layoutRefresh = null;
    target.tvToIndex = null;
    target.rlNoData = null;
  }
}
