/*
 * Fills an EmptyViewHolder with the four views of the empty-list layout: the prompt text, the
 * recommendation grid, and the buttons that swap or add recommendations. bind looks each one up by
 * required id and casts it. unbind clears them again.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RvCoinListAdapter$EmptyViewHolder$$ViewBinder<T extends RvCoinListAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    // grid_view must really be a GridView, because the adapter gives it a new BaseAdapter of
    // recommended coins every time the empty row is bound.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_change_recommend, "field 'tvChangeRecommend'");
    target.tvChangeRecommend = (TextView) finder.castView(view, R.id.tv_change_recommend, "field 'tvChangeRecommend'");
    view = finder.findRequiredView(source, R.id.tv_add_recommend, "field 'tvAddRecommend'");
    target.tvAddRecommend = (TextView) finder.castView(view, R.id.tv_add_recommend, "field 'tvAddRecommend'");
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.gridView = null;
    target.tvChangeRecommend = null;
    target.tvAddRecommend = null;
  }
}
