/*
 * Shows a futures dashboard: banner, top-currency price, analyst votes, money flow, funding rates,
 * long/short ratios, big orders, liquidations, open interest, premium rows and a paged news list.
 * onAfterCreate wires the listeners and fires the first loads after a 200 ms delay.
 * Pull-to-refresh, a 5-second Timer started in onResume, a successful vote and a "red_up"
 * broadcast repeat parts of those loads. The render methods for main, sentiment and burst data
 * first check one bound view for null, because onDestroyView unbinds the views while requests may
 * still be in flight. News paging keeps newsList, lastNews as cursor and the adapter across view
 * recreation.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.ApiConfig;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.futures.FutureBurst;
import com.welvivia.mytoken.model.futures.FutureFirstModel;
import com.welvivia.mytoken.model.futures.FutureOTCBean;
import com.welvivia.mytoken.model.futures.FutureOTCListBean;
import com.welvivia.mytoken.model.futures.FutureTopBean;
import com.welvivia.mytoken.model.futures.TopCurrencysBean;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.model.news.NewsList;
import com.welvivia.mytoken.model.news.NewsTab;
import com.welvivia.mytoken.news.NewsListRequest;
import com.welvivia.mytoken.news.newsflash.NewsEarlyAdapter;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.coinhelper.BannerHolder;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FutureOTCHomeRequest;
import com.welvivia.mytoken.quote.obser.QuotesObserverActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also acts as the news adapter's load-more target, with an empty onLoadMore, and as its action
 * handler for share and source clicks.
 */
public class FutureFirstFragment extends BaseFragment implements LoadMoreInterface, NewsEarlyAdapter.OnAction {

    /**
     * The view fields are package-private so that FutureFirstFragment$$ViewBinder can assign them.
     * They are null before bind and again after onDestroyView.
     */
    Banner banner;
    LinearLayout layoutBanner;
    TextView tvSymbol;
    TextView tvAnalystViewpoint;
    ContrastView viewpointContrastview;
    TextView tvMoreViewpoint;
    TextView tvEmptyViewpoint;
    TextView tvMoneyFlowTitle;
    ContrastView contrastViewMoneyFlow;
    TextView tvMoneyFlowMore;
    TextView tvMoneyFlowEmpty;
    TextView tvBurstTitle;
    TextView tvOrderTitle;
    TextView tvConditionOrder;
    LinearLayout llOrder;
    TextView tvUnOrderTitle;
    TextView tvConditionUnOrder;
    LinearLayout llUnOrder;
    TextView tvMoneyRateTitle;
    TextView tvMoneyRateSymbol;
    LinearLayout llMoneyRate;
    LinearLayout llFutureHold;
    LinearLayout llFutureHolder;
    LinearLayout llFutureMoreEmpty;
    RadioButton rb1;
    RadioButton rb2;
    RadioButton rb3;
    RadioGroup rg;
    LinearLayout futureVote;
    PointView pointView;
    LinearLayout futureVoteResult;
    LinearLayout ll_analyst_viewpoint;
    LinearLayout ll_money_flow;
    LinearLayout ll_big_order;
    LinearLayout ll_big_unorder;
    RecyclerView rv;
    TextView tv_trade_point;
    LinearLayout llRoot;
    MyNestedScrollView mnScrollView;
    SwipeRefreshLayout layoutRefresh;
    TextView tvUpdateTime;
    TextView tvLegalPrice;
    TextView tvUsdPrice;
    TextView tvPercent;
    TextView tvDiffTitle;
    LinearLayout llDiff;
    LinearLayout llOtc;
    LinearLayout llburst;
    TextView tvOpenTitle;
    TextView tvExchangename;
    TextView tv24hChange;
    TextView tvHold;
    TextView tvEmptyMoreTitle;
    LinearLayout ll_fork;
    LinearLayout llBtcLayout;
    LinearLayout llOtcLayout;
    TextView tvGoldFork;
    TextView tvGoldForkDiffPercent;
    TextView tvGoldForkSymbol;
    TextView tvGoldForkPrice;
    TextView tvDownTitle;
    TextView tvDownDiffPercent;
    TextView tvDownSymbol;
    TextView tvDownPrice;
    TextView tvUpTitle;
    TextView tvUpDiffPercent;
    TextView tvUpSymbol;
    TextView tvUpPrice;
    TextView tvBinance;
    TextView tvOkx;
    AutoResizeTextView tvLongShortRatioIntro;
    LinearLayout llLongShort;

    private boolean isNightMode;

    /**
     * Set through setGotoMarketListener. The analyst-viewpoint click uses it to switch tabs inside
     * MainActivity instead of starting a new activity.
     */
    private GotoNewsFragment gotoNewsFragment;

    /**
     * Id of the first top currency from the last sentiment response. It stays empty until that
     * response arrives, which keeps the BTC card click inert.
     */
    private String currencyId;

