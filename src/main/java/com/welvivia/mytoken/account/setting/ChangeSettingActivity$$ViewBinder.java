/*
 * Connects the three view fields of ChangeSettingActivity to views in its layout. bind looks up
 * each one by resource id through the ButterKnife finder and casts it to the field's type, and
 * unbind sets the same fields back to null.
 */
package com.welvivia.mytoken.account.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

public class ChangeSettingActivity$$ViewBinder<T extends ChangeSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error that findRequiredView raises when the
        // layout has no view with this id.
        view = finder.findRequiredView(source, R.id.tv_percent_model, "field 'tvPercentModel'");
        target.tvPercentModel = finder.castView(view, R.id.tv_percent_model, "field 'tvPercentModel'");
        view = finder.findRequiredView(source, R.id.layout_select, "field 'layoutSelect'");
        target.layoutSelect = finder.castView(view, R.id.layout_select, "field 'layoutSelect'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    }

    @Override
    public void unbind(T target) {
        target.tvPercentModel = null;
        target.layoutSelect = null;
        target.tvDes = null;
    }
}
