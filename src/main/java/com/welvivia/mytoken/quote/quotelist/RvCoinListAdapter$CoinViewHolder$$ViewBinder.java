/*
 * Attaches the fifteen views of a coin quote row to a CoinViewHolder and is run through
 * ButterKnife.bind from the holder's constructor. Each pair of lines finds a required view by id
 * in the row and casts it to the field's widget type. unbind sets all fifteen fields back to null.
 * The adapter reads every one of these fields while binding a coin row, so each must be assigned
 * here before the first bind.
 */
package com.welvivia.mytoken.quote.quotelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class RvCoinListAdapter$CoinViewHolder$$ViewBinder<T extends RvCoinListAdapter.CoinViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_extra, "field 'tvExtra'");
    target.tvExtra = (TextView) finder.castView(view, R.id.tv_extra, "field 'tvExtra'");
    view = finder.findRequiredView(source, R.id.tv_extra2, "field 'tvExtra2'");
    target.tvExtra2 = (TextView) finder.castView(view, R.id.tv_extra2, "field 'tvExtra2'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_alias, "field 'tvAlias'");
    target.tvAlias = (TextView) finder.castView(view, R.id.tv_alias, "field 'tvAlias'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_up_percent, "field 'tvUpPercent'");
    target.tvUpPercent = (TextView) finder.castView(view, R.id.tv_up_percent, "field 'tvUpPercent'");
    // The field getTvPriceEqual is filled from tv_extra_equal. Because the id and the field name
    // differ, a layout edit has to keep the tv_extra_equal id, or this required lookup fails.
    view = finder.findRequiredView(source, R.id.tv_extra_equal, "field 'getTvPriceEqual'");
    target.getTvPriceEqual = (TextView) finder.castView(view, R.id.tv_extra_equal, "field 'getTvPriceEqual'");
    view = finder.findRequiredView(source, R.id.img_tag_kline, "field 'imgTagKline'");
    target.imgTagKline = (ImageView) finder.castView(view, R.id.img_tag_kline, "field 'imgTagKline'");
    view = finder.findRequiredView(source, R.id.img_change, "field 'imgChange'");
    target.imgChange = (ImageView) finder.castView(view, R.id.img_change, "field 'imgChange'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.img_warning, "field 'imgWarning'");
    target.imgWarning = (ImageView) finder.castView(view, R.id.img_warning, "field 'imgWarning'");
    // layout_coin_item is the container whose background the adapter switches between the day and
    // night selectors on every bind.
    view = finder.findRequiredView(source, R.id.layout_coin_item, "field 'layoutCoinItem'");
    target.layoutCoinItem = (RelativeLayout) finder.castView(view, R.id.layout_coin_item, "field 'layoutCoinItem'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mtvRemark'");
    target.mtvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mtvRemark'");
    // rl_remark is required even though the adapter hides it for most rows. Hiding only changes
    // its visibility, so the view must still exist in every coin row layout.
    view = finder.findRequiredView(source, R.id.rl_remark, "field 'mRlRemark'");
    target.mRlRemark = (RelativeLayout) finder.castView(view, R.id.rl_remark, "field 'mRlRemark'");
  }

  /**
   * unbind leaves itemView alone, because the holder's constructor assigns that field, not this
   * binder.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvExtra = null;
    target.tvExtra2 = null;
    target.tvRank = null;
    target.tvAlias = null;
    target.tvPrice = null;
    target.tvUpPercent = null;
    target.getTvPriceEqual = null;
    target.imgTagKline = null;
    target.imgChange = null;
    target.imgLogo = null;
    target.imgWarning = null;
    target.layoutCoinItem = null;
    target.mtvRemark = null;
    target.mRlRemark = null;
  }
}
