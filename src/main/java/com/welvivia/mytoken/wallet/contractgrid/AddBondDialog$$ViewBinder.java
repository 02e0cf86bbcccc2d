/*
 * Copies the eleven views of AddBondDialog out of its inflated layout into the dialog's
 * package-visible fields, and clears those fields again. bind looks up each id through
 * ButterKnife's Finder and casts the view to the field's type. unbind sets the same fields back to
 * null, so the dialog keeps no view references once its view is gone. AddBondDialog calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields are
 * valid only between those two calls.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class AddBondDialog$$ViewBinder<T extends AddBondDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes binding fail
     * instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is the text ButterKnife puts in its error when the id is missing
        // or the view has the wrong type.
        target.tvCancel = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
        target.tvConfirm = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
        target.tvPair = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_pair, "field 'tvPair'"), R.id.tv_pair, "field 'tvPair'");
        target.tvOrientation = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_orientation, "field 'tvOrientation'"), R.id.tv_orientation, "field 'tvOrientation'");
        target.tvCurrentBond = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_current_bond, "field 'tvCurrentBond'"), R.id.tv_current_bond, "field 'tvCurrentBond'");
        target.tvCurrentBurst = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_current_burst, "field 'tvCurrentBurst'"), R.id.tv_current_burst, "field 'tvCurrentBurst'");
        target.tvBondAddAfter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_bond_add_after, "field 'tvBondAddAfter'"), R.id.tv_bond_add_after, "field 'tvBondAddAfter'");
        target.tvBurstAddAfter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_burst_add_after, "field 'tvBurstAddAfter'"), R.id.tv_burst_add_after, "field 'tvBurstAddAfter'");
        target.tvAll = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        // This is the only EditText here; a view of another type under this id would fail the
        // cast.
        target.etAddBond = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.et_add_bond, "field 'etAddBond'"), R.id.et_add_bond, "field 'etAddBond'");
        target.tvAvailable = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'"), R.id.tv_available, "field 'tvAvailable'");
    }

    /**
     * The fields cleared here must stay the same set as those bound above, or a stale view would
     * outlive onDestroyView.
     */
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
    }
}
