/*
 * Fills the six view fields of an asset book row holder from its inflated layout, and clears them
 * again. bind runs when the holder is created, and unbind drops the references.
 */
package com.welvivia.mytoken.coinasset.assetbook;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetBooksAdapter$ViewHolder$$ViewBinder<T extends AssetBooksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id in source and cast to the field's declared type. A missing
   * id stops binding with an error that quotes the field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_check, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.img_check, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view = finder.findRequiredView(source, R.id.tv_rename, "field 'tvRename'");
    target.tvRename = finder.castView(view, R.id.tv_rename, "field 'tvRename'");
    view = finder.findRequiredView(source, R.id.tv_assets, "field 'tvAssets'");
    target.tvAssets = finder.castView(view, R.id.tv_assets, "field 'tvAssets'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
  }

  /**
   * Setting the fields to null lets the row's views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.imgCheck = null;
    target.tvName = null;
    target.imgDelete = null;
    target.tvRename = null;
    target.tvAssets = null;
    target.tvRate = null;
  }
}
