/*
 * Binds the five views of the NFT project layout into the fragment's fields and clears them again.
 * bind looks each view up by id in the source and casts it to the field's type; unbind sets every
 * field back to null, so the fragment must not touch these views after unbinding.
 */
package com.welvivia.mytoken.quote.nft;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class NftProjectFragment$$ViewBinder<T extends NftProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is absent, and the quoted field name is used
    // in that error message.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_ratio, "field 'tvRatio'");
    target.tvRatio = finder.castView(view, R.id.tv_ratio, "field 'tvRatio'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tv_range, "field 'tvRange'");
  }

  @Override
  public void unbind(T target) {
    target.rvData = null;
    target.tvType = null;
    target.tvRatio = null;
    target.tvAmount = null;
    target.tvRange = null;
  }
}
