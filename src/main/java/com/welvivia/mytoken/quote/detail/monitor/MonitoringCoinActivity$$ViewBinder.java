/*
 * Connects the monitoring screen's view fields to the views in its layout, and releases them
 * again. bind looks up each required view by resource id through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * bind has to run after the activity has set its content view, because ButterKnife's
 * findRequiredView throws when a required id is absent, naming the field from the description
 * string. Between unbind and a later bind, every one of these fields is null.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The generic bound lets this binder serve the monitoring activity or any subclass that inherits
 * these package-visible fields.
 */
public class MonitoringCoinActivity$$ViewBinder<T extends MonitoringCoinActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each pair of lines first finds the view,
        // then casts and assigns it, so a missing id fails before any cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        // castView gets the same id and description, so a view whose class differs from the field
        // type is reported against this field rather than failing with a bare ClassCastException.
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = (View) finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_coin, "field 'tvChooseCoin'");
        target.tvChooseCoin = finder.castView(view, R.id.tv_choose_coin, "field 'tvChooseCoin'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_value, "field 'tvCurrentValue'");
        target.tvCurrentValue = finder.castView(view, R.id.tv_current_value, "field 'tvCurrentValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_expect_value, "field 'tvExpectValue'");
        target.tvExpectValue = finder.castView(view, R.id.tv_expect_value, "field 'tvExpectValue'");
        view = (View) finder.findRequiredView(source, R.id.tv_current_price, "field 'tvCurrentPrice'");
        target.tvCurrentPrice = finder.castView(view, R.id.tv_current_price, "field 'tvCurrentPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_expect_price, "field 'tvExpectPrice'");
        target.tvExpectPrice = finder.castView(view, R.id.tv_expect_price, "field 'tvExpectPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_realization_rate, "field 'tvRealizationRate'");
        target.tvRealizationRate = finder.castView(view, R.id.tv_realization_rate, "field 'tvRealizationRate'");
        view = (View) finder.findRequiredView(source, R.id.et_first_left, "field 'etFirstLeft'");
        target.etFirstLeft = finder.castView(view, R.id.et_first_left, "field 'etFirstLeft'");
        view = (View) finder.findRequiredView(source, R.id.et_first_right, "field 'etFirstRight'");
        target.etFirstRight = finder.castView(view, R.id.et_first_right, "field 'etFirstRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
        target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
        // The three switch fields are the custom SwitchButton type, so the layout must hold that
        // class at these ids or the cast on the next line fails.
        view = (View) finder.findRequiredView(source, R.id.switch_first, "field 'switchFirst'");
        target.switchFirst = finder.castView(view, R.id.switch_first, "field 'switchFirst'");
        view = (View) finder.findRequiredView(source, R.id.et_second_left, "field 'etSecondLeft'");
        target.etSecondLeft = finder.castView(view, R.id.et_second_left, "field 'etSecondLeft'");
        view = (View) finder.findRequiredView(source, R.id.et_second_right, "field 'etSecondRight'");
        target.etSecondRight = finder.castView(view, R.id.et_second_right, "field 'etSecondRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = (View) finder.findRequiredView(source, R.id.switch_second, "field 'switchSecond'");
        target.switchSecond = finder.castView(view, R.id.switch_second, "field 'switchSecond'");
        view = (View) finder.findRequiredView(source, R.id.et_third_left, "field 'etThirdLeft'");
        target.etThirdLeft = finder.castView(view, R.id.et_third_left, "field 'etThirdLeft'");
        view = (View) finder.findRequiredView(source, R.id.et_third_right, "field 'etThirdRight'");
        target.etThirdRight = finder.castView(view, R.id.et_third_right, "field 'etThirdRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
        target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
        view = (View) finder.findRequiredView(source, R.id.switch_third, "field 'switchThird'");
        target.switchThird = finder.castView(view, R.id.switch_third, "field 'switchThird'");
        // The save button is held as a text view, so any view class that extends AppCompatTextView
        // satisfies the cast.
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btnSave'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference lets the views be collected once the screen is gone. Code that
        // touches these fields after unbind gets a NullPointerException.
        target.tvUnit = null;
        target.btnDelete = null;
        target.tvChooseCoin = null;
        target.tvCurrentValue = null;
        target.tvExpectValue = null;
        target.tvCurrentPrice = null;
        target.tvExpectPrice = null;
        target.tvRealizationRate = null;
        target.etFirstLeft = null;
        target.etFirstRight = null;
        target.tvFirst = null;
        target.switchFirst = null;
        target.etSecondLeft = null;
        target.etSecondRight = null;
        target.tvSecond = null;
        target.switchSecond = null;
        target.etThirdLeft = null;
        target.etThirdRight = null;
        target.tvThird = null;
        target.switchThird = null;
        target.btnSave = null;
    }
}