    /**
     * Factory with no arguments; all state is set up later, in onAfterCreate.
     */
    public static FutureFirstFragment getFragment() {
        return new FutureFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent and bound at once, so every listener and render step in
        // onAfterCreate finds its view fields set.
        View view = inflater.inflate(R.layout.fragment_future_first_tab, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both visibility-hint overrides only delegate. The polling task in onResume reads
     * getUserVisibleHint to skip a tab that is not shown.
     */
    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The most recent main request; each getRequest call replaces it.
     */
    private FutureAdRequest futureAdRequest;
    /**
     * Whether rising values are shown in red. It decides which label of each pair is red and which
     * is green, and is re-read on the "red_up" broadcast.
     */
    private boolean isRedUp;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The color preference is read before any request is posted, so the first render already
        // uses it.
        Umeng.clickFuture();
        isNightMode = SettingHelper.isNightMode();
        isRedUp = User.isRedUp();
        // The first load is posted 200 ms later. The lambda checks layoutRefresh because the view
        // may have been unbound by then.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            getRequest(null);
            getSentimentRequest();
            getBurstRequest();
            loadDiff();
        }, 200);
        //刷新
        layoutRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads the same four sources as the first load. getRequest gets
            // null modules, so the banner is rebuilt; news is not reloaded here.
            getRequest(null);
            getSentimentRequest();
            getBurstRequest();
            loadDiff();
        });
        //观点投票
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            Umeng.setFutureClickVote();
            // Vote types do not follow button order: rb1 sends 1, rb2 sends 3 and rb3 sends 2. Any
            // other id sends nothing.
            switch (checkedId) {
                case R.id.rb1:
                    getVoteRequest(1);
                    break;
                case R.id.rb2:
                    getVoteRequest(3);
                    break;
                case R.id.rb3:
                    getVoteRequest(2);
                    break;
                default:
                    break;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv.setLayoutManager(layoutManager);
        //初始化新闻的tab
        newsTab = new NewsTab();
        // The news tab is fixed at type 8. Its id is 344 when the API root starts with "beta",
        // otherwise 350.
        newsTab.type = 8;
        if (ApiConfig.getInstance().getApiRoot().startsWith("beta")) {
            newsTab.id = 344;
        } else {
            newsTab.id = 350;
        }
        if (!hasMore) {
            newsEarlyAdapter.completeLoading();
        }
        // A non-empty newsList is left from an earlier view of this same fragment instance. In
        // that case a new adapter is built over it and rv shows it without a request. Otherwise
        // the first page is requested with isRefresh true after 200 ms.
        if (newsList != null && newsList.size() != 0) {
            newsEarlyAdapter = new NewsEarlyAdapter(getContext(), newsList, this, newsTab);
            newsEarlyAdapter.setLoadMoreInterface(this);
            newsEarlyAdapter.setHasMore(hasMore);
            if (rv != null) rv.setAdapter(newsEarlyAdapter);
            if (!hasMore) {
                newsEarlyAdapter.completeLoading();
            }
            if (newsList != null && !newsList.isEmpty()) {
                tv_trade_point.setVisibility(View.VISIBLE);
            } else {
                tv_trade_point.setVisibility(View.GONE);
            }
        } else {
            //新闻
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                getNewsRequest(true);
            }, 200);
        }

        // Loads the next page when the scroll position equals the content height minus the
        // viewport height. For example, a 3000 px child in a 1200 px scroll view triggers at
        // scrollY 1800; one pixel short does not.
        mnScrollView.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == (mnScrollView.getChildAt(0).getMeasuredHeight() - mnScrollView.getMeasuredHeight())) {
                getNewsRequest(false);
            }
        });
        // Moves the host to its "LONG_SHORT" page. Inside MainActivity this goes through a parent
        // FutureMainFragment; inside FuturesMainActivity it goes directly. Under any other host
        // the click only logs the event.
        llFutureHolder.setOnClickListener(v -> {
            Umeng.setFutureClickOpenPositions();
            if (getActivity() == null) return;
            if (getActivity() instanceof MainActivity) {
                if (getParentFragment() != null && getParentFragment() instanceof FutureMainFragment) {
                    ((FutureMainFragment) getParentFragment()).setPosition("LONG_SHORT");
                }
            } else if (getActivity() instanceof FuturesMainActivity) {
                ((FuturesMainActivity) getActivity()).setPosition("LONG_SHORT");
            }
        });
        // Inside MainActivity with a listener set, the listener switches to news and the method
        // returns. In every other case a new MainActivity is started with the "tonews" extra.
        ll_analyst_viewpoint.setOnClickListener((view) -> {
            Umeng.setFuturesClickIdeas();
            if (getActivity() instanceof MainActivity) {
                if (gotoNewsFragment != null) {
                    gotoNewsFragment.gotoNewsFragment(true);
                    return;
                }
            }
            startActivity(new Intent(getContext(), MainActivity.class).putExtra("tonews", true));
        });
        // Both big-order sections and the fork card open the same quotes observer with "futures".
        ll_big_order.setOnClickListener(v -> {
            Umeng.setFuturesClickClosing();
            QuotesObserverActivity.toQuotesObserver(getContext(), "futures");
        });
        ll_big_unorder.setOnClickListener(v -> {
            Umeng.setFuturesClickClosing();
            QuotesObserverActivity.toQuotesObserver(getContext(), "futures");
        });
        if (getContext() != null) {
            // Registered only when a context exists. whenDestroy unregisters it and catches the
            // failure raised when it was never registered.
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }
        ll_fork.setOnClickListener(v -> {
            Umeng.setFutureClickChange();
            QuotesObserverActivity.toQuotesObserver(getContext(), "futures");
        });
        llBtcLayout.setOnClickListener(v -> {
            // Does nothing until a sentiment response has set currencyId.
            if (!TextUtils.isEmpty(currencyId)) {
                Umeng.futuresClickBTc();
                CoinDetailActivity.toDetail(getContext(), currencyId, false);
            }
        });
        llDiff.setOnClickListener(v -> {
            Umeng.futuresClickPremium();
            startActivity(new Intent(getContext(), FutureDiffActivity.class));
        });
        // Opens the market group tab selected by CoinGroupList.getGoalTab.
        llOtcLayout.setOnClickListener(v -> MarketGroupTabActivity.start(getActivity(), CoinGroupList.getGoalTab()));
        // Same navigation as the llFutureHolder click, but no analytics event is logged.
        llLongShort.setOnClickListener(v -> {
            if (getActivity() == null) return;
            if (getActivity() instanceof MainActivity) {
                if (getParentFragment() != null && getParentFragment() instanceof FutureMainFragment) {
                    ((FutureMainFragment) getParentFragment()).setPosition("LONG_SHORT");
                }
            } else if (getActivity() instanceof FuturesMainActivity) {
                ((FuturesMainActivity) getActivity()).setPosition("LONG_SHORT");
            }
        });
        llFutureMoreEmpty.setOnClickListener(v -> {
            Umeng.setFutureClickOpenPositions();
            if (getActivity() == null) return;
            if (getActivity() instanceof MainActivity) {
                if (getParentFragment() != null && getParentFragment() instanceof FutureMainFragment) {
                    ((FutureMainFragment) getParentFragment()).setPosition("LONG_SHORT");
                }
            } else if (getActivity() instanceof FuturesMainActivity) {
                ((FuturesMainActivity) getActivity()).setPosition("LONG_SHORT");
            }
        });
        // Same host check as the LONG_SHORT clicks, but targets the "BURST_WAREHOUSE" page.
        llburst.setOnClickListener(v -> {
            Umeng.setFuturesClickLiquidation();
            if (getActivity() == null) return;
            if (getActivity() instanceof MainActivity) {
                if (getParentFragment() != null && getParentFragment() instanceof FutureMainFragment) {
                    ((FutureMainFragment) getParentFragment()).setPosition("BURST_WAREHOUSE");
                }
            } else if (getActivity() instanceof FuturesMainActivity) {
                ((FuturesMainActivity) getActivity()).setPosition("BURST_WAREHOUSE");
            }
        });
    }

    /**
     * Polling timer. onResume replaces it, and both onResume and onDestroyView cancel the previous
     * one.
     */
    private Timer timer;

    @Override
    public void onResume() {
        super.onResume();
        // Stop the previous poller so resuming does not stack timers
        if (timer != null) {
            timer.cancel();
        }
        // TimerTask runs on the Timer's own thread: first after 5 s, then every 5 s.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Polls only while this fragment and its parent are both visible, resumed and
                // user-visible; with no parent fragment nothing is polled. The modules string
                // makes getRequest a partial update, so the banner is left alone.
                if (isVisible() && getUserVisibleHint() && isResumed()) {
                    if (getParentFragment() != null && getParentFragment().isVisible() && getParentFragment().isResumed() && getParentFragment().getUserVisibleHint()) {
                        getRequest("long_vs_short,futures_desktop");
                        getSentimentRequest();
                        getBurstRequest();
                        loadDiff();
                    }
                }
            }
        }, 5 * 1000, 5 * 1000);
    }


    public void setGotoMarketListener(GotoNewsFragment gotoNewsFragment) {
        // Stores the callback that the analyst-viewpoint click checks when hosted in MainActivity.
        this.gotoNewsFragment = gotoNewsFragment;
    }

    private void getVoteRequest(int type) {
        FutureVoteRequest futureVoteRequest = new FutureVoteRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A successful vote reloads main and sentiment data, so the result panel can
                // replace the buttons. Errors are ignored and the views stay as they were.
                if (result.isSuccess()) {
                    getRequest(null);
                    getSentimentRequest();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
            }
        });
        futureVoteRequest.setParams(type);
        futureVoteRequest.doRequest(null);
    }

    /**
     * Null or empty modules means a full load, banner included. A non-empty value such as
     * "long_vs_short,futures_desktop" is sent as a parameter and makes setUpViews run with
     * update=true.
     */
    public void getRequest(String modules) {
        futureAdRequest = new FutureAdRequest(new DataCallback<Result<FutureFirstModel>>() {
            @Override
            public void onSuccess(Result<FutureFirstModel> result) {
                // tvUpdateTime is null once the view is unbound. Returning here also avoids
                // calling layoutRefresh, which would be null as well.
                if (tvUpdateTime == null) return;
                // The update time and the stopped spinner apply even when the result is not a
                // success; only the section rendering waits for success.
                tvUpdateTime.setText(ResourceUtils.getResString(R.string.bottom_data_24h) + DateFormatUtils.getMonthDayTime(result.timestamp));
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess()) {
                    setUpViews(result.data, !TextUtils.isEmpty(modules));
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
            }
        });
        if (!TextUtils.isEmpty(modules)) {
            futureAdRequest.setParams(modules);
        }
        futureAdRequest.doRequest(null);
    }

    private void getSentimentRequest() {
        // Sentiment errors are ignored; the header keeps its last values.
        new SentimentRequest(new DataCallback<Result<FutureTopBean>>() {
            @Override
            public void onSuccess(Result<FutureTopBean> result) {
                if (result.isSuccess()) {
                    setUpSentimentViews(result.data);
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        }).doRequest(null);
    }

    private void setUpSentimentViews(FutureTopBean futureTopBean) {
        // Only the first top currency is shown. Empty data returns before any view or currencyId
        // is touched.
        if (futureTopBean == null) return;
        if (futureTopBean.topCurrencysBeans == null || futureTopBean.topCurrencysBeans.size() == 0)
            return;
        TopCurrencysBean topCurrencysBean = futureTopBean.topCurrencysBeans.get(0);
        // This view check comes after the data checks and before currencyId is stored, so an
        // unbound view leaves currencyId unchanged.
        if (tvSymbol == null) return;
        currencyId = topCurrencysBean.id;
        tvSymbol.setText(topCurrencysBean.symbol + " " + ResourceUtils.getResString(R.string.price));
        tvLegalPrice.setText(topCurrencysBean.price_display);
        tvUsdPrice.setText(topCurrencysBean.price_usd_display);
        tvPercent.setTextColor(topCurrencysBean.getColor2());
        // The USD line is hidden when the display currency is USD, and shown otherwise.
        if (SettingInstance.isCurrencyUsd()) {
            tvUsdPrice.setVisibility(View.GONE);
        } else {
            tvUsdPrice.setVisibility(View.VISIBLE);
        }

        tvPercent.setText(topCurrencysBean.getPercent());
        // With no OTC premium rows the method returns here, so llOtc keeps its previous rows.
        if (futureTopBean.otcPremiumBeans == null || futureTopBean.otcPremiumBeans.size() == 0) {
            return;
        }
        llOtc.removeAllViews();
        for (int i = 0; i < futureTopBean.otcPremiumBeans.size(); i++) {
            View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_otc, llOtc, false);
            TextView tvExchangeName = (TextView) view.findViewById(R.id.tv_exchange_name);
            TextView tvRateValue = (TextView) view.findViewById(R.id.tv_rate_value);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvExchangeName.setTextColor(ResourceUtils.getColor(this, R.color.text_gray2));
            tvPrice.setTextColor(ResourceUtils.getColor(this, R.color.text_gray2));
            // Price format depends on the symbol, compared in upper case. BTC is rounded to whole
            // units ("6432.71" gives "6433"), USDT keeps two decimals ("6.8712" gives "6.87"), and
            // other symbols show the raw string. Double.parseDouble throws NumberFormatException
            // for text that is not a number. The default locale may print a comma as the decimal
            // separator.
            if (futureTopBean.otcPremiumBeans.get(i).symbol.toUpperCase().equals("BTC")) {
                tvPrice.setText(futureTopBean.otcPremiumBeans.get(i).legal_currency_mark + String.format(Locale.getDefault(), "%.0f", Double.parseDouble(futureTopBean.otcPremiumBeans.get(i).cmc_price)));
            } else if (futureTopBean.otcPremiumBeans.get(i).symbol.toUpperCase().equals("USDT")) {
                tvPrice.setText(futureTopBean.otcPremiumBeans.get(i).legal_currency_mark + String.format(Locale.getDefault(), "%.2f", Double.parseDouble(futureTopBean.otcPremiumBeans.get(i).cmc_price)));
            } else {
                tvPrice.setText(futureTopBean.otcPremiumBeans.get(i).legal_currency_mark + futureTopBean.otcPremiumBeans.get(i).cmc_price);
            }
            tvExchangeName.setText(futureTopBean.otcPremiumBeans.get(i).symbol);
            tvRateValue.setTextColor(futureTopBean.otcPremiumBeans.get(i).getColor2());
            tvRateValue.setText(futureTopBean.otcPremiumBeans.get(i).getPercent());
            llOtc.addView(view);
        }
    }

    //聚合燃爆详情
    private void getBurstRequest() {
        // Burst errors are ignored, and the sections keep their last rows.
        new FutureBurstRequest(new DataCallback<Result<FutureBurst>>() {
            @Override
            public void onSuccess(Result<FutureBurst> result) {
                if (result.isSuccess()) {
                    setUpBurstViews(result.data);
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        }).doRequest(null);
    }

    private void setUpBurstViews(FutureBurst futureBurst) {
        // tvOrderTitle is the one view checked to tell whether the bound views are still present.
        if (futureBurst == null || tvOrderTitle == null) return;
        if (futureBurst.futureBigOrder != null && futureBurst.futureBigOrder.transaction != null) {
            tvOrderTitle.setText(futureBurst.futureBigOrder.transaction.title);
            tvConditionOrder.setText(futureBurst.futureBigOrder.transaction.amount_limit);
            llOrder.removeAllViews();
            if (futureBurst.futureBigOrder.transaction.beans != null && futureBurst.futureBigOrder.transaction.beans.size() > 0) {
                int size = futureBurst.futureBigOrder.transaction.beans.size();
                // Each cell has width 0 and weight 1, so all cells in the row share its width
                // equally. A 1 dp divider with 12 dp side margins and an 8 dp top margin separates
                // cells inside a symbol group, and another separates groups. Groups of 2 and 1
                // transactions give cell, divider, cell, divider, cell.
                for (int i = 0; i < size; i++) {
                    int fSize = futureBurst.futureBigOrder.transaction.beans.get(i).futureTranscationBeans.size();
                    for (int j = 0; j < fSize; j++) {
                        View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_layout_transaction_order, llOrder, false);
                        TextView tvSymbol = (TextView) view.findViewById(R.id.tv_symbol);
                        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                        TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
                        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
                        tvSymbol.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvPrice.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvSign.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvSymbol.setText(futureBurst.futureBigOrder.transaction.beans.get(i).symbol);
                        tvPrice.setText(futureBurst.futureBigOrder.transaction.beans.get(i).futureTranscationBeans.get(j).amount_usd);
                        tvSign.setText(futureBurst.futureBigOrder.transaction.beans.get(i).futureTranscationBeans.get(j).direction_name);
                        tvNumber.setTextColor(futureBurst.futureBigOrder.transaction.beans.get(i).futureTranscationBeans.get(j).getDirectionColor());
                        tvNumber.setText(futureBurst.futureBigOrder.transaction.beans.get(i).futureTranscationBeans.get(j).volume);
                        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        cellParams.weight = 1;
                        llOrder.addView(view, cellParams);
                        if (j < fSize - 1) {
                            View v = new View(getContext());
                            v.setBackgroundColor(ResourceUtils.getColor(this, R.color.text_gray6));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12), 0);
                            llOrder.addView(v, params);
                        }
                    }
                    if (i < size - 1) {
                        View v = new View(getContext());
                        v.setBackgroundColor(ResourceUtils.getColor(this, R.color.text_gray6));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12), 0);
                        llOrder.addView(v, params);
                    }
                }
            }
        }

        // Unfilled orders are built into llUnOrder with the same cells and dividers.
        if (futureBurst.futureBigOrder != null && futureBurst.futureBigOrder.untransaction != null) {
            tvUnOrderTitle.setText(futureBurst.futureBigOrder.untransaction.title);
            tvConditionUnOrder.setText(futureBurst.futureBigOrder.untransaction.amount_limit);
            llUnOrder.removeAllViews();
            if (futureBurst.futureBigOrder.untransaction.beans != null && futureBurst.futureBigOrder.untransaction.beans.size() > 0) {
                int size = futureBurst.futureBigOrder.untransaction.beans.size();
                for (int i = 0; i < size; i++) {
                    int fSize = futureBurst.futureBigOrder.untransaction.beans.get(i).futureTranscationBeans.size();
                    for (int j = 0; j < fSize; j++) {
                        View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_layout_transaction_order, llUnOrder, false);
                        TextView tvSymbol = (TextView) view.findViewById(R.id.tv_symbol);
                        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                        TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
                        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
                        tvSymbol.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvPrice.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvSign.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                        tvSymbol.setText(futureBurst.futureBigOrder.untransaction.beans.get(i).symbol);
                        tvPrice.setText(futureBurst.futureBigOrder.untransaction.beans.get(i).futureTranscationBeans.get(j).amount_usd);
                        tvSign.setText(futureBurst.futureBigOrder.untransaction.beans.get(i).futureTranscationBeans.get(j).direction_name);
                        tvNumber.setTextColor(futureBurst.futureBigOrder.untransaction.beans.get(i).futureTranscationBeans.get(j).getDirectionColor());
                        tvNumber.setText(futureBurst.futureBigOrder.untransaction.beans.get(i).futureTranscationBeans.get(j).volume);
                        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        cellParams.weight = 1;
                        llUnOrder.addView(view, cellParams);
                        if (j < fSize - 1) {
                            View v = new View(getContext());
                            v.setBackgroundColor(ResourceUtils.getColor(this, R.color.text_gray6));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12), 0);
                            llUnOrder.addView(v, params);
                        }
                    }
                    if (i < size - 1) {
                        View v = new View(getContext());
                        v.setBackgroundColor(ResourceUtils.getColor(this, R.color.text_gray6));
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(Utils.dp2px(getContext(), 12), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 12), 0);
                        llUnOrder.addView(v, params);
                    }
                }
            }
        }
        // llburst is cleared only when the new list is non-empty, so an empty list keeps the rows
        // already shown.
        if (futureBurst.burstFundBean.burstBeans != null && futureBurst.burstFundBean.burstBeans.size() > 0) {
            llburst.removeAllViews();
            tvBurstTitle.setText(futureBurst.burstFundBean.title);
            for (int i = 0; i < futureBurst.burstFundBean.burstBeans.size(); i++) {
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_burst, llburst, false);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_burst1_time);
                TextView tvReal = (TextView) view.findViewById(R.id.tv_burst1_money);
                tvTime.setTextColor(ResourceUtils.getColor(this, R.color.text_gray2));
                tvReal.setTextColor(ResourceUtils.getColor(this, R.color.text_gray2));
                tvTime.setText(futureBurst.burstFundBean.burstBeans.get(i).time);
                tvReal.setText(futureBurst.burstFundBean.burstBeans.get(i).burst_fund_amount);
                llburst.addView(view);
            }
        }
        if (futureBurst.openAmountBean != null) {
            // Cleared whenever openAmountBean is present, so an empty openAmounts list leaves only
            // the headings.
            llFutureHold.removeAllViews();
            tvOpenTitle.setText(futureBurst.openAmountBean.title);
            tvExchangename.setText(futureBurst.openAmountBean.market_name);
            tv24hChange.setText(futureBurst.openAmountBean.percent_name);
            tvHold.setText(futureBurst.openAmountBean.open_name);
            if (futureBurst.openAmountBean.openAmounts != null && futureBurst.openAmountBean.openAmounts.size() > 0) {
                for (int i = 0; i < futureBurst.openAmountBean.openAmounts.size(); i++) {
                    View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_open, llFutureHold, false);
                    TextView tvPandEName = (TextView) view.findViewById(R.id.tv_open_exchangename);
                    TextView tvOpenPercent = (TextView) view.findViewById(R.id.tv_open_percent);
                    TextView tvOpenMoney = (TextView) view.findViewById(R.id.tv_open_money);
                    tvOpenMoney.setTextColor(ResourceUtils.getColor(this, R.color.text_gray1));
                    tvPandEName.setTextColor(ResourceUtils.getColor(this, R.color.text_gray1));
                    tvPandEName.setText(futureBurst.openAmountBean.openAmounts.get(i).exchange_name);
                    tvOpenPercent.setTextColor(futureBurst.openAmountBean.openAmounts.get(i).getColor2());
                    // The 24 h change goes through MoneyUtils.formatUpTo2Decimals before "%" is
                    // appended, and is colored by the row's own color.
                    tvOpenPercent.setText(MoneyUtils.formatUpTo2Decimals(futureBurst.openAmountBean.openAmounts.get(i).future_open_24h_percent) + "%");
                    tvOpenMoney.setText(futureBurst.openAmountBean.openAmounts.get(i).future_open_amount);
                    llFutureHold.addView(view);
                }
            }
        }
    }

    /**
     * Starts true and is not reassigned in this class. The adapter's own more-flag is set from
     * each page's size.
     */
    private boolean hasMore = true;
    /**
     * Items of all pages loaded so far. It lives as long as the fragment instance, so a recreated
     * view can show it again.
     */
    private ArrayList<News> newsList;
    private NewsTab newsTab;
    /**
     * Last item of newsList, sent as the paging cursor with each request.
     */
    private News lastNews;

    /**
     * isRefresh true clears the list before the page is appended; false appends the page after the
     * existing items.
     */
    public void getNewsRequest(final boolean isRefresh) {
        NewsListRequest request = new NewsListRequest(new DataCallback<Result<NewsList>>() {
            @Override
            public void onSuccess(Result<NewsList> result) {
                if (result.isSuccess()) {
                    if (newsEarlyAdapter != null) {
                        // Ends the adapter's loading state first, so later requests are possible
                        // whatever the page holds.
                        newsEarlyAdapter.completeLoading();
                    }
                    ArrayList<News> list = result.data.newsList;
                    if (list == null || list.size() == 0) {
                        // An empty page ends paging and leaves the list unchanged, even on a
                        // refresh.
                        if (newsEarlyAdapter != null) newsEarlyAdapter.setHasMore(false);
                        return;
                    }
                    // Created lazily on the first non-empty page.
                    if (newsList == null) {
                        newsList = new ArrayList<>();
                    }
                    if (isRefresh) {
                        newsList.clear();
                    }
                    processNewsSection(result.data.newsList);
                    // The first page builds the adapter with the application context; later pages
                    // only notify the adapter of the change.
                    if (newsEarlyAdapter == null) {
                        newsEarlyAdapter = new NewsEarlyAdapter(AppApplication.getInstance(), newsList, FutureFirstFragment.this, newsTab);
                        newsEarlyAdapter.setLoadMoreInterface(FutureFirstFragment.this);
                        if (rv != null) rv.setAdapter(newsEarlyAdapter);
                    } else {
                        newsEarlyAdapter.notifyDataSetChanged();
                    }
                    if (tv_trade_point == null) {
                        // The view is unbound; only the paging state below is updated.
                    } else if (newsList != null && !newsList.isEmpty()) {
                        tv_trade_point.setVisibility(View.VISIBLE);
                    } else {
                        tv_trade_point.setVisibility(View.GONE);
                    }
                    // The last item becomes the cursor for the next getNewsRequest.
                    if (FutureFirstFragment.this.newsList.size() > 0) {
                        lastNews = FutureFirstFragment.this.newsList.get(FutureFirstFragment.this.newsList.size() - 1);
                    }
                    // A page of 20 or more items keeps paging on. For example, 20 items leaves
                    // more, while 13 items ends it.
                    newsEarlyAdapter.setHasMore(result.data.newsList.size() >= 20);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (newsEarlyAdapter != null) newsEarlyAdapter.completeLoading();
            }
        });
        // The cursor is lastNews as it stands when the call is made, before this response updates
        // it.
        request.setParams(lastNews, newsTab);
        request.doRequest(null);
    }


    private void processNewsSection(ArrayList<News> newsList) {
        // The parameter shadows the field, so each item is appended to this.newsList.
        for (News news : newsList) {
            this.newsList.add(news);
        }
    }

    private void setUpViews(FutureFirstModel model, boolean update) {
        // update true (from the poller) skips the banner so it is not rebuilt. Any section whose
        // model part is null keeps its last content.
        if (model == null || tvMoreViewpoint == null) return;
        if (!update) {
            if (model.adList != null && model.adList.size() > 0) {
                new BannerHolder(layoutBanner, false).setUpBanner(model.adList);
            } else {
                layoutBanner.setVisibility(View.GONE);
            }
        }
        if (model.long_vs_short_num != null) {
            tvBinance.setText(model.long_vs_short_num.getBinance_info());
            tvOkx.setText(model.long_vs_short_num.getOkx_info());
        }
        if (model.viewPoint != null) {
            tvAnalystViewpoint.setText(model.viewPoint.title);
            // Both counts zero would give 0/0, so the bar is split evenly. Otherwise, for example,
            // up 30 and down 10 gives 0.75 and 0.25.
            if (model.viewPoint.viewPointBean.up == 0 && model.viewPoint.viewPointBean.down == 0) {
                viewpointContrastview.setContrastValue(0.5f, 0.5f);
            } else {
                int sum = model.viewPoint.viewPointBean.up + model.viewPoint.viewPointBean.down;
                viewpointContrastview.setContrastValue(model.viewPoint.viewPointBean.up / (float) sum, model.viewPoint.viewPointBean.down / (float) sum);
            }
            // With red-up set, the up count is red and the down count green; otherwise the colors
            // are swapped.
            if (isRedUp) {
                tvMoreViewpoint.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                tvEmptyViewpoint.setTextColor(ResourceUtils.getColor(R.color.text_green2));
            } else {
                tvMoreViewpoint.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                tvEmptyViewpoint.setTextColor(ResourceUtils.getColor(R.color.text_red2));
            }

            tvMoreViewpoint.setText(String.format(ResourceUtils.getResString(R.string.more_point), model.viewPoint.viewPointBean.up));
            tvEmptyViewpoint.setText(String.format(ResourceUtils.getResString(R.string.empty_point), model.viewPoint.viewPointBean.down));
        }

        if (model.moneyFlow != null) {
            tvMoneyFlowTitle.setText(model.moneyFlow.title);
            // Same rule for money flow, in doubles. In 3,000,000 and out 1,000,000 gives 0.75 and
            // 0.25; both zero gives an even split.
            if (model.moneyFlow.moneyFlowBean.amount_usd_in_sum == 0 && model.moneyFlow.moneyFlowBean.amount_usd_out_sum == 0) {
                contrastViewMoneyFlow.setContrastValue(0.5f, 0.5f);
            } else {
                double sum = model.moneyFlow.moneyFlowBean.amount_usd_in_sum + model.moneyFlow.moneyFlowBean.amount_usd_out_sum;
                contrastViewMoneyFlow.setContrastValue((float) (model.moneyFlow.moneyFlowBean.amount_usd_in_sum / sum), (float) (model.moneyFlow.moneyFlowBean.amount_usd_out_sum / sum));
            }
            if (isRedUp) {
                tvMoneyFlowMore.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                tvMoneyFlowEmpty.setTextColor(ResourceUtils.getColor(R.color.text_green2));
            } else {
                tvMoneyFlowMore.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                tvMoneyFlowEmpty.setTextColor(ResourceUtils.getColor(R.color.text_red2));
            }
            // Appending "" uses Double.toString, so 2500000.0 becomes "2500000.0" and values of
            // 10^7 or more become E notation such as "1.5E7" before MoneyUtils formats them.
            tvMoneyFlowMore.setText(String.format(ResourceUtils.getResString(R.string.money_in_sum), MoneyUtils.getMoneyFlow(model.moneyFlow.moneyFlowBean.amount_usd_in_sum + "")));
            tvMoneyFlowEmpty.setText(String.format(ResourceUtils.getResString(R.string.money_out_sum), MoneyUtils.getMoneyFlow(model.moneyFlow.moneyFlowBean.amount_usd_out_sum + "")));
        }

        if (model.capitalRate != null) {
            tvMoneyRateTitle.setText(model.capitalRate.title);
            tvMoneyRateSymbol.setText("(" + model.capitalRate.title_faq + ")");
            llMoneyRate.removeAllViews();
            // Funding-rate cells share the row width equally and are separated by 1 dp dividers
            // with 10 dp side margins.
            int size = model.capitalRate.capitalRateBeans.size();
            for (int i = 0; i < size; i++) {
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_capital_rate, llMoneyRate, false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_exchange_name);
                TextView tvBalue = (TextView) view.findViewById(R.id.tv_rate_value);
                tvName.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                tvBalue.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                tvName.setText(model.capitalRate.capitalRateBeans.get(i).name);
                tvBalue.setText(model.capitalRate.capitalRateBeans.get(i).fundingRate);
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                cellParams.weight = 1;
                llMoneyRate.addView(view, cellParams);
                if (i < size - 1) {
                    View v = new View(getContext());
                    v.setBackgroundColor(ResourceUtils.getColor(this, R.color.text_gray6));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 1), LinearLayout.LayoutParams.MATCH_PARENT);
                    params.setMargins(Utils.dp2px(getContext(), 10), Utils.dp2px(getContext(), 8), Utils.dp2px(getContext(), 10), 0);
                    llMoneyRate.addView(v, params);
                }
            }

            // This click is set inside the funding-rate block but reads model.moneyFlow from this
            // response. It is attached only when capitalRate is present, and each update replaces
            // it with one holding the newer link.
            ll_money_flow.setOnClickListener((c) -> {
                Umeng.setFuturesClickCapitalFlows();
                SchemaUtils.processSchemaMsg(getContext(), model.moneyFlow.link,
                        ResourceUtils.getResString(R.string.money_flow));
            });
        }

        if (model.longShort != null) {
            tvEmptyMoreTitle.setText(model.longShort.title);
            // Rebuilt from scratch on each response. Each row carries its own colors and split
            // bar.
            llFutureMoreEmpty.removeAllViews();
            for (int i = 0; i < model.longShort.list.size(); i++) {
                View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_more_empty_future, llFutureMoreEmpty, false);
                TextView tvMore = (TextView) view.findViewById(R.id.tv_more);
                TextView tvFutureName = (TextView) view.findViewById(R.id.tv_future_name);
                TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                ContrastView cvFuture = (ContrastView) view.findViewById(R.id.contrastView);
                if (isRedUp) {
                    tvMore.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    tvEmpty.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                } else {
                    tvMore.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    tvEmpty.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                }
                tvFutureName.setTextColor(ResourceUtils.getColor(R.color.text_gray3));
                tvMore.setText(String.format(ResourceUtils.getResString(R.string.long_future), model.longShort.list.get(i).long_percent_display));
                tvEmpty.setText(String.format(ResourceUtils.getResString(R.string.short_future), model.longShort.list.get(i).short_percent_display));
                tvFutureName.setText(model.longShort.list.get(i).contract_name + " " + model.longShort.list.get(i).contract_type);
                // Percentages arrive on a 0–100 scale, so long 62.5 and short 37.5 become 0.625
                // and 0.375.
                cvFuture.setContrastValue((float) model.longShort.list.get(i).long_percent / 100f, (float) model.longShort.list.get(i).short_percent / 100f);
                llFutureMoreEmpty.addView(view);
            }
        }
        if (model.futureVote != null) {
            // After voting, the buttons are hidden and the result panel is shown; before voting,
            // the reverse.
            if (model.futureVote.is_voted) {
                futureVote.setVisibility(View.GONE);
                futureVoteResult.setVisibility(View.VISIBLE);

                // Shares are passed in the order bullish, stay, bearish, matching the labels. For
                // example, 6, 3 and 1 votes give 0.6, 0.3 and 0.1.
                int voteCount = model.futureVote.bullish + model.futureVote.bearish + model.futureVote.stay;
                if (voteCount > 0) {
                    pointView.setValue(model.futureVote.bullish / (float) voteCount,
                            model.futureVote.stay / (float) voteCount,
                            model.futureVote.bearish / (float) voteCount,
                            R.string.many, R.string.wait_and_see, R.string.empty);
                } else {
                    // With no votes at all, each option gets a third instead of dividing by zero.
                    pointView.setValue(0.33333333f, 0.33333333f, 0.33333333f,
                            R.string.many, R.string.wait_and_see, R.string.empty);
                }

            } else {
                futureVote.setVisibility(View.VISIBLE);
                futureVoteResult.setVisibility(View.GONE);
            }
        }
        // Desktop items fill the cards by position; each index is checked for size and null. Only
        // item 0 passes its amount through resetTextSize as well.
        if (model.futureDesktop.items != null && model.futureDesktop.items.size() > 0) {
            if (model.futureDesktop.items.get(0) != null) {
                tvGoldFork.setText(model.futureDesktop.items.get(0).content);
                tvGoldForkSymbol.setText(model.futureDesktop.items.get(0).symbol + "/" + model.futureDesktop.items.get(0).anchor);
                tvGoldForkDiffPercent.setTextColor(model.futureDesktop.items.get(0).getPercentUtc8Color2());
                tvGoldForkDiffPercent.setText(resetTextSize(model.futureDesktop.items.get(0).amount_usd));
                tvGoldForkPrice.setTextColor(model.futureDesktop.items.get(0).getPercentUtc8Color2());
                tvGoldForkPrice.setText(resetTextSize(model.futureDesktop.items.get(0).hr_price_display + " " + model.futureDesktop.items.get(0).getPercentUtc8()));
            }
            if (model.futureDesktop.items.size() >= 2 && model.futureDesktop.items.get(1) != null) {
                tvDownTitle.setText(model.futureDesktop.items.get(1).content);
                tvDownSymbol.setText(model.futureDesktop.items.get(1).symbol + "/" + model.futureDesktop.items.get(1).anchor);
                tvDownDiffPercent.setTextColor(model.futureDesktop.items.get(1).getPercentUtc8Color2());
                tvDownDiffPercent.setText(model.futureDesktop.items.get(1).amount_usd);
                tvDownPrice.setTextColor(model.futureDesktop.items.get(1).getPercentUtc8Color2());
                tvDownPrice.setText(resetTextSize(model.futureDesktop.items.get(1).hr_price_display + " " + model.futureDesktop.items.get(1).getPercentUtc8()));
            }
            if (model.futureDesktop.items.size() >= 3 && model.futureDesktop.items.get(2) != null) {
                tvUpTitle.setText(model.futureDesktop.items.get(2).content);
                tvUpSymbol.setText(model.futureDesktop.items.get(2).symbol + "/" + model.futureDesktop.items.get(2).anchor);
                tvUpDiffPercent.setTextColor(model.futureDesktop.items.get(2).getPercentUtc8Color2());
                tvUpDiffPercent.setText(model.futureDesktop.items.get(2).amount_usd);
                tvUpPrice.setTextColor(model.futureDesktop.items.get(2).getPercentUtc8Color2());
                tvUpPrice.setText(resetTextSize(model.futureDesktop.items.get(2).hr_price_display + " " + model.futureDesktop.items.get(2).getPercentUtc8()));
            }
        }
    }

    /**
     * Every space becomes a line break, and the text from the first break to the end is set to 12
     * dp (the true flag means dip). For example, "6432.1 +2.3%" shows "6432.1" at normal size over
     * a smaller "+2.3%". A string without spaces comes back unstyled.
     */
    private SpannableString resetTextSize(String content) {
        content = content.replace(" ", "\n");
        SpannableString s = new SpannableString(content);
        int index = content.indexOf("\n");
        if (index == -1) return s;
        s.setSpan(new AbsoluteSizeSpan(12, true), index, content.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Left empty; the next page is loaded by the scroll listener set in onAfterCreate.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * On "red_up" this re-reads the color preference and reloads main and sentiment data, so the
     * labels are recolored. Burst rows are not reloaded.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("red_up".equals(intent.getAction())) {
                isRedUp = User.isRedUp();
                getRequest(null);
                getSentimentRequest();
            }
        }
    };

    @Override
    public void whenDestroy() {
        if (getContext() != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered. The error is caught and logged so teardown continues.
                getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which pending callbacks check. Cancelling the
        // timer stops polling until the next onResume.
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void doShare(final News news, final Bitmap newsBitmap) {
        // Stored before the dialog is built; the mining checks below read it.
        this.shareTargetNews = news;
        Umeng.newsFlashShare(news.id);
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setShareImg(true);
        shareDialogFragment.setShareData(ShareTool.getNewsShare(getContext(), news, news.isCanMine(), newsBitmap));
        // When the item allows minting and the user may mine, a user who is not logged in by email
        // is sent to login and the dialog is not shown.
        if (shareTargetNews.isCanMine()) {//如果允许铸币
            shareDialogFragment.setMineShare(true);
            if (shareTargetNews.isUserCanMine()) {
                if (User.getLoginUser() == null || !User.getLoginUser().isLoginByEmail()) {
                    LoginActivity.toLogin(getContext());
                    return;
                }
            }
        }
        shareDialogFragment.show(this.getFragmentManager(), "");
    }

    @Override
    public void onSourceClick(News news) {
        // Logs the source name, then opens the source link in the in-app web page with an empty
        // title.
        Umeng.newsFlashShare(news.sourceName);
        H5WebInfoActivity.toURL(getContext(), news.sourceLink, "", "");
    }

    private News shareTargetNews;
    /**
     * Created on the first news page, or when a view is recreated with news already loaded; null
     * before that.
     */
    private NewsEarlyAdapter newsEarlyAdapter;

    private void loadDiff() {
        // Premium errors are ignored, and llDiff keeps its last rows.
        FutureOTCHomeRequest request = new FutureOTCHomeRequest(new DataCallback<Result<ArrayList<FutureOTCListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FutureOTCListBean>> result) {
                if (result.isSuccess()) {
                    setDiffData(result.data);
                }
            }

            @Override
            public void onError(int errorCode, String error) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    private void setDiffData(ArrayList<FutureOTCListBean> list) {
        // Only list.get(0) is used: its future_otc_qa text backs the help dialog and its rows fill
        // llDiff. The listeners are set again on each response, so the dialog shows the latest
        // text.
        if (list == null || list.size() <= 0) return;
        tvDiffTitle.setOnClickListener((v) -> {
            DialogUtils.showToastDialog(getActivity(), list.get(0).future_otc_qa);
        });
        tvLongShortRatioIntro.setOnClickListener((v) -> {
            DialogUtils.showToastDialog(getActivity(), ResourceUtils.getResString(R.string.btc_long_short_ratio_intro));
        });
        llDiff.removeAllViews();
        for (int i = 0; i < list.get(0).list.size(); i++) {
            FutureOTCBean futureOTCBean = list.get(0).list.get(i);
            View view = LayoutInflater.from(AppApplication.getInstance()).inflate(R.layout.item_future_first_diff, llDiff, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_exchange_name);
            TextView tvValue = (TextView) view.findViewById(R.id.tv_rate_value);
            tvName.setText(futureOTCBean.contract_type_name);
            tvName.setTextColor(ResourceUtils.getColor(this, R.color.text_gray2));
            tvValue.setText(futureOTCBean.hr_otc_change_price_display);
            tvValue.setTextColor(futureOTCBean.getTextColor2());
            llDiff.addView(view);
        }
    }
}
