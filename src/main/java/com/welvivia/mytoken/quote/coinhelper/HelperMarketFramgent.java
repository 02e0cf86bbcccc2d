/*
 * Fills a dashboard fragment with market cap, a lead coin price, hot searches, a sentiment gauge,
 * up/down and long/short bars, media news, contract blocks, curated lists, two ad banners, a
 * ticker pager and a navigation grid. onAfterCreate registers three broadcast receivers, wires
 * click targets and starts three requests. Each loadData response flows into initData, and a full
 * load also triggers both ad loaders. One ticker list is shared by loadTickerData, the pager
 * adapter and a ViewModel. While resumed, a Timer repeats a partial load every five seconds.
 * onDestroyView unbinds the views, so late callbacks find null fields and stop.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.AdRequest;
import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.account.setting.push.PushMainSettingActivity;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoHeightViewPager;
import com.welvivia.mytoken.coinasset.AssetMainActivity;
import com.welvivia.mytoken.creator.certification.activity.FunctionNavigationActivity;
import com.welvivia.mytoken.creator.certification.adapter.MyNavAdapter;
import com.welvivia.mytoken.creator.certification.request.MyNavListRequest;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.investment.InvestmentActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.AdListBean;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.UtcModel;
import com.welvivia.mytoken.model.banner.AdBanner;
import com.welvivia.mytoken.model.futures.LongShortBean;
import com.welvivia.mytoken.model.newsflash.NewsFlash;
import com.welvivia.mytoken.model.quote.GlobalInfo;
import com.welvivia.mytoken.model.quote.HelperMarket;
import com.welvivia.mytoken.model.quote.TickerMarketIndex;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.detail.HotSearchActivity;
import com.welvivia.mytoken.quote.exponents.ExponentsListActivity;
import com.welvivia.mytoken.quote.futures.FuturesMainActivity;
import com.welvivia.mytoken.quote.index.IndexListActivity;
import com.welvivia.mytoken.quote.obser.QuotesObserverActivity;
import com.welvivia.mytoken.quote.quotelist.DefiRuleActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.remind.RemindSettingActivity;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.Utils;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields without a modifier are package-private so the generated binder in this package can assign
 * them. They are null before onCreateView binds them and again after onDestroyView unbinds them.
 */
public class HelperMarketFramgent extends BaseFragment {
    PanelView panelView;
    AppCompatTextView tvMarketcapTitle;
    AppCompatTextView tvMarketcapValue;
    AppCompatTextView tvMarketcapValue2;
    AppCompatTextView tvMarketcapPercent;
    AppCompatTextView tvBtcTitle;
    AppCompatTextView tvBtcPrice;
    AppCompatTextView tvBtcPriceUsd;
    AppCompatTextView tvBtcPricePercent;
    AppCompatTextView tvHotsearchTitle;
    AppCompatTextView tvHotsearchFirst;
    AppCompatTextView tvHotsearchSecond;

    LinearLayout llMarketcap;
    View llBtcPrice;
    View llHotsearch;
    LinearLayout llLongShort;
    AppCompatTextView tvMessageCenter;
    AppCompatTextView tvHoldProfit;
    AppCompatTextView tvPriceRemind;
    AppCompatTextView tvInvestment;
    AppCompatTextView tvNewGuid;
    AppCompatTextView tvFunNavagtion;
    SlidingTabLayout tabSymbol;

    ImageView ivTips;
    AutoHeightViewPager vpSymbol;
    Banner banner;
    AppCompatTextView tvMediaMore;
    RecyclerView rvMedia;
    AppCompatTextView tvSentimentName;
    AppCompatTextView tvSentimentUpdateTime;
    AppCompatTextView tvWatchTitle;

    AppCompatTextView tvPanicIndex;
    AppCompatTextView tvPanicNum;
    AppCompatTextView tvPanicText;
    View llIndex;

    ItemLongShortHelperView lsView;
    AppCompatTextView tvApeculateTitle;
    AppCompatTextView tvChooseTitle;

    LinearLayout layoutBanner;
    AppCompatTextView tvHotPlateTitle;
    AppCompatTextView tvWatchMore;
    AppCompatTextView tvChooseMore;
    AppCompatTextView tvHotMore;
    ImageView ivWatchRemind;
    FrameLayout flBottom;
    AppCompatTextView tvContractMore;
    AppCompatTextView tvBurst24hNum;
    ContractBurstAndHoldLayout exchangeBurstLayout;
    ContractBurstAndHoldLayout symbolBurstLayout;
    AppCompatTextView tvLongShortNum;
    ContractBurstAndHoldLayout exchangeLongShortLayout;
    LinearLayout llExchangeLongShort;

