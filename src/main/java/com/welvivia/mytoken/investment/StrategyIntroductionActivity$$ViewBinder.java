/*
 * Connects the views of the strategy introduction layout to the matching fields of
 * StrategyIntroductionActivity, and disconnects them again. bind walks 21 fields in a fixed
 * sequence. For each one it asks the finder for the view with that id inside source, casts it to
 * the field's declared type and stores it on target. unbind sets the same 21 fields back to null.
 * The activity calls bind through ButterKnife.bind(this) right after setContentView, so the layout
 * must already be inflated when this runs.
 */
package com.welvivia.mytoken.investment;

import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;

/**
 * The type parameter lets the binder fill any subclass of the activity, because it only touches
 * fields declared on StrategyIntroductionActivity.
 */
public class StrategyIntroductionActivity$$ViewBinder<T extends StrategyIntroductionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // absent from source, so every id below must exist in the inflated layout. castView then
        // fails if the view's class does not fit the field's type.
        view = finder.findRequiredView(source, R.id.tv_hold, "field 'tvHold'");
        target.tvHold = finder.castView(view, R.id.tv_hold, "field 'tvHold'");
        view = finder.findRequiredView(source, R.id.tv_first_value, "field 'tvFirstValue'");
        target.tvFirstValue = finder.castView(view, R.id.tv_first_value, "field 'tvFirstValue'");
        view = finder.findRequiredView(source, R.id.tv_second_value, "field 'tvSecondValue'");
        target.tvSecondValue = finder.castView(view, R.id.tv_second_value, "field 'tvSecondValue'");
        view = finder.findRequiredView(source, R.id.tv_third_value, "field 'tvThirdValue'");
        target.tvThirdValue = finder.castView(view, R.id.tv_third_value, "field 'tvThirdValue'");
        view = finder.findRequiredView(source, R.id.tv_four_value, "field 'tvFourValue'");
        target.tvFourValue = finder.castView(view, R.id.tv_four_value, "field 'tvFourValue'");
        view = finder.findRequiredView(source, R.id.tv_fifth_value, "field 'tvFifthValue'");
        target.tvFifthValue = finder.castView(view, R.id.tv_fifth_value, "field 'tvFifthValue'");
        view = finder.findRequiredView(source, R.id.tv_sixth_value, "field 'tvSixthValue'");
        target.tvSixthValue = finder.castView(view, R.id.tv_sixth_value, "field 'tvSixthValue'");
        view = finder.findRequiredView(source, R.id.tv_seven_value, "field 'tvSevenValue'");
        target.tvSevenValue = finder.castView(view, R.id.tv_seven_value, "field 'tvSevenValue'");
        view = finder.findRequiredView(source, R.id.tv_eight_value, "field 'tvEightValue'");
        target.tvEightValue = finder.castView(view, R.id.tv_eight_value, "field 'tvEightValue'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // castView infers its return type from the assignment, so the FlowLayout and LinearLayout
        // fields take the same two-step pattern as the text views.
        view = finder.findRequiredView(source, R.id.fl_characteristic, "field 'flCharacteristic'");
        target.flCharacteristic = finder.castView(view, R.id.fl_characteristic, "field 'flCharacteristic'");
        view = finder.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
        target.llIncome = finder.castView(view, R.id.ll_income, "field 'llIncome'");
        view = finder.findRequiredView(source, R.id.tv_month_rate, "field 'tvMonthRate'");
        target.tvMonthRate = finder.castView(view, R.id.tv_month_rate, "field 'tvMonthRate'");
        view = finder.findRequiredView(source, R.id.coin_month_rate, "field 'coinMonthRate'");
        target.coinMonthRate = finder.castView(view, R.id.coin_month_rate, "field 'coinMonthRate'");
        view = finder.findRequiredView(source, R.id.tv_half_year, "field 'tvHalfYear'");
        target.tvHalfYear = finder.castView(view, R.id.tv_half_year, "field 'tvHalfYear'");
        view = finder.findRequiredView(source, R.id.tv_coin_half_year, "field 'tvCoinHalfYear'");
        target.tvCoinHalfYear = finder.castView(view, R.id.tv_coin_half_year, "field 'tvCoinHalfYear'");
        view = finder.findRequiredView(source, R.id.tv_year_rate, "field 'tvYearRate'");
        target.tvYearRate = finder.castView(view, R.id.tv_year_rate, "field 'tvYearRate'");
        view = finder.findRequiredView(source, R.id.tv_coin_year_rate, "field 'tvCoinYearRate'");
        target.tvCoinYearRate = finder.castView(view, R.id.tv_coin_year_rate, "field 'tvCoinYearRate'");
        view = finder.findRequiredView(source, R.id.tv_cumulative_rate, "field 'tvCumulativeRate'");
        target.tvCumulativeRate = finder.castView(view, R.id.tv_cumulative_rate, "field 'tvCumulativeRate'");
        view = finder.findRequiredView(source, R.id.tv_coin_cumulative_rate, "field 'tvCoinCumulativeRate'");
        target.tvCoinCumulativeRate = finder.castView(view, R.id.tv_coin_cumulative_rate, "field 'tvCoinCumulativeRate'");
        // llRisk is bound last, and the activity's network callback tests it for null to decide
        // whether the bindings are still in place.
        view = finder.findRequiredView(source, R.id.ll_risk, "field 'llRisk'");
        target.llRisk = finder.castView(view, R.id.ll_risk, "field 'llRisk'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the views; afterwards the
        // activity's llRisk check makes a late response skip all view updates.
        target.tvHold = null;
        target.tvFirstValue = null;
        target.tvSecondValue = null;
        target.tvThirdValue = null;
        target.tvFourValue = null;
        target.tvFifthValue = null;
        target.tvSixthValue = null;
        target.tvSevenValue = null;
        target.tvEightValue = null;
        target.tvContent = null;
        target.flCharacteristic = null;
        target.llIncome = null;
        target.tvMonthRate = null;
        target.coinMonthRate = null;
        target.tvHalfYear = null;
        target.tvCoinHalfYear = null;
        target.tvYearRate = null;
        target.tvCoinYearRate = null;
        target.tvCumulativeRate = null;
        target.tvCoinCumulativeRate = null;
        target.llRisk = null;
    }
}
