/*
 * Binds the cost-setting screen's four required views, two check icons and two tappable rows, from
 * the source into the target's fields by resource id, and clears them again on unbind.
 */
package com.welvivia.mytoken.coinasset.cost;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class CostSettingActivity$$ViewBinder<T extends CostSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so a layout missing one of these ids fails at bind time, with
        // the quoted field name in the error message.
        target.imgAuto = finder.castView((View) finder.findRequiredView(source, R.id.imgAuto, "field 'imgAuto'"), R.id.imgAuto, "field 'imgAuto'");
        target.layoutAuto = finder.castView((View) finder.findRequiredView(source, R.id.layoutAuto, "field 'layoutAuto'"), R.id.layoutAuto, "field 'layoutAuto'");
        target.imgManual = finder.castView((View) finder.findRequiredView(source, R.id.imgManual, "field 'imgManual'"), R.id.imgManual, "field 'imgManual'");
        target.layoutManual = finder.castView((View) finder.findRequiredView(source, R.id.layoutManual, "field 'layoutManual'"), R.id.layoutManual, "field 'layoutManual'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target drop its view references once it is unbound.
        target.imgAuto = null;
        target.layoutAuto = null;
        target.imgManual = null;
        target.layoutManual = null;
    }
}
