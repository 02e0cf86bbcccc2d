/*
 * Binds the fragment's four view fields from a layout root, and clears them again. bind looks up
 * each id as a required view and casts it to the field's type. unbind sets every field back to
 * null, so the fragment keeps no views once its view is gone.
 */
package com.welvivia.mytoken.quote.chain;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;

public class InvestWithdrawFragment$$ViewBinder<T extends InvestWithdrawFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the layout, and the quoted field name is
    // used in the failure message.
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    // layoutNoData is declared as a plain View, so it is assigned without a cast.
    target.layoutNoData = view;
  }

  @Override public void unbind(T target) {
    target.tvSymbol = null;
    target.tvIntroduce = null;
    target.rvData = null;
    target.layoutNoData = null;
  }
}
