/*
 * ButterKnife binder for ObserverListAdapter rows: bind wires the five text views of the row
 * layout into the holder, and unbind clears them.
 */
package com.welvivia.mytoken.quote.obser;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ObserverListAdapter$ViewHolder$$ViewBinder<T extends ObserverListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a missing id or a view that is not a TextView fails the bind; the
   * row layout must provide all five under these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // View ID: tvTime, type: android.widget.TextView
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    // View ID: tvCoin, type: android.widget.TextView
    target.tvCoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCoin, "field 'tvCoin'"), R.id.tvCoin, "field 'tvCoin'");
    // View ID: tvExch, type: android.widget.TextView
    target.tvExch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvExch, "field 'tvExch'"), R.id.tvExch, "field 'tvExch'");
    // View ID: tvContent, type: android.widget.TextView
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    // View ID: tvSymbol, type: android.widget.TextView
    target.tvSymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSymbol, "field 'tvSymbol'"), R.id.tvSymbol, "field 'tvSymbol'");
  }

  /**
   * Clearing these fields lets the holder release its text views. The holder's root view field is
   * set by the holder constructor, not here, so it is not cleared.
   */
  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvCoin = null;
    target.tvExch = null;
    target.tvContent = null;
    target.tvSymbol = null;
  }
}
