/*
 * Builds a market-helper screen and keeps it filled with data. After the layout is bound, it sends
 * a global-market request and a combined helper request. Their callbacks fill the header cards,
 * sentiment card, announcement marquee, rise/fall distribution, the gainer/loser list and the
 * money-flow/chain-monitor list. Each of the two tab layouts shares one adapter whose data is
 * swapped when the tab changes. A sort toggle re-requests helper data with "asc" or "desc". A
 * Timer polls prices every five seconds for whichever gainer or loser list is showing. A "red_up"
 * broadcast or a pull-to-refresh repeats both main requests. Callbacks test bound views for null
 * because onDestroyView unbinds them while requests may still be pending.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.base.ui.view.XMarqueeView;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.globalmarket.Announcement;
import com.welvivia.mytoken.model.globalmarket.AnnouncementList;
import com.welvivia.mytoken.model.globalmarket.BillBoardL0List;
import com.welvivia.mytoken.model.globalmarket.BillBoardL1List;
import com.welvivia.mytoken.model.globalmarket.GlobalInfo;
import com.welvivia.mytoken.model.globalmarket.GlobalMarket;
import com.welvivia.mytoken.model.globalmarket.PriceChangeDistributed;
import com.welvivia.mytoken.model.quote.CurrencyHelperAll;
import com.welvivia.mytoken.model.quote.IoAnalysesBean;
import com.welvivia.mytoken.model.quote.TradingHistoryBean;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.index.IndexListActivity;
import com.welvivia.mytoken.quote.market.GlobalMarketRequest;
import com.welvivia.mytoken.quote.market.MarketViewPercent;
import com.welvivia.mytoken.quote.market.MarqueeViewAdapter;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.tools.DebouncingOnClickListener;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HelperFragment extends BaseFragment {
    /**
     * These view fields are package-private so HelperFragment$$ViewBinder can assign them in bind
     * and null them in unbind. They are null before onCreateView binds them and after
     * onDestroyView unbinds them.
     */
    TextView tvTitle;
    TextView tvGlobalVol;
    TextView tvPercentGlobal;
    RelativeLayout llGlobal;
    TextView tvOtcTitle;
    TextView tvOtcSymbol;
    TextView tvPercentOtc;
    RelativeLayout llOtc;
    TextView tvSensitiveTitle;
    TextView tvSensitiveValue;
    TextView tvSensitiveDes;
    LinearLayout llSensitive;
    XMarqueeView xmarqueeView;
    TextView tvMoreAnnouncement;
    RelativeLayout rlAnnouncement;
    LinearLayout layoutAnnouncement;
    TextView tvShortName;
    TextView tvShortPrice;
    TextView tvShortOp;
    LinearLayout llShort;
    TextView tvMiddleName;
    TextView tvMiddlePrice;
    TextView tvMiddleOp;
    LinearLayout llMiddle;
    TextView tvLongName;
    TextView tvLongPrice;
    TextView tvLongOp;
    LinearLayout llLong;
    TextView tvPriceChangeDistributed;
    RelativeLayout llRang;
    MarketViewPercent viewPercent;
    TextView tvRise;
    TextView tvDrop;
    LinearLayout layoutPriceChangeDistributed;
    TabLayout tabDownUp;
    RecyclerView rvDownUp;
    LinearLayout llRoot;
    MyNestedScrollView mnScrollView;
    SwipeRefreshLayout layoutRefresh;
    TextView tvSelectCoinMore;
    TabLayout tabFlowChain;
    RecyclerView rvFlowChain;
    TextView tvChainMore;
    TextView tv_select_coin_title;
    FrameLayout fl;
    LinearLayout ll_sort;
    ImageView ivSort;
    Banner banner;
    TextView tvSort;
    LinearLayout layoutBanner;
    LinearLayout llCoinHelper;


    /**
     * Created and attached to container fl in onAfterCreate. The success callback of
     * requestHelperAll passes it selectHelperBeans through setData.
     */
    SelectCoinHelperFragment selectCoinHelperFragment;
    /**
     * Request parameters for refreshPrice, rebuilt from the leaderboard entries on every
     * successful requestMarket. Each Coin carries only symbol, name, market_id and anchor.
     */
    private ArrayList<Coin> coinLosers = new ArrayList<>();
    private ArrayList<Coin> coinGainers = new ArrayList<>();
    /**
     * One adapter serves both tabs of tabDownUp. It is created on first use with whichever list is
     * current, then fed the other list through updateDatas when the tab changes.
     */
    private DownUpAdapter adapter;
    /**
     * Tab order defines the tag values: tag 0 is gainers and tag 1 is losers. The tab listener,
     * addBillBoard and refreshPrice all branch on that 0/1 position.
     */
    private final String[] items = {ResourceUtils.getResString(R.string.top_gainers),
            ResourceUtils.getResString(R.string.top_losers)};
    /**
     * Tag 0 is the money-flow tab, which has no FAQ icon. Tag 1 is the chain-monitor tab, whose
     * icon opens a description dialog.
     */
    private final String[] monitorItems = {
            ResourceUtils.getResString(R.string.money_flow),
            ResourceUtils.getResString(R.string.chain_monitor)};

    /**
     * Holds the most recent GlobalMarketRequest. Each call to requestMarket replaces it with a new
     * request.
     */
    private GlobalMarketRequest marketSyncRequest;
    /**
     * Shared by both tabs of tabFlowChain in the same way as adapter. The tab listener, sortMoney,
     * sorChain and requestHelperAll each create it lazily or call updateDatas on it.
     */
    private FlowChainAdapter flowChainAdapter;
    private MarqueeViewAdapter marqueeViewAdapter;
    private GlobalInfo globalInfo;
    private PriceChangeDistributed priceChangeDistributed;
    private Announcement announcement;
    private GlobalMarket globalMarket;
    /**
     * Sort state for each tab: 0 shows descending and 1 shows ascending, mirroring ivSort's image
     * level. Keeping one value per tab lets a tab switch restore that tab's icon. requestHelperAll
     * resets both values to 0.
     */
    private int moneySort = 0;
    private int chainSort = 0;
    /**
     * Registered on the context in onAfterCreate and unregistered in whenDestroy. Only the
     * "red_up" action triggers the two full reloads.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("red_up".equals(intent.getAction())) {
                requestMarket();
                requestHelperAll();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent. The hosting BaseFragment decides where the returned view is
        // attached.
        View view = inflater.inflate(R.layout.fragment_coin_helper, null);
        // Binding here fills every view field from this root before it is returned. Every later
        // method reads those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Replaced wholesale, never merged, by each successful requestMarket. Both stay null until the
     * first response that contains the matching list type. addBillBoard and refreshPrice check for
     * that null.
     */
    private ArrayList<BillBoardL1List> globalMarketGainers;
    private ArrayList<BillBoardL1List> globalMarketLosers;
    private Timer timer;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Layout managers are set before any request is sent, so an adapter attached by a callback
        // can lay out immediately.
        rvDownUp.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFlowChain.setLayoutManager(new LinearLayoutManager(getContext()));
        requestMarket();
        requestHelperAll();

        tv_select_coin_title.setOnClickListener(view -> {
            DialogUtils.showToastDialog(getContext(), ResourceUtils.getResString(R.string.des_select_coin));
        });

        // Builds one custom tab view per monitor item. The index i is stored as the tab tag, and
        // the selection listener reads it back as an int.
        for (int i = 0; i < monitorItems.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tabview_chain, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_faq);

            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            if (i == 0) {
                textView.setText(monitorItems[0]);
                iv.setVisibility(View.GONE);
            } else {
                textView.setText(monitorItems[1]);
                iv.setVisibility(View.VISIBLE);
                iv.setOnClickListener(v -> {
                    DialogUtils.showToastDialog(getContext(), ResourceUtils.getResString(R.string.des));
                });
            }
            // TabLayout selects the first tab added to an empty layout. At this point the listener
            // below is not registered yet, so that initial selection triggers no callback.
            tabFlowChain.addTab(tabFlowChain.newTab().setCustomView(view).setTag(i));
        }
        tabFlowChain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag decides which bean list the shared adapter shows. The sort icon level is
                // restored from this tab's own sort state, so switching tabs never shows the other
                // tab's direction.
                if ((int) tab.getTag() == 0) {
                    Umeng.setMoneyFlowClick();
                    tvSort.setText(ResourceUtils.getResString(R.string.input_money_flow));
                    if (moneySort == 0) {
                        ivSort.setImageLevel(0);
                    } else {
                        ivSort.setImageLevel(1);
                    }
                    if (flowChainAdapter == null) {
                        flowChainAdapter = new FlowChainAdapter(getContext(), ioAnalysesBeans);
                        rvFlowChain.setAdapter(flowChainAdapter);
                    } else {
                        flowChainAdapter.updateDatas(ioAnalysesBeans);
                    }
                } else {
                    Umeng.setChainMonitorClick();
                    tvSort.setText(ResourceUtils.getResString(R.string.input_flow));
                    if (chainSort == 0) {
                        ivSort.setImageLevel(0);
                    } else {
                        ivSort.setImageLevel(1);
                    }
                    if (flowChainAdapter == null) {
                        flowChainAdapter = new FlowChainAdapter(getContext(), orderMonitorBeans);
                        rvFlowChain.setAdapter(flowChainAdapter);
                    } else {
                        flowChainAdapter.updateDatas(orderMonitorBeans);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Toggles the sort icon between level 0 and level 1 before sending the request. sortMoney
        // and sorChain read the drawable level to choose the direction. For example, clicking at
        // level 0 sets level 1 and sets moneySort to 1 on the money tab, and sortMoney then sends
        // "asc".
        ll_sort.setOnClickListener(view -> {
            Drawable drawable = ivSort.getDrawable();
            // A missing drawable means there is no level to toggle, so the click does nothing.
            if (drawable == null) {
                return;
            }
            if (drawable.getLevel() == 0) {
                drawable.setLevel(1);
                if (tabFlowChain.getSelectedTabPosition() == 0) { // 流入
                    moneySort = 1;
                    sortMoney();
                } else {
                    chainSort = 1;
                    sorChain();
                }
            } else if (drawable.getLevel() == 1) {
                drawable.setLevel(0);
                if (tabFlowChain.getSelectedTabPosition() == 0) { // 流入
                    moneySort = 0;
                    sortMoney();
                } else {
                    chainSort = 0;
                    sorChain();
                }
            }

        });

        for (int i = 0; i < items.length; i++) {
            tabDownUp.addTab(tabDownUp.newTab().setText(items[i]).setTag(i));
        }
        // The listener is added after the tabs, so it does not fire for the default first tabs.
        // These two calls record those initial selections instead.
        Umeng.setUpTopClick();
        Umeng.setMoneyFlowClick();
        tabDownUp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same tag scheme as the monitor tabs. A list that is still null is passed through
                // to the adapter unchanged.
                if ((int) tab.getTag() == 0) {
                    Umeng.setUpTopClick();
                    if (adapter == null) {
                        adapter = new DownUpAdapter(getContext(), globalMarketGainers);
                        rvDownUp.setAdapter(adapter);
                    } else {
                        adapter.updateDatas(globalMarketGainers);
                    }
                } else {
                    Umeng.setDownTopClick();
                    if (adapter == null) {
                        adapter = new DownUpAdapter(getContext(), globalMarketLosers);
                        rvDownUp.setAdapter(adapter);
                    } else {
                        adapter.updateDatas(globalMarketLosers);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the tabs exist, because tabDivide walks the tab views that are currently
        // present.
        tabDivide(tabFlowChain);
        tabDivide(tabDownUp);


        tvSelectCoinMore.setOnClickListener(view -> {
            Umeng.setSeletCoinMoreClick();
            startActivity(new Intent(getContext(), SelectCoinHelperActivity.class));
        });
        // The task first runs after 5000 ms and then every 5000 ms on the Timer's own thread. The
        // null check on tabDownUp stops work once the view is unbound, and whenDestroy cancels the
        // timer.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (tabDownUp == null) {
                    return;
                }
                refreshPrice();
            }
        }, 5000, 5000);

        // Added to container fl. It must exist before requestHelperAll's success callback calls
        // its setData.
        selectCoinHelperFragment = new SelectCoinHelperFragment();
        getChildFragmentManager().beginTransaction().add(R.id.fl, selectCoinHelperFragment).commit();
        // Pull-to-refresh repeats both requests. Only requestMarket's callbacks call
        // setRefreshing(false), so the spinner stops when the market response arrives, whatever
        // happens to the helper request.
        layoutRefresh.setOnRefreshListener(() -> {
            requestMarket();
            requestHelperAll();
        });

        // The links come from the last successful requestHelperAll and are null until it returns.
        tvChainMore.setOnClickListener(view -> {
            if (tabFlowChain.getSelectedTabPosition() == 0) { // 资金流向
                SchemaUtils.processSchemaMsg(getContext(), ioAnalysesLink, ResourceUtils.getResString(R.string.money_flow));
            } else {
                SchemaUtils.processSchemaMsg(getContext(), orderMonitorLink, ResourceUtils.getResString(R.string.chain_monitor));
            }
        });

        // Registration is skipped when the fragment has no context. whenDestroy tolerates that
        // case by catching IllegalArgumentException.
        if (getContext() != null) {
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }

        layoutPriceChangeDistributed.setOnClickListener(v -> {
            Umeng.setUpDownViewClick();
            // Navigates only when the host activity is MainActivity; otherwise the click just
            // records analytics.
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).gotoMarketCapFragment();
            }
        });

        llSensitive.setOnClickListener(v -> {
            Umeng.setSentimentsClick();
            IndexListActivity.toIndexList(getContext());
        });

    }

    /**
     * Re-requests helper data with the chain direction taken from the icon level. On success it
     * replaces only orderMonitorBeans and shows them only if the chain tab (position 1) is still
     * selected. Money-flow data and links are left as they were.
     */
    private void sorChain() {
        CurrencyHelperAllRequest currencyHelperAllRequest = new CurrencyHelperAllRequest(new DataCallback<Result<CurrencyHelperAll>>() {
            @Override
            public void onSuccess(Result<CurrencyHelperAll> result) {
                if (tabFlowChain == null) {
                    return;
                }
                if (result.isSuccess()) {
                    orderMonitorBeans = result.data.orderMonitorBeans;
                    if (tabFlowChain.getSelectedTabPosition() == 1) {
                        if (flowChainAdapter == null) {
                            flowChainAdapter = new FlowChainAdapter(getContext(), orderMonitorBeans);
                            rvFlowChain.setAdapter(flowChainAdapter);
                        } else {
                            flowChainAdapter.updateDatas(orderMonitorBeans);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the toggle is undone: chainSort 1 becomes 0 and 0 becomes 1. The icon
                // is reset only when the chain tab is still showing, so the money tab's icon is
                // not overwritten.
                chainSort = chainSort == 0 ? 1 : 0;
                if (ivSort != null && tabFlowChain.getSelectedTabPosition() == 1) {
                    ivSort.setImageLevel(chainSort);
                }
                ToastUtils.makeToast(msg);
            }
        });
        // Level 0 maps to "desc" and level 1 to "asc". The click handler has already set the level
        // before this call.
        currencyHelperAllRequest.setEthParams(ivSort.getDrawable().getLevel() == 0 ? "desc" : "asc");
        currencyHelperAllRequest.doRequest(null);
    }

    /**
     * Mirror of sorChain for the money-flow tab (position 0). It sends setIoParams and replaces
     * only ioAnalysesBeans on success.
     */
    private void sortMoney() {
        CurrencyHelperAllRequest currencyHelperAllRequest = new CurrencyHelperAllRequest(new DataCallback<Result<CurrencyHelperAll>>() {
            @Override
            public void onSuccess(Result<CurrencyHelperAll> result) {
                if (tabFlowChain == null) {
                    return;
                }
                if (result.isSuccess()) {
                    ioAnalysesBeans = result.data.ioAnalysesBeans;
                    if (tabFlowChain.getSelectedTabPosition() == 0) { // 资金流向
                        if (flowChainAdapter == null) {
                            flowChainAdapter = new FlowChainAdapter(getContext(), ioAnalysesBeans);
                            rvFlowChain.setAdapter(flowChainAdapter);
                        } else {
                            flowChainAdapter.updateDatas(ioAnalysesBeans);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Undoes the toggle after a failed request, so moneySort matches the list still on
                // screen.
                moneySort = moneySort == 0 ? 1 : 0;
                if (ivSort != null && tabFlowChain.getSelectedTabPosition() == 0) {
                    ivSort.setImageLevel(moneySort);
                }
                ToastUtils.makeToast(msg);
            }
        });
        currencyHelperAllRequest.setIoParams(ivSort.getDrawable().getLevel() == 0 ? "desc" : "asc");
        currencyHelperAllRequest.doRequest(null);
    }

    /**
     * Cancelling the timer stops future price polls.
     */
    @Override
    public void whenDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (getContext() != null) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, which is caught and ignored here.
                getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {

            }
        }

    }

    /**
     * Used to schedule the delayed reset of last_change after each price update.
     */
    private Handler handler = new Handler();

    /**
     * Sends only the Coin list of the visible tab. On success it updates the matching rows in
     * place and refreshes the adapter. One second later it sets last_change to 0 on every row of
     * both lists and refreshes again.
     */
    private void refreshPrice() {
        CoinUpdateRequest request = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (result.isSuccess()) {
                    ArrayList<Coin> datas = result.data;
                    // Nothing is updated until a market response has produced both lists and the
                    // adapter exists.
                    if (globalMarketGainers == null || globalMarketLosers == null || adapter == null) {
                        return;
                    }
                    // The selected tab is read again here because the user may have switched tabs
                    // while the request was running. Each returned coin is compared with every
                    // row, so n rows and m coins cost n×m equals checks.
                    if (tabDownUp.getSelectedTabPosition() == 0) {
                        for (int i = 0; i < globalMarketGainers.size(); i++) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (datas.get(j).equals(globalMarketGainers.get(i))) {
                                    globalMarketGainers.get(i).updateCoin(datas.get(j));
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < globalMarketLosers.size(); i++) {
                            for (int j = 0; j < datas.size(); j++) {
                                if (datas.get(j).equals(globalMarketLosers.get(i))) {
                                    globalMarketLosers.get(i).updateCoin(datas.get(j));
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    // The 1000 ms delay leaves the non-zero last_change values visible for one
                    // adapter refresh before they are cleared.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (BillBoardL1List data : globalMarketGainers) {
                                data.last_change = 0;
                            }
                            for (BillBoardL1List data : globalMarketLosers) {
                                data.last_change = 0;
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // Chooses coinGainers or coinLosers by the tab selected when the request is sent. Those
        // lists are rebuilt in the same order as the rows by requestMarket.
        if (tabDownUp.getSelectedTabPosition() == 0) {
            request.setParams(coinGainers);
        } else {
            request.setParams(coinLosers);
        }
        request.doRequest(null);
    }

    /**
     * Bean lists for the two monitor tabs. They start empty so the tab listener can hand an
     * adapter a non-null list before any response arrives.
     */
    private ArrayList<IoAnalysesBean> ioAnalysesBeans = new ArrayList<>();
    private ArrayList<IoAnalysesBean> orderMonitorBeans = new ArrayList<>();

    /**
     * Target links for tvChainMore, one per monitor tab. They are set only by requestHelperAll.
     */
    private String ioAnalysesLink;
    private String orderMonitorLink;

    /**
     * Full reload of the helper section. On success it stores both links and passes the
     * select-coin data to the child fragment. It then fills the trading rows, replaces both bean
     * lists, resets both sort states and the icon to 0, sets the banner, and shows the list for
     * the selected monitor tab. Errors are ignored.
     */
    private void requestHelperAll() {
        CurrencyHelperAllRequest currencyHelperAllRequest = new CurrencyHelperAllRequest(new DataCallback<Result<CurrencyHelperAll>>() {
            @Override
            public void onSuccess(Result<CurrencyHelperAll> result) {
                if (tabFlowChain == null) {
                    return;
                }
                if (result.isSuccess()) {
                    ioAnalysesLink = result.data.ioAnalysesLink;
                    orderMonitorLink = result.data.orderMonitorLink;
                    selectCoinHelperFragment.setData(result.data.selectHelperBeans);
                    setTradingHistory(result.data.tradingHistoryBeans);
                    ioAnalysesBeans = result.data.ioAnalysesBeans;
                    orderMonitorBeans = result.data.orderMonitorBeans;
                    // The server returns its default order, so both sort states and the icon go
                    // back to 0 (descending) to match it.
                    ivSort.setImageLevel(0);
                    moneySort = 0;
                    chainSort = 0;
                    setBanner(result.data.adList);
                    if (tabFlowChain.getSelectedTabPosition() == 0) { // 资金流向
                        if (flowChainAdapter == null) {
                            flowChainAdapter = new FlowChainAdapter(getContext(), result.data.ioAnalysesBeans);
                            rvFlowChain.setAdapter(flowChainAdapter);
                        } else {
                            flowChainAdapter.updateDatas(result.data.ioAnalysesBeans);
                        }
                    } else {
                        if (flowChainAdapter == null) {
                            flowChainAdapter = new FlowChainAdapter(getContext(), result.data.orderMonitorBeans);
                            rvFlowChain.setAdapter(flowChainAdapter);
                        } else {
                            flowChainAdapter.updateDatas(result.data.orderMonitorBeans);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        currencyHelperAllRequest.doRequest(null);
    }

    /**
     * A non-empty list builds a BannerHolder around layoutBanner. A null or empty list hides the
     * layout.
     */
    private void setBanner(ArrayList<AdBanner> adList) {
        if (adList != null && adList.size() > 0) {
            BannerHolder bannerHolder = new BannerHolder(layoutBanner, false);
            bannerHolder.setUpBanner(adList);
        } else {
            layoutBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the short, middle and long rows from band_type 0, 1 and 2. Beans with any other
     * band_type are skipped. If two beans share a band, the later one overwrites the earlier.
     * Every bean's symbol, anchor and link are dereferenced.
     */
    private void setTradingHistory(ArrayList<TradingHistoryBean> tradingHistoryBeans) {
        for (TradingHistoryBean bean : tradingHistoryBeans) {
            if (bean.band_type == 0) {
                tvShortName.setText(ResourceUtils.getResString(R.string.short_helper) + "(" + bean.symbol.toUpperCase() + ")");
                tvShortPrice.setText(MoneyUtils.formatPrice(bean.price) + " " + bean.anchor.toUpperCase());
                tvShortPrice.setTextColor(bean.getColor());
                tvShortOp.setTextColor(bean.getColor());
                tvShortOp.setText(("buy".equals(bean.action_type) ? ResourceUtils.getResString(R.string.asset_buy) : ResourceUtils.getResString(R.string.asset_sell)) + bean.symbol.toUpperCase());
                llShort.setOnClickListener(view -> {
                    Umeng.setShortClick();
                    // The symbol is appended with "&" when the link already has a query and with
                    // "?" otherwise. For example, a link ending in "?a=1" becomes
                    // "...?a=1&symbol=btc".
                    if (bean.link.contains("?")) {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "&symbol=" + bean.symbol, ResourceUtils.getResString(R.string.short_helper));
                    } else {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "?symbol=" + bean.symbol, ResourceUtils.getResString(R.string.short_helper));
                    }
                });
            }
            if (bean.band_type == 1) {
                tvMiddleName.setText(ResourceUtils.getResString(R.string.middle_helper) + "(" + bean.symbol.toUpperCase() + ")");
                tvMiddlePrice.setText(MoneyUtils.formatPrice(bean.price) + " " + bean.anchor.toUpperCase());
                tvMiddlePrice.setTextColor(bean.getColor());
                tvMiddleOp.setTextColor(bean.getColor());
                tvMiddleOp.setText(("buy".equals(bean.action_type) ? ResourceUtils.getResString(R.string.asset_buy) : ResourceUtils.getResString(R.string.asset_sell)) + bean.symbol.toUpperCase());
                llMiddle.setOnClickListener(view -> {
                    Umeng.setMiddleClick();
                    if (bean.link.contains("?")) {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "&symbol=" + bean.symbol, ResourceUtils.getResString(R.string.middle_helper));
                    } else {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "?symbol=" + bean.symbol, ResourceUtils.getResString(R.string.middle_helper));
                    }
                });
            }
            if (bean.band_type == 2) {
                tvLongName.setText(ResourceUtils.getResString(R.string.long_helper) + "(" + bean.symbol.toUpperCase() + ")");
                tvLongPrice.setText(MoneyUtils.formatPrice(bean.price) + " " + bean.anchor.toUpperCase());
                tvLongPrice.setTextColor(bean.getColor());
                tvLongOp.setTextColor(bean.getColor());
                tvLongOp.setText(("buy".equals(bean.action_type) ? ResourceUtils.getResString(R.string.asset_buy) : ResourceUtils.getResString(R.string.asset_sell)) + bean.symbol.toUpperCase());
                llLong.setOnClickListener(view -> {
                    Umeng.setLongClick();
                    if (bean.link.contains("?")) {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "&symbol=" + bean.symbol, ResourceUtils.getResString(R.string.long_helper));
                    } else {
                        SchemaUtils.processSchemaMsg(getContext(), bean.link + "?symbol=" + bean.symbol, ResourceUtils.getResString(R.string.long_helper));
                    }
                });
            }
        }
        // The preference is cleared before the guide is shown, so the guide appears only once per
        // install, even if this method runs again.
        if (PreferenceUtils.getPrefBoolean("coin_helper_first", true)) {
            PreferenceUtils.setPrefBoolean("coin_helper_first", false);
            // Posting to llCoinHelper delays the guide until that view has been laid out, so the
            // highlight has real bounds.
            llCoinHelper.post(() -> {
                NewbieGuide.with(getActivity())
                        .setLabel("guide1")
                        .setShowCounts(1)
                        .alwaysShow(true)
                        .addGuidePage(
                                GuidePage.newInstance()
                                        .addHighLight(llCoinHelper)
                                        .setLayoutRes(R.layout.view_coin_helper_guide)
                        )
                        .show();
            });
        }
    }

    private List<AnnouncementList> announcementLists = new ArrayList<>();

    /**
     * Loads the global market snapshot. On success it stores the header parts and fills the
     * sentiment card. It rebuilds the gainer and loser lists together with their Coin parameters,
     * then renders everything through setRequestData.
     */
    private void requestMarket() {
        marketSyncRequest = new GlobalMarketRequest(new DataCallback<Result<GlobalMarket>>() {
            @Override
            public void onSuccess(Result<GlobalMarket> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner is stopped before the validity checks, so a failed or empty result
                // still ends the refresh gesture.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                globalMarket = result.data;
                globalInfo = globalMarket.globalInfo;
                priceChangeDistributed = globalMarket.priceChangeDistributed;
                announcement = globalMarket.announcement;
                if (result.data.sentimentBean != null) {
                    tvSensitiveTitle.setText(result.data.sentimentBean.title);
                    tvSensitiveValue.setText(String.valueOf(result.data.sentimentBean.index));
                    tvSensitiveValue.setTextColor(result.data.sentimentBean.getColor());
                    tvSensitiveDes.setText(result.data.sentimentBean.name);
                }
                // Only entries of type "change_up" and "change_down" are used. A response missing
                // one of them leaves the earlier list and its Coin parameters unchanged.
                for (BillBoardL0List billBoardL0List : globalMarket.list) {
                    if ("change_up".equals(billBoardL0List.type)) {
                        globalMarketGainers = billBoardL0List.list;
                        coinGainers.clear();
                        for (BillBoardL1List billBoardL1List : globalMarketGainers) {
                            Coin coin = new Coin();
                            coin.symbol = billBoardL1List.symbol;
                            coin.name = billBoardL1List.name;
                            // marketId is turned into a string by concatenation, for example 12
                            // becomes "12".
                            coin.market_id = billBoardL1List.marketId + "";
                            coin.anchor = billBoardL1List.anchor;
                            coinGainers.add(coin);
                        }
                    } else if ("change_down".equals(billBoardL0List.type)) {
                        globalMarketLosers = billBoardL0List.list;
                        coinLosers.clear();
                        for (BillBoardL1List billBoardL1List : globalMarketLosers) {
                            Coin coin = new Coin();
                            coin.symbol = billBoardL1List.symbol;
                            coin.name = billBoardL1List.name;
                            coin.market_id = billBoardL1List.marketId + "";
                            coin.anchor = billBoardL1List.anchor;
                            coinLosers.add(coin);
                        }
                    }
                }
                setRequestData();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        marketSyncRequest.doRequest(null);
    }

    /**
     * Renders the four sections from the fields that onSuccess has just stored.
     */
    private void setRequestData() {
        addGlobalInfo(globalInfo);
        addAnnouncement(announcement);
        addPriceChangeDistributed(priceChangeDistributed);
        addBillBoard();
    }

    /**
     * Shows nothing until both gainers and losers are non-empty. It then uses the shared adapter
     * for the list of the selected tab.
     */
    private void addBillBoard() {
        if (globalMarketGainers == null || globalMarketGainers.size() <= 0) {
            return;
        }
        if (globalMarketLosers == null || globalMarketLosers.size() <= 0) {
            return;
        }
        if (tabDownUp.getSelectedTabPosition() == 0) {
            if (adapter == null) {
                adapter = new DownUpAdapter(getContext(), globalMarketGainers);
                rvDownUp.setAdapter(adapter);
            } else {
                adapter.updateDatas(globalMarketGainers);
            }
        } else {
            if (adapter == null) {
                adapter = new DownUpAdapter(getContext(), globalMarketLosers);
                rvDownUp.setAdapter(adapter);
            } else {
                adapter.updateDatas(globalMarketLosers);
            }
        }
    }

    /**
     * A null distribution leaves the section in its current state. Otherwise the section is made
     * visible, and the title is replaced only when it is non-empty.
     */
    private void addPriceChangeDistributed(PriceChangeDistributed priceChangeDistributed) {
        if (priceChangeDistributed == null) {
            return;
        }
        layoutPriceChangeDistributed.setVisibility(View.VISIBLE);
        if (!Utils.isEmpty(priceChangeDistributed.title)) {
            tvPriceChangeDistributed.setText(priceChangeDistributed.title);
        }
        setPriceChange(priceChangeDistributed);
    }

    private void setPriceChange(PriceChangeDistributed priceChangeDistributed) {
        if (priceChangeDistributed == null) {
            return;
        }
        // Html.fromHtml renders the count inside a font tag whose color comes from
        // Coin.getPercentColorStr. The value 1d is passed for the rise line and -1d for the drop
        // line.
        tvRise.setText(Html.fromHtml(priceChangeDistributed.gainersText + ": <font color=" + Coin.getPercentColorStr(1d) + ">" + priceChangeDistributed.upCnt + "</font>"));
        tvDrop.setText(Html.fromHtml(priceChangeDistributed.losersText + ": <font color=" + Coin.getPercentColorStr(-1d) + ">" + priceChangeDistributed.downCnt + "</font>"));
        // viewPercent may not be measured yet. The listener waits for the first layout pass with a
        // width above 0, removes itself and then passes the up, down and flat counts. A zero-width
        // pass keeps it registered.
        viewPercent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (viewPercent == null) {
                    return;
                }
                int width = viewPercent.getWidth();
                if (width > 0) {
                    viewPercent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    viewPercent.setUpData(priceChangeDistributed.upCnt, priceChangeDistributed.downCnt, priceChangeDistributed.flatCnt);
                }
            }
        });
    }

    /**
     * Shows the marquee only for a non-null announcement with at least one entry, and hides the
     * section otherwise. The marquee adapter is created once and then refreshed through setData.
     * The click listener is replaced on each call so it links to the latest announcement.
     */
    private void addAnnouncement(Announcement announcement) {
        if (announcement != null && announcement.list != null && announcement.list.size() > 0) {
            layoutAnnouncement.setVisibility(View.VISIBLE);
            tvMoreAnnouncement.setText(ResourceUtils.getResString(R.string.more_announcenment));
            announcementLists.clear();
            announcementLists = announcement.list;
            if (marqueeViewAdapter == null) {
                marqueeViewAdapter = new MarqueeViewAdapter(announcementLists, getActivity());
                xmarqueeView.setAdapter(marqueeViewAdapter);
            }
            marqueeViewAdapter.setData(announcementLists);
            rlAnnouncement.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    Umeng.setMoreAnnouncementClick();
                    SchemaUtils.processSchemaMsg(getActivity(), announcement.link, announcement.title);
                }
            });
        } else {
            layoutAnnouncement.setVisibility(View.GONE);
        }
    }

    /**
     * Needs at least two non-null entries. Index 0 feeds the market-cap card and index 1 feeds the
     * OTC card. With fewer entries the cards and their listeners are left as they were.
     */
    private void addGlobalInfo(GlobalInfo globalInfo) {
        if (globalInfo != null && globalInfo.list != null && globalInfo.list.size() > 1 && globalInfo.list.get(0) != null && globalInfo.list.get(1) != null) {
            llGlobal.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(globalInfo.list.get(0).title)) {
                tvTitle.setText(globalInfo.list.get(0).title);
            }
            if (!Utils.isEmpty(globalInfo.list.get(1).title)) {
                tvOtcTitle.setText(globalInfo.list.get(1).title);
            }
            //标题，symbol , marketCapDisplay 当前值 ， change百分比值
            setGlobalInfoValue(globalInfo);
            // The listeners capture this globalInfo, so a click follows the links from the
            // response that was last rendered.
            llGlobal.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View view) {
                    Umeng.setMarketTotalValueClick();
                    // 跳转
                    if (!Utils.isEmpty(globalInfo.list.get(0).link)) {
                        SchemaUtils.processSchemaMsg(getActivity(), globalInfo.list.get(0).link, globalInfo.list.get(0).webTitle);
                    }
                }
            });
            llOtc.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    Umeng.setOtcPremiumClick();
                    if (!Utils.isEmpty(globalInfo.list.get(1).link)) {
                        // 跳转
                        SchemaUtils.processSchemaMsg(getActivity(), globalInfo.list.get(1).link, globalInfo.list.get(1).webTitle);
                    }
                }
            });
        }
    }

    /**
     * A value above 0 gets a "+" prefix, so 2.5 shows as "+2.5%". Zero or negative values show as
     * they are, so -1.2 shows as "-1.2%" and 0 as "0%". The same sign decides the text color.
     */
    private void setGlobalInfoValue(GlobalInfo globalInfo) {
        if (globalInfo.list.get(0) != null && globalInfo.list.get(1) != null) {
            tvGlobalVol.setText(globalInfo.list.get(0).marketCapDisplay);
            tvPercentGlobal.setText(globalInfo.list.get(0).percentChangeDisplay > 0 ? "+" + globalInfo.list.get(0).percentChangeDisplay + "%" : globalInfo.list.get(0).percentChangeDisplay + "%");
            tvPercentGlobal.setTextColor(Coin.getPercentColor(globalInfo.list.get(0).percentChangeDisplay));
            tvOtcSymbol.setText(globalInfo.list.get(1).symbol);
            tvPercentOtc.setText(globalInfo.list.get(1).avgPremium > 0 ? "+" + globalInfo.list.get(1).avgPremium + "%" : globalInfo.list.get(1).avgPremium + "%");
            tvPercentOtc.setTextColor(Coin.getPercentColor(globalInfo.list.get(1).avgPremium));
        }
    }

    /**
     * Unbinding nulls the view fields. The pending callbacks and the timer check those fields for
     * null and stop.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs after the next layout pass, once tab views exist. Each tab view in the first child
     * strip gets zero padding, zero width, 40 dp converted to pixels as left and right margins,
     * and a transparent background. Any exception, such as an unexpected child type, is printed
     * and the remaining tabs are left unstyled.
     */
    private void tabDivide(TabLayout tabLayout) {
        tabLayout.post(() -> {
            try {
                //拿到tabLayout的mTabStrip属性
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int dp10 = Utils.dp2px(tabLayout.getContext(), 40);
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    View tabView = mTabStrip.getChildAt(i);
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.leftMargin = dp10;
                    layoutParams.rightMargin = dp10;
                    tabView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
