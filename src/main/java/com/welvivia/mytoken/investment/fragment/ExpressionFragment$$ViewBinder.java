/*
 * Fills every view field of an ExpressionFragment from its inflated layout and later clears those
 * fields again. The fragment's onCreateView calls ButterKnife.bind(this, view), which reaches bind
 * here. bind looks up each child by resource id, checks that it has the field's widget type, and
 * assigns it. The fragment's onDestroyView calls ButterKnife.unbind, which reaches unbind and sets
 * the same fields to null. The fields therefore hold views only between those two calls.
 */
package com.welvivia.mytoken.investment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.investment.view.RateView;
import com.welvivia.mytoken.investment.view.RetreatView;

/**
 * The bound type is T extends ExpressionFragment, so a subclass of the fragment gets the same
 * fields filled. Each assignment writes the package-private field directly, so the field names
 * here must match the fragment's declarations exactly.
 */
public class ExpressionFragment$$ViewBinder<T extends ExpressionFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view inflated in onCreateView, and finder resolves each id against it.
     * Every lookup goes through findRequiredView, which fails with the quoted field name in its
     * message when the id is absent from the layout. The bind therefore stops at the first missing
     * view instead of leaving a field null. castView reports a view of the wrong class in the same
     * way.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. It holds the found view only until the
        // next line casts it into its field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_second_time, "field \'tvSecondTime\'");
        target.tvSecondTime = (TextView) finder.castView(view, R.id.tv_second_time, "field \'tvSecondTime\'");
        view = finder.findRequiredView(source, R.id.tv_third_time, "field \'tvThirdTime\'");
        target.tvThirdTime = (TextView) finder.castView(view, R.id.tv_third_time, "field \'tvThirdTime\'");
        view = finder.findRequiredView(source, R.id.tv_four_time, "field \'tvFourTime\'");
        target.tvFourTime = (TextView) finder.castView(view, R.id.tv_four_time, "field \'tvFourTime\'");
        // rv_middle is the list the fragment fills with retreat records, not the one fed by the
        // profit and loss data.
        view = finder.findRequiredView(source, R.id.rv_middle, "field \'rvMiddle\'");
        target.rvMiddle = (RecyclerView) finder.castView(view, R.id.rv_middle, "field \'rvMiddle\'");
        view = finder.findRequiredView(source, R.id.fl_bottom, "field \'flBottom\'");
        target.flBottom = (FrameLayout) finder.castView(view, R.id.fl_bottom, "field \'flBottom\'");
        view = finder.findRequiredView(source, R.id.rb_one, "field \'rbOne\'");
        target.rbOne = (RadioButton) finder.castView(view, R.id.rb_one, "field \'rbOne\'");
        view = finder.findRequiredView(source, R.id.rb_three, "field \'rbThree\'");
        target.rbThree = (RadioButton) finder.castView(view, R.id.rb_three, "field \'rbThree\'");
        view = finder.findRequiredView(source, R.id.rb_half, "field \'rbHalf\'");
        target.rbHalf = (RadioButton) finder.castView(view, R.id.rb_half, "field \'rbHalf\'");
        view = finder.findRequiredView(source, R.id.rb_year, "field \'rbYear\'");
        target.rbYear = (RadioButton) finder.castView(view, R.id.rb_year, "field \'rbYear\'");
        view = finder.findRequiredView(source, R.id.rb_total, "field \'rbTotal\'");
        target.rbTotal = (RadioButton) finder.castView(view, R.id.rb_total, "field \'rbTotal\'");
        view = finder.findRequiredView(source, R.id.tv_investment_capital, "field \'tvInvestmentCapital\'");
        target.tvInvestmentCapital = (TextView) finder.castView(view, R.id.tv_investment_capital, "field \'tvInvestmentCapital\'");
        view = finder.findRequiredView(source, R.id.tv_current_price, "field \'tvCurrentPrice\'");
        target.tvCurrentPrice = (TextView) finder.castView(view, R.id.tv_current_price, "field \'tvCurrentPrice\'");
        view = finder.findRequiredView(source, R.id.tv_long_income, "field \'tvLongIncome\'");
        target.tvLongIncome = (TextView) finder.castView(view, R.id.tv_long_income, "field \'tvLongIncome\'");
        view = finder.findRequiredView(source, R.id.tv_win_rate, "field \'tvWinRate\'");
        target.tvWinRate = (TextView) finder.castView(view, R.id.tv_win_rate, "field \'tvWinRate\'");
        view = finder.findRequiredView(source, R.id.cv_ratio, "field \'cvRatio\'");
        // cv_ratio must be declared in the layout as a RateView. The fragment passes win and loss
        // shares to it through setDateValue.
        target.cvRatio = (RateView) finder.castView(view, R.id.cv_ratio, "field \'cvRatio\'");
        view = finder.findRequiredView(source, R.id.tv_average_income, "field \'tvAverageIncome\'");
        target.tvAverageIncome = (TextView) finder.castView(view, R.id.tv_average_income, "field \'tvAverageIncome\'");
        view = finder.findRequiredView(source, R.id.tv_average_loss, "field \'tvAverageLoss\'");
        target.tvAverageLoss = (TextView) finder.castView(view, R.id.tv_average_loss, "field \'tvAverageLoss\'");
        // The id and the field name differ here: R.id.line_chart fills the field llChart. The
        // fragment also tests this field for null to tell whether its views are still bound.
        view = finder.findRequiredView(source, R.id.line_chart, "field \'llChart\'");
        target.llChart = (LineChart) finder.castView(view, R.id.line_chart, "field \'llChart\'");
        view = finder.findRequiredView(source, R.id.tv_month_income, "field \'tvMonthIncome\'");
        target.tvMonthIncome = (TextView) finder.castView(view, R.id.tv_month_income, "field \'tvMonthIncome\'");
        view = finder.findRequiredView(source, R.id.tv_half_income, "field \'tvHalfIncome\'");
        target.tvHalfIncome = (TextView) finder.castView(view, R.id.tv_half_income, "field \'tvHalfIncome\'");
        view = finder.findRequiredView(source, R.id.tv_total_income, "field \'tvTotalIncome\'");
        target.tvTotalIncome = (TextView) finder.castView(view, R.id.tv_total_income, "field \'tvTotalIncome\'");
        view = finder.findRequiredView(source, R.id.rv_pl_data, "field \'rvPlData\'");
        target.rvPlData = (RecyclerView) finder.castView(view, R.id.rv_pl_data, "field \'rvPlData\'");
        // Seven RetreatView ids follow in order. The fragment's initHoldBarChart feeds entries 0
        // to 6 of its list to retreatView1 through retreatView7, so this order decides which value
        // each view shows.
        view = finder.findRequiredView(source, R.id.retreat_view_1, "field \'retreatView1\'");
        target.retreatView1 = (RetreatView) finder.castView(view, R.id.retreat_view_1, "field \'retreatView1\'");
        view = finder.findRequiredView(source, R.id.retreat_view_2, "field \'retreatView2\'");
        target.retreatView2 = (RetreatView) finder.castView(view, R.id.retreat_view_2, "field \'retreatView2\'");
        view = finder.findRequiredView(source, R.id.retreat_view_3, "field \'retreatView3\'");
        target.retreatView3 = (RetreatView) finder.castView(view, R.id.retreat_view_3, "field \'retreatView3\'");
        view = finder.findRequiredView(source, R.id.retreat_view_4, "field \'retreatView4\'");
        target.retreatView4 = (RetreatView) finder.castView(view, R.id.retreat_view_4, "field \'retreatView4\'");
        view = finder.findRequiredView(source, R.id.retreat_view_5, "field \'retreatView5\'");
        target.retreatView5 = (RetreatView) finder.castView(view, R.id.retreat_view_5, "field \'retreatView5\'");
        view = finder.findRequiredView(source, R.id.retreat_view_6, "field \'retreatView6\'");
        target.retreatView6 = (RetreatView) finder.castView(view, R.id.retreat_view_6, "field \'retreatView6\'");
        view = finder.findRequiredView(source, R.id.retreat_view_7, "field \'retreatView7\'");
        target.retreatView7 = (RetreatView) finder.castView(view, R.id.retreat_view_7, "field \'retreatView7\'");
        // rv_bottom takes the adjustment-frequency grid. The date labels bound next and at the end
        // (tv_start_time, tv_end_time) sit under that grid.
        view = finder.findRequiredView(source, R.id.rv_bottom, "field \'rvBottom\'");
        target.rvBottom = (RecyclerView) finder.castView(view, R.id.rv_bottom, "field \'rvBottom\'");
        view = finder.findRequiredView(source, R.id.tv_close_position, "field \'tvClosePosition\'");
        target.tvClosePosition = (TextView) finder.castView(view, R.id.tv_close_position, "field \'tvClosePosition\'");
        view = finder.findRequiredView(source, R.id.tv_chart_date, "field \'tvChartDate\'");
        target.tvChartDate = (TextView) finder.castView(view, R.id.tv_chart_date, "field \'tvChartDate\'");
        view = finder.findRequiredView(source, R.id.tv_strategy_income, "field \'tvStrategyIncome\'");
        target.tvStrategyIncome = (TextView) finder.castView(view, R.id.tv_strategy_income, "field \'tvStrategyIncome\'");
        view = finder.findRequiredView(source, R.id.tv_hold_income, "field \'tvHoldIncome\'");
        target.tvHoldIncome = (TextView) finder.castView(view, R.id.tv_hold_income, "field \'tvHoldIncome\'");
        view = finder.findRequiredView(source, R.id.ll_chart_introduce, "field \'llChartIntroduce\'");
        target.llChartIntroduce = (LinearLayout) finder.castView(view, R.id.ll_chart_introduce, "field \'llChartIntroduce\'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field \'tvStartTime\'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field \'tvStartTime\'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field \'tvEndTime\'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field \'tvEndTime\'");
    }

    /**
     * unbind sets to null each field that bind assigned, so the fragment keeps no reference to a
     * destroyed view hierarchy. When a field is added to bind, it must also be added here, or the
     * old view stays reachable after onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.tvSecondTime = null;
        target.tvThirdTime = null;
        target.tvFourTime = null;
        target.rvMiddle = null;
        target.flBottom = null;
        target.rbOne = null;
        target.rbThree = null;
        target.rbHalf = null;
        target.rbYear = null;
        target.rbTotal = null;
        target.tvInvestmentCapital = null;
        target.tvCurrentPrice = null;
        target.tvLongIncome = null;
        target.tvWinRate = null;
        target.cvRatio = null;
        target.tvAverageIncome = null;
        target.tvAverageLoss = null;
        // Once llChart is null, the fragment's network callbacks return early instead of writing
        // into released views.
        target.llChart = null;
        target.tvMonthIncome = null;
        target.tvHalfIncome = null;
        target.tvTotalIncome = null;
        target.rvPlData = null;
        target.retreatView1 = null;
        target.retreatView2 = null;
        target.retreatView3 = null;
        target.retreatView4 = null;
        target.retreatView5 = null;
        target.retreatView6 = null;
        target.retreatView7 = null;
        target.rvBottom = null;
        target.tvClosePosition = null;
        target.tvChartDate = null;
        target.tvStrategyIncome = null;
        target.tvHoldIncome = null;
        target.llChartIntroduce = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
    }
}
