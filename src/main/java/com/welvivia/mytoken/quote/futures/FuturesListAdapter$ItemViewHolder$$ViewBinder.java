/*
 * Looks up each child view of a futures row layout by resource id and stores it in the matching
 * ItemViewHolder field. unbind later clears every one of those fields. ItemViewHolder's
 * constructor triggers bind through ButterKnife.bind, so a holder's fields are filled once, when
 * it is created.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class FuturesListAdapter$ItemViewHolder$$ViewBinder<T extends FuturesListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an error naming the field when the
   * id is missing from the inflated layout. castView then checks the view against the field's
   * type. A layout change that drops or retypes one of these ids therefore fails at holder
   * creation rather than at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvName = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPrice = (AutoResizeTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.imgWarning = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'"), R.id.img_warning, "field 'imgWarning'");
    target.tvExtra = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'"), R.id.tv_extra, "field 'tvExtra'");
    target.tvExtraEqual = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_extra_equal, "field 'tvExtraEqual'"), R.id.tv_extra_equal, "field 'tvExtraEqual'");
    target.imgChange = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_change, "field 'imgChange'"), R.id.img_change, "field 'imgChange'");
    target.tvUpPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'"), R.id.tv_up_percent, "field 'tvUpPercent'");
    target.imgTagKline = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_tag_kline, "field 'imgTagKline'"), R.id.img_tag_kline, "field 'imgTagKline'");
    target.tvPercentValue = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_percent_value, "field 'tvPercentValue'"), R.id.tv_percent_value, "field 'tvPercentValue'");
    // viewQuick is declared as a plain View, so the found view is assigned directly without the
    // castView step.
    target.viewQuick = (View) finder.findRequiredView(source, R.id.view_quick, "field 'viewQuick'");
    target.layoutCoinItem = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'"), R.id.layout_coin_item, "field 'layoutCoinItem'");
  }

  /**
   * Releases every view reference bound above so the holder no longer points at the inflated row.
   * ItemViewHolder's own view field is never bound here, so it is not cleared either.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPrice = null;
    target.imgWarning = null;
    target.tvExtra = null;
    target.tvExtraEqual = null;
    target.imgChange = null;
    target.tvUpPercent = null;
    target.imgTagKline = null;
    target.tvPercentValue = null;
    target.viewQuick = null;
    target.layoutCoinItem = null;
  }
}
