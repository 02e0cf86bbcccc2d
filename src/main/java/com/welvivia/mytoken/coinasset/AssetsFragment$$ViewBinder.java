/*
 * Connects the nine view fields of AssetsFragment to views in the layout passed as source, and
 * releases them again. bind looks each view up by resource id and casts it to the type of the
 * field it is stored in. unbind sets every one of those fields back to null.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetsFragment$$ViewBinder<T extends com.welvivia.mytoken.coinasset.AssetsFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails binding. The quoted
    // text names the field in that failure.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.imgDot, "field 'mImgDot'");
    target.mImgDot = finder.castView(view, R.id.imgDot, "field 'mImgDot'");
    view = finder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar'");
    target.layoutAvatar = finder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'");
    view = finder.findRequiredView(source, R.id.tl_title, "field 'tlTitle'");
    target.tlTitle = finder.castView(view, R.id.tl_title, "field 'tlTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rl_assets, "field 'rlAssets'");
    target.rlAssets = finder.castView(view, R.id.rl_assets, "field 'rlAssets'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = finder.castView(view, R.id.iv_service, "field 'ivService'");
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind in AssetsFragment.onDestroyView, so the fragment stops
    // holding views that are being destroyed.
    target.flContent = null;
    target.ivUser = null;
    target.mImgDot = null;
    target.layoutAvatar = null;
    target.tlTitle = null;
    target.ivSearch = null;
    target.rlAssets = null;
    target.vpContent = null;
    target.ivService = null;
  }
}
