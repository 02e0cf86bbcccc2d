/*
 * Shows one lead-trade project: its header, status, margin usage, commissions and follower
 * figures, and a profit chart. onCreate first fills the header from the parcelable passed in the
 * intent, then loadData fires two requests. The info request later overwrites the header and fills
 * the figures, and the profit-line request fills the chart. The two tab layouts feed the shared
 * fields current_title_pos, current_period and current_day_interval, which are read when a
 * profit-line response is turned into chart data. destroy unbinds the views and cancels both
 * requests, and each callback returns early once the views are null.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.coinasset.fragment.AssetChartData;
import com.welvivia.mytoken.coinasset.fragment.AssetData;
import com.welvivia.mytoken.copytrade.copytradelist.CopyTradeProfitChartView;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LeadTradeProfitLineListBean;
import com.welvivia.mytoken.model.MyLeadTradeProjectInfoBean;
import com.welvivia.mytoken.model.MyLeadTradeProjectListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;
import java.util.Objects;

public class MyLeadTradeProjectDetailsActivity extends BaseToolbarActivity {

    ImageView iv_back;
    ImageView iv_setting;
    SwipeRefreshLayout layoutRefresh;
    TextView tv_project_name;
    TextView tv_platform;
    TextView tv_status;
    TextView tv_api_key;
    TextView tv_update_time;
    ProgressBar pb_progress;
    TextView tv_current_copy_trade_amount;
    TextView tv_total_copy_trade_amount;
    TextView tv_commission_profit;
    TextView tv_total_commission;
    TextView tv_profit_rate;
    TextView tv_current_followers;
    TextView tv_lead_trade_days;
    TextView tv_commission_data;
    TextView tv_follower_list;
    SlidingTabLayout tl_title;
    CopyTradeProfitChartView v_chart;
    CopyTradeProfitChartView v_chart_percent;
    SlidingTabLayout tl_period;
    /**
     * periods and dayInterval are parallel arrays indexed by the period tab position. For example,
     * tab 1 gives a 30-day window with interval 5.
     */
    private final Integer[] periods = {7, 30, 90};
    private final int[] dayInterval = {1, 5, 15};
    private int current_period = periods[0];
    private int current_day_interval = dayInterval[0];
    private MyLeadTradeProjectListBean.MyLeadTradeProjectBean myLeadTradeProjectBean;
    /**
     * 0 selects the absolute profit chart and any other value selects the ratio chart; the
     * position is set from the title tab.
     */
    private int current_title_pos;

    /**
     * The extra key must match the one read in onCreate. The bean has to be Parcelable, since it
     * is read back with getParcelableExtra.
     */
    public static void toMyLeadTradeProjectDetails(Context context, MyLeadTradeProjectListBean.MyLeadTradeProjectBean myLeadTradeProjectBean) {
        Intent intent = new Intent(context, MyLeadTradeProjectDetailsActivity.class);
        intent.putExtra("myLeadTradeProjectBean", myLeadTradeProjectBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_lead_trade_project_details);
        ButterKnife.bind(this);
        //去掉所有的标题栏
        Objects.requireNonNull(getSupportActionBar()).hide();
        iv_back.setOnClickListener(v -> finish());

        // If the extra is missing, requireNonNull on the next line throws, so this screen must be
        // started through toMyLeadTradeProjectDetails.
        myLeadTradeProjectBean = getIntent().getParcelableExtra("myLeadTradeProjectBean");
        tv_project_name.setText(Objects.requireNonNull(myLeadTradeProjectBean).plan_name);
        tv_platform.setText(myLeadTradeProjectBean.exchange);
        // Status 0, 1 and 3 each get their own string, and any other value, including 2, shows the
        // last one. The info response repeats this mapping later.
        if (myLeadTradeProjectBean.status == 0) {
            tv_status.setText(getString(R.string.result_checking));
        } else if (myLeadTradeProjectBean.status == 1) {
            tv_status.setText(getString(R.string.in_effect));
        } else if (myLeadTradeProjectBean.status == 3) {
            tv_status.setText(getString(R.string.result_rejected2));
        } else {
            tv_status.setText(getString(R.string.offline2));
        }
        tv_commission_data.setOnClickListener(v -> {
            MyLeadTradeCommissionsActivity.toMyLeadTradeCommissions(this, myLeadTradeProjectBean.id);
        });
        tv_follower_list.setOnClickListener(v -> {
            MyCopyTraderListActivity.toMyCopyTraderList(this, myLeadTradeProjectBean.id);
        });
        // Pull-to-refresh reloads both info and chart. The spinner is switched on here by hand for
        // the first load, and only the info callbacks switch it off.
        layoutRefresh.setOnRefreshListener(this::loadData);
        layoutRefresh.setRefreshing(true);
        // The title tabs are set in the same order as the two charts, so position 0 is the profit
        // view and position 1 is the ratio view.
        tl_title.setWithoutViewPager(new String[]{getString(R.string.gain_graph), getString(R.string.gain_rate_graph)});
        // The tab titles are listed in the same order as periods and dayInterval, so a tab
        // position indexes both arrays directly.
        tl_period.setWithoutViewPager(new String[]{getString(R.string.d7), getString(R.string.d30), getString(R.string.d90)});
        tl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                current_title_pos = position;
                // The visible chart is switched at once. The data must be reloaded anyway, because
                // the ratio chart uses profit_ratio, not profit_total, from each item.
                if (current_title_pos == 0) {
                    v_chart.setVisibility(View.VISIBLE);
                    v_chart_percent.setVisibility(View.GONE);
                } else {
                    v_chart.setVisibility(View.GONE);
                    v_chart_percent.setVisibility(View.VISIBLE);
                }
                // Passing true hands the activity to doRequest, unlike the refresh path, which
                // already shows the swipe spinner.
                loadMyLeadTradeProjectProfitLine(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tl_period.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                current_period = periods[position];
                current_day_interval = dayInterval[position];
                loadMyLeadTradeProjectProfitLine(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is kept, so the project it names is the one onCreate reads.
        setIntent(intent);
        // recreate runs onCreate again, so the views are rebound and both requests are reissued
        // for the new project.
        recreate();
    }

    private void loadData() {
        loadMyLeadTradeProjectInfo();
        loadMyLeadTradeProjectProfitLine(false);
    }

    private MyLeadTradeProjectInfoRequest myLeadTradeProjectInfoRequest;

    /**
     * The response carries a list, and only its first element is used. Header fields read from the
     * intent are replaced with fresh values here.
     */
    private void loadMyLeadTradeProjectInfo() {
        myLeadTradeProjectInfoRequest = new MyLeadTradeProjectInfoRequest(new DataCallback<Result<MyLeadTradeProjectInfoBean>>() {
            @Override
            public void onSuccess(Result<MyLeadTradeProjectInfoBean> result) {
                // A null view means destroy has already run, so the response is dropped.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                MyLeadTradeProjectInfoBean.Data data = result.data.get(0);
                tv_project_name.setText(data.plan_name);
                tv_platform.setText(data.exchange);
                if (data.status == 0) {
                    tv_status.setText(getString(R.string.result_checking));
                } else if (data.status == 1) {
                    tv_status.setText(getString(R.string.in_effect));
                    // The settings button is wired and shown only for status 1. It passes both the
                    // intent bean and the fresh data to the edit screen.
                    iv_setting.setOnClickListener(v -> {
                        EditLeadTradeProjectActivity.toEditLeadTradeProject(MyLeadTradeProjectDetailsActivity.this, myLeadTradeProjectBean, data);
                    });
                    iv_setting.setVisibility(View.VISIBLE);
                } else if (data.status == 3) {
                    tv_status.setText(getString(R.string.result_rejected2));
                } else {
                    tv_status.setText(getString(R.string.offline2));
                }
                tv_api_key.setText(data.apikey);
                tv_update_time.setText(getString(R.string.updated, DateFormatUtils.getDateTimeWithSeconds(data.updated)));
                // The margins arrive as decimal strings and are truncated to int for the progress
                // bar. For example, "150.9" of "300" gives progress 150 and max 300.
                int followMargin = (int) Double.parseDouble(data.follow_margin);
                int followMarginTotal = (int) Double.parseDouble(data.follow_margin_total);
                // max first, so that the progress is not clamped to the previous max
                pb_progress.setMax(followMarginTotal);
                pb_progress.setProgress(followMargin);
                // The full-bar drawable is chosen by comparing the truncated values, so "299.5"
                // against "299.9" counts as full.
                pb_progress.setProgressDrawable(getDrawable(followMargin == followMarginTotal ? R.drawable.bg_progress_lead_trade_full : R.drawable.bg_progress_lead_trade));
                tv_current_copy_trade_amount.setText(DataFormatUtils.scaleDownTo2Decimals(data.follow_margin));
                tv_total_copy_trade_amount.setText(DataFormatUtils.scaleDownTo2Decimals(data.follow_margin_total));
                tv_commission_profit.setText(DataFormatUtils.scaleDownTo2Decimals(data.reward_current));
                tv_total_commission.setText(DataFormatUtils.scaleDownTo2Decimals(data.reward_total));
                tv_profit_rate.setText(DataFormatUtils.formatToPercent(data.profit_ratio));
                tv_current_followers.setText(String.format("%s/%s", data.current_follow, data.max_user_num));
                int onlineDay;
                long currentTime = System.currentTimeMillis();
                // Both branches round the elapsed days and count the first day as day one. Adding
                // 1.5 and truncating gives round(x)+1 for non-negative x; for example, 2.2 days
                // gives 3 and 2.6 days gives 4. A finished project measures up to offline_time,
                // and a running one measures up to now.
                if (data.offline_time > 0 && data.online_time > 0) {
                    onlineDay = (int) (((data.offline_time - data.online_time) / 86400000f) + 1.5f);
                    tv_lead_trade_days.setText(onlineDay + "");
                } else if (data.online_time < currentTime && data.online_time > 0) {
                    onlineDay = (int) (((currentTime - data.online_time) / 86400000f) + 1.5f);
                    tv_lead_trade_days.setText(onlineDay + "");
                } else {
                    tv_lead_trade_days.setText(R.string.default_text);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        myLeadTradeProjectInfoRequest.setParams(myLeadTradeProjectBean.id);
        myLeadTradeProjectInfoRequest.doRequest(null);
    }

    private LeadTradeProfitLineRequest leadTradeProfitLineRequest;

    /**
     * Any request still in flight is cancelled first, so a slow response for an older tab or
     * period cannot overwrite the chart for the current one.
     */
    private void loadMyLeadTradeProjectProfitLine(boolean showLoading) {
        if (leadTradeProfitLineRequest != null) {
            leadTradeProfitLineRequest.cancelRequest();
            leadTradeProfitLineRequest = null;
        }
        leadTradeProfitLineRequest = new LeadTradeProfitLineRequest(new DataCallback<Result<LeadTradeProfitLineListBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeProfitLineListBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // The chart mode is read from current_title_pos when the response arrives. That
                // stays consistent because a newer request always cancels an older one.
                ArrayList<LeadTradeProfitLineListBean.LeadTradeProfitLineBean> items = result.data.get(0).items;
                ArrayList<AssetData> list = new ArrayList<>(items.size());
                for (LeadTradeProfitLineListBean.LeadTradeProfitLineBean item : items) {
                    // Points with no positive time window are dropped, so the list may end up
                    // shorter than items.
                    if (item.time_window <= 0) {
                        continue;
                    }
                    AssetData data = new AssetData();
                    data.date = item.time_window;
                    if (current_title_pos == 0) {
                        //跟单收益
                        data.totalValue = Double.parseDouble(item.profit_total);
                    } else {
                        //跟单收益率
                        data.totalValue = Double.parseDouble(item.profit_ratio) * 100;
                    }
                    list.add(data);
                }
                AssetChartData data = new AssetChartData();
                data.setData(list, true);
                if (current_title_pos == 0) {
                    //跟单收益
                    v_chart.setDayInterval(current_day_interval);
                    v_chart.setDayPeriod(current_period);
                    v_chart.setData(data);
                    v_chart.setVisibility(View.VISIBLE);
                    v_chart_percent.setVisibility(View.GONE);
                } else {
                    //跟单收益率
                    v_chart_percent.setDayInterval(current_day_interval);
                    v_chart_percent.setDayPeriod(current_period);
                    v_chart_percent.setData(data);
                    // Only the percent chart is switched into ratio mode after its data is set, so
                    // it formats the scaled values as percentages.
                    v_chart_percent.setRatioMode();
                    v_chart.setVisibility(View.GONE);
                    v_chart_percent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                ToastUtils.makeToast(msg);
            }
        });
        // The period goes to the server as a day count, such as "7" or "90", with "day" as the
        // unit. The interval is only passed to the chart.
        leadTradeProfitLineRequest.setParams(myLeadTradeProjectBean.id, current_period + "", "day");
        leadTradeProfitLineRequest.doRequest(showLoading ? this : null);
    }

    @Override
    public void destroy() {
        // Unbinding first nulls layoutRefresh, which is what every callback checks before touching
        // a view.
        ButterKnife.unbind(this);
        if (myLeadTradeProjectInfoRequest != null) {
            myLeadTradeProjectInfoRequest.cancelRequest();
            myLeadTradeProjectInfoRequest = null;
        }
        if (leadTradeProfitLineRequest != null) {
            leadTradeProfitLineRequest.cancelRequest();
            leadTradeProfitLineRequest = null;
        }
    }
}
