/*
 * Attaches the RecyclerView with id rvExch from the bound view to the fragment's rvExch field,
 * failing at bind time if the layout lacks it, and nulls the field on unbind.
 */
package com.welvivia.mytoken.quote.worldquote.exch;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class MyExchFragment$$ViewBinder<T extends MyExchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rvExch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvExch, "field 'rvExch'"), R.id.rvExch, "field 'rvExch'");
  }

  @Override public void unbind(T target) {
    target.rvExch = null;
  }
}
