/*
 * Sets InvestmentChildrenFragment's rvData and rlNoData fields to the views with ids rv_data and
 * rl_no_data in the bound layout, and clears both fields again on unbind.
 */
package com.welvivia.mytoken.investment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class InvestmentChildrenFragment$$ViewBinder<T extends InvestmentChildrenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the layout
    // must contain both views.
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the fragment detect a destroyed view through null checks.
    target.rvData = null;
    target.rlNoData = null;
  }
}
