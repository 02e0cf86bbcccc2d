/*
 * Fills the title-row holder's seven fields from the row's views in bind and nulls each one in
 * unbind. Every lookup is required, so a layout missing any one of these ids makes bind fail
 * rather than leave a field null.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BigTransferAdapter$TitleViewHolder$$ViewBinder<T extends BigTransferAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.tv_only_input, "field 'tvOnlyInput'");
    target.tvOnlyInput = finder.castView(view, R.id.tv_only_input, "field 'tvOnlyInput'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_input_title, "field 'tvInputTitle'");
    target.tvInputTitle = finder.castView(view, R.id.tv_input_title, "field 'tvInputTitle'");
    // view1 is declared as a plain View, so it is assigned directly without a castView; the
    // adapter only recolours its background in night mode.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
  }

  @Override
  public void unbind(T target) {
    target.tvExchange = null;
    target.tvOnlyInput = null;
    target.tvShare = null;
    target.ivShare = null;
    target.llTitle = null;
    target.tvInputTitle = null;
    target.view1 = null;
  }
}
