/*
 * Draws a K-line chart from the K-line LiveData of a TradingSignalViewModel shared at activity
 * scope. onAfterCreate runs initView, initData and initListener in that order. initView gets the
 * view model and attaches the chart adapter, initData observes the data and rebuilds the chart
 * entries, and initListener keeps two-finger gestures inside the chart. onDestroyView removes the
 * observer and unbinds the views.
 */
package com.welvivia.mytoken.investment.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.github.fujianlian.klinechart.DataHelper;
import com.github.fujianlian.klinechart.KLineChartAdapter;
import com.github.fujianlian.klinechart.KLineChartView;
import com.github.fujianlian.klinechart.KLineEntity;
import com.github.fujianlian.klinechart.formatter.DateFormatter;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.vm.TradingSignalViewModel;
import com.welvivia.mytoken.model.KlineBean;
import com.welvivia.mytoken.model.StrategyList;

import java.util.ArrayList;
import java.util.List;

public class InvestmentKlineFragment extends BaseFragment {

    KLineChartView mKLineChartView;

    private TradingSignalViewModel viewModel;


    private KLineChartAdapter mKLineAdapter;

    /**
     * Entries handed to the chart adapter; the list is cleared and refilled on every emission.
     */
    private List<KLineEntity> datas = new ArrayList<>();

    public static InvestmentKlineFragment newInstance() {
        return new InvestmentKlineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.fragment_investment_kline, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without an activity no view model can be obtained, so nothing is set up and viewModel
        // stays null.
        if (getActivity() == null) {
            return;
        }

        // initView must run first, because initData uses the view model and chart adapter it
        // creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Activity scope gives this fragment the same TradingSignalViewModel instance as other
        // fragments of that activity.
        viewModel = ViewModelProviders.of(getActivity()).get(TradingSignalViewModel.class);
        mKLineAdapter = new KLineChartAdapter();
        mKLineChartView.setAdapter(mKLineAdapter);
        mKLineChartView.setDateTimeFormatter(new DateFormatter());
        mKLineChartView.setGridRows(4);
        mKLineChartView.setGridColumns(4);
        // The chart shows its loading state until the observer delivers data and calls refreshEnd.
        mKLineChartView.justShowLoading();
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewModel is null if onAfterCreate returned early, so there may be no observer to
        // remove.
        if (viewModel != null) {
            viewModel.getKlineLiveData().removeObservers(this);
        }
        ButterKnife.unbind(this);
    }

    public void initData() {

        // This fragment is the lifecycle owner, and the observer is removed when the view is destroyed.
        viewModel.getKlineLiveData().observe(this, bean -> {
            if (bean == null) {
                return;
            }
            datas.clear();
            List<KlineBean> kline = bean.kline;
            List<StrategyList> strategy_list = bean.strategy_list;

            // Each bar first yields one entity for every strategy record whose trading_at equals
            // its time, carrying that record's price and action_type. A plain entity with "0" for
            // both follows, so a bar with one matching record gives two entities with the same
            // time.
            for (KlineBean klineBean : kline
            ) {
                for (StrategyList strategyList : strategy_list
                ) {
                    if (klineBean.time.equals(strategyList.trading_at)) {
                        KLineEntity kLineEntity = new KLineEntity(klineBean.time, klineBean.open, klineBean.high, klineBean.low, klineBean.close, klineBean.volumefrom, strategyList.price, strategyList.action_type);
                        datas.add(kLineEntity);
                    }
                }
                KLineEntity kLineEntity = new KLineEntity(klineBean.time, klineBean.open, klineBean.high, klineBean.low, klineBean.close, klineBean.volumefrom, "0", "0");
                datas.add(kLineEntity);
            }

            // Runs on the complete list, so it comes after every entry has been added.
            DataHelper.calculate(datas);
            mKLineAdapter.addFooterData(datas);
            mKLineAdapter.notifyDataSetChanged();
            mKLineChartView.startAnimation();
            mKLineChartView.refreshEnd();
        });

    }


    private void initListener() {
        mKLineChartView.setOnTouchListener((view, event) -> {
            // Two pointers means a pinch or two-finger drag, so the parent is asked not to
            // intercept.
            if (event.getPointerCount() == 2) {
                //多指拖动 依赖于父控件->父控件不拦截 子控件自己处理
                mKLineChartView.requestDisallowInterceptTouchEvent(true);
            } else {
                // With any other pointer count the parent may intercept again.
                mKLineChartView.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the chart's own touch handling still
            // runs.
            return false;
        });
    }
}
