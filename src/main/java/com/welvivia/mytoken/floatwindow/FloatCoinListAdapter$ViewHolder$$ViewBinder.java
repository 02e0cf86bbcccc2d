/*
 * Binds the coin row holder's tag, name, check mark and clickable row container to views found by
 * id in the row, and releases all four in unbind. Each lookup is required, so a row layout missing
 * any of these ids stops binding with that field's quoted description.
 */
package com.welvivia.mytoken.floatwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class FloatCoinListAdapter$ViewHolder$$ViewBinder<T extends FloatCoinListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
    // layoutCoinItem is the view the list adapter attaches its tap listener to.
    view = finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'");
    target.layoutCoinItem = finder.castView(view, R.id.layout_coin_item, "field 'layoutCoinItem'");
  }

  @Override
  public void unbind(T target) {
    target.tvTag = null;
    target.tvName = null;
    target.imgCheck = null;
    target.layoutCoinItem = null;
  }
}
