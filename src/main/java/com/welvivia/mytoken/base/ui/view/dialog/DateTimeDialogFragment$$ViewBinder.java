/*
 * Generated ButterKnife binder that looks up the date picker, time picker and the two text buttons
 * in the inflated dialog layout and stores them in the fragment's package-private fields, then
 * clears them again on unbind.
 */
package com.welvivia.mytoken.base.ui.view.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class DateTimeDialogFragment$$ViewBinder<T extends DateTimeDialogFragment> implements ButterKnife.ViewBinder<T> {
    public DateTimeDialogFragment$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so a layout lacking one of these ids fails at bind time; the
        // quoted field name is only used in that error message.
        target.datePicker = (DatePicker) finder.castView((View) finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'"), R.id.datePicker, "field 'datePicker'");
        target.timerPicker = (TimePicker) finder.castView((View) finder.findRequiredView(source, R.id.timerPicker, "field 'timerPicker'"), R.id.timerPicker, "field 'timerPicker'");
        target.tvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'"), R.id.tvCancel, "field 'tvCancel'");
        target.tvOk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvOk, "field 'tvOk'"), R.id.tvOk, "field 'tvOk'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references stops the fragment from keeping the destroyed view tree alive
        // after onDestroyView.
        target.datePicker = null;
        target.timerPicker = null;
        target.tvCancel = null;
        target.tvOk = null;
    }
}
