/*
 * Binds the five views of a trade market row to a TradeMarketAdapter.ViewHolder by id, and clears
 * them on unbind.
 */
package com.welvivia.mytoken.quote.detail.market;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class TradeMarketAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.detail.market.TradeMarketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the row layout lacks the id. castView
    // fails the same way when the view is not of the field's type, so a layout change shows up at
    // bind time.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
    target.imgLogo = finder.castView(view, R.id.img_logo, "field 'imgLogo'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_volum, "field 'tvVolum'");
    target.tvVolum = finder.castView(view, R.id.tv_volum, "field 'tvVolum'");
    view = finder.findRequiredView(source, R.id.tv_tag_number, "field 'tvTagNumber'");
    target.tvTagNumber = finder.castView(view, R.id.tv_tag_number, "field 'tvTagNumber'");
  }

    @Override
  public void unbind(T target) {
    // Nulling the fields means the holder no longer points at the row views, so they can be
    // released.
    target.imgLogo = null;
    target.tvTag = null;
    target.tvContent = null;
    target.tvVolum = null;
    target.tvTagNumber = null;
  }
}