    RecyclerView rvWatch;
    RecyclerView rvSpeculate;
    FrameLayout flChooseCoin;
    RecyclerView rvHotPlate;

    AppCompatTextView tvBurstTitle;
    AppCompatTextView tvLongShortTitle;
    AppCompatTextView tvSentimentTitle;
    ImageView ivSpeculateRemind;
    SwipeRefreshLayout refreshLayout;

    LinearLayout llBurst;
    LinearLayout llFutureLongShort;
    LinearLayout layoutBanner1;
    RecyclerView rvNav;
    NestedScrollView sv_root;
    /**
     * A single list instance reused across ticker reloads. loadTickerData clears and refills it,
     * the pager adapter is built with this same object, and it is posted to helperSymbolModel, so
     * the reference itself never changes.
     */
    private ArrayList<TickerMarketIndex> list = new ArrayList<>();
    /**
     * Created once by initTickerData and kept afterwards. Later ticker refreshes only call
     * notifyDataSetChanged on it.
     */
    HelperMarketSymbolAdapter indexPagerAdapter;
    /**
     * Assigned while the child fragment is added in onAfterCreate. initData pushes select_currency
     * lists into it.
     */
    private SelectCoinHelperFragment selectCoinHelperFragment;
    /**
     * Fetched from ViewModelProviders in onAfterCreate. It must be set before any ticker response
     * arrives, because loadTickerData's callback posts to it without a null check.
     */
    private HelperSymbolModel helperSymbolModel;
    /**
     * Snapshot of User.isRedUp. It picks the sentiment colours in initData, and onResume forces a
     * full reload when the current setting differs from it.
     */
    private boolean isRedUp;
    /**
     * Currency captured at creation. onResume compares its id with SettingInstance's current legal
     * currency to decide whether to reload.
     */
    private LegalCurrency selectCurrency;
    private UtcModel preUtcModel;
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so onResume builds a new one each
     * time and onPause cancels it.
     */
    private Timer timer;
    /**
     * Mirrors setUserVisibleHint. loadGuide returns early while this is false.
     */
    private boolean isVisible;

