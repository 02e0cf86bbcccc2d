/*
 * ButterKnife binder for a coin cell holder. bind looks up each of eight views by id in the item
 * layout and casts it into the matching field: the title, two rows of left, center and right
 * texts, and the clickable ll container. Each lookup is required, so a layout missing any of these
 * ids fails at bind time rather than leaving a null field.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class WatchListFragment$ItemViewHolder$$ViewBinder<T extends WatchListFragment.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvLeft1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left_1, "field 'tvLeft1'"), R.id.tv_left_1, "field 'tvLeft1'");
    target.tvCenter1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_center_1, "field 'tvCenter1'"), R.id.tv_center_1, "field 'tvCenter1'");
    target.tvRight1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_right_1, "field 'tvRight1'"), R.id.tv_right_1, "field 'tvRight1'");
    target.tvLeft2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_left_2, "field 'tvLeft2'"), R.id.tv_left_2, "field 'tvLeft2'");
    target.tvCenter2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_center_2, "field 'tvCenter2'"), R.id.tv_center_2, "field 'tvCenter2'");
    target.tvRight2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_right_2, "field 'tvRight2'"), R.id.tv_right_2, "field 'tvRight2'");
    target.ll = finder.castView(finder.<View>findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
  }

  /**
   * Clears every field that bind set, in the same set of eight, so none keeps a view after the
   * holder is unbound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvLeft1 = null;
    target.tvCenter1 = null;
    target.tvRight1 = null;
    target.tvLeft2 = null;
    target.tvCenter2 = null;
    target.tvRight2 = null;
    target.ll = null;
  }
}
