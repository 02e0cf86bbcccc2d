/*
 * Binds the strategy list RecyclerView from the inflated layout into StrategyListFragment, and on
 * unbind sets that field back to null so the fragment drops the view.
 */
package com.welvivia.mytoken.quantification.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class StrategyListFragment$$ViewBinder<T extends StrategyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_strategy_plan, "field 'rvStrategyPlan'");
    target.rvStrategyPlan = finder.castView(view, R.id.rv_strategy_plan, "field 'rvStrategyPlan'");
  }

  @Override public void unbind(T target) {
    target.rvStrategyPlan = null;
  }
}
