/*
 * Connects the activity's view fields to the views of its inflated layout, and later lets them go.
 * bind looks up each of the twenty-three fields by resource id in source, casts the view to the
 * field's declared type and assigns it. unbind sets the same twenty-three fields to null. bind has
 * to run after the layout has been inflated, because every lookup searches views that already
 * exist. The fields stay valid only until unbind runs.
 */
package com.welvivia.mytoken.assets.convert;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over T, so one binder serves the activity and any subclass of it. It writes the fields
 * from another class, so those fields must not be private.
 */
public class FastConvertActivity$$ViewBinder<T extends com.welvivia.mytoken.assets.convert.FastConvertActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The activity calls ButterKnife.bind(this) right after setContentView, which makes the
     * activity both target and source here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception that names the field when the id is missing from
        // source, so bind stops at the first missing id. castView then casts to the field's type,
        // and that type must match the view class used in the layout.
        target.ivServicePrice = finder.castView(finder.findRequiredView(source, R.id.iv_service_price, "field 'ivServicePrice'"), R.id.iv_service_price, "field 'ivServicePrice'");
        target.tvFastConfirm = finder.castView(finder.findRequiredView(source, R.id.tv_fast_confirm, "field 'tvFastConfirm'"), R.id.tv_fast_confirm, "field 'tvFastConfirm'");
        target.llCoinInput = finder.castView(finder.findRequiredView(source, R.id.ll_coin_input, "field 'llCoinInput'"), R.id.ll_coin_input, "field 'llCoinInput'");
        target.etInputNumber = finder.castView(finder.findRequiredView(source, R.id.et_input_number, "field 'etInputNumber'"), R.id.et_input_number, "field 'etInputNumber'");
        target.etReceiveNumber = finder.castView(finder.findRequiredView(source, R.id.et_receive_number, "field 'etReceiveNumber'"), R.id.et_receive_number, "field 'etReceiveNumber'");
        target.tvInputName = finder.castView(finder.findRequiredView(source, R.id.tv_input_name, "field 'tvInputName'"), R.id.tv_input_name, "field 'tvInputName'");
        target.tvOutputName = finder.castView(finder.findRequiredView(source, R.id.tv_output_name, "field 'tvOutputName'"), R.id.tv_output_name, "field 'tvOutputName'");
        target.tvServicePrice = finder.castView(finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'"), R.id.tv_service_price, "field 'tvServicePrice'");
        target.ivSwitch = finder.castView(finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch'"), R.id.iv_switch, "field 'ivSwitch'");
        target.llServicePrice = finder.castView(finder.findRequiredView(source, R.id.ll_service_price, "field 'llServicePrice'"), R.id.ll_service_price, "field 'llServicePrice'");
        target.ivOpen = finder.castView(finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen'"), R.id.iv_open, "field 'ivOpen'");
        target.llMiddle = finder.castView(finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle'"), R.id.ll_middle, "field 'llMiddle'");
        target.rlWarn = finder.castView(finder.findRequiredView(source, R.id.rl_warn, "field 'rlWarn'"), R.id.rl_warn, "field 'rlWarn'");
        target.tvWarn = finder.castView(finder.findRequiredView(source, R.id.tv_warn, "field 'tvWarn'"), R.id.tv_warn, "field 'tvWarn'");
        target.rlConsult = finder.castView(finder.findRequiredView(source, R.id.rl_consult, "field 'rlConsult'"), R.id.rl_consult, "field 'rlConsult'");
        target.ivInputIcon = finder.castView(finder.findRequiredView(source, R.id.iv_input_icon, "field 'ivInputIcon'"), R.id.iv_input_icon, "field 'ivInputIcon'");
        target.ivOutputIcon = finder.castView(finder.findRequiredView(source, R.id.iv_output_icon, "field 'ivOutputIcon'"), R.id.iv_output_icon, "field 'ivOutputIcon'");
        target.llCoinOutput = finder.castView(finder.findRequiredView(source, R.id.ll_coin_output, "field 'llCoinOutput'"), R.id.ll_coin_output, "field 'llCoinOutput'");
        target.tvAssetNumber = finder.castView(finder.findRequiredView(source, R.id.tv_asset_number, "field 'tvAssetNumber'"), R.id.tv_asset_number, "field 'tvAssetNumber'");
        target.tvRate = finder.castView(finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");
        target.layoutRefresh = finder.castView(finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
        target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
        target.tvPoint = finder.castView(finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'"), R.id.tv_point, "field 'tvPoint'");
    }

    /**
     * Leaves every bound field null, so the activity no longer holds any of the views. Any code
     * that reads one of these fields afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.ivServicePrice = null;
        target.tvFastConfirm = null;
        target.llCoinInput = null;
        target.etInputNumber = null;
        target.etReceiveNumber = null;
        target.tvInputName = null;
        target.tvOutputName = null;
        target.tvServicePrice = null;
        target.ivSwitch = null;
        target.llServicePrice = null;
        target.ivOpen = null;
        target.llMiddle = null;
        target.rlWarn = null;
        target.tvWarn = null;
        target.rlConsult = null;
        target.ivInputIcon = null;
        target.ivOutputIcon = null;
        target.llCoinOutput = null;
        target.tvAssetNumber = null;
        target.tvRate = null;
        target.layoutRefresh = null;
        target.tvTip = null;
        target.tvPoint = null;
    }
}
