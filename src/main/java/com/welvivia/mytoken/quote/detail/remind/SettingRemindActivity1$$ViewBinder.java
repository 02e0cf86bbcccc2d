/*
 * Wires the views of the price-reminder screen into the activity's package-private fields and
 * drops them again. bind looks up each of the 27 views by its layout id under the given source,
 * casts it to the field's declared type and assigns it. unbind sets the same 27 fields back to
 * null. bind has to run after the layout is inflated, because every lookup is a required one and a
 * missing id raises an error instead of leaving a field null.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * Generic over T so one binder serves the activity and any subclass of it. It only assigns fields,
 * so those fields must stay non-private and keep exactly these names and compatible types, or this
 * class stops compiling.
 */
public class SettingRemindActivity1$$ViewBinder<T extends SettingRemindActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent under source, and the quoted field name
        // only ends up in that error message. castView then converts the View to the field's type
        // and reports the same field name if the layout holds a view of another type under that
        // id.
        target.llExchange = finder.castView((View) finder.findRequiredView(source, R.id.ll_exchange, "field 'llExchange'"), R.id.ll_exchange, "field 'llExchange'");
        target.tvAnchor = finder.castView((View) finder.findRequiredView(source, R.id.tv_anchor, "field 'tvAnchor'"), R.id.tv_anchor, "field 'tvAnchor'");
        target.tvExchange = finder.castView((View) finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'"), R.id.tv_exchange, "field 'tvExchange'");
        target.llAnchor = finder.castView((View) finder.findRequiredView(source, R.id.ll_anchor, "field 'llAnchor'"), R.id.ll_anchor, "field 'llAnchor'");
        target.tvCurrentPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'"), R.id.tv_current_price, "field 'tvCurrentPrice'");
        target.etPriceHigh1 = finder.castView((View) finder.findRequiredView(source, R.id.et_price_high1, "field 'etPriceHigh1'"), R.id.et_price_high1, "field 'etPriceHigh1'");
        target.etPriceHigh2 = finder.castView((View) finder.findRequiredView(source, R.id.et_price_high2, "field 'etPriceHigh2'"), R.id.et_price_high2, "field 'etPriceHigh2'");
        target.etPriceLow1 = finder.castView((View) finder.findRequiredView(source, R.id.et_price_low1, "field 'etPriceLow1'"), R.id.et_price_low1, "field 'etPriceLow1'");
        target.etPriceLow2 = finder.castView((View) finder.findRequiredView(source, R.id.et_price_low2, "field 'etPriceLow2'"), R.id.et_price_low2, "field 'etPriceLow2'");
        target.etPriceAml = finder.castView((View) finder.findRequiredView(source, R.id.et_price_aml, "field 'etPriceAml'"), R.id.et_price_aml, "field 'etPriceAml'");
        target.cbAppRemind = finder.castView((View) finder.findRequiredView(source, R.id.cb_app_remind, "field 'cbAppRemind'"), R.id.cb_app_remind, "field 'cbAppRemind'");
        target.cbPhoneRemind = finder.castView((View) finder.findRequiredView(source, R.id.cb_phone_remind, "field 'cbPhoneRemind'"), R.id.cb_phone_remind, "field 'cbPhoneRemind'");
        target.tvPhoneUseTimes = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_use_times, "field 'tvPhoneUseTimes'"), R.id.tv_phone_use_times, "field 'tvPhoneUseTimes'");
        target.etPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
        target.tvPhoneRule = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_rule, "field 'tvPhoneRule'"), R.id.tv_phone_rule, "field 'tvPhoneRule'");
        target.btnAddRemind = finder.castView((View) finder.findRequiredView(source, R.id.btn_add_remind, "field 'btnAddRemind'"), R.id.btn_add_remind, "field 'btnAddRemind'");
        target.tvHighEqual = finder.castView((View) finder.findRequiredView(source, R.id.tv_high_equal, "field 'tvHighEqual'"), R.id.tv_high_equal, "field 'tvHighEqual'");
        target.tvHighLegal2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_high_legal2, "field 'tvHighLegal2'"), R.id.tv_high_legal2, "field 'tvHighLegal2'");
        target.tvLowEqual = finder.castView((View) finder.findRequiredView(source, R.id.tv_low_equal, "field 'tvLowEqual'"), R.id.tv_low_equal, "field 'tvLowEqual'");
        target.tvLowLegal2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_low_legal2, "field 'tvLowLegal2'"), R.id.tv_low_legal2, "field 'tvLowLegal2'");
        // llSet, llPhone and llAml are looked up like every other view even though the activity
        // may hide them, so they must exist in the layout whether or not they are shown.
        target.llSet = finder.castView((View) finder.findRequiredView(source, R.id.ll_set, "field 'llSet'"), R.id.ll_set, "field 'llSet'");
        target.llPhone = finder.castView((View) finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'"), R.id.ll_phone, "field 'llPhone'");
        target.llAml = finder.castView((View) finder.findRequiredView(source, R.id.ll_aml, "field 'llAml'"), R.id.ll_aml, "field 'llAml'");
        target.tvHighLegal1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_high_legal1, "field 'tvHighLegal1'"), R.id.tv_high_legal1, "field 'tvHighLegal1'");
        target.tvLowLegal1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_low_legal1, "field 'tvLowLegal1'"), R.id.tv_low_legal1, "field 'tvLowLegal1'");
        target.tvGetMore = finder.castView((View) finder.findRequiredView(source, R.id.tv_get_more, "field 'tvGetMore'"), R.id.tv_get_more, "field 'tvGetMore'");
        // Each assignment is independent of the others, so the order of these lookups carries no
        // meaning; a new bound view needs one line here and a matching null in unbind.
        target.rvRemind = finder.castView((View) finder.findRequiredView(source, R.id.rv_remind, "field 'rvRemind'"), R.id.rv_remind, "field 'rvRemind'");
    }

    /**
     * Clears the fields set in bind, in the same order. A field added to bind without a line here
     * keeps its view referenced by the activity after unbind.
     */
    @Override
    public void unbind(T target) {
        target.llExchange = null;
        target.tvAnchor = null;
        target.tvExchange = null;
        target.llAnchor = null;
        target.tvCurrentPrice = null;
        target.etPriceHigh1 = null;
        target.etPriceHigh2 = null;
        target.etPriceLow1 = null;
        target.etPriceLow2 = null;
        target.etPriceAml = null;
        target.cbAppRemind = null;
        target.cbPhoneRemind = null;
        target.tvPhoneUseTimes = null;
        target.etPhoneNumber = null;
        target.tvPhoneRule = null;
        target.btnAddRemind = null;
        target.tvHighEqual = null;
        target.tvHighLegal2 = null;
        target.tvLowEqual = null;
        target.tvLowLegal2 = null;
        target.llSet = null;
        target.llPhone = null;
        target.llAml = null;
        target.tvHighLegal1 = null;
        target.tvLowLegal1 = null;
        target.tvGetMore = null;
        target.rvRemind = null;
    }
}
