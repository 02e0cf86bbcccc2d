/*
 * Fills the seven text fields of one SymbolAdapter.ItemViewHolder from its card view and clears
 * them again. The holder's constructor calls ButterKnife.bind, which runs bind here; that gives it
 * a title, then left, centre and right cells on two rows.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class HelperMarketSymbolFragment$SymbolAdapter$ItemViewHolder$$ViewBinder<T extends HelperMarketSymbolFragment.SymbolAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView and then cast to the field's AppCompatTextView
   * type. The quoted field name only goes into the error ButterKnife raises when an id is missing
   * or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_1, "field 'tvLeft1'");
    target.tvLeft1 = finder.castView(view, R.id.tv_left_1, "field 'tvLeft1'");
    view = finder.findRequiredView(source, R.id.tv_center_1, "field 'tvCenter1'");
    target.tvCenter1 = finder.castView(view, R.id.tv_center_1, "field 'tvCenter1'");
    view = finder.findRequiredView(source, R.id.tv_right_1, "field 'tvRight1'");
    target.tvRight1 = finder.castView(view, R.id.tv_right_1, "field 'tvRight1'");
    view = finder.findRequiredView(source, R.id.tv_left_2, "field 'tvLeft2'");
    target.tvLeft2 = finder.castView(view, R.id.tv_left_2, "field 'tvLeft2'");
    view = finder.findRequiredView(source, R.id.tv_center_2, "field 'tvCenter2'");
    target.tvCenter2 = finder.castView(view, R.id.tv_center_2, "field 'tvCenter2'");
    view = finder.findRequiredView(source, R.id.tv_right_2, "field 'tvRight2'");
    target.tvRight2 = finder.castView(view, R.id.tv_right_2, "field 'tvRight2'");
  }

  /**
   * Sets all seven fields back to null, so the holder no longer refers to the views bound above.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvLeft1 = null;
    target.tvCenter1 = null;
    target.tvRight1 = null;
    target.tvLeft2 = null;
    target.tvCenter2 = null;
    target.tvRight2 = null;
  }
}
