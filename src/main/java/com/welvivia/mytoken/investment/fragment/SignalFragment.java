/*
 * Shows one trading strategy's latest signal, its history list and a K-line chart marked with its
 * trades, all fed from a TradingSignalViewModel shared at activity scope. onAfterCreate reads the
 * strategy and pair ids, then runs initView for colours and the subscribe click, initData to get
 * the view model and observe trading data, and initKline to configure the chart and observe K-line
 * data. initKline needs the view model set by initData, so that order must hold. Both observers
 * follow the activity's lifecycle and can fire after the views are unbound, so each checks a view
 * for null first.
 */
package com.welvivia.mytoken.investment.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.fujianlian.klinechart.DataHelper;
import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.KLineEntity;
import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.InvestmentPayActivity;
import com.welvivia.mytoken.investment.adapter.IncomeListAdapter;
import com.welvivia.mytoken.investment.vm.TradingSignalViewModel;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.KlineBean;
import com.welvivia.mytoken.model.StrategyList;
import com.welvivia.mytoken.model.StrategyTop;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UserSubscribeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignalFragment extends BaseFragment {
    RecyclerView rvData;
    LinearLayout llChild;
    TextView tvTradePair;
    TextView tvPrice;
    TextView tvActionType;
    TextView tvTradingAt;
    LinearLayout llTradeSignal;
    TextView tvExchangeWord;
    TextView tvRemindWord;
    Switch switchPrice;
    ImageView ivRemind;
    KLineChartView mKLineChartView;
    NestedScrollView nsvRoot;
    TextView tvMarketName;
    TextView tvName;
    TextView tvPeriod;
    CardView cvBuy;
    CardView cvSell;

    private String strategyId;
    private String pairId;
    private String name;
    private IncomeListAdapter mAdapter;
    private TradingSignalViewModel viewModel;
    private List<KLineEntity> klineDatas = new ArrayList<>();
    private KLineChartAdapter mKLineAdapter;
    private ArrayList<StrategyList> dataList = new ArrayList<>();
    private boolean isAdd;
    private boolean isNightMode;
    private UserSubscribeInfo userBean;

    /**
     * The keys strategy_id and pair_id must match the ones onAfterCreate reads. A fragment created
     * without these arguments leaves strategyId and pairId null.
     */
    public static SignalFragment getFragment(String strategyId, String pairId) {
        SignalFragment fragment = new SignalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("strategy_id", strategyId);
        bundle.putString("pair_id", pairId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent. The bound fields hold views only until onDestroyView unbinds
        // them.
        View view = inflater.inflate(R.layout.fragment_signal, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            strategyId = getArguments().getString("strategy_id");
            pairId = getArguments().getString("pair_id");
        }
        initView();
        initData();
        initKline();
    }

    private void initView() {
        isNightMode = SettingHelper.isNightMode();

        // Buy and sell cards always take opposite colours, swapped by User.isRedUp: red buy and
        // green sell when it is true, the reverse otherwise. setLongSetting and setShortSetting
        // use the same pairing for the action label.
        cvBuy.setCardBackgroundColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        cvSell.setCardBackgroundColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));

        // Opens InvestmentPayActivity only after trading data has supplied userBean and its status
        // is not 1. name can still be null if no strategy_info name has arrived yet.
        tvRemindWord.setOnClickListener(v -> {
            if (userBean == null) {
                return;
            }
            if (userBean.status == 1) {
                return;
            }
            InvestmentPayActivity.start(getContext(), strategyId, pairId, name);
        });
    }

    private void initData() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so every fragment of that activity asking for
        // TradingSignalViewModel gets the same instance and the same LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(TradingSignalViewModel.class);
        //实盘信号
        viewModel.getTradingLiveData().observe(getActivity(), data -> {
            if (data == null) {
                return;
            }
            // The observer lives as long as the activity, not this fragment's view, so it can run
            // after unbind has nulled the fields. A null llTradeSignal is taken as the sign that
            // the bound views are gone.
            if (llTradeSignal == null) {
                return;
            }

            // name and userBean keep their last non-null values; an emission missing these parts
            // does not clear them.
            if (data.strategy_info != null && !TextUtils.isEmpty(data.strategy_info.name)) {
                name = data.strategy_info.name;
            }
            if (data.user_subscribe_info != null) {
                userBean = data.user_subscribe_info;
            }

            if (data.strategy_list != null) {
                loadAdapter(data.strategy_list);
            }

            // Without strategy_top nothing below runs, so the header, market name and name rows
            // keep their previous text.
            if (data.strategy_top == null) {
                return;
            }
            StrategyTop strategy_top = data.strategy_top;

            // The label text depends on both action_type and direction, but the colour depends on
            // action_type alone: buy always calls setLongSetting and sell always calls
            // setShortSetting. For example, sell with direction "0" shows
            // strategy_action_direction_long in short colours. Any other action_type leaves the
            // label unchanged.
            if (!TextUtils.isEmpty(strategy_top.action_type)) {
                switch (strategy_top.action_type) {
                    case "buy":
                        if ("1".equals(strategy_top.direction)) {
                            tvActionType.setText(ResourceUtils.getResString(R.string.strategy_action_type_long));
                            setLongSetting();
                        } else {
                            tvActionType.setText(ResourceUtils.getResString(R.string.strategy_action_direction_short));
                            setLongSetting();
                        }
                        break;
                    case "sell":
                        if ("1".equals(strategy_top.direction)) {
                            tvActionType.setText(ResourceUtils.getResString(R.string.strategy_action_type_short));
                            setShortSetting();
                        } else {
                            tvActionType.setText(ResourceUtils.getResString(R.string.strategy_action_direction_long));
                            setShortSetting();
                        }
                        break;
                }
            }
            // Symbol and anchor are joined with a slash, so ABC and XYZ give ABC/XYZ. A null part
            // is appended as the text null.
            StringBuilder tradePair = new StringBuilder();
            tradePair.append(strategy_top.symbol);
            tradePair.append("/");
            tradePair.append(strategy_top.anchor);
            tvTradePair.setText(tradePair);
            // A price containing * is shown as is. Otherwise it must parse as a float, or
            // NumberFormatException is thrown inside the observer. Values above 1 go through
            // formatPercent and the rest, including exactly 1, through keep4Number; for example
            // 2.5 takes the first path and 0.35 the second.
            if (!TextUtils.isEmpty(strategy_top.price)) {
                if (strategy_top.price.contains("*")) {
                    tvPrice.setText(strategy_top.price);
                } else {
                    if (Float.parseFloat(strategy_top.price) > 1) {
                        tvPrice.setText(MoneyUtils.formatPercent(strategy_top.price));
                    } else {
                        tvPrice.setText(MoneyUtils.keep4Number(strategy_top.price));
                    }
                }
            }

            // trading_at is either text containing '*', shown as is, or a numeric timestamp parsed
            // as a long for getMonthDayTime.
            if (strategy_top.trading_at.contains("*")) {
                tvTradingAt.setText(strategy_top.trading_at);
            } else {
                tvTradingAt.setText(DateFormatUtils.getMonthDayTime(Long.parseLong(strategy_top.trading_at)));
            }

            // Without strategy_info, the market name and name rows keep their previous text.
            if (data.strategy_info == null) {
                return;
            }
            if (!TextUtils.isEmpty(data.strategy_info.market_name)) {
                tvMarketName.setText(data.strategy_info.market_name);
            }
            // Set even when market_name is empty, in which case the text starts with the two
            // spaces; null parts appear as the text null.
            tvName.setText(data.strategy_info.market_name + "  " + data.strategy_info.symbol + "/" + data.strategy_info.anchor);
        });
    }

    /**
     * Returns before touching the chart when viewModel is null, which happens if initData returned
     * early because there was no activity.
     */
    private void initKline() {
        if (getActivity() == null) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        mKLineAdapter = new KLineChartAdapter();
        mKLineChartView.setAdapter(mKLineAdapter);
        mKLineChartView.setDateTimeFormatter(new DateFormatter());
        mKLineChartView.setGridRows(4);
        mKLineChartView.setGridColumns(4);
        // The chart stays in its loading state until the first K-line emission reaches refreshEnd.
        mKLineChartView.justShowLoading();
        mKLineChartView.changeMainDrawType(Status.NONE);
        mKLineChartView.setCandleColor(!User.isRedUp());
        // Only the light theme overrides these chart colours; in night mode the chart keeps its
        // own defaults.
        if (!isNightMode) {
            //十字线背景色
            mKLineChartView.setSelectorBackgroundColor(ResourceUtils.getColor(R.color.line_color));
            //网格线颜色
            mKLineChartView.setGridLineColor(ResourceUtils.getColor(R.color.line_color));
            mKLineChartView.setTagTextColor(ResourceUtils.getColor(R.color.chart_min_max_text_color));
            mKLineChartView.setMTextColor(ResourceUtils.getColor(R.color.chart_min_max_text_color));
        }

        viewModel.getKlineLiveData().observe(getActivity(), data -> {
            if (data == null) {
                return;
            }
            // Same reason as the trading observer: this can run after unbind has set
            // mKLineChartView to null.
            if (mKLineChartView == null) {
                return;
            }
            List<KlineBean> dataKline = data.kline;
            // This local shadows the field dataList, so the history list shown in rvData is not
            // touched here.
            List<StrategyList> dataList = data.strategy_list;


            // Reverses data.kline in place, which changes the emitted object itself. Entries are
            // then built in reversed order: candles at t3, t2, t1 become t1, t2, t3.
            Collections.reverse(dataKline);
            klineDatas.clear();
            // Trace: with candles t1, t2, t3 and one strategy entry at t2, the entries become t1
            // with "0","0", t2 with that entry's price and action_type, and t3 with "0","0".
            for (KlineBean datum : dataKline) {
                // isAdd is a field used only as this loop's per-candle flag and is reset for every
                // candle.
                isAdd = false;
                for (StrategyList list : dataList) {
                    // Times are compared as strings and match only when written identically. Every
                    // matching strategy entry adds its own entity, so a candle with two signals
                    // appears twice in klineDatas.
                    if (datum.time.equals(list.trading_at)) {
                        isAdd = true;
                        String price = list.price;
                        KLineEntity entity = new KLineEntity(datum.time, datum.open, datum.high, datum.low, datum.close, datum.volumefrom, price, list.action_type);
                        klineDatas.add(entity);
                    }
                }
                if (!isAdd) {
                    // A candle with no matching signal gets "0" for both price and action type.
                    KLineEntity entity = new KLineEntity(datum.time, datum.open, datum.high, datum.low, datum.close, datum.volumefrom, "0", "0");
                    klineDatas.add(entity);
                }
            }
            // Runs over the whole rebuilt list before it is handed to the adapter, because
            // klineDatas was cleared at the start of this emission.
            DataHelper.calculate(klineDatas);
            mKLineAdapter.addFooterData(klineDatas);
            mKLineAdapter.notifyDataSetChanged();
            mKLineChartView.startAnimation();
            mKLineChartView.refreshEnd();
        });
        // The switch sets price display on the chart directly, and is registered whether or not
        // K-line data has arrived.
        switchPrice.setOnCheckedChangeListener((buttonView, isChecked) -> mKLineChartView.setShowPrice(isChecked));
    }


    /**
     * The layout manager and adapter are created on the first call only; later calls append to the
     * same dataList and notify. Items are never removed, so two emissions of three entries each
     * leave six rows.
     */
    private void loadAdapter(ArrayList<StrategyList> data) {
        if (mAdapter == null) {

            dataList.addAll(data);
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new IncomeListAdapter(getContext(), dataList);
            rvData.setAdapter(mAdapter);
        } else {
            dataList.addAll(data);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the same colour pairing as cvBuy, so the label matches the buy card.
     */
    public void setLongSetting() {
        tvActionType.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.red : R.color.green));
        tvActionType.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_red_express : R.drawable.bg_green_express));
    }

    /**
     * Uses the same colour pairing as cvSell, so the label matches the sell card.
     */
    public void setShortSetting() {
        tvActionType.setTextColor(ResourceUtils.getColor(User.isRedUp() ? R.color.green : R.color.red));
        tvActionType.setBackground(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.bg_green_express : R.drawable.bg_red_express));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and both activity-scoped observers check for that.
        ButterKnife.unbind(this);
    }
}
