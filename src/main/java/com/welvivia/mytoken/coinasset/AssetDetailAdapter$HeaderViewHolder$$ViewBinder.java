/*
 * Connects each view of the header row to the matching field of the header holder by resource id,
 * and later detaches them. bind looks up each id in the source through the ButterKnife finder and
 * casts the view to the field's declared type. The quoted field name passed with every lookup is
 * the label the finder uses when it reports a missing or mismatched view. unbind sets the same
 * fields back to null so the holder stops referencing the layout.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.coinasset.view.PercentBarLayout;

public class AssetDetailAdapter$HeaderViewHolder$$ViewBinder<T extends AssetDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup, which fails if the id is absent from the
   * layout, and then a cast. A failure at one step ends binding there, so the fields after it are
   * left unassigned. The target type comes from the field itself, so changing a field's class in
   * the holder needs a layout view of that class.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvExch, "field 'tvExch'");
    target.tvExch = finder.castView(view, R.id.tvExch, "field 'tvExch'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tvEqual, "field 'tvEqual'");
    target.tvEqual = finder.castView(view, R.id.tvEqual, "field 'tvEqual'");
    view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
    // The cast yields a PercentBarLayout because barPercent is declared with that type. The
    // adapter then calls setData on it with cost, value and amount figures.
    view = finder.findRequiredView(source, R.id.barPercent, "field 'barPercent'");
    target.barPercent = finder.castView(view, R.id.barPercent, "field 'barPercent'");
    view = finder.findRequiredView(source, R.id.tvBuyAvg, "field 'tvBuyAvg'");
    target.tvBuyAvg = finder.castView(view, R.id.tvBuyAvg, "field 'tvBuyAvg'");
    view = finder.findRequiredView(source, R.id.tvSellAvg, "field 'tvSellAvg'");
    target.tvSellAvg = finder.castView(view, R.id.tvSellAvg, "field 'tvSellAvg'");
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btnAdd, "field 'btnAdd'");
    // tvTodayPercent is bound from the id tv_percent, which is a different id from tvPercent's.
    // The adapter writes the same percent text and colour into both views.
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvTodayPercent'");
    target.tvTodayPercent = finder.castView(view, R.id.tv_percent, "field 'tvTodayPercent'");
    view = finder.findRequiredView(source, R.id.tv_highest_24h, "field 'tvHighest24h'");
    target.tvHighest24h = finder.castView(view, R.id.tv_highest_24h, "field 'tvHighest24h'");
    view = finder.findRequiredView(source, R.id.tv_lowest_price, "field 'tvLowestPrice'");
    target.tvLowestPrice = finder.castView(view, R.id.tv_lowest_price, "field 'tvLowestPrice'");
    view = finder.findRequiredView(source, R.id.tv_to_detail, "field 'tvToDetail'");
    target.tvToDetail = finder.castView(view, R.id.tv_to_detail, "field 'tvToDetail'");
    view = finder.findRequiredView(source, R.id.tv_add_price, "field 'tvAddPrice'");
    target.tvAddPrice = finder.castView(view, R.id.tv_add_price, "field 'tvAddPrice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.layoutExch, "field 'layoutExch'");
    target.layoutExch = finder.castView(view, R.id.layoutExch, "field 'layoutExch'");
  }

  /**
   * Clears exactly the fifteen fields that bind assigns, so any field added to bind must also be
   * nulled here. The holder's itemView is not touched because bind never sets it.
   */
  @Override public void unbind(T target) {
    target.tvExch = null;
    target.tvAmount = null;
    target.tvEqual = null;
    target.tvPercent = null;
    target.barPercent = null;
    target.tvBuyAvg = null;
    target.tvSellAvg = null;
    target.btnAdd = null;
    target.tvTodayPercent = null;
    target.tvHighest24h = null;
    target.tvLowestPrice = null;
    target.tvToDetail = null;
    target.tvAddPrice = null;
    target.tvPrice = null;
    target.layoutExch = null;
  }
}
