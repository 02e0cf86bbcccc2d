/*
 * Binds the four views of a coin row into a CoinViewHolder: bind looks up each id under the source
 * view and casts it into the matching holder field, and unbind sets those same fields back to
 * null.
 */
package com.welvivia.mytoken.news.newsflash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class NewsCoinViewHelper$CoinViewHolder$$ViewBinder<T extends NewsCoinViewHelper.CoinViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the four ids makes ButterKnife throw an
   * error naming the quoted field instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCoin, "field 'imgCoin'");
    target.imgCoin = finder.castView(view, R.id.imgCoin, "field 'imgCoin'");
    view = finder.findRequiredView(source, R.id.tvSymbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tvSymbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
  }

  @Override public void unbind(T target) {
    target.imgCoin = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.tvPercent = null;
  }
}
