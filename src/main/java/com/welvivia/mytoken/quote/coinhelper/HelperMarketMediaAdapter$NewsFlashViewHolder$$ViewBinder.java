/*
 * Binds the seven views of HelperMarketMediaAdapter.NewsFlashViewHolder: the anchor, update time
 * and title texts, plus a text and container pair for each of the two vote buttons. For each one,
 * bind finds the required view by resource id in the source and casts it to the field's declared
 * type. unbind nulls every field so the holder drops its references to the layout.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperMarketMediaAdapter$NewsFlashViewHolder$$ViewBinder<T extends HelperMarketMediaAdapter.NewsFlashViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field for each lookup and cast, which ties a problem
    // with a view back to its field.
    view = finder.findRequiredView(source, R.id.tv_anchor, "field 'tvAnchor'");
    target.tvAnchor = (TextView) finder.castView(view, R.id.tv_anchor, "field 'tvAnchor'");
    view = finder.findRequiredView(source, R.id.tv_upate_time, "field 'tvUpateTime'");
    target.tvUpateTime = (TextView) finder.castView(view, R.id.tv_upate_time, "field 'tvUpateTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvFull, "field 'tvFull'");
    target.tvFull = (TextView) finder.castView(view, R.id.tvFull, "field 'tvFull'");
    view = finder.findRequiredView(source, R.id.rl_full, "field 'rlFull'");
    target.rlFull = (RelativeLayout) finder.castView(view, R.id.rl_full, "field 'rlFull'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  /**
   * Nulls all seven fields that bind set.
   */
  @Override public void unbind(T target) {
    target.tvAnchor = null;
    target.tvUpateTime = null;
    target.tvTitle = null;
    target.tvFull = null;
    target.rlFull = null;
    target.tvEmpty = null;
    target.rlEmpty = null;
  }
}