    /**
     * Inflating with a null root means no container layout params are applied to the root view.
     * ButterKnife.bind then fills every view field from this hierarchy and throws if a required id
     * is missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper_market, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fetches the dashboard payload. An empty module sets no params and its result counts as a
     * full load. A comma-separated module such as the timer's
     * main_stream,price_change_distributed,btc_whole,hot_concept_plate is passed through
     * setParams. In both cases initData only updates sections whose data is non-null.
     */
    private void loadData(String module) {
        HelperMarketRequest request = new HelperMarketRequest(new DataCallback<Result<HelperMarket>>() {
            @Override
            public void onSuccess(Result<HelperMarket> result) {
                // refreshLayout is null once onDestroyView has unbound the views, so a late
                // response is dropped here before initData touches any view.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // Only a full load resets the new-guide link and passes refreshSymbol true to
                // initData, and that flag is what starts the ad requests. Polling results
                // therefore never reload ads.
                if (result.isSuccess()) {
                    if (TextUtils.isEmpty(module))
                        tvNewGuid.setOnClickListener(v -> H5WebInfoActivity.toURL(AppApplication.getInstance(), result.data.link, ResourceUtils.getResString(R.string.newer_guid)));
                    initData(result.data, TextUtils.isEmpty(module));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors only stop the spinner; every view keeps its previous value.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        if (!TextUtils.isEmpty(module)) {
            request.setParams(module);
        }
        request.doRequest(null);
    }

    /**
     * Any earlier request is cancelled first, so two responses cannot both build banners into
     * layoutBanner. The new request is kept in ad14Request so onDestroyView can cancel it.
     */
    private void loadAd14() {
        if (ad14Request != null) {
            ad14Request.cancelRequest();
            ad14Request = null;
        }
        ad14Request = new AdRequest(new DataCallback<Result<AdListBean>>() {
            @Override
            public void onSuccess(Result<AdListBean> result) {
                if (layoutBanner == null) {
                    return;
                }
                // Responses that are not successful are ignored and leave the current banner in
                // place. The true argument is passed to isSuccess as it stands.
                if (!result.isSuccess(true)) return;
                AdListBean data = result.data;
                // Only the first ad place is read. When that place is missing or has no entries,
                // the block is hidden, so an empty answer after a filled one hides the old banner
                // instead of leaving it shown.
                if (data.adv_places == null || data.adv_places.isEmpty()
                        || data.adv_places.get(0).list == null || data.adv_places.get(0).list.isEmpty()) {
                    layoutBanner.setVisibility(View.GONE);
                    return;
                }
                ArrayList<AdBanner> advBannerArrayList = new ArrayList<>();
                // Copies id, image url and link from each entry into a new AdBanner, keeping the
                // server's order.
                for (AdListBean.AdBean bean : data.adv_places.get(0).list) {
                    AdBanner advBanner = new AdBanner();
                    advBanner.id = bean.id;
                    advBanner.imageUrl = bean.img_url;
                    advBanner.link = bean.link;
                    advBannerArrayList.add(advBanner);
                }
                layoutBanner.setVisibility(View.VISIBLE);
                Umeng.adHelperShow();
                // A new BannerHolder is built on every successful load. loadAd18 passes 3 where
                // this passes 2, and each value belongs to its own slot.
                new BannerHolder(layoutBanner, false, 2).setUpBanner(advBannerArrayList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        ad14Request.setParams("14");
        ad14Request.doRequest(null);
    }

    /**
     * Same flow as loadAd14, but it uses ad18Request, the parameter "18", the container
     * layoutBanner1 and the BannerHolder argument 3. Any change to the ad parsing has to be made
     * in both methods.
     */
    private void loadAd18() {
        if (ad18Request != null) {
            ad18Request.cancelRequest();
            ad18Request = null;
        }
        ad18Request = new AdRequest(new DataCallback<Result<AdListBean>>() {
            @Override
            public void onSuccess(Result<AdListBean> result) {
                if (layoutBanner1 == null) {
                    return;
                }
                if (!result.isSuccess(true)) return;
                AdListBean data = result.data;
                if (data.adv_places == null || data.adv_places.isEmpty()
                        || data.adv_places.get(0).list == null || data.adv_places.get(0).list.isEmpty()) {
                    layoutBanner1.setVisibility(View.GONE);
                    return;
                }
                ArrayList<AdBanner> advBannerArrayList = new ArrayList<>();
                for (AdListBean.AdBean bean : data.adv_places.get(0).list) {
                    AdBanner advBanner = new AdBanner();
                    advBanner.id = bean.id;
                    advBanner.imageUrl = bean.img_url;
                    advBanner.link = bean.link;
                    advBannerArrayList.add(advBanner);
                }
                layoutBanner1.setVisibility(View.VISIBLE);
                Umeng.adHelperBottomShow();
                new BannerHolder(layoutBanner1, false, 3).setUpBanner(advBannerArrayList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        ad18Request.setParams("18");
        ad18Request.doRequest(null);
    }

    /**
     * Builds the ticker pager on the first call and only refreshes it afterwards. It returns when
     * the fragment is detached or the view is unbound, because getChildFragmentManager throws on a
     * fragment that is not attached.
     */
    private void initTickerData() {
        if (!isAdded() || vpSymbol == null) {
            return;
        }
        // Rebuilds when either the pager has no adapter or the field is null. This also covers a
        // recreated view whose new pager has no adapter yet.
        if (vpSymbol.getAdapter() == null || indexPagerAdapter == null) {
            indexPagerAdapter = new HelperMarketSymbolAdapter(getChildFragmentManager(), list);
            vpSymbol.setAdapter(indexPagerAdapter);
            // The offscreen limit is fixed to the page count at the moment of creation. For
            // example, five tickers keep all five pages alive, but pages added by later reloads do
            // not raise the limit.
            vpSymbol.setOffscreenPageLimit(indexPagerAdapter.getCount());
            tabSymbol.setViewPager(vpSymbol);
            // The listener is registered only on this first-time path, so refreshes do not add
            // duplicate listeners.
            vpSymbol.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Called on every selection so the AutoHeightViewPager's height handling runs
                    // for the newly shown page.
                    vpSymbol.resetHeight();
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Returning here skips notifyDataSetChanged, because the adapter was just built from
            // the current list.
            return;
        }
        indexPagerAdapter.notifyDataSetChanged();
    }

    /**
     * refresh true is used by the first load, pull-to-refresh, the refresh broadcast and setting
     * changes, and it also updates the pager. refresh false, used by the timer, only updates the
     * list and the ViewModel.
     */
    private void loadTickerData(boolean refresh) {
        TickerMarketIndexRequest tickerMarketIndexRequest = new TickerMarketIndexRequest(new DataCallback<Result<ArrayList<TickerMarketIndex>>>() {
            @Override
            public void onSuccess(Result<ArrayList<TickerMarketIndex>> result) {
                if (result.isSuccess()) {
                    // The list is emptied and refilled in place, not replaced, so the adapter and
                    // the ViewModel keep the same reference. postValue delivers it to observers on
                    // the main thread even when the response arrives on another thread.
                    list.clear();
                    list.addAll(result.data);
                    helperSymbolModel.getCandleKlineData().postValue(list);
                    // With refresh false, initTickerData is skipped, so the pager adapter is not
                    // notified that the list contents changed.
                    if (refresh)
                        initTickerData();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        tickerMarketIndexRequest.doRequest(null);
    }


    /**
     * Writes one HelperMarket payload into the views. Each section has its own null check, and
     * list sections also need a non-empty list, so a partial payload only changes the sections it
     * carries. refreshSymbol is true only for full loads.
     */
    private void initData(HelperMarket data, boolean refreshSymbol) {
        if (data == null) {
            return;
        }
        // The update time is the device clock at the moment the response is applied, formatted
        // with sdf; it does not come from the payload.
        tvSentimentUpdateTime.setText(ResourceUtils.getResString(R.string.update_time) + " " + sdf.format(System.currentTimeMillis()));
        GlobalInfo globalInfo = data.total_market_value;
        HelperMarket.MainStream mainStream = data.main_stream;
        HelperMarket.HotSearch hotSearch = data.hotsearch;

        if (globalInfo != null) {
            tvMarketcapTitle.setText(globalInfo.title);
            tvMarketcapValue.setText(MoneyUtils.formatString(globalInfo.market_cap_display));
            tvMarketcapValue.setTextColor(globalInfo.getTextColor2());
            tvMarketcapPercent.setTextColor(globalInfo.getTextColor2());
            tvMarketcapValue2.setText(globalInfo.global_price_second_price_display);
            tvMarketcapPercent.setText(globalInfo.getPercent());

        }
        if (mainStream != null) {
            tvBtcTitle.setText(mainStream.symbol);
            tvBtcPrice.setText(MoneyUtils.formatString(mainStream.price_display));
            tvBtcPriceUsd.setText(mainStream.global_price_second_price_display);
            tvBtcPrice.setTextColor(mainStream.getTextColor2());
            tvBtcPricePercent.setTextColor(mainStream.getTextColor2());
            tvBtcPricePercent.setText(mainStream.getPercent());
            // The listener is replaced on each load, so a tap always opens the com_id and
            // market_id of the latest payload.
            llBtcPrice.setOnClickListener(v -> CoinDetailActivity.toDetail(AppApplication.getInstance(), mainStream.com_id, mainStream.market_id));
        }
        if (hotSearch != null) {
            tvHotsearchTitle.setText(hotSearch.title);
            // Needs at least three comma-separated symbols. For example, "BTC,ETH,EOS" shows "BTC"
            // on the first line and "ETH, EOS" on the second. With fewer than three, both texts
            // keep their old values; entries after the third are ignored.
            String[] strings = hotSearch.symbol.split(",");
            if (strings.length >= 3) {
                tvHotsearchFirst.setText(strings[0]);
                tvHotsearchSecond.setText(strings[1] + ", " + strings[2]);
            }
        }

        HelperMarket.MarketSentimentIndex marketSentimentIndex = data.market_sentiment;
        if (marketSentimentIndex != null) {
            tvSentimentTitle.setText(marketSentimentIndex.title + ":");
            tvSentimentName.setText(marketSentimentIndex.name);
            tvPanicIndex.setText(ResourceUtils.getResString(R.string.panic_index));
            tvPanicNum.setText(String.valueOf(marketSentimentIndex.index));
            tvPanicText.setText(TextUtils.isEmpty(marketSentimentIndex.name) ? "" : marketSentimentIndex.name);
            llIndex.setOnClickListener(v -> ExponentsListActivity.start(AppApplication.getInstance()));
            // An index above 50 is coloured red when isRedUp is true and green otherwise, and 50
            // or below is the reverse. For example, index 72 with isRedUp false gives green, and
            // index 50 with isRedUp true also gives green.
            if (marketSentimentIndex.index > 50) {
                if (isRedUp) {
                    tvSentimentName.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    tvPanicNum.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    tvPanicText.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                } else {
                    tvSentimentName.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    tvPanicNum.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    tvPanicText.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                }
            } else {
                if (isRedUp) {
                    tvSentimentName.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    tvPanicNum.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                    tvPanicText.setTextColor(ResourceUtils.getColor(R.color.text_green2));
                } else {
                    tvSentimentName.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    tvPanicNum.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                    tvPanicText.setTextColor(ResourceUtils.getColor(R.color.text_red2));
                }
            }
            // The gauge receives the raw index value, the same number shown in tvPanicNum.
            panelView.setProgress(marketSentimentIndex.index);
        }
        HelperMarket.PriceChangeDistributed priceChangeDistributed = data.price_change_distributed;
        HelperMarket.BtcWhole btcWhole = data.btc_whole;
        // Both sections are required; if either is missing, neither row is rebuilt and the old
        // rows stay.
        if (priceChangeDistributed != null && btcWhole != null) {
            // Old rows are removed first because the five-second poll asks for both of these
            // sections, so this block reruns each time. Without the removal, rows would pile up.
            llLongShort.removeAllViews();
            ItemLongShortHelperView longShortHelperViewn = new ItemLongShortHelperView(AppApplication.getInstance(), 1);
            // Each bar gets its share of the total. For example, up 300 and down 100 give add 400,
            // so the fractions are 0.75 and 0.25. If both counts are 0, the float division yields
            // NaN for both.
            float add = priceChangeDistributed.up_cnt + priceChangeDistributed.down_cnt;
            longShortHelperViewn.setData(String.valueOf(priceChangeDistributed.up_cnt), String.valueOf(priceChangeDistributed.down_cnt)
                    , priceChangeDistributed.title, ResourceUtils.getResString(R.string.up), ResourceUtils.getResString(R.string.down),
                    priceChangeDistributed.up_cnt / add,
                    priceChangeDistributed.down_cnt / add);
            llLongShort.addView(longShortHelperViewn);

            ItemLongShortHelperView longShortHelperView = new ItemLongShortHelperView(AppApplication.getInstance(), 1);
            // btc_whole percentages use a 0 to 100 scale. For example, long 62.5 appears as
            // formatted text with a % suffix and is passed to the bar as 0.625.
            longShortHelperView.setData(MoneyUtils.formatUpTo2Decimals(btcWhole.long_percent) + "%", MoneyUtils.formatUpTo2Decimals(btcWhole.short_percent) + "%",
                    "BTC", ResourceUtils.getResString(R.string.inservice_more), ResourceUtils.getResString(R.string.inservice_short),
                    (float) btcWhole.long_percent / 100, (float) btcWhole.short_percent / 100);
            llLongShort.addView(longShortHelperView);

            // lsView gets the same long/short split, but with the labels folded into the value
            // strings and empty label arguments.
            lsView.setData(" ·" + ResourceUtils.getResString(R.string.inservice_more) + " " + MoneyUtils.formatUpTo2Decimals(btcWhole.long_percent) + "%"
                    , " ·" + ResourceUtils.getResString(R.string.inservice_short) + " " + MoneyUtils.formatUpTo2Decimals(btcWhole.short_percent) + "%", "BTC", "", "",
                    (float) btcWhole.long_percent / 100, (float) btcWhole.short_percent / 100);
            lsView.setOnClickListener(v -> FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "LONG_SHORT"));
        }
        if (data.media_news != null) {
            // At most the first three media items are kept. Each one becomes a type 1 NewsFlash
            // for HelperMarketMediaAdapter, and an empty list installs an adapter with no rows.
            ArrayList<NewsFlash> mediaNews = new ArrayList<>(3);
            for (int i = 0; i < 3 && i < data.media_news.size(); i++) {
                NewsFlash n = new NewsFlash();
                n.type = 1;
                n.id = data.media_news.get(i).id;
                n.photo_abstract = data.media_news.get(i).imgUrl;
                n.title = data.media_news.get(i).title;
                n.relationCategory = data.media_news.get(i).relationCategory;
                n.avatar = data.media_news.get(i).avatar;
                n.source = data.media_news.get(i).source;
                n.postedAt = data.media_news.get(i).postedAt;
                mediaNews.add(n);
            }
            rvMedia.setAdapter(new HelperMarketMediaAdapter(getContext(), mediaNews));
        }

        //合约爆仓
        if (data.contract_explosition != null) {
            // burst_24h is turned into a string, shortened by MoneyUtils.getLargeNumber and
            // prefixed with "$". The two layouts then receive the per-symbol and per-market burst
            // lists.
            tvBurstTitle.setText(data.contract_explosition.title);
            tvBurst24hNum.setText("$" + MoneyUtils.getLargeNumber(String.valueOf(data.contract_explosition.burst_24h)));
            exchangeBurstLayout.setData(data.contract_explosition.futures_burst_symbol);
            symbolBurstLayout.setData(data.contract_explosition.futures_burst_market);
        }
        //合约多空
        if (data.long_short_position != null) {
            tvLongShortTitle.setText(data.long_short_position.title);
            // Same dollar formatting as the burst total, applied to tatol_contract_position.
            tvLongShortNum.setText("$" + MoneyUtils.getLargeNumber(String.valueOf(data.long_short_position.tatol_contract_position)));
            exchangeLongShortLayout.setData(data.long_short_position.contract_position);
            // Rows are cleared so repeated loads replace them instead of adding to them.
            // Long_short_position is iterated without a null check, so it must be present whenever
            // long_short_position is.
            llExchangeLongShort.removeAllViews();
            for (int i = 0; i < data.long_short_position.Long_short_position.size(); i++) {
                LongShortBean longShortBean = data.long_short_position.Long_short_position.get(i);
                ItemLongShortHelperView longShortHelperView = new ItemLongShortHelperView(AppApplication.getInstance(), 2);
                longShortHelperView.setTitleColor(2);
                longShortHelperView.setData(longShortBean.long_percent_display, longShortBean.short_percent_display, longShortBean.contract_name + longShortBean.contract_type,
                        ResourceUtils.getResString(R.string.inservice_more), ResourceUtils.getResString(R.string.inservice_short),
                        (float) longShortBean.long_percent / 100, (float) longShortBean.short_percent / 100);
                LinearLayout.LayoutParams longLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // dp2px turns 24dp into pixels for the screen's density, so each row after the
                // first keeps the same visual gap on every device.
                longLayoutParams.setMargins(0, Utils.dp2px(getContext(), 24), 0, 0);
                llExchangeLongShort.addView(longShortHelperView, longLayoutParams);
            }
        }
        //热门观测
        if (data.contract_whate != null && data.contract_whate.size() > 0) {
            rvWatch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvWatch.setAdapter(new HelperObserverAdapter(getContext(), data.contract_whate));
        }

        //精选币
        if (data.select_currency != null && data.select_currency.size() > 0) {
            // Relies on selectCoinHelperFragment, which onAfterCreate assigns when it adds the
            // child fragment into fl_choose_coin.
            selectCoinHelperFragment.setData(data.select_currency);
        }

        //热门板块
        if (data.hot_concept_plate != null && data.hot_concept_plate.size() > 0) {
            // Hot plates are laid out two per row.
            rvHotPlate.setLayoutManager(new GridLayoutManager(AppApplication.getInstance(), 2));
            rvHotPlate.setAdapter(new HelperObserverAdapter(getContext(), data.hot_concept_plate));
        }
        //涨幅异动
        if (data.contract_fixing != null && data.contract_fixing.size() > 0) {
            rvSpeculate.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvSpeculate.setAdapter(new HelperObserverAdapter(getContext(), data.contract_fixing));
        }
        // Ads are requested only on full loads, so polling never restarts the banners.
        if (refreshSymbol) {
            loadAd14();
            loadAd18();
        }

    }

    /**
     * On the refresh broadcast, reloads the full payload, which also reloads ads, and rebuilds the
     * ticker pager. It is registered in onAfterCreate and removed in whenDestroy.
     */
    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData("");
            loadTickerData(true);
        }
    };

    /**
     * This receiver and loginReceiver both only reload the navigation grid, one on a function-list
     * change and the other on a user change.
     */
    private BroadcastReceiver changeRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            loadMyNavigation();
        }
    };


    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMyNavigation();

        }
    };

    /**
     * Order matters here. isRedUp and selectCurrency are captured first as the baseline that
     * onResume compares against. helperSymbolModel is fetched before loadTickerData so its
     * callback can post to it. The receivers are registered on the fragment's context, and
     * whenDestroy must unregister the same three.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isRedUp = User.isRedUp();
        selectCurrency = SettingHelper.getSelectCurrency();
        if (getContext() != null) {
            getContext().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
            getContext().registerReceiver(changeRequest, new IntentFilter("DO_FUNCTION_REQUEST"));
            getContext().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        }
        helperSymbolModel = ViewModelProviders.of(this).get(HelperSymbolModel.class);
        loadData("");
        loadTickerData(true);
        loadMyNavigation();
        //精选币
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_choose_coin, selectCoinHelperFragment = new SelectCoinHelperFragment()).commit();

        // This link and the media-more link only act when the host is MainActivity; in any other
        // host, a tap does nothing.
        llMarketcap.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).gotoMarketCapFragment();
            }
        });

        llHotsearch.setOnClickListener(v -> {
            startActivity(new Intent(AppApplication.getInstance(), HotSearchActivity.class));
        });

        tvSentimentName.setOnClickListener(v -> IndexListActivity.toIndexList(AppApplication.getInstance()));
        panelView.setOnClickListener(v -> ExponentsListActivity.start(AppApplication.getInstance()));

        llLongShort.setOnClickListener(v -> {
            FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "LONG_SHORT");
        });

        // This entry and the next three require an email login. A null user or any other login
        // type opens LoginActivity instead.
        tvMessageCenter.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                PushMainSettingActivity.toMainSetting(AppApplication.getInstance());
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        tvHoldProfit.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                startActivity(new Intent(AppApplication.getInstance(), AssetMainActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        tvPriceRemind.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                RemindSettingActivity.toRemindSetting(AppApplication.getInstance());
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        tvInvestment.setOnClickListener(v -> {
            User loginUser = User.getLoginUser();
            if (loginUser != null && loginUser.isLoginByEmail()) {
                InvestmentActivity.start(getContext());
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        tvFunNavagtion.setOnClickListener(v -> {
            FunctionNavigationActivity.start(getContext());
        });

        tvMediaMore.setOnClickListener(v -> {
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).toMediaNews();
            }
        });

        // The media list's layout manager is set once here; initData only swaps adapters on it.
        rvMedia.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        tvChooseMore.setOnClickListener(v -> {
            startActivity(new Intent(AppApplication.getInstance(), SelectCoinHelperActivity.class));
        });
        tvHotMore.setOnClickListener(v -> {
            MarketGroupTabActivity.start(getActivity(), CoinGroupList.getPlate());
        });

        ivWatchRemind.setOnClickListener(v -> {
            PushMainSettingActivity.toMainSetting(AppApplication.getInstance());
        });

        ivSpeculateRemind.setOnClickListener(v -> {
            PushMainSettingActivity.toMainSetting(AppApplication.getInstance());
        });

        tvWatchMore.setOnClickListener(v -> {
            QuotesObserverActivity.toQuotesObserver(getContext(), "all");
        });

        tvContractMore.setOnClickListener(v -> {
            FuturesMainActivity.toFuturesMain(AppApplication.getInstance());
        });

        llBurst.setOnClickListener(v -> {
            FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "BURST_WAREHOUSE");
        });

        llFutureLongShort.setOnClickListener(v -> {
            FuturesMainActivity.toFuturesMain(AppApplication.getInstance(), "LONG_SHORT");
        });

        tvChooseTitle.setOnClickListener(v -> {
            DialogUtils.showToastDialog(getContext(), ResourceUtils.getResString(R.string.des_select_coin));
        });

        ivTips.setOnClickListener(v -> {
            startActivity(new Intent(AppApplication.getInstance(), DefiRuleActivity.class).putExtra("tag", "3"));
        });

        // Adds the bottom child fragment at start; pull-to-refresh replaces it again.
        initBottomView();
        // Pull-to-refresh runs a full load, which also reloads the ads, replaces the bottom
        // fragment and rebuilds the ticker pager. loadData's callbacks stop the spinner on both
        // success and error.
        refreshLayout.setOnRefreshListener(() -> {
            loadData("");
            initBottomView();
            loadTickerData(true);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only records visibility for loadGuide; the polling task reads getUserVisibleHint
        // directly.
        isVisible = isVisibleToUser;
    }

    /**
     * Shows the one-time navigation guide. It needs the fragment to be visible, rvNav to be bound,
     * at least eight laid-out grid children and the first-time preference still set to true. The
     * checks run inside sv_root.post, after the current frame's pending work.
     */
    private void loadGuide() {
        try {
            if (!isVisible) {
                return;
            }
            if (rvNav == null) {
                return;
            }
            sv_root.post(() -> {
                if (rvNav == null)
                    return;
                // getChildCount counts only the children currently laid out, and child index 7 is
                // the anchor read below. With fewer children, the guide waits for a later
                // loadMyNavigation call.
                if (rvNav.getChildCount() < 8)
                    return;
                boolean isFirstNav = PreferenceUtils.getPrefBoolean("is_first_guid_navigation", true);
                if (!isFirstNav) {
                    return;
                }
                int[] location = new int[2];
                int[] wLocation = new int[2];
                rvNav.getChildAt(7).getLocationInWindow(location);//获取在当前窗口内的绝对坐标
                sv_root.getLocationInWindow(wLocation);//获取在当前窗口内的绝对坐标
                // Scrolls to half of the anchor's offset inside the scroll view. For example, an
                // anchor top at 900px and an sv_root top at 100px in the window give an offset of
                // 800 and a scroll to 400.
                sv_root.scrollTo(0, (location[1] - wLocation[1]) / 2);
                NewbieGuide.with(getActivity()).setLabel("rect")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.item_guide_navigation))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                // Returns the scroll view to the top once the guide is dismissed.
                                sv_root.scrollTo(0, 0);
                            }
                        }).show();
                // The flag is cleared as soon as show() is called, not when the guide is
                // dismissed, so later calls return at the preference check.
                PreferenceUtils.setPrefBoolean("is_first_guid_navigation", false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onAfterCreate and from the two navigation receivers. Each response installs a
     * fresh adapter and then tries the guide.
     */
    public void loadMyNavigation() {
        MyNavListRequest myNavListRequest = new MyNavListRequest(new DataCallback<Result<ArrayList<NavigationListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<NavigationListBean>> result) {
                if (result.isSuccess()) {
                    if (rvNav != null) {
                        if (result.data != null && getContext() != null) {
                            // A nine-item list is cut to seven by dropping its last two entries;
                            // lists of any other size are shown whole. With seven items the grid
                            // has fewer than eight children, so loadGuide returns without showing
                            // the guide.
                            if (result.data.size() == 9) {
                                result.data.remove(result.data.size() - 1);
                                result.data.remove(result.data.size() - 1);
                            }
                            MyNavAdapter navAdapter = new MyNavAdapter(result.data, getContext());
                            // Four columns per row; a new layout manager and adapter are set on
                            // every response.
                            rvNav.setLayoutManager(new GridLayoutManager(getContext(), 4));
                            rvNav.setAdapter(navAdapter);
                            loadGuide();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        myNavListRequest.setParams();
        myNavListRequest.doRequest(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the colour setting changed, or when the current legal currency's id differs
        // from the one captured at creation. The panel is then given its current size as both the
        // new and the old size, which reruns its onSizeChanged handling without an actual resize.
        if (isRedUp != User.isRedUp() || (selectCurrency != null && !selectCurrency.id.equals(SettingInstance.getCurrentLegalCurrency().id))) {
            isRedUp = User.isRedUp();
            loadData("");
            loadTickerData(true);
            panelView.onSizeChanged(panelView.getWidth(), panelView.getHeight(), panelView.getWidth(), panelView.getHeight());
        }
        // The first run comes 5 s after resume and then every 5 s, on the timer's own background
        // thread, so the requests start from that thread. The visibility and resumed checks skip
        // work while the fragment is hidden in a pager or paused.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getUserVisibleHint() && isResumed()) {
                    loadData("main_stream,price_change_distributed,btc_whole,hot_concept_plate");
                    loadTickerData(false);
                }
            }
        }, 5 * 1000, 5 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while paused; the next onResume creates a fresh timer.
        if (timer != null)
            timer.cancel();
    }

    /**
     * A newly constructed fragment is not added yet, so this check never returns. Each call
     * replaces the fl_bottom content with a new HelperBottomFragment, and commitAllowingStateLoss
     * lets that happen even after the state has been saved.
     */
    private void initBottomView() {
        HelperBottomFragment helperBottomFragment = new HelperBottomFragment();
        if (helperBottomFragment.isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fl_bottom,helperBottomFragment).commitAllowingStateLoss();
    }

    @Override
    public void whenDestroy() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is swallowed here, so the remaining receivers after the
        // failing one stay registered.
        try {
            if (utcModelReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(utcModelReceiver);
            }
            if (changeRequest != null && getContext() != null) {
                getContext().unregisterReceiver(changeRequest);
            }
            if (loginReceiver != null && getContext() != null) {
                getContext().unregisterReceiver(loginReceiver);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Unbinding nulls every view field, and the null checks in the request callbacks depend on
     * that. Both ad requests are cancelled and cleared, so the next loadAd14 or loadAd18 call
     * starts without a request to cancel.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (ad14Request != null) {
            ad14Request.cancelRequest();
            ad14Request = null;
        }
        if (ad18Request != null) {
            ad18Request.cancelRequest();
            ad18Request = null;
        }
    }

    /**
     * Hour and minute only, on the 24-hour clock, using the device's default time zone and locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * Holds the in-flight ad requests so that a new load or onDestroyView can cancel them. The
     * fields are null after cancellation.
     */
    private AdRequest ad14Request;
    private AdRequest ad18Request;

}
