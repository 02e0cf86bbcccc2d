/*
 * Shows one copy trade plan's lead trader statistics and a profit chart, and lets the user switch
 * chart type and time range. On creation it reads the plan from the arguments and binds the views.
 * It sets up two tab strips and starts two requests: one for the summary numbers and one for the
 * profit line. The title tab picks absolute profit or profit rate, and the period tab picks 7, 30
 * or 90 days. Either tab refetches the line, and the result is drawn into whichever chart matches
 * the title tab when the response arrives. Both requests are cancelled on destroy.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.LoadingDialogInterface;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.coinasset.fragment.AssetChartData;
import com.welvivia.mytoken.coinasset.fragment.AssetData;
import com.welvivia.mytoken.copytrade.myleadtrade.LeadTradeProfitLineRequest;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.LeadTradeProfitLineListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class LeadTradeDataFragment extends BaseFragment {
    /**
     * Filled by the generated view binder in onCreateView and nulled again in whenDestroy.
     */
    SwipeRefreshLayout layoutRefresh;
    TextView tv_update_time;
    TextView tv_followers;
    TextView tv_lead_trade_days;
    TextView tv_current_followers;
    TextView tv_max_followers;
    TextView tv_30d_pnl;
    TextView tv_30d_profit_rate;
    TextView tv_30d_back;
    TextView tv_profit_usdt;
    TextView tv_profit_rate;
    SlidingTabLayout tl_title;
    CopyTradeProfitChartView v_chart;
    CopyTradeProfitChartView v_chart_percent;
    SlidingTabLayout tl_period;

    private LeadTradeDataRequest leadTradeDataRequest;
    private LeadTradeProfitLineRequest leadTradeProfitLineRequest;
    private CopyTradeListBean.CopyTradeBean copyTradeBean;
    /**
     * 0 means the absolute profit chart and 1 the profit rate chart; it is read both when building
     * chart points and when choosing which chart to show.
     */
    private int current_title_pos;
    /**
     * periods and dayInterval are parallel to the period tabs: tab index i selects periods[i] days
     * with axis spacing dayInterval[i], so position 2 gives 90 days every 15 days.
     */
    private final Integer[] periods = new Integer[]{7, 30, 90};
    private final int[] dayInterval = new int[]{1, 5, 15};
    /**
     * Starts on the first tab, 7 days at one day per step, to match the tab strip's initial
     * selection.
     */
    private int current_period = periods[0];
    private int current_day_interval = dayInterval[0];

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_lead_trade_data, null);
        // Binding must happen before onAfterCreate, which uses the bound views straight away.
        ButterKnife.bind(LeadTradeDataFragment.this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        // The arguments must carry the plan under this key; its id is the only parameter the two
        // requests send.
        copyTradeBean = bundle.getParcelable("copyTradeBean");
        // Pulling to refresh reloads both the summary and the chart.
        layoutRefresh.setOnRefreshListener(LeadTradeDataFragment.this::loadData);
        // The spinner stays on until the summary request answers, whether it succeeds or fails.
        layoutRefresh.setRefreshing(true);
        // Tab order here fixes the meaning of current_title_pos: index 0 is the profit amount,
        // index 1 the profit rate.
        tl_title.setWithoutViewPager(new String[]{getString(R.string.gain_graph), getString(R.string.gain_rate_graph)});
        tl_period.setWithoutViewPager(new String[]{getString(R.string.d7), getString(R.string.d30), getString(R.string.d90)});
        tl_title.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                current_title_pos = position;
                if (current_title_pos == 0) {
                    v_chart.setVisibility(View.VISIBLE);
                    v_chart_percent.setVisibility(View.GONE);
                } else {
                    v_chart.setVisibility(View.GONE);
                    v_chart_percent.setVisibility(View.VISIBLE);
                }
                // The two chart modes plot different fields, so switching needs new points, shown
                // with the loading dialog.
                loadLeadTradeProfitLine(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tl_period.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Example: tapping the 30 day tab gives position 1, so current_period becomes 30
                // and current_day_interval becomes 5.
                current_period = periods[position];
                current_day_interval = dayInterval[position];
                loadLeadTradeProfitLine(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        loadData();
    }

    /**
     * Fetches both parts together; the chart fetch uses no dialog because the refresh spinner
     * already shows progress.
     */
    private void loadData() {
        loadLeadTradeData();
        loadLeadTradeProfitLine(false);
    }

    private void loadLeadTradeData() {
        leadTradeDataRequest = new LeadTradeDataRequest(new DataCallback<Result<LeadTradeDataBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeDataBean> result) {
                // Guards against a response that arrives after the fragment is detached or its
                // views are unbound.
                if (isDetached() || layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // On a failed result the spinner is already off, and only the error message is
                // shown.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first entry of the returned data list is shown.
                LeadTradeDataBean.Data data = result.data.get(0);
                tv_update_time.setText(getString(R.string.updated, DateFormatUtils.getDateTimeWithSeconds(data.updated)));
                tv_followers.setText(data.follow_count);
                long now = System.currentTimeMillis();
                // A zero online_time or one later than now shows the placeholder text instead of a
                // day count.
                if (data.online_time != 0 && data.online_time <= now) {
                    // Elapsed milliseconds are divided by 86400000 to get days, and adding 1.5
                    // before truncating rounds to the nearest day and then adds one. Example: 2.3
                    // days gives 3.8, shown as 3, and 0.6 days gives 2.1, shown as 2.
                    tv_lead_trade_days.setText(String.valueOf(((int) (((now - data.online_time) / (1000 * 60 * 60 * 24f)) + 1.5f))));
                } else {
                    tv_lead_trade_days.setText(R.string.default_text);
                }
                // Current follower count gets a trailing slash so that, next to the max count, the
                // pair reads as current over maximum.
                tv_current_followers.setText(String.format("%s/", data.current_follow));
                tv_max_followers.setText(data.max_user_num);
                tv_30d_pnl.setText(DataFormatUtils.scaleDownTo2Decimals(data.profit_30day));
                tv_30d_profit_rate.setText(DataFormatUtils.formatToPercent(data.profit_30day_ratio));
                tv_30d_back.setText(DataFormatUtils.formatToPercent(data.max_retreat_30day));
                tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(data.profit_total));
                tv_profit_rate.setText(DataFormatUtils.formatToPercent(data.profit_ratio));
                // Both totals are colored from their own value through the shared gain or loss
                // color helper.
                tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(data.profit_total));
                tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(data.profit_ratio));
            }

            @Override
            public void onError(int code, String msg) {
                if (isDetached() || layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        leadTradeDataRequest.setParams(copyTradeBean.id);
        leadTradeDataRequest.doRequest(null);
    }

    /**
     * showLoading chooses between the host activity's loading dialog and no dialog. Any earlier
     * profit line request is cancelled and replaced, so the field always refers to the latest one.
     */
    private void loadLeadTradeProfitLine(boolean showLoading) {
        if (leadTradeProfitLineRequest != null) {
            leadTradeProfitLineRequest.cancelRequest();
            leadTradeProfitLineRequest = null;
        }
        leadTradeProfitLineRequest = new LeadTradeProfitLineRequest(new DataCallback<Result<LeadTradeProfitLineListBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeProfitLineListBean> result) {
                if (isDetached()) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Reads the items of the first data entry and turns each into one chart point.
                ArrayList<LeadTradeProfitLineListBean.LeadTradeProfitLineBean> items = result.data.get(0).items;
                ArrayList<AssetData> dataList = new ArrayList<>(items.size());
                for (LeadTradeProfitLineListBean.LeadTradeProfitLineBean item : items) {
                    // Points with a zero or negative time_window are skipped.
                    if (item.time_window <= 0) {
                        continue;
                    }
                    AssetData data = new AssetData();
                    data.date = item.time_window;
                    if (current_title_pos == 0) {
                        // Both values arrive as strings and are parsed; a value that is not a
                        // number throws NumberFormatException inside the callback.
                        data.totalValue = Double.parseDouble(item.profit_total);
                    } else {
                        // Ratios are scaled to percent, so "0.125" becomes 12.5.
                        data.totalValue = Double.parseDouble(item.profit_ratio) * 100d;
                    }
                    dataList.add(data);
                }
                AssetChartData assetChartData = new AssetChartData();
                assetChartData.setData(dataList, true);
                // The chart is chosen from current_title_pos when the response arrives, and only
                // that chart gets the new period, interval and data.
                if (current_title_pos == 0) {
                    v_chart.setDayInterval(current_day_interval);
                    v_chart.setDayPeriod(current_period);
                    v_chart.setData(assetChartData);
                    v_chart.setVisibility(View.VISIBLE);
                    v_chart_percent.setVisibility(View.GONE);
                } else {
                    v_chart_percent.setDayInterval(current_day_interval);
                    v_chart_percent.setDayPeriod(current_period);
                    v_chart_percent.setData(assetChartData);
                    // Ratio mode is set after the data, and only on the rate chart.
                    v_chart_percent.setRatioMode();
                    v_chart.setVisibility(View.GONE);
                    v_chart_percent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isDetached()) {
                    return;
                }
                ToastUtils.makeToast(msg);
            }
        });
        // Only the plan id, the period in days as a string and the "day" granularity are sent; the
        // day interval stays on the client and is used only for chart spacing.
        leadTradeProfitLineRequest.setParams(copyTradeBean.id, current_period + "", "day");
        // When showLoading is true, the host activity must implement LoadingDialogInterface or
        // this cast throws ClassCastException.
        leadTradeProfitLineRequest.doRequest(showLoading ? (LoadingDialogInterface) getActivity() : null);
    }

    @Override
    public void whenDestroy() {
        // Views are unbound first, so callbacks that still run see a null layoutRefresh and
        // return.
        ButterKnife.unbind(this);
        if (leadTradeDataRequest != null) {
            leadTradeDataRequest.cancelRequest();
            leadTradeDataRequest = null;
        }
        if (leadTradeProfitLineRequest != null) {
            leadTradeProfitLineRequest.cancelRequest();
            leadTradeProfitLineRequest = null;
        }
    }
}
