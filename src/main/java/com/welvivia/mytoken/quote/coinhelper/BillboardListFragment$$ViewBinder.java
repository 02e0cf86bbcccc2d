/*
 * Looks up five required views by id in the given source and assigns them, cast to each field's
 * type, to the matching fields of a BillboardListFragment. unbind nulls the same five fields, so
 * the fragment keeps no view references once its view is gone.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class BillboardListFragment$$ViewBinder<T extends BillboardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout. A
    // layout that drops any of these ids fails at bind time, not later.
    view = finder.findRequiredView(source, R.id.sortlayout_billboard, "field 'sortlayoutBillboard'");
    target.sortlayoutBillboard = finder.castView(view, R.id.sortlayout_billboard, "field 'sortlayoutBillboard'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_change_billboard, "field 'tvChangeBillboard'");
    target.tvChangeBillboard = finder.castView(view, R.id.tv_change_billboard, "field 'tvChangeBillboard'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override public void unbind(T target) {
    target.sortlayoutBillboard = null;
    target.rvData = null;
    target.refreshLayout = null;
    target.tvChangeBillboard = null;
    target.llEmpty = null;
  }
}
