/*
 * Wires the memorandum screen's views into a MemorandumActivity. bind looks up each of seven views
 * by resource ID in the source through the ButterKnife Finder, casts it to its field's type and
 * stores it on the target. unbind sets those same seven fields back to null. findRequiredView
 * fails instead of returning null when the layout lacks an ID, so bind must succeed before the
 * activity touches these fields, and any use after unbind sees null.
 */
package com.welvivia.mytoken.remark;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.remark.view.SlideRecyclerView;

public class MemorandumActivity$$ViewBinder<T extends MemorandumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvCoin, tvNickname and tvIntroduce are the coin header labels that MemorandumActivity
    // rewrites when a coin is chosen or delivered by its view model.
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = (TextView) finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
    target.layoutCoin = (LinearLayout) finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'tvAddRecord'");
    target.tvAddRecord = (TextView) finder.castView(view, R.id.tv_add_record, "field 'tvAddRecord'");
    // castView checks the found view against the field type, so the view under rv_data must be a
    // SlideRecyclerView for this cast to pass.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = (SlideRecyclerView) finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCoin = null;
    target.tvNickname = null;
    target.tvIntroduce = null;
    target.layoutCoin = null;
    target.tvAddRecord = null;
    target.rvData = null;
    target.layoutRefresh = null;
  }
}
