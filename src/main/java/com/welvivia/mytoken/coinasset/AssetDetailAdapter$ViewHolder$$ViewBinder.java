/*
 * Connects each view of one record row to the matching field of the row holder by resource id, and
 * detaches them again. bind finds each required view in the source and casts it to the field's
 * type, with the quoted field name serving as the label in the finder's error report. unbind nulls
 * the same fields so the row holder no longer refers to its layout. The adapter fills these fields
 * with the record's date, direction, prices and remark, and with the buy or sell labels.
 */
package com.welvivia.mytoken.coinasset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AssetDetailAdapter$ViewHolder$$ViewBinder<T extends AssetDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in declaration order, and each must succeed before the next one starts. If the
   * row layout lacks one of these ids, binding stops at that id and the row holder is left only
   * partly filled.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDirection, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tvDirection, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tvEdit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    target.tvBuyPrice = finder.castView(view, R.id.tvBuyPrice, "field 'tvBuyPrice'");
    view = finder.findRequiredView(source, R.id.tvBuyAmount, "field 'tvBuyAmount'");
    target.tvBuyAmount = finder.castView(view, R.id.tvBuyAmount, "field 'tvBuyAmount'");
    view = finder.findRequiredView(source, R.id.tvCurValue, "field 'tvCurValue'");
    target.tvCurValue = finder.castView(view, R.id.tvCurValue, "field 'tvCurValue'");
    view = finder.findRequiredView(source, R.id.tvSavePlace, "field 'tvSavePlace'");
    target.tvSavePlace = finder.castView(view, R.id.tvSavePlace, "field 'tvSavePlace'");
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    // The four Tag views hold the captions for the value views. The adapter rewrites them on every
    // bind, depending on whether the record is a buy or a sell.
    view = finder.findRequiredView(source, R.id.tvSavePlaceTag, "field 'tvSavePlaceTag'");
    target.tvSavePlaceTag = finder.castView(view, R.id.tvSavePlaceTag, "field 'tvSavePlaceTag'");
    view = finder.findRequiredView(source, R.id.tvBuyPriceTag, "field 'tvBuyPriceTag'");
    target.tvBuyPriceTag = finder.castView(view, R.id.tvBuyPriceTag, "field 'tvBuyPriceTag'");
    view = finder.findRequiredView(source, R.id.tvBuyAmountTag, "field 'tvBuyAmountTag'");
    target.tvBuyAmountTag = finder.castView(view, R.id.tvBuyAmountTag, "field 'tvBuyAmountTag'");
    view = finder.findRequiredView(source, R.id.tvCurValueTag, "field 'tvCurValueTag'");
    target.tvCurValueTag = finder.castView(view, R.id.tvCurValueTag, "field 'tvCurValueTag'");
    // layoutCurTag is cast to LinearLayout because the adapter only toggles its visibility. It is
    // shown for buy records and hidden for sell records.
    view = finder.findRequiredView(source, R.id.layoutCurTag, "field 'layoutCurTag'");
    target.layoutCurTag = finder.castView(view, R.id.layoutCurTag, "field 'layoutCurTag'");
    view = finder.findRequiredView(source, R.id.tvNestPercent, "field 'tvNestPercent'");
    target.tvNestPercent = finder.castView(view, R.id.tvNestPercent, "field 'tvNestPercent'");
  }

  /**
   * Nulls the same fifteen fields that bind assigns, so the two lists must be kept in step when a
   * view is added or removed.
   */
  @Override public void unbind(T target) {
    target.tvDirection = null;
    target.tvDate = null;
    target.tvDescription = null;
    target.tvEdit = null;
    target.tvBuyPrice = null;
    target.tvBuyAmount = null;
    target.tvCurValue = null;
    target.tvSavePlace = null;
    target.tvRemark = null;
    target.tvSavePlaceTag = null;
    target.tvBuyPriceTag = null;
    target.tvBuyAmountTag = null;
    target.tvCurValueTag = null;
    target.layoutCurTag = null;
    target.tvNestPercent = null;
  }
}
