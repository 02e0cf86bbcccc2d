/*
 * Wires the remark book screen's views into the activity's package-visible fields. bind looks up
 * each view by its layout id in the source, casts it to the field's declared type and stores it,
 * and unbind clears the same seven fields. ButterKnife.bind(this) in the activity drives bind, so
 * those fields can be used only after that call.
 */
package com.welvivia.mytoken.remark;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;

public class RemarkBookActivity$$ViewBinder<T extends RemarkBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each found view only between its lookup and its cast.
    View view;
    // A required lookup fails with an error naming the quoted field when the id is missing from
    // the inflated layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.layout_coin, "field 'layoutCoin'");
    target.layoutCoin = finder.castView(view, R.id.layout_coin, "field 'layoutCoin'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'tvAddRecord'");
    target.tvAddRecord = finder.castView(view, R.id.tv_add_record, "field 'tvAddRecord'");
  }

  /**
   * After this, any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvCoin = null;
    target.layoutCoin = null;
    target.lvList = null;
    target.layoutRefresh = null;
    target.tvIntroduce = null;
    target.tvNickname = null;
    target.tvAddRecord = null;
  }
}
