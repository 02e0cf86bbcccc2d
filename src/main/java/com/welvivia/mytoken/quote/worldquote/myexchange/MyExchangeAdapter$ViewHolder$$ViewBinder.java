/*
 * Wires the four row views of MyExchangeAdapter.ViewHolder for ButterKnife. bind finds each
 * required id inside the inflated row and casts it to the field's declared type, and unbind clears
 * the same four fields. All four ids must exist in view_my_exchange_item, the layout the adapter
 * inflates, or binding fails.
 */
package com.welvivia.mytoken.quote.worldquote.myexchange;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchangeAdapter$ViewHolder$$ViewBinder<T extends com.welvivia.mytoken.quote.worldquote.myexchange.MyExchangeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.imgStar = finder.castView(finder.findRequiredView(source, R.id.img_star, "field 'imgStar'"), R.id.img_star, "field 'imgStar'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.imgTop = finder.castView(finder.findRequiredView(source, R.id.img_top, "field 'imgTop'"), R.id.img_top, "field 'imgTop'");
    target.imgDrag = finder.castView(finder.findRequiredView(source, R.id.img_drag, "field 'imgDrag'"), R.id.img_drag, "field 'imgDrag'");
  }

  @Override
  public void unbind(T target) {
    target.imgStar = null;
    target.tvName = null;
    target.imgTop = null;
    target.imgDrag = null;
  }
}
