/*
 * Connects CurrencyAddBondDialog's view fields to its inflated layout through ButterKnife. bind
 * looks up each of the thirteen ids in the source and casts the view to the field's type. unbind
 * nulls the same thirteen fields, so the dialog keeps no views once its layout is gone. Any view
 * field added to the dialog needs a matching line in both methods.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CurrencyAddBondDialog$$ViewBinder<T extends CurrencyAddBondDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; only the cast field keeps each view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'");
    target.tvPair = finder.castView(view, R.id.tv_pair, "field 'tvPair'");
    view = finder.findRequiredView(source, R.id.tv_orientation, "field 'tvOrientation'");
    target.tvOrientation = finder.castView(view, R.id.tv_orientation, "field 'tvOrientation'");
    view = finder.findRequiredView(source, R.id.tv_current_bond, "field 'tvCurrentBond'");
    target.tvCurrentBond = finder.castView(view, R.id.tv_current_bond, "field 'tvCurrentBond'");
    view = finder.findRequiredView(source, R.id.tv_current_burst, "field 'tvCurrentBurst'");
    target.tvCurrentBurst = finder.castView(view, R.id.tv_current_burst, "field 'tvCurrentBurst'");
    view = finder.findRequiredView(source, R.id.tv_bond_add_after, "field 'tvBondAddAfter'");
    target.tvBondAddAfter = finder.castView(view, R.id.tv_bond_add_after, "field 'tvBondAddAfter'");
    view = finder.findRequiredView(source, R.id.tv_burst_add_after, "field 'tvBurstAddAfter'");
    target.tvBurstAddAfter = finder.castView(view, R.id.tv_burst_add_after, "field 'tvBurstAddAfter'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.et_add_bond, "field 'etAddBond'");
    target.etAddBond = finder.castView(view, R.id.et_add_bond, "field 'etAddBond'");
    view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.tv_bond, "field 'tvBond'");
    target.tvBond = finder.castView(view, R.id.tv_bond, "field 'tvBond'");
  }

  @Override
  public void unbind(T target) {
    target.tvCancel = null;
    target.tvConfirm = null;
    target.tvPair = null;
    target.tvOrientation = null;
    target.tvCurrentBond = null;
    target.tvCurrentBurst = null;
    target.tvBondAddAfter = null;
    target.tvBurstAddAfter = null;
    target.tvAll = null;
    target.etAddBond = null;
    target.tvAvailable = null;
    target.tvSymbol = null;
    target.tvBond = null;
  }
}
