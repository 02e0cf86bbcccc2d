package com.welvivia.mytoken.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Binds five views of InvestmentPayActivity into its fields by id, and clears them in unbind. Any
 * id missing from the layout makes findRequiredView throw during bind, before the activity touches
 * the views.
 */
public class InvestmentPayActivity$$ViewBinder<T extends InvestmentPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // Each lookup is followed by castView to the field's own type, such as AppCompatTextView for
    // tvName and RecyclerView for rvData.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rvData'");
    target.rvData = finder.castView(view, R.id.rv_data, "field 'rvData'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so views are not held after unbinding.
    target.tvName = null;
    target.rvData = null;
    target.tvBalance = null;
    target.tvRecharge = null;
    target.tvPay = null;
  }
}
