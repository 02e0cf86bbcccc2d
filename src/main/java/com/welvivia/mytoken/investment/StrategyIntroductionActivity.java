/*
 * Shows the details of one investment strategy, identified by a strategy id and a pair id passed
 * in the launching Intent. onCreate inflates the layout, binds the views, reads both ids into
 * fields and only then starts the request, because the request is built from those fields. When a
 * successful response arrives, the callback fills three groups of views, each only if its part of
 * the data is present: description and features, risk indicators, and profit rates. Every text
 * field is written only when non-empty, so missing values leave the layout's defaults on screen.
 */
package com.welvivia.mytoken.investment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.investment.request.StrategyIntroductionRequest;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ProfitDiffBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.RiskIndicatorsBean;
import com.welvivia.mytoken.model.StrateInfoBean;
import com.welvivia.mytoken.model.StrategyIntroductionBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.search.tip.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StrategyIntroductionActivity extends BaseToolbarActivity {
    @Bind(R.id.tv_hold)
    AppCompatTextView tvHold;
    @Bind(R.id.tv_first_value)
    AppCompatTextView tvFirstValue;
    @Bind(R.id.tv_second_value)
    AppCompatTextView tvSecondValue;
    @Bind(R.id.tv_third_value)
    AppCompatTextView tvThirdValue;
    @Bind(R.id.tv_four_value)
    AppCompatTextView tvFourValue;
    @Bind(R.id.tv_fifth_value)
    AppCompatTextView tvFifthValue;
    @Bind(R.id.tv_sixth_value)
    AppCompatTextView tvSixthValue;
    @Bind(R.id.tv_seven_value)
    AppCompatTextView tvSevenValue;
    @Bind(R.id.tv_eight_value)
    AppCompatTextView tvEightValue;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * Receives one inflated tag view per entry of the comma-separated features string.
     */
    @Bind(R.id.fl_characteristic)
    FlowLayout flCharacteristic;
    @Bind(R.id.ll_income)
    LinearLayout llIncome;
    @Bind(R.id.tv_month_rate)
    AppCompatTextView tvMonthRate;
    @Bind(R.id.coin_month_rate)
    AppCompatTextView coinMonthRate;
    @Bind(R.id.tv_half_year)
    AppCompatTextView tvHalfYear;
    @Bind(R.id.tv_coin_half_year)
    AppCompatTextView tvCoinHalfYear;
    @Bind(R.id.tv_year_rate)
    AppCompatTextView tvYearRate;
    @Bind(R.id.tv_coin_year_rate)
    AppCompatTextView tvCoinYearRate;
    @Bind(R.id.tv_cumulative_rate)
    AppCompatTextView tvCumulativeRate;
    @Bind(R.id.tv_coin_cumulative_rate)
    AppCompatTextView tvCoinCumulativeRate;
    /**
     * Besides holding risk views, its null check in onSuccess serves as the test that bindings are
     * still live.
     */
    @Bind(R.id.ll_risk)
    LinearLayout llRisk;


    /**
     * Both ids come from Intent extras in initView and are null if the launcher did not supply
     * them.
     */
    private String strategy_id;
    private String pair_id;
    /**
     * Filled only in onSuccess with the feature tag views and then handed to flCharacteristic as
     * its whole child list.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * Created in onSuccess just before the feature tags are inflated.
     */
    private LayoutInflater inflater;

    /**
     * The extra keys here must match the ones read back in initView, or both ids arrive as null.
     */
    public static void start(Context context, String strategy_id, String pair_id) {
        Intent intent = new Intent();
        intent.setClass(context, StrategyIntroductionActivity.class);
        intent.putExtra("strategy_id", strategy_id);
        intent.putExtra("pair_id", pair_id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // The layout must be set before ButterKnife.bind, since the binder looks up each view by
        // id in it.
        setContentView(R.layout.activity_strategy_introduction);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.policy_details_page));
        }
        // initView must run before loadData, because loadData passes strategy_id and pair_id to
        // the request.
        initView();
        loadData();

    }

    private void initView() {
        strategy_id = getIntent().getStringExtra("strategy_id");
        pair_id = getIntent().getStringExtra("pair_id");
    }

    @Override
    public void destroy() {

    }

    public void loadData() {
        // The callback fills views directly, so every update below depends on the bindings still
        // being present.
        StrategyIntroductionRequest request = new StrategyIntroductionRequest(new DataCallback<Result<StrategyIntroductionBean>>() {
            @Override
            public void onSuccess(Result<StrategyIntroductionBean> result) {
                // Requires a successful result, a non-null payload and live bindings; otherwise
                // the whole response is ignored and the screen keeps its defaults.
                if (result.isSuccess() && llRisk != null && null != result.data) {
                    if (result.data.strateinfo != null) {
                        StrateInfoBean strateInfoBean = result.data.strateinfo;
                        if (!TextUtils.isEmpty(strateInfoBean.contents))
                            tvContent.setText(strateInfoBean.contents);
                        if (!TextUtils.isEmpty(strateInfoBean.features)) {
                            // For example, "low risk,,steady" splits into "low risk", "",
                            // "steady", and the empty middle token is skipped below.
                            String[] split = strateInfoBean.features.split(",");
                            inflater = LayoutInflater.from(StrategyIntroductionActivity.this);
                            for (String s : split) {
                                if (TextUtils.isEmpty(s)) {
                                    continue;
                                }
                                // The third argument false inflates with flCharacteristic's layout
                                // params but does not attach, so the views only appear when
                                // setChildren receives the list.
                                AppCompatTextView view = (AppCompatTextView) inflater.inflate(
                                        R.layout.item_search_word, flCharacteristic, false);
                                view.setText(s);
                                mViewList.add(view);
                            }
                            flCharacteristic.setChildren(mViewList);
                        }
                        if (!TextUtils.isEmpty(strateInfoBean.period))
                            tvFirstValue.setText(strateInfoBean.period);
                        // The symbol is passed as the format argument of the strategy_hold_income
                        // string resource.
                        if (!TextUtils.isEmpty(strateInfoBean.symbol))
                            tvHold.setText(ResourceUtils.getResString(R.string
                                    .strategy_hold_income, strateInfoBean.symbol));
                        // Unlike the other fields, start_time is handed to
                        // DateFormatUtils.getSlashDateTime without an emptiness check.
                        tvSecondValue.setText(DateFormatUtils.getSlashDateTime(strateInfoBean.start_time));
                        // The running day count is shown with the unit 天 appended directly.
                        if (!TextUtils.isEmpty(strateInfoBean.running_days))
                            tvThirdValue.setText(strateInfoBean.running_days + "天");
                    }
                    if (result.data.risk_indicators != null) {
                        RiskIndicatorsBean bean = result.data.risk_indicators;
                        // Max loss rate is formatted and given a % sign but, unlike the profit
                        // rates, gets no sign prefix or color.
                        if (!TextUtils.isEmpty(bean.maxlossrate))
                            tvFourValue.setText(MoneyUtils.formatPercent(bean.maxlossrate) + "%");
                        if (!TextUtils.isEmpty(bean.sharpe_ratio))
                            tvFifthValue.setText(bean.sharpe_ratio);
                        if (!TextUtils.isEmpty(bean.alpha))
                            tvSixthValue.setText(bean.alpha);
                        if (!TextUtils.isEmpty(bean.beta))
                            tvSevenValue.setText(bean.beta);
                        if (!TextUtils.isEmpty(bean.sortino_ratio))
                            tvEightValue.setText(bean.sortino_ratio);
                    }
                    if (result.data.profit_diff != null) {
                        ProfitDiffBean bean = result.data.profit_diff;
                        // Every profit value follows one rule: a leading "-" picks the falling
                        // color and keeps the minus, anything else picks the rising color and adds
                        // "+". User.isRedUp() swaps which color means which. For example, "3.2"
                        // with isRedUp true is shown in red as "+" plus formatPercent("3.2") plus
                        // "%", while "-1.5" is green. A value of "0" counts as non-negative and
                        // gets "+".
                        if (!TextUtils.isEmpty(bean.month_rate)) {
                            if (bean.month_rate.startsWith("-")) {
                                tvMonthRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvMonthRate.setText(MoneyUtils.formatPercent(bean.month_rate) + "%");
                            } else {
                                tvMonthRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvMonthRate.setText("+" + MoneyUtils.formatPercent(bean.month_rate) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.half_year)) {
                            if (bean.half_year.startsWith("-")) {
                                tvHalfYear.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvHalfYear.setText(MoneyUtils.formatPercent(bean.half_year) + "%");
                            } else {
                                tvHalfYear.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvHalfYear.setText("+" + MoneyUtils.formatPercent(bean.half_year) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.year_rate)) {
                            if (bean.year_rate.startsWith("-")) {
                                tvYearRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvYearRate.setText(MoneyUtils.formatPercent(bean.year_rate) + "%");
                            } else {
                                tvYearRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvYearRate.setText("+" + MoneyUtils.formatPercent(bean.year_rate) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.cumulative_rate)) {
                            if (bean.cumulative_rate.startsWith("-")) {
                                tvCumulativeRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvCumulativeRate.setText(MoneyUtils.formatPercent(bean.cumulative_rate) + "%");
                            } else {
                                tvCumulativeRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvCumulativeRate.setText("+" + MoneyUtils.formatPercent(bean.cumulative_rate) + "%");
                            }
                        }
                        // The four coin_ values repeat the same sign-and-color rule in their own
                        // views.
                        if (!TextUtils.isEmpty(bean.coin_month_rate)) {
                            if (bean.coin_month_rate.startsWith("-")) {
                                coinMonthRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                coinMonthRate.setText(MoneyUtils.formatPercent(bean.coin_month_rate) + "%");
                            } else {
                                coinMonthRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                coinMonthRate.setText("+" + MoneyUtils.formatPercent(bean.coin_month_rate) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.coin_half_year)) {
                            if (bean.coin_half_year.startsWith("-")) {
                                tvCoinHalfYear.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvCoinHalfYear.setText(MoneyUtils.formatPercent(bean.coin_half_year) + "%");
                            } else {
                                tvCoinHalfYear.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvCoinHalfYear.setText("+" + MoneyUtils.formatPercent(bean.coin_half_year) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.coin_year_rate)) {
                            if (bean.coin_year_rate.startsWith("-")) {
                                tvCoinYearRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvCoinYearRate.setText(MoneyUtils.formatPercent(bean.coin_year_rate) + "%");
                            } else {
                                tvCoinYearRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvCoinYearRate.setText("+" + MoneyUtils.formatPercent(bean.coin_year_rate) + "%");
                            }
                        }
                        if (!TextUtils.isEmpty(bean.coin_cumulative_rate)) {
                            if (bean.coin_cumulative_rate.startsWith("-")) {
                                tvCoinCumulativeRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
                                tvCoinCumulativeRate.setText(MoneyUtils.formatPercent(bean.coin_cumulative_rate) + "%");
                            } else {
                                tvCoinCumulativeRate.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
                                tvCoinCumulativeRate.setText("+" + MoneyUtils.formatPercent(bean.coin_cumulative_rate) + "%");
                            }
                        }
                    }
                }
            }

            // Errors are dropped, so the screen keeps whatever the layout shows by default.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // Parameters must be set before doRequest, since they are read from the fields at this
        // point.
        request.setParam(strategy_id, pair_id);
        request.doRequest(null);
    }
}
