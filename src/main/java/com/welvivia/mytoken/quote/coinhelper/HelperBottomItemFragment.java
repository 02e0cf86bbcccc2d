/*
 * Shows one bottom-helper list page chosen by its key argument: change_up, change_down,
 * turnover_rate, capital_inflow, capital_outflow or ethereum_order_monitor. onAfterCreate reads
 * key, title and link, picks which header row and more link to show, sets up the RecyclerView
 * adapter and registers two broadcast receivers, which whenDestroy unregisters. loadData fetches
 * rows the first time setUserVisibleHint reports the page visible, again on a currency change in
 * onResume or a refresh broadcast, and every 5 seconds through mHandler for change_up and
 * change_down. onResume and onPause also report page start and end to Umeng analytics.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.BottomHelper;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HelperBottomItemFragment extends BaseFragment implements HelperBottomRvAdapter.OnItemClickListener {
    RecyclerView rvList;
    TextView tvMore;
    LinearLayout llLayout;
    TextView tvIndexGuide;
    RelativeLayout rlNavi;
    TextView tvPricePercent;
    TextView tvSort;
    LinearLayout llNaviInflow;
    TextView tvIndexTurnover;
    RelativeLayout rlTurnover;
    LinearLayout llNavis;
    private HelperBottomRvAdapter bottomRvAdapter;
    private String key;
    private String title;
    private String link;
    /**
     * Rows last received from the server; each non-empty successful load replaces the whole list.
     */
    private List<BottomHelper.BottomDetails> dataList = new ArrayList<>();
    /**
     * Set in onPause and cleared in onResume; while it is true mHandler skips loading but still
     * reschedules.
     */
    private boolean isPaused;
    /**
     * Set when the page pauses, so onResume knows the 5-second cycle was stopped and must restart
     * it.
     */
    public boolean isRefresh = false;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    public boolean isFragmentVisible = false;
    /**
     * True until the first visible-hint load, so that initial fetch happens only once.
     */
    private Boolean isLoad = true;
    /**
     * Currency whose symbol fills the header labels; onResume compares its id with the current
     * legal currency to detect a change.
     */
    LegalCurrency selectCurrency;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper_bottom_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        key = bundle.getString("key");
        title = bundle.getString("title");
        link = bundle.getString("link");
        initNaviBar(key);
        // The more link is hidden only for change_up and change_down when no link is given; every
        // other key, and an empty key, shows it.
        if (!TextUtils.isEmpty(key)) {
            if (key.equals("change_up") || key.equals("change_down")) {
                if (TextUtils.isEmpty(link)) {
                    tvMore.setVisibility(View.GONE);
                } else {
                    tvMore.setVisibility(View.VISIBLE);
                }
            } else {
                tvMore.setVisibility(View.VISIBLE);
            }
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }

        selectCurrency = SettingHelper.getSelectCurrency();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without a key no adapter is made and the list gets a null adapter, so it stays empty and
        // item clicks are never wired.
        if (!TextUtils.isEmpty(key)) {
            bottomRvAdapter = new HelperBottomRvAdapter(getContext(), dataList, key);
            bottomRvAdapter.setOnItemClickListener(HelperBottomItemFragment.this);
        }
        rvList.setAdapter(bottomRvAdapter);

        // Both receivers are registered on the activity, so whenDestroy must unregister them from
        // that same activity.
        requireActivity().registerReceiver(receiver, new IntentFilter("red_up"));
        requireActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));

        // turnover_rate always opens the turnover group list. The two capital flow keys open the
        // link when both title and link exist, and otherwise fall back to the money flow screen
        // with fixed codes. The remaining keys do nothing without a link.
        tvMore.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(key)) {
                switch (key) {
                    case "turnover_rate":
                        MarketGroupTabActivity.start(getActivity(), CoinGroupList.getTurnOver());
                        break;
                    case "capital_inflow":
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
                            SchemaUtils.processSchemaMsg(getActivity(), link, title);
                        } else {
                            MoneyFlowActivity.toMoneyFlowActivity(getContext(), "1", "1");
                        }
                        break;
                    case "capital_outflow":
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
                            SchemaUtils.processSchemaMsg(getActivity(), link, title);
                        } else {
                            MoneyFlowActivity.toMoneyFlowActivity(getContext(), "5", "1");
                        }
                        break;
                    case "change_up":
                    case "change_down":
                    case "ethereum_order_monitor":
                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
                            SchemaUtils.processSchemaMsg(getActivity(), link, title);
                        }
                        break;
                }
            }
        });
    }

    /**
     * init the top bar by the key
     */
    private void initNaviBar(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // For the six known keys, exactly one of the three header rows becomes visible; any other
        // key leaves the layout's defaults.
        switch (key) {
            case "turnover_rate":
                llNaviInflow.setVisibility(View.GONE);
                rlNavi.setVisibility(View.GONE);
                rlTurnover.setVisibility(View.VISIBLE);
                break;
            case "capital_outflow":
            case "capital_inflow":
            case "ethereum_order_monitor":
                if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
                    tvSort.setText(ResourceUtils.getResString(R.string.input_money_flow_24h, selectCurrency.symbol));
                }
                // ethereum_order_monitor first gets the 24h flow text, and this then replaces it
                // with the exchange flow text.
                if(key.equals("ethereum_order_monitor")){
                    if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
                        tvSort.setText(ResourceUtils.getResString(R.string.input_money_flow_exchange, selectCurrency.symbol));
                    }
                }
                llNaviInflow.setVisibility(View.VISIBLE);
                rlNavi.setVisibility(View.GONE);
                rlTurnover.setVisibility(View.GONE);
                break;
            case "change_up":
            case "change_down":
                llNaviInflow.setVisibility(View.GONE);
                rlNavi.setVisibility(View.VISIBLE);
                rlTurnover.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only redraws the rows already held; no request is made.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (bottomRvAdapter != null) {
                bottomRvAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Unlike the red_up receiver, this one refetches the whole list from the server.
     */
    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * load data
     */
    private void loadData() {
        HelperBottomItemRequest request = new HelperBottomItemRequest(new DataCallback<Result<BottomHelper>>() {

            @Override
            public void onSuccess(Result<BottomHelper> result) {
                // A failed response shows the server's error message, while null or empty data
                // keeps the rows already shown.
                if(!result.isSuccess()){
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                if (result.data == null) {
                    return;
                }
                if (result.data.list == null || result.data.list.size() == 0) {
                    return;
                }
                dataList = result.data.list;
                if (bottomRvAdapter != null && dataList != null) {
                    bottomRvAdapter.setData(dataList);
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        // Without a key the request is sent with no params set.
        if (!TextUtils.isEmpty(key)) {
            request.setParams(key);
        }
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        //if the current currency does not match the old one, update the price
        if (selectCurrency != null && !selectCurrency.id.equals(SettingInstance.getCurrentLegalCurrency().id)) {
            selectCurrency = SettingInstance.getCurrentLegalCurrency();
            loadData();
        }
        // Labels are rebuilt with the currency symbol on each resume; tvIndexGuide is given its
        // text but kept hidden.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol) && !TextUtils.isEmpty(key)) {
            tvIndexGuide.setVisibility(View.GONE);
            tvIndexGuide.setText(ResourceUtils.getResString(R.string.wholeprice, selectCurrency.symbol));
            tvIndexTurnover.setText(ResourceUtils.getResString(R.string.wholeprice, selectCurrency.symbol));
            tvPricePercent.setText(ResourceUtils.getResString(R.string.price_percent_change, selectCurrency.symbol));
            if ("capital_outflow".equals(key) || "capital_inflow".equals(key)) {
                tvSort.setText(ResourceUtils.getResString(R.string.input_money_flow_24h, selectCurrency.symbol));
            } else if("ethereum_order_monitor".equals(key)) {
                tvSort.setText(ResourceUtils.getResString(R.string.input_money_flow_exchange, selectCurrency.symbol));
            }
        }
        if (mHandler == null) {
            return;
        }
        // Restarts the 5-second cycle that onPause stopped, but only for a visible change_up or
        // change_down page; isRefresh is cleared for every key.
        if (isRefresh && isFragmentVisible) {
            if ("change_up".equals(key) || "change_down".equals(key)) {
                mHandler.sendEmptyMessageDelayed(100, 5000);
            }
            isRefresh = false;
        }

        // The page names match those ended in onPause, so each analytics start has a matching end.
        if(!TextUtils.isEmpty(key)){
            switch (key) {
                case "turnover_rate":
                    //换手率
                    MobclickAgent.onPageStart("HelperTurnoverRateFragment");
                    break;
                case "capital_inflow":
                    //资金流入
                    MobclickAgent.onPageStart("HelperCapitalInFlowFragment");
                    break;
                case "capital_outflow":
                    //资金流出
                    MobclickAgent.onPageStart("HelperCapitalOutFlowFragment");
                    break;
                case "change_up":
                    //涨幅榜
                    MobclickAgent.onPageStart("HelperChangeUpFragment");
                    break;
                case "change_down":
                    //跌幅榜
                    MobclickAgent.onPageStart("HelperChangeDownFragment");
                    break;
                case "ethereum_order_monitor":
                    //以太坊链上大单监控
                    MobclickAgent.onPageStart("HelperChainMonitorFragment");
                    break;
            }
        }
    }

    @Override
    public void whenDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is caught and ignored here.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * to the click item market page
     * @param id
     * @param symbol
     */
    @Override
    public void OnClick(String id, String symbol) {
        // Listener callback set on bottomRvAdapter in onAfterCreate; it opens the coin detail
        // screen for the clicked row's id and symbol.
        CoinDetailActivity.toDetail(getContext(), id, symbol);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler == null) {
            return;
        }
        // Stops the pending 5-second refresh and marks the page so onResume restarts it.
        mHandler.removeMessages(100);
        isRefresh = true;
        isPaused = true;
        if(!TextUtils.isEmpty(key)){
            switch (key) {
                case "turnover_rate":
                    //换手率
                    MobclickAgent.onPageEnd("HelperTurnoverRateFragment");
                    break;
                case "capital_inflow":
                    //资金流入
                    MobclickAgent.onPageEnd("HelperCapitalInFlowFragment");
                    break;
                case "capital_outflow":
                    //资金流出
                    MobclickAgent.onPageEnd("HelperCapitalOutFlowFragment");
                    break;
                case "change_up":
                    //涨幅榜
                    MobclickAgent.onPageEnd("HelperChangeUpFragment");
                    break;
                case "change_down":
                    //跌幅榜
                    MobclickAgent.onPageEnd("HelperChangeDownFragment");
                    break;
                case "ethereum_order_monitor":
                    //以太坊链上大单监控
                    MobclickAgent.onPageEnd("HelperChainMonitorFragment");
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /*
     * Loads the data the first time the page becomes visible and starts or stops the periodic refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isFragmentVisible) {
            if (mHandler == null) {
                return;
            }
            // key is read from the arguments here so loadData has it even if onAfterCreate has not
            // yet run.
            if (isLoad) {
                key = getArguments().getString("key");
                loadData();
                isLoad = false;
            }

            // A null key also starts the cycle, but mHandler reschedules only for change_up and
            // change_down, so for a null key the message fires once.
            if (key == null || "change_up".equals(key) || "change_down".equals(key)) {
                mHandler.sendEmptyMessageDelayed(100, 5000);
            }
            isRefresh = false;
        } else {
            if (mHandler == null) {
                return;
            }
            // Leaving the page cancels the pending refresh message.
            mHandler.removeMessages(100);
        }
    }

    /**
     * refresh the changeup or changedown data
     */
    private Handler mHandler = new Handler() {
        // Each message 100 reloads unless the page is paused, then reschedules itself 5000 ms
        // later for change_up and change_down, so those pages refresh every 5 seconds while shown.
        // setUserVisibleHint(false) and onPause break the loop by removing message 100.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isPaused){
                loadData();
            }
            if ("change_up".equals(key) || "change_down".equals(key)) {
                mHandler.sendEmptyMessageDelayed(100, 5000);
            }
        }
    };

}
