/*
 * Copies the views of one exchange-list row into the matching ExchangeListAdapter.ViewHolder
 * fields and later clears them. ButterKnife.bind in the holder's constructor drives bind, and
 * unbind drops the references again. Both methods must stay in step with the holder's fields and
 * with the ids in the row layout.
 */
package com.welvivia.mytoken.quote.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ExchangeListAdapter$ViewHolder$$ViewBinder<T extends ExchangeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // inflated layout, so every id here must exist in the row layout. castView then casts to the
    // field's declared type, so a widget of another class also fails here.
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTradeValue, "field 'tvTradeValue'");
    target.tvTradeValue = finder.castView(view, R.id.tvTradeValue, "field 'tvTradeValue'");
    view = finder.findRequiredView(source, R.id.tvOwnedValue, "field 'tvOwnedValue'");
    target.tvOwnedValue = finder.castView(view, R.id.tvOwnedValue, "field 'tvOwnedValue'");
    view = finder.findRequiredView(source, R.id.layoutPV, "field 'layoutPV'");
    target.layoutPV = finder.castView(view, R.id.layoutPV, "field 'layoutPV'");
    view = finder.findRequiredView(source, R.id.ll_bg_change, "field 'llBgChange'");
    target.llBgChange = finder.castView(view, R.id.ll_bg_change, "field 'llBgChange'");
    view = finder.findRequiredView(source, R.id.iv_direction, "field 'ivDirection'");
    target.ivDirection = finder.castView(view, R.id.iv_direction, "field 'ivDirection'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Nulls each field bound above so the holder no longer references the row's views. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvRank = null;
    target.imgLogo = null;
    target.tvName = null;
    target.tvTradeValue = null;
    target.tvOwnedValue = null;
    target.layoutPV = null;
    target.llBgChange = null;
    target.ivDirection = null;
    target.tvNum = null;
  }
}
