/*
 * Attaches the six views of a DownUpAdapter row to BeanViewHolder fields and detaches them on
 * unbind. Every lookup uses findRequiredView, so a row layout missing any of these ids fails at
 * bind instead of leaving a null field.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DownUpAdapter$BeanViewHolder$$ViewBinder<T extends DownUpAdapter.BeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = finder.castView(view, R.id.img_change, "field 'imgChange'");
    view = finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
    target.tvUpPercent = finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
    // layoutCoinItem is the row container that DownUpAdapter makes clickable.
    view = finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'");
    target.layoutCoinItem = finder.castView(view, R.id.layout_coin_item, "field 'layoutCoinItem'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the holder's references to the row views.
    target.imgLogo = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.imgChange = null;
    target.tvUpPercent = null;
    target.layoutCoinItem = null;
  }
}
