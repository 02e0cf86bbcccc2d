/*
 * Connects the activity's nine view fields to views in its inflated layout, then clears them
 * again. bind looks up each id through the finder as a required view, casts it to the field's
 * widget type and assigns it to the activity. unbind sets the same nine fields to null, so the
 * activity no longer holds its views once it is destroyed. The field-name string passed with each
 * lookup is what the finder reports if a view is missing or has the wrong type.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * T is bounded by the activity so that each field assignment below type-checks against that
 * activity's package-visible fields.
 */
public class CreateLeadTradeProjectActivity$$ViewBinder<T extends CreateLeadTradeProjectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        // Every lookup is required, so the layout must contain each id. Each cast must match the
        // declared field: ImageView for the back button, EditText for the seven inputs and
        // TextView for the save button.
        activity.iv_back = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'"));
        activity.et_set_project_name = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_set_project_name, "field 'et_set_project_name'"), R.id.et_set_project_name, "field 'et_set_project_name'"));
        activity.et_edit_lead_trade_project_introduce = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_edit_lead_trade_project_introduce, "field 'et_edit_lead_trade_project_introduce'"), R.id.et_edit_lead_trade_project_introduce, "field 'et_edit_lead_trade_project_introduce'"));
        activity.et_receive_rebates_address = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_receive_rebates_address, "field 'et_receive_rebates_address'"), R.id.et_receive_rebates_address, "field 'et_receive_rebates_address'"));
        activity.et_amount_upper_limit = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_amount_upper_limit, "field 'et_amount_upper_limit'"), R.id.et_amount_upper_limit, "field 'et_amount_upper_limit'"));
        activity.et_user_min_limit = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_min_limit, "field 'et_user_min_limit'"), R.id.et_user_min_limit, "field 'et_user_min_limit'"));
        activity.et_user_max_limit = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_user_max_limit, "field 'et_user_max_limit'"), R.id.et_user_max_limit, "field 'et_user_max_limit'"));
        activity.et_set_copy_trade_user_count_limit = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_set_copy_trade_user_count_limit, "field 'et_set_copy_trade_user_count_limit'"), R.id.et_set_copy_trade_user_count_limit, "field 'et_set_copy_trade_user_count_limit'"));
        // A view of some other class under this id makes the cast fail when the screen is bound,
        // not later when the save listener is attached.
        activity.tv_save = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'"), R.id.tv_save, "field 'tv_save'"));
    }

    /**
     * Must stay in step with bind. Any field added above needs a matching null assignment here, or
     * the activity keeps that view after unbinding.
     */
    @Override
    public void unbind(T activity) {
        activity.iv_back = null;
        activity.et_set_project_name = null;
        activity.et_edit_lead_trade_project_introduce = null;
        activity.et_receive_rebates_address = null;
        activity.et_amount_upper_limit = null;
        activity.et_user_min_limit = null;
        activity.et_user_max_limit = null;
        activity.et_set_copy_trade_user_count_limit = null;
        activity.tv_save = null;
    }
}
