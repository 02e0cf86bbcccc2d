/*
 * Shows the detail screen for one coin or trading pair: a collapsible header with price and
 * change, tag chips, key-value facts, an optional lock-information panel and a tabbed pager of
 * sub-pages. A static launcher puts one identifier into the Intent. onCreate reads it and draws a
 * provisional header from a passed Coin, and onResume starts a timer that calls loadDetail every 5
 * seconds. A full load posts the detail into CoinDetailModel's LiveData, and detailObserver builds
 * tabs, header and extras from it; once isFirst is cleared, timer polls only refresh prices,
 * change figures and extras in place. Candle data from DetailChartModel also overwrites the shown
 * price for markets other than "1303", while favorite, note and share actions read whatever detail
 * the LiveData currently holds.
 */
package com.welvivia.mytoken.quote.detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.tools.ImageUtils;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.investment.request.CancelStrategyRequest;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.main.MainActivity;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.CoinDetailLockInfo;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinGroupList;
import com.welvivia.mytoken.model.CoinInformationBean;
import com.welvivia.mytoken.model.CoinTag;
import com.welvivia.mytoken.model.DetailChart;
import com.welvivia.mytoken.model.KeyValue;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.ShareInfo;
import com.welvivia.mytoken.model.SmartContractBean;
import com.welvivia.mytoken.model.SmartGroupInfoBean;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.push.SchemaUtils;
import com.welvivia.mytoken.quote.detail.introduce.fragment.CoinOverviewFragment;
import com.welvivia.mytoken.quote.detail.introduce.wight.DashLineView;
import com.welvivia.mytoken.quote.detail.kline.CoinDetailChartActivity;
import com.welvivia.mytoken.quote.detail.kline.DetailChartModel;
import com.welvivia.mytoken.quote.detail.kline.DetailChatView;
import com.welvivia.mytoken.quote.detail.notifi.QuoteNotifyView;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.quote.group.MyGroupSelectActivity;
import com.welvivia.mytoken.quote.quotelist.MarketGroupTabActivity;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.remark.MemorandumActivity;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.tools.Umeng;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;
import com.welvivia.mytoken.tools.Utils;
import com.welvivia.mytoken.watchlist.CoinStarRequest;
import com.welvivia.mytoken.watchlist.CoinUnStartRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements CoinOverviewFragment.CallBack, so the overview page can ask the activity to jump to
 * another tab through toExhcange and toHolders.
 */
public class CoinDetailActivity extends BaseToolbarActivity implements CoinOverviewFragment.CallBack {

    /**
     * Used only as COUNT_SHOW_MORE - 4, so a collapsed extras grid shows the first 4 entries.
     */
    private static final int COUNT_SHOW_MORE = 8;
    private static final String VERSION_MASK_TAG = "v2.0.4Mask";

    /**
     * Callback for getCoin. It receives the current detail, which is null until the first full
     * load has been posted.
     */
    public interface OnGetCoin {
        void getCoin(CoinDetail coin);
    }

    /**
     * Intent extra keys. Each launcher fills one way of identifying the pair, and loadDetail picks
     * among them in a fixed order. TABTYPE carries a tab keyword that is preselected once the
     * detail arrives.
     */
    public final static String TABTYPE = "tab_type";
    public static final String MARKET_ID_TAG = "marketIdTag";
    public static final String COMID_TAG = "comIdTag";
    public static final String COIN_TAG = "coinTag";
    public static final String MARKET_NAME_TAG = "marketNameTag";
    public static final String CURRENCY_ID = "currencyId";
    public static final String CURRENCY_ON_MARKET_ID = "currencyOnMarketId";

    /**
     * Makes loadPricePeriod run once per activity, on the first successful detail response.
     */
    private boolean isLoadPricePeriod = false;

    /**
     * Both toKlineDetail overloads open the chart screen directly and do nothing when either id is
     * missing or empty.
     */
    public static void toKlineDetail(Context context, String comId, String marketId) {
        if (Utils.isEmpty(comId) || Utils.isEmpty(marketId)) {
            return;
        }
        CoinDetailChartActivity.toKlineDetail(context, comId, marketId);
    }

    public static void toKlineDetail(Context context, Coin coin) {
        if (coin == null) return;
        if (Utils.isEmpty(coin.com_id) || Utils.isEmpty(coin.market_id)) {
            return;
        }
        CoinDetailChartActivity.toKlineDetail(context, coin.com_id, coin.market_id);
    }

    /**
     * Shortcut that treats the id as a currency id.
     */
    public static void toDetail(Context context, String currencyId) {
        toDetail(context, currencyId, true);
    }

    /**
     * @param context      上下文
     * @param isCurrencyId 标识是按照currencyId还是currencyOnMarketId请求数据
     */
    public static void toDetail(Context context, String id, boolean isCurrencyId) {
        // Only null is rejected here; an empty id is still put into the Intent.
        if (id == null) return;

        Intent intent = new Intent(context, CoinDetailActivity.class);
        if (isCurrencyId) {
            intent.putExtra(CoinDetailActivity.CURRENCY_ID, id);
        } else {
            intent.putExtra(CoinDetailActivity.CURRENCY_ON_MARKET_ID, id);
        }
        // FLAG_ACTIVITY_NEW_TASK lets these launchers start the screen from a context that is not
        // an Activity. toDetailFromActivity omits the flag, so its screen joins the caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A whole Coin lets setPreData draw the header before any response, and makes loadDetail
     * request by the coin's com_id and market_id.
     */
    public static void toDetail(Context context, Coin coin) {
        if (coin == null) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.COIN_TAG, coin);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toDetailFromActivity(Context context, Coin coin) {
        if (coin == null) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.COIN_TAG, coin);
        context.startActivity(intent);
    }

    /**
     * Both ids must be non-empty; otherwise nothing is started.
     */
    public static void toDetail(Context context, String comId, String marketId) {
        if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(marketId)) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.COMID_TAG, comId);
        intent.putExtra(CoinDetailActivity.MARKET_ID_TAG, marketId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The alias, when present, is shown in tvName until the loaded detail replaces it.
     */
    public static void toDetail(Context context, String comId, String marketId, String marketAlias) {
        if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(marketId)) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.COMID_TAG, comId);
        intent.putExtra(CoinDetailActivity.MARKET_ID_TAG, marketId);
        if (!TextUtils.isEmpty(marketAlias)){
            intent.putExtra(CoinDetailActivity.MARKET_NAME_TAG, marketAlias);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds TABTYPE. detailObserver then selects the tab whose keyword equals it and collapses the
     * app bar so that tab is in view.
     */
    public static void toDetailHasType(Context context, String comId, String marketId, String marketAlias, String type) {
        if (TextUtils.isEmpty(comId) || TextUtils.isEmpty(marketId)) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.COMID_TAG, comId);
        intent.putExtra(CoinDetailActivity.MARKET_ID_TAG, marketId);
        if (!TextUtils.isEmpty(marketAlias)){
            intent.putExtra(CoinDetailActivity.MARKET_NAME_TAG, marketAlias);
        }

        intent.putExtra(CoinDetailActivity.TABTYPE, type);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Identifies the pair by currency-on-market id only, plus the tab keyword.
     */
    public static void toDetailHasType(Context context, String currencyOnMarketId, String type) {
        if (TextUtils.isEmpty(currencyOnMarketId)) return;
        Intent intent = new Intent(context, CoinDetailActivity.class);
        intent.putExtra(CoinDetailActivity.CURRENCY_ON_MARKET_ID, currencyOnMarketId);
        intent.putExtra(CoinDetailActivity.TABTYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Identity of the pair. initData fills these from the Intent. loadDetail later overwrites
     * currencyId and currencyOnMarketId on every success, and marketId on full loads.
     */
    private Coin coin;
    private String marketId;
    private String comId;
    private String currencyId;
    private String currencyOnMarketId;

    /**
     * Chart configuration from the latest full load. loadPricePeriod attaches period lists to it
     * and posts it to DetailChartModel.
     */
    private DetailChart coinDetailChart;
    private ShareInfo shareInfo;
    private String name;
    private String symbol;
    /**
     * anchor is passed to the remind screen. anchor_currency_on_market_id names the pair whose
     * loaded prices become anchorPrice and anchorPriceUsd.
     */
    private String anchor;
    private String anchor_currency_on_market_id;
    private String marketName;
    private String pair;
    /**
     * Set in initData from the night-mode setting. Exchange labels use it when the detail is a CMC
     * one.
     */
    private int colorNormal;
    /**
     * Tab keyword from the TABTYPE extra; when empty, no tab is preselected.
     */
    private String tabType;
    public static final String TYPE = "type";

    //详情页面布局Layout
    AppBarLayout appBarLayout;
    SwipeRefreshLayout layoutRefresh;
    RelativeLayout layoutPin;
    LinearLayout layoutHeaderContent;
    LinearLayout layoutPrice;
    LinearLayout layoutTop;
    //顶部交易对信息
    TextView tvPairName;
    //顶部固定布局
    TextView tvPairNameTop;
    AutoResizeTextView tvPinPrice;
    TextView tvPinPercent;
    AutoResizeTextView tvPrice;
    AutoResizeTextView tvExtra;
    TextView tv_price_percent;
    TextView tvHrPrice;
    TextView tvUsPrice;

    TextView tvExch;
    TextView tvPinExch;

    TextView tvTag;


    SlidingTabLayout tabMarke;
    ViewPager vpQuote;
    //itemMenu
    ImageView starMenu;
    ImageView remindMenu;
    ImageView noteMenu;
    ImageView shareMenu;

    DetailChatView detailChatView;
    /**
     * Created on the first render and afterwards only given a new list. The page-change listener
     * is kept so the previous one can be removed before a new one is added.
     */
    private CoinDetailPagerAdapter detailPagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    CollapsingToolbarLayout collapsingToolbar;

    //交易对详细信息
    LinearLayout layoutExtras;
    //交易对标签
    LinearLayout layoutTags;
    /**
     * Reassigned for every row that setUpExtras creates.
     */
    private LinearLayout.LayoutParams lineParams;
    TextView tvTodayPercent;
    QuoteNotifyView layoutNotify;

    private CoinDetailModel coinDetailModel;
    private DetailChartModel detailChartModel;
    LinearLayout llDecentralized;
    AppCompatTextView tvFlowLockAumout1;
    AppCompatTextView tvFlowLockAumout2;
    AppCompatTextView tvLockProportion1;
    AppCompatTextView tvLockProportion2;
    AppCompatTextView tvLockValue;
    AppCompatTextView tvChangeValue;
    AppCompatImageView mIvWarning;
    AppCompatImageView ivDismiss;
    RelativeLayout rlStrategy;
    ImageView iv_back;
    TextView tvName;
    TextView tvNickName;
    ImageView ivIcon;
    TextView llDown;

    /**
     * For any marketId other than "1303", and only once marketId is known, each candle's close
     * replaces the big and pinned prices. The fiat lines change only when they already show text
     * and the matching anchor price has loaded. For example, a close of 2.0 with anchorPrice 6.5
     * shows "≈" plus the money text for 13.0. Null data or a null marketId leaves every view as it
     * was.
     */
    private Observer<Candle.CandleKlineData> candleKlineDataObserver = new Observer<Candle.CandleKlineData>() {
        @Override
        public void onChanged(Candle.CandleKlineData data) {
            if (data == null) return;
            if (marketId != null) {
                if (!marketId.equals("1303")) {
                    tvPrice.setText(DataFormatUtils.formatPrice(MoneyUtils.getDecimalFormat(data.getClose()).format(data.getClose())));
                    tvPinPrice.setText(DataFormatUtils.formatPrice(MoneyUtils.getDecimalFormat(data.getClose()).format(data.getClose())));
                    if (!TextUtils.isEmpty(tvHrPrice.getText()) && anchorPrice > 0) {
                        tvHrPrice.setText("≈" + DataFormatUtils.formatPrice(MoneyUtils.getMoneyWithSymbol(data.getClose() * anchorPrice)));
                    }
                    if (!TextUtils.isEmpty(tvUsPrice.getText()) && anchorPriceUsd > 0) {
                        tvUsPrice.setText("≈$" + DataFormatUtils.formatPrice(MoneyUtils.getMoneyWithoutSymbole(data.getClose() * anchorPriceUsd)));
                    }
                }
            }
        }
    };

    /**
     * isUmenged makes the pair-view statistic fire once. isWs copies the first chart type's
     * isWsKline flag and gates anchor reloads in the timer. isFirst stays true until
     * detailObserver finishes its first-render steps, and also tells the timer whether to do a
     * full load or a poll.
     */
    private boolean isUmenged = false;
    private boolean isWs = false;
    private boolean isFirst = true;

    /**
     * Runs on the main thread for each detail that loadDetail posts on a full load. It refreshes
     * the star and remind icons, names, logo and tags, builds or updates the pager and tabs, fills
     * the header, and finally redraws the extras. Steps gated by isFirst, such as the notify list
     * and the price texts, happen only on the first render. Because the not-on-exchange branch
     * returns early, such a detail never reaches the drag, guide or extras steps below.
     */
    private Observer<CoinDetail> detailObserver = coinDetail -> {
        if (coinDetail == null) {
            return;
        }

        // Filled once, so repeated full loads (pull-to-refresh) don't rebuild the notification
        // view.
        if (isFirst) {
            layoutNotify.setUpData(coinDetail.notifiList);
        }

        updateFavorite(coinDetail);
        updateRemind(coinDetail.is_price_remind_favorite);

        tvName.setText(coinDetail.symbol);
        tvNickName.setText(coinDetail.getDetailSubTitle());

        // If loading the logo fails, the previous icon stays.
        ImageUtils.getInstance().loadImage(coinDetail.logo, new ImageUtils.LoadCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ivIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onFail() {

            }
        });
        //交易对标签
        ArrayList<CoinTag> tagArray = coinDetail.tags;
        // Rebuilds the tag chips in layoutTags from this detail's tags.
        coinDetailModel.createdTags(layoutTags, tagArray);
        if (coin != null && !TextUtils.isEmpty(coin.logo)) {
        }
        // The last K-line entry among the chart types wins. It is used only when the adapter is
        // built for market "1303".
        ChartType chartType = null;
        if (coinDetail.coinDetailChart != null && coinDetail.coinDetailChart.charTypes != null) {
            for (ChartType type : coinDetail.coinDetailChart.charTypes) {
                if (type.isKLine()) {
                    chartType = type;
                }
            }
        }

        // The adapter is built once, so later renders keep the existing fragments and only swap
        // the category list. A market "1303" detail with a K-line type also passes that type's
        // marketId and title.
        if (detailPagerAdapter == null) {
            if (coinDetail.market_id != null && coinDetail.market_id.equals("1303") && chartType != null) {
                detailPagerAdapter = new CoinDetailPagerAdapter(getSupportFragmentManager(), coinDetail.detailList, coinDetail, chartType.marketId, chartType.title);
            } else {
                detailPagerAdapter = new CoinDetailPagerAdapter(getSupportFragmentManager(), coinDetail.detailList, coinDetail);
            }
            vpQuote.setAdapter(detailPagerAdapter);
        } else {
            detailPagerAdapter.setCategoryList(coinDetail.detailList);
        }
        // Keeps one neighbouring page alive. setViewPager runs on every render so the tab titles
        // follow the current list.
        vpQuote.setOffscreenPageLimit(1);
        tabMarke.setViewPager(vpQuote);

        // The first keyword match selects its page and pushes the app bar offset to minus (app bar
        // height + toolbar height), fully collapsing the header. Measured heights are 0 before
        // layout, and then the offset is 0 and the header stays expanded.
        if (!TextUtils.isEmpty(tabType)) {
            for (int i = 0; i < coinDetail.detailList.size(); i++) {
                if (tabType.equals(coinDetail.detailList.get(i).keyword)) {
                    vpQuote.setCurrentItem(i);
                    CoordinatorLayout.Behavior mBehavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                    if (mBehavior instanceof AppBarLayout.Behavior) {
                        ((AppBarLayout.Behavior) mBehavior).setTopAndBottomOffset(-appBarLayout.getMeasuredHeight() - toolbar.getMeasuredHeight());
                    }
                    break;
                }
            }
        }
        // Reports the first tab as viewed on every render with a non-empty list. The tab listeners
        // are installed only in this case.
        if (coinDetail.detailList != null && coinDetail.detailList.size() > 0) {
            Umeng.coinDetailTabShow(coinDetail.detailList.get(0).type);
            UmengStatisticsUtils.viewCoinDetailsTab(coinDetail.detailList.get(0).title);
            // These listeners capture this render's coinDetail. setOnTabSelectListener replaces
            // the earlier listener, and the earlier page change listener is removed before the
            // new one is added.
            tabMarke.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (coinDetail.detailList == null || position < 0 || position >= coinDetail.detailList.size() || coinDetail.detailList.get(position) == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(coinDetail.detailList.get(position).title)) {
                        UmengStatisticsUtils.viewCoinDetailsTab(coinDetail.detailList.get(position).title);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            if (pageChangeListener != null) {
                vpQuote.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (coinDetail.detailList == null || position < 0 || position >= coinDetail.detailList.size() || coinDetail.detailList.get(position) == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(coinDetail.detailList.get(position).title)) {
                        UmengStatisticsUtils.viewCoinDetailsTab(coinDetail.detailList.get(position).title);
                    }
                    Umeng.coinDetailTabShow(coinDetail.detailList.get(position).type);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            vpQuote.addOnPageChangeListener(pageChangeListener);
        }

        // Without an exchange pair, the price block is hidden, the collapsing toolbar may shrink
        // to zero, and only the note action stays visible. The early return also clears isFirst,
        // so the timer switches to polls.
        if (!coinDetail.isOnExch()) {
            //没有交易对
            isFirst = false;
            tvExch.setText("");
            tvPairName.setText(coinDetail.getPair());
            tvPairNameTop.setText(coinDetail.getPair());
            layoutPrice.setVisibility(View.GONE);
            collapsingToolbar.setMinimumHeight(0);
            if (noteMenu != null && shareMenu != null && starMenu != null) {
                noteMenu.setVisibility(View.VISIBLE);
                shareMenu.setVisibility(View.GONE);
                starMenu.setVisibility(View.GONE);
            }
            return;
        } else {
            // The exchange label opens the exchange screen only for non-CMC details. The pinned
            // label below gets the same rule.
            tvExch.setText(coinDetail.getMarketAlias());
            if (!coinDetail.isCMC()) {
                tvExch.setOnClickListener(v -> ExchangeDetailsActivity.toExchangeInfo(this, coinDetail.market_id, coinDetail.getMarketAlias()));
            }
            //有交易对
            tvPairName.setText(coinDetail.getPair());
            tvPairNameTop.setText(coinDetail.getPair());
            // Both branches fill the price views only while isFirst is true and then clear it.
            // After that, prices change only through timer polls or candle data.
            if (marketId != null && marketId.equals("1303")) {
                //最佳投资
                if (isFirst){
                    tvPrice.setText(DataFormatUtils.formatPrice(coinDetail.getPrice()));
                    tvPinPrice.setText(DataFormatUtils.formatPrice(coinDetail.getPrice()));
                    String hrPrice = coinDetail.getHrPrice();
                    if (TextUtils.isEmpty(hrPrice)) {
                        tvHrPrice.setVisibility(View.GONE);
                    } else {
                        tvHrPrice.setText(hrPrice);
                        tvHrPrice.setVisibility(View.VISIBLE);
                    }
                    String usPrice = coinDetail.getUSPrice();
                    if (TextUtils.isEmpty(usPrice)) {
                        tvUsPrice.setVisibility(View.GONE);
                    } else {
                        tvUsPrice.setText(ResourceUtils.getResString(R.string.symbel_equal) + DataFormatUtils.formatPrice(usPrice));
                        tvUsPrice.setVisibility(View.VISIBLE);
                    }
                    isFirst = false;
                }

            } else {
                if (isFirst) {
                    tvPrice.setText(DataFormatUtils.formatPrice(coinDetail.getPrice()));
                    tvPinPrice.setText(DataFormatUtils.formatPrice(coinDetail.getPrice()));
                    String hrPrice = coinDetail.getHrPrice();
                    if (TextUtils.isEmpty(hrPrice)) {
                        tvHrPrice.setVisibility(View.GONE);
                    } else {
                        tvHrPrice.setText(hrPrice);
                        tvHrPrice.setVisibility(View.VISIBLE);
                    }
                    String usPrice = coinDetail.getUSPrice();
                    if (TextUtils.isEmpty(usPrice)) {
                        tvUsPrice.setVisibility(View.GONE);
                    } else {
                        tvUsPrice.setText(ResourceUtils.getResString(R.string.symbel_equal) + DataFormatUtils.formatPrice(usPrice));
                        tvUsPrice.setVisibility(View.VISIBLE);
                    }
                    isFirst = false;
                }
            }
            // substring(1) drops the first character of getPercent(), so that string must not be
            // empty or this line throws.
            tvExtra.setText(coinDetail.getSignedPriceChange());
            tv_price_percent.setText(coinDetail.getPercent().substring(1));
            tv_price_percent.setBackground(coinDetail.getBg());
            tv_price_percent.setCompoundDrawables(coinDetail.getPercentArrowIcon(), null, null, null);
            tvTodayPercent.setText(TextUtils.isEmpty(coinDetail.today_change) ? " " : coinDetail.today_change);

            // A CMC detail hides the top layout and recolours both exchange labels with
            // colorNormal.
            if (coinDetail.isCMC()) {
                layoutTop.setVisibility(View.GONE);
                tvExch.setTextColor(colorNormal);
                tvPinExch.setTextColor(colorNormal);
            } else {
                layoutTop.setVisibility(View.VISIBLE);
            }
            tvPinExch.setText(coinDetail.getMarketAlias());
            if (!coinDetail.isCMC()) {
                tvPinExch.setOnClickListener(v -> ExchangeDetailsActivity.toExchangeInfo(this, coinDetail.market_id, coinDetail.getMarketAlias()));
            }

            tvPinPercent.setText(coinDetail.getChangeMsg());
            tvTodayPercent.setText(TextUtils.isEmpty(coinDetail.today_change) ? " " : coinDetail.today_change);
            // Tapping today's change shows the detail's FAQ text for it in a dialog.
            tvTodayPercent.setOnClickListener((View.OnClickListener) v -> {
                DialogUtils.showToastDialog(this, coinDetail.today_change_faq);
            });
            tvPinPercent.setTextColor(coinDetail.getColor2());
        }

        // Whichever of this block and the next one runs, the app bar becomes draggable from the
        // first on-exchange render on. This undoes the canDrag false set in onCreate.
        if (!PreferenceUtils.getPrefBoolean("data_analysis_first", true)) {
            AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (mBehavior != null) {
                mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }

        // The preference is cleared at once, so the analysis guide is shown only on the first
        // visit. Posting to tabMarke defers the work until the tab views exist. The tab with
        // keyword "data_analysis" is selected and highlighted, and when that guide is removed, the
        // remind guide follows once, gated by "remind_price_first".
        if (PreferenceUtils.getPrefBoolean("data_analysis_first", true)) {
            PreferenceUtils.setPrefBoolean("data_analysis_first", false);
            tabMarke.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < coinDetail.detailList.size(); i++) {
                        if ("data_analysis".equals(coinDetail.detailList.get(i).keyword)) {
                            if (tabMarke != null) {
                                tabMarke.setCurrentTab(i);
                            }
                            TextView analysisTabView = tabMarke.getTitleView(i);
                            if (analysisTabView != null) {
                                analysisTabView.post(() -> NewbieGuide.with(CoinDetailActivity.this)//传入activity
                                        .setLabel("guide1")//设置引导层标示，区分多个引导层
                                        .alwaysShow(true)
                                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                                            @Override
                                            public void onShowed(Controller controller) {

                                            }

                                            @Override
                                            public void onRemoved(Controller controller) {
                                                //高亮移除后，显示该页面的第二个引导层
                                                if (remindMenu != null && PreferenceUtils.getPrefBoolean("remind_price_first", true)) {
                                                    PreferenceUtils.setPrefBoolean("remind_price_first", false);
                                                    NewbieGuide.with(CoinDetailActivity.this)//传入activity
                                                            .setLabel("rect")//设置引导层标示，区分多个引导层
                                                            .alwaysShow(true)
                                                            .addGuidePage(GuidePage.newInstance()//添加页面
                                                                    .addHighLight(remindMenu, HighLight.Shape.CIRCLE)//添加需要高亮的view
                                                                    .setLayoutRes(R.layout.view_remind_price))//设置引导页
                                                            .show();
                                                }
                                            }
                                        })
                                        .addGuidePage(GuidePage.newInstance()//添加页面
                                                .addHighLight(analysisTabView, HighLight.Shape.CIRCLE)//添加需要高亮的view
                                                .setLayoutRes(R.layout.view_analysis))//设置引导页
                                        .show());
                            }
                            // Stops at the first "data_analysis" tab; when no tab matches, no
                            // guide is shown even though the preference is already cleared.
                            return;
                        }
                    }
                }
            });
            AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (mBehavior != null) {
                mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        }

        // Replaces the facts and redraws them, keeping the current expand state.
        keyValueList = coinDetail.keyValueList;
        setUpExtras();
    };

    /**
     * anchorTrue turns false after an unsuccessful anchor response, which stops the timer's anchor
     * reloads. anchorPrice and anchorPriceUsd stay 0 until loaded, and the candle observer skips
     * the fiat lines while they are 0.
     */
    private boolean anchorTrue = true;
    private double anchorPrice;
    private double anchorPriceUsd;
    /**
     * These feed CoinInformationView in the expanded extras. The lists are replaced only by
     * non-empty ones, so a response without them keeps the earlier lists.
     */
    private String currentPrice;
    private String marketValue;
    private MonitoringBean realizationBean;
    private ArrayList<CoinInformationBean> popList;
    private ArrayList<SmartGroupInfoBean> smartList;
    private ArrayList<SmartContractBean> contractList;
    private boolean isNightMode;

    /**
     * Fetches the detail of the anchor pair and keeps its CNY-display and USD prices for the fiat
     * lines of the candle observer. No request is sent while anchor_currency_on_market_id is
     * empty, and onError leaves the previous prices and anchorTrue unchanged.
     */
    private void loadAnchorPrice() {
        CurrencyInfoRequest anchorRequest = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
            @Override
            public void onSuccess(Result<CoinDetail> result) {
                if (result.isSuccess()) {
                    anchorPrice = result.data.price_display_cny;
                    anchorPriceUsd = result.data.priceUsd;
                } else {
                    anchorTrue = false;
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        if (!TextUtils.isEmpty(anchor_currency_on_market_id)) {
            anchorRequest.setCurrencyOnMarket(anchor_currency_on_market_id);
            anchorRequest.doRequest(null);
        }
    }

    /**
     * Order matters. Views must be bound before anything touches them. Observers are registered
     * before the first timer tick, so the first posted detail is observed. initData must run
     * before init because setPreData reads coin and marketName.
     */
    @Override
    public void onCreate() {
        try {
            setContentView(R.layout.activity_coin_detail);
        } catch (InflateException e) {
            // When the layout fails to inflate, the activity is finished.
            finish();
        }
        ButterKnife.bind(this);
        UmengStatisticsUtils.viewCoinDetails("币详情");
        Umeng.coinDetailShow();
        isNightMode = SettingHelper.isNightMode();
        // The stock action bar is hidden; the custom header views take its place.
        getSupportActionBar().hide();
        if (layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
        // The market alias extra is shown at once in tvName, and TABTYPE is kept for tab
        // preselection.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Object nameExt = getIntent().getExtras().get(MARKET_NAME_TAG);
            Object object = getIntent().getExtras().get(TABTYPE);
            if (nameExt != null) {
                tvName.setText(nameExt.toString());
            }
            if (object != null) {
                this.tabType = object.toString();
            }
        }
        // LiveData observed with this activity as lifecycle owner, so the observers run only while
        // the activity is at least started.
        coinDetailModel = ViewModelProviders.of(this).get(CoinDetailModel.class);
        coinDetailModel.getCoinDetailData().observe(this, detailObserver);
        detailChartModel = ViewModelProviders.of(this).get(DetailChartModel.class);
        detailChartModel.getCandleKlineData().observe(this, candleKlineDataObserver);
        initData();
        init();
        initShare();
        //设置标题栏上下左右的padding，
        toolbar.setPadding(0, 0, 0, 0);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);
        // The header cannot be dragged until detailObserver enables dragging on the first
        // on-exchange render.
        AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (mBehavior != null) {
            mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }
        // Each tap flips mIsExpand, updates the label and redraws the extras from the current
        // keyValueList.
        llDown.setOnClickListener(v -> {
            mIsExpand = !mIsExpand;
            llDown.setText(mIsExpand ? R.string.collapse : R.string.expand);
            setUpExtras();
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Key-value facts from the latest detail, drawn by setUpExtras in rows of COLUM_COUNT (2)
     * items.
     */
    public ArrayList<KeyValue> keyValueList = new ArrayList<>();
    private boolean isExtraHide = true;
    private static final int COLUM_COUNT = 2;

    private boolean mIsExpand = false;

    /**
     * Redraws layoutExtras from keyValueList. Collapsed, it shows all entries when there are fewer
     * than 5, otherwise the first 4; expanded, it shows all entries plus a CoinInformationView. An
     * empty or null list returns before removing the old views, so the previous rows stay.
     */
    private void setUpExtras() {
        if (keyValueList == null || keyValueList.size() == 0) {
            return;
        }
        //默认观察的list
        ArrayList<KeyValue> displayList;
        //全部展开
        if (mIsExpand) {
            displayList = keyValueList;
        } else {
            // Example: 4 entries show all 4; 7 entries show entries 0–3 until the user expands.
            if (keyValueList.size() < 5) {
                displayList = keyValueList;
            } else {
                displayList = new ArrayList<>(keyValueList.subList(0, COUNT_SHOW_MORE - 4));
            }
        }
        layoutExtras.removeAllViews();
        // Each column gets half the screen width minus twice dimen_20dp, less margin_default_half.
        // For example, a 1080 px screen with 60 px for dimen_20dp gives 960, so each column is 480
        // px minus margin_default_half.
        int colInterval = PhoneUtils.getPhoneWidth(this) - ResourceUtils.getDimen(R.dimen.dimen_20dp) * 2;
        int colWidth = colInterval / COLUM_COUNT - ResourceUtils.getDimen(R.dimen.margin_default_half);
        boolean addRow;
        LinearLayout row = null;
        for (int i = 0; i < displayList.size(); i++) {
            addRow = false;
            // A new row starts at every even index. Its first item is followed by a divider view,
            // so a full row holds item, divider, item.
            if (i % COLUM_COUNT == 0) {
                addRow = true;
                row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutExtras.addView(row, lineParams);
            }

            KeyValue keyValue = displayList.get(i);
            // Inflated without a parent; the layout params are supplied when the view is added to
            // the row.
            View keyValueView = getLayoutInflater().inflate(R.layout.view_coin_kv_item, null);
            TextView tvKey = keyValueView.findViewById(R.id.tvKey);
            TextView tvValue = keyValueView.findViewById(R.id.tvValue);
            DashLineView line = keyValueView.findViewById(R.id.line_dash);
            tvKey.setText(keyValue.getFaqKeys());
            line.setVisibility(keyValue.isShowDashLine());
            if (keyValue.hasFaq()) {
                tvKey.setOnClickListener(v -> {
                    DialogUtils.showToastDialog(CoinDetailActivity.this, keyValue.faqStr);
                });
            }
            // Falls back to the raw value when formatPrice throws, for example on a non-numeric
            // value.
            try {
                tvValue.setText(DataFormatUtils.formatPrice(keyValue.value));
            } catch (Exception e) {
                tvValue.setText(keyValue.value);
            }
            // Only the entries named rank, history_high and turnover_rate turn blue and open
            // another screen: the main screen flagged "toMarketCap", or the history or turnover
            // group lists.
            if ("rank".equals(keyValue.name)) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.blue));
                keyValueView.setOnClickListener(v -> {
                    startActivity(new Intent(this, MainActivity.class).putExtra("toMarketCap", ""));
                });
            } else if ("history_high".equals(keyValue.name)) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.blue));
                keyValueView.setOnClickListener(v -> {
                    MarketGroupTabActivity.start(this, CoinGroupList.getHistory());
                });
            } else if (("turnover_rate").equals(keyValue.name)) {
                tvValue.setTextColor(ResourceUtils.getColor(R.color.blue));
                keyValueView.setOnClickListener(v -> {
                    MarketGroupTabActivity.start(this, CoinGroupList.getTurnOver());
                });
            }

            // Each item gets a 6 dp bottom gap; the block below removes it again for the last row.
            keyValueView.setPadding(0, 0, 0, Utils.dp2px(this, 6.0f));
            row.addView(keyValueView, new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            if (addRow) {
                //添加空列
                View emptyView = getLayoutInflater().inflate(R.layout.view_coin_kv_item_divider2, null);
                LinearLayout.LayoutParams layoutParamsEmpty = new LinearLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.dp32), LinearLayout.LayoutParams.MATCH_PARENT);
                row.addView(emptyView, layoutParamsEmpty);
            }
        }

        // row is the last row created. Example: 5 entries make 3 rows, and the last one holds item
        // 4 and a divider, so child 2 is null and only child 0 loses its padding.
        if (row != null) {
            row.getChildAt(0).setPadding(0, 0, 0, 0);
            // 奇数个时最后一行只有一项和分隔列
            if (row.getChildAt(2) != null) {
                row.getChildAt(2).setPadding(0, 0, 0, 0);
            }
        }
        // With realizationBean loaded, the info view is built from it; otherwise from currencyId,
        // symbol, market value and current price.
        if (mIsExpand) {
            // 这里就没有判断数据是否是可以展示的模块数据了
            CoinInformationView informationView = realizationBean != null ?
                    new CoinInformationView(this, popList, smartList, contractList, realizationBean) :
                    new CoinInformationView(this, popList, smartList, contractList, currencyId, symbol, marketValue, currentPrice);
            layoutExtras.addView(informationView);
        }
    }

    /**
     * Colour is chosen before the Intent check. A passed Coin takes priority, and only without one
     * are marketId, comId and the market name read. Both currency ids are always read.
     */
    private void initData() {
        colorNormal = ResourceUtils.getColor((SettingHelper.isNightMode() ? R.color.text_title_manually_dark : R.color.text_title_manually));
        if (getIntent() == null) return;
        coin = getIntent().getParcelableExtra(CoinDetailActivity.COIN_TAG);
        if (coin == null) {
            marketId = getIntent().getStringExtra(CoinDetailActivity.MARKET_ID_TAG);
            comId = getIntent().getStringExtra(CoinDetailActivity.COMID_TAG);
            marketName = getIntent().getStringExtra(CoinDetailActivity.MARKET_NAME_TAG);
        }
        currencyId = getIntent().getStringExtra(CoinDetailActivity.CURRENCY_ID);
        currencyOnMarketId = getIntent().getStringExtra(CoinDetailActivity.CURRENCY_ON_MARKET_ID);
    }
    

    /**
     * Draws the provisional header, then wires pull-to-refresh, the four toolbar actions, the
     * chart observer and the app bar offset listener.
     */
    private void init() {
        setPreData();
        //下拉刷新
        layoutRefresh.setOnRefreshListener(() -> loadDetail(true));
        starMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteAction();
            }
        });
        // Does nothing until marketId is known; with a passed Coin that happens only after the
        // first full load. For market "1303" the anchor sent is "CNY" instead of the loaded
        // anchor.
        remindMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(marketId!=null)
                SettingRemindActivity1.toRemind(CoinDetailActivity.this, "1", marketId, "1303".equals(marketId)?"CNY":anchor, marketName, pair, currencyOnMarketId, null, null, name, "2", symbol);
            }
        });
        // Needs a loaded detail with a non-empty currency id.
        noteMenu.setOnClickListener((v) -> {
            CoinDetail value = coinDetailModel.getCoinDetailData().getValue();
            if (value == null || TextUtils.isEmpty(value.getCurrencyId())) {
                return;
            }
            MemorandumActivity.toRemarkBook(this, value);
        });
        // Sharing needs shareInfo with title and content from a full load. The image is taken from
        // the activity, with the toolbar height passed to ShareTool.activityShot.
        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfo == null || Utils.isEmpty(shareInfo.title) || Utils.isEmpty(shareInfo.content))
                    return;
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setShareImg(true);
                Bitmap bitmap = ShareTool.activityShot(CoinDetailActivity.this, toolbar.getHeight());
                shareDialogFragment.setShareData(ShareTool.getShareCoinFormat(bitmap, CoinDetailActivity.this, currencyOnMarketId, 0), null, null, null, null);
                shareDialogFragment.show(getSupportFragmentManager(), "");
            }
        });
        detailChatView.initObserve();
        initActionListener();
    }

    /**
     * On each app bar move, refresh is allowed only when fully expanded. Elevation appears only at
     * full collapse. Once the offset passes layoutTop's height, the pinned strip shows with rising
     * alpha. For example, offset -300 with layoutTop 200 px and layoutPin 200 px gives min(1,
     * 100/200) = 0.5.
     */
    private void initActionListener() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> {
            layoutRefresh.setEnabled(offset == 0);
            CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
            // A detail without an exchange pair never shows the pinned strip or the elevation
            // change.
            if (coinDetail != null && !coinDetail.isOnExch()) {
                return;
            }
            if (Math.abs(offset) == layout.getTotalScrollRange()) {
                ViewCompat.setElevation(layout, ResourceUtils.getDimen(R.dimen.evation));
            } else {
                ViewCompat.setElevation(layout, 0);
            }
            if (Math.abs(offset) > layoutTop.getHeight()) {
                float alpha = Math.min(1.0f, (Math.abs(offset) - layoutTop.getHeight()) * 1.0f / layoutPin.getHeight());
                tvPinExch.setAlpha(alpha);
                tvPinPercent.setAlpha(alpha);
                tvPinPrice.setAlpha(alpha);
                tvPairNameTop.setAlpha(alpha);
                layoutPin.setVisibility(View.VISIBLE);
            } else {
                layoutPin.setVisibility(View.GONE);
            }
        });
    }

    private void favoriteAction() {
        // Needs a loaded detail with com_id and market_id. Without a default group, the user picks
        // one and the answer returns through REQUEST_FAVORITE. With a group, the star flips at
        // once and flips back when the request fails.
        CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
        if (coinDetail == null || TextUtils.isEmpty(coinDetail.com_id) || TextUtils.isEmpty(coinDetail.market_id)) {
            return;
        }
        CoinGroup group = CoinGroupList.getTheGroup();
        if (group == null) {
            MyGroupSelectActivity.toAddOrRemove(this, coinDetail, REQUEST_FAVORITE);
        } else {
            // Optimistic flip: the icon changes before the request returns, and revertFavorite
            // undoes it on failure.
            coinDetail.is_favorite = !coinDetail.is_favorite;
            doFavoriteRequest(group, coinDetail, coinDetail.is_favorite);
            updateFavorite(coinDetail);
        }
    }

    /**
     * Sends a star or unstar request for the pair in the group; a failed request flips the star back.
     */
    private void doFavoriteRequest(CoinGroup group, Coin coin, boolean favorite) {
        if (group == null) return;
        if (favorite) {
            CoinStarRequest coinStarRequest = new CoinStarRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result == null || !result.isSuccess()) {
                        revertFavorite(coin, favorite);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    revertFavorite(coin, favorite);
                }
            });
            // com_id and market_id come from the passed coin; favoriteAction has already checked
            // they are non-empty.
            coinStarRequest.setParams(group, coin.com_id, coin.market_id);
            coinStarRequest.doRequest(null);
        } else {
            CoinUnStartRequest coinUnStartRequest = new CoinUnStartRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result == null || !result.isSuccess()) {
                        revertFavorite(coin, favorite);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    revertFavorite(coin, favorite);
                }
            });
            coinUnStartRequest.setParams(group, coin.com_id, coin.market_id);
            coinUnStartRequest.doRequest(null);
        }
    }

    /**
     * Sets is_favorite to the opposite of the requested state and redraws the star. For example, a
     * failed star request (favorite true) leaves is_favorite false. Only CoinDetail instances are
     * reverted, and the view work is posted to the UI thread.
     */
    private void revertFavorite(Coin coin, boolean favorite) {
        if (!(coin instanceof CoinDetail)) return;
        CoinDetail detail = (CoinDetail) coin;
        runOnUiThread(() -> {
            detail.is_favorite = !favorite;
            updateFavorite(detail);
        });
    }

    /**
     * Request codes for onActivityResult. The group picker started by favoriteAction replies under
     * REQUEST_FAVORITE.
     */
    private final static int REQUEST_FAVORITE = 0X11;
    private final static int REQUEST_REMIND = 0x12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, as are results that arrive before any detail
        // is loaded. The favorite answer is read from "tagFavorite" and the remind answer from
        // "has_remind", each defaulting to false.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        CoinDetail value = coinDetailModel.getCoinDetailData().getValue();
        if (requestCode == REQUEST_FAVORITE && value != null) {
            value.is_favorite = data.getBooleanExtra("tagFavorite", false);
            updateFavorite(value);
        }
        if (requestCode == REQUEST_REMIND && value != null) {
            value.is_price_remind_favorite = data.getBooleanExtra("has_remind", false);
            updateRemind(value.is_price_remind_favorite);
        }
    }

    /**
     * Hides the star for details without an exchange pair. Otherwise the drawable follows
     * isSelf(), which favorite changes are expected to reflect through is_favorite.
     */
    private void updateFavorite(CoinDetail coin) {
        if (coin == null || starMenu == null) return;
        if (!coin.isOnExch()) {
            starMenu.setVisibility(View.GONE);
            return;
        }
        if (coin.isSelf()) {
            starMenu.setImageDrawable(ResourceUtils.getDrawable(R.drawable.star2));
        } else {
            starMenu.setImageDrawable(ResourceUtils.getDrawable(R.drawable.unstar2));
        }
    }

    /**
     * Two icons mark whether a price reminder exists.
     */
    private void updateRemind(boolean has){
        if (remindMenu==null)return;
        if (has){
            remindMenu.setImageDrawable(ResourceUtils.getDrawable(R.drawable.remind_icon4));
        }else{
            remindMenu.setImageDrawable(ResourceUtils.getDrawable(R.drawable.remind_icon3));
        }
    }

    private void setPreData() {
        // Draws the header from the passed Coin before any network result. Without a Coin the
        // names are cleared, except that a passed market alias stays in tvName; everything else
        // keeps the layout defaults. The US price line is
        // filled even when getUSPrice() is empty, unlike the other price line.
        if (coin == null) {
            tvName.setText(TextUtils.isEmpty(marketName) ? "" : marketName);
            tvNickName.setText("");
            return;
        }
        tvName.setText(coin.symbol);
        tvNickName.setText(coin.getDetailSubTitle());
        ImageUtils.getInstance().loadImage(coin.logo, new ImageUtils.LoadCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                ivIcon.setImageBitmap(bitmap);
            }

            @Override
            public void onFail() {

            }
        });
//        交易对信息
        tvExch.setText(coin.getMarketAlias());
        tvPairName.setText(coin.getPair());
        tvPairNameTop.setText(coin.getPair());
        tvPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
        tvPinPrice.setText(DataFormatUtils.formatPrice(coin.getPrice()));
        tvExtra.setText(coin.getSignedPriceChange());
        // Same substring(1) rule as in detailObserver: getPercent() must not be empty.
        tv_price_percent.setText(coin.getPercent().substring(1));
        tv_price_percent.setBackground(coin.getBg());
        tv_price_percent.setCompoundDrawables(coin.getPercentArrowIcon(), null, null, null);
        String hrPrice = coin.getHrPrice();
        if (TextUtils.isEmpty(hrPrice)) {
            tvHrPrice.setVisibility(View.GONE);
        } else {
            tvHrPrice.setText(hrPrice);
            tvHrPrice.setVisibility(View.VISIBLE);
        }
        tvUsPrice.setText(ResourceUtils.getResString(R.string.symbel_equal) + DataFormatUtils.formatPrice(coin.getUSPrice()));
        if (coin.isCMC()) {
            layoutTop.setVisibility(View.GONE);
            tvExch.setTextColor(colorNormal);
            tvPinExch.setTextColor(colorNormal);
        } else {
            layoutTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 异步加载币详情
     */
    private void loadDetail(final boolean showPB) {
        // Requests the detail. With showPB true (first load or pull-to-refresh) it stores
        // identity, share and chart data, posts the detail for detailObserver, and fills the
        // strategy and lock panels. With showPB false (timer polls after the first render) it only
        // updates prices, change figures and extras directly.
        CurrencyInfoRequest currencyRequest = new CurrencyInfoRequest(new DataCallback<Result<CoinDetail>>() {
            @Override
            public void onSuccess(Result<CoinDetail> result) {
                // The response may arrive after the views were released; then nothing is touched.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (result.isSuccess(true)) {
                    if (result.data == null) {
                        return;
                    }
                    // Updated on every success. Later polls without a passed Coin therefore
                    // request by currencyId whenever the response carried one.
                    currencyId = result.data.currency_id;
                    currencyOnMarketId = result.data.currencyOnMarketId;
                    // The period request needs currencyOnMarketId and currencyId, so it starts
                    // only after they are known.
                    if (!isLoadPricePeriod) {
                        isLoadPricePeriod = true;
                        loadPricePeriod();
                    }

                    marketValue = result.data.market_cap_usd;
                    currentPrice = String.valueOf(result.data.priceUsd);
                    if (result.data.realizationBean != null) {
                        realizationBean = result.data.realizationBean;
                    }
                    if (result.data.com_ext_info != null && result.data.com_ext_info.size() != 0) {
                        popList = result.data.com_ext_info;
                    }
                    if(result.data.smart_group_info!=null && result.data.smart_group_info.size() != 0){
                        smartList = result.data.smart_group_info;
                    }
                    if (result.data.smart_contract != null && result.data.smart_contract.size() != 0){
                        contractList = result.data.smart_contract;
                    }
                    // The anchor id is refreshed on every success, but the anchor price is fetched
                    // here only while isFirst is true. Later it is fetched by the timer when isWs
                    // is true.
                    anchor_currency_on_market_id = result.data.anchor_currency_on_market_id;
                    if (isFirst) {
                        loadAnchorPrice();
                        if (!TextUtils.isEmpty(result.data.high_risk)) {
                            tvTag.setVisibility(View.VISIBLE);
                            tvTag.setText(result.data.high_risk);
                        } else {
                            tvTag.setVisibility(View.GONE);
                        }
                    }
                    if (result.data.coinDetailChart != null && result.data.coinDetailChart.charTypes != null && result.data.coinDetailChart.charTypes.size() > 0 && result.data.coinDetailChart.charTypes.get(0) != null) {
                        // Follows the first chart type only; a response without chart types keeps
                        // the earlier value.
                        isWs = result.data.coinDetailChart.charTypes.get(0).isWsKline;
                    }


                    // The currency colour reaches the chart on every successful response, full
                    // load or poll.
                    detailChartModel.getCurrencyColor().postValue(result.data.getColor());

//                    非常重要的统计！！！！！！！
                    if (TextUtils.isEmpty(result.data.market_id) || result.data.market_id.equals("1303")) {
                        //最佳投资
                        if (!isUmenged) {
                            // Fires at most once per activity: an empty market id or "1303" counts
                            // as the coin view, any other id as the pair view.
                            Umeng.pairDpCoin();
                            isUmenged = true;
                        }
                    } else {
                        //交易对详情
                        if (!isUmenged) {
                            Umeng.pairDpPair();
                            isUmenged = true;
                        }
                    }

                    if (showPB) {
                        // These fields are set before the detail is posted, so detailObserver, the
                        // remind action and the candle observer all see the new marketId.
                        marketId = result.data.market_id;

                        name = result.data.name;
                        symbol = result.data.symbol;
                        anchor = result.data.anchor;
                        pair = result.data.pair;
                        if (TextUtils.isEmpty(result.data.market_alias)) {
                            marketName = result.data.market_name;
                        } else {
                            marketName = result.data.market_alias;
                        }
                        currencyOnMarketId = result.data.currencyOnMarketId;
                        // postValue delivers the detail to detailObserver later, on the main
                        // thread.
                        coinDetailModel.getCoinDetailData().postValue(result.data);
                        CoinDetailActivity.this.coinDetailChart = result.data.coinDetailChart;
                        shareInfo = result.data.shareInfo;
//                        策略广场信号
                        if (!TextUtils.isEmpty(result.data.strategysignal)) {
                            // Only the value "1" shows the banner. Dismissing it hides the banner
                            // and sends a cancel request; tapping it opens the strategy square
                            // link.
                            rlStrategy.setVisibility("1".equals(result.data.strategysignal) ? View.VISIBLE : View.GONE);
                            ivDismiss.setOnClickListener(v -> {
                                rlStrategy.setVisibility(View.GONE);
                                cancelStrategy();
                            });
                            rlStrategy.setOnClickListener(view -> SchemaUtils.processSchemaMsg(CoinDetailActivity.this, "mytoken://strategy_square", null));
                        }
                        CoinDetailLockInfo coinDetailLockInfo;
                        // The panel is hidden when there is no lock info or locked_alarm is 0.
                        // Each text view below is written only when its source strings are
                        // present, and otherwise keeps its earlier text.
                        if (result.data.lockinfo == null || result.data.lockinfo.locked_alarm == 0) {
                            //不显示去中心化的内容
                            llDecentralized.setVisibility(View.GONE);
                        } else {
                            coinDetailLockInfo = result.data.lockinfo;
                            //展示去中心化内容
                            llDecentralized.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(coinDetailLockInfo.symbol_locked_volume)
                                    && !TextUtils.isEmpty(coinDetailLockInfo.symbol)) {
                                tvFlowLockAumout1.setText(MoneyUtils.getLargeNumber(coinDetailLockInfo.symbol_locked_volume) + coinDetailLockInfo.symbol);
                            }
                            if (!TextUtils.isEmpty(coinDetailLockInfo.anchor_locked_volume)
                                    && !TextUtils.isEmpty(coinDetailLockInfo.anchor)) {
                                tvFlowLockAumout2.setText(MoneyUtils.getLargeNumber(coinDetailLockInfo.anchor_locked_volume) + coinDetailLockInfo.anchor);
                            }
                            if (!TextUtils.isEmpty(coinDetailLockInfo.symbol_locked_volume)
                                    && !TextUtils.isEmpty(coinDetailLockInfo.symbol_locked_volume_rate)) {
                                // Rates without a leading "-" get a "+", so "3.2%" shows as
                                // "+3.2%". Negative rates are green when red means up, and red
                                // otherwise; positive rates take the opposite colour.
                                if (coinDetailLockInfo.symbol_locked_volume_rate.startsWith("-")) {
                                    tvLockProportion1.setText(coinDetailLockInfo.symbol_locked_volume_rate);
                                    tvLockProportion1.setTextColor(ResourceUtils.getColor(
                                            User.isRedUp() ? R.color.text_green2 : R.color.text_red2));
                                } else {
                                    tvLockProportion1.setText("+" + coinDetailLockInfo.symbol_locked_volume_rate);
                                    tvLockProportion1.setTextColor(ResourceUtils.getColor(
                                            User.isRedUp() ? R.color.text_red2 : R.color.text_green2));
                                }
                            }

                            if (!TextUtils.isEmpty(coinDetailLockInfo.anchor_locked_volume_rate)) {
                                if (coinDetailLockInfo.anchor_locked_volume_rate.startsWith("-")) {
                                    tvLockProportion2.setText(coinDetailLockInfo.anchor_locked_volume_rate);
                                    tvLockProportion2.setTextColor(ResourceUtils.getColor(
                                            User.isRedUp() ? R.color.text_green2 : R.color.text_red2));
                                } else {
                                    tvLockProportion2.setText("+" + coinDetailLockInfo.anchor_locked_volume_rate);
                                    tvLockProportion2.setTextColor(
                                            ResourceUtils.getColor(
                                                    User.isRedUp() ? R.color.text_red2 : R.color.text_green2));
                                }
                            }
                            // Shown only when the selected currency has a symbol, which is
                            // prefixed to the large-number text.
                            if (!TextUtils.isEmpty(coinDetailLockInfo.total_locked)) {
                                LegalCurrency currency = SettingHelper.getSelectCurrency();
                                if (currency != null && !TextUtils.isEmpty(currency.symbol)) {
                                    tvLockValue.setText(currency.symbol +
                                            MoneyUtils.getLargeNumber(coinDetailLockInfo.total_locked));
                                }
                            }
                            if (!TextUtils.isEmpty(coinDetailLockInfo.percent_24h_rate)) {
                                if (coinDetailLockInfo.percent_24h_rate.startsWith("-")) {
                                    tvChangeValue.setText(coinDetailLockInfo.percent_24h_rate);
                                    tvChangeValue.setTextColor(
                                            ResourceUtils.getColor(
                                                    User.isRedUp() ? R.color.text_green2 : R.color.text_red2));
                                } else {
                                    // Same colour rule as the lock rates, with the condition
                                    // written the other way round.
                                    tvChangeValue.setText("+" + coinDetailLockInfo.percent_24h_rate);
                                    tvChangeValue.setTextColor(
                                            ResourceUtils.getColor(
                                                    !User.isRedUp() ? R.color.text_green2 :
                                                            R.color.text_red2));
                                }
                            }
                            // locked_alarm 1 gives the red icon and background when red means up;
                            // any other nonzero value gives green. Both are swapped when green
                            // means up.
                            if (User.isRedUp()) {
                                if (coinDetailLockInfo.locked_alarm == 1) {
                                    mIvWarning.setImageResource(R.drawable.icon_caveat_red);
                                    llDecentralized.setBackgroundColor(ResourceUtils.getColor(R.color.light_red));
                                } else {
                                    mIvWarning.setImageResource(R.drawable.icon_caveat_green);
                                    llDecentralized.setBackgroundColor(ResourceUtils.getColor(R.color.light_green));
                                }
                            } else {
                                if (coinDetailLockInfo.locked_alarm == 1) {
                                    mIvWarning.setImageResource(R.drawable.icon_caveat_green);
                                    llDecentralized.setBackgroundColor(ResourceUtils.getColor(R.color.light_green));
                                } else {
                                    mIvWarning.setImageResource(R.drawable.icon_caveat_red);
                                    llDecentralized.setBackgroundColor(ResourceUtils.getColor(R.color.light_red));
                                }
                            }
                        }
                    } else {
                        // When the first chart type is ws-kline, polls leave the price to the
                        // candle observer, except on market "1303". A poll without chart types
                        // sets the price itself.
                        if (result.data.coinDetailChart == null || result.data.coinDetailChart.charTypes == null || result.data.coinDetailChart.charTypes.size() == 0 || result.data.coinDetailChart.charTypes.get(0) == null
                                || !result.data.coinDetailChart.charTypes.get(0).isWsKline || (marketId != null && marketId.equals("1303"))) {
                            tvPrice.setText(DataFormatUtils.formatPrice(result.data.getPrice()));
                            String hrPrice = result.data.getHrPrice();
                            if (TextUtils.isEmpty(hrPrice)) {
                                tvHrPrice.setVisibility(View.GONE);
                            } else {
                                tvHrPrice.setText(hrPrice);
                                tvHrPrice.setVisibility(View.VISIBLE);
                            }
                            String usPrice = result.data.getUSPrice();
                            if (TextUtils.isEmpty(usPrice)) {
                                tvUsPrice.setVisibility(View.GONE);
                            } else {
                                tvUsPrice.setText(ResourceUtils.getResString(R.string.symbel_equal) + DataFormatUtils.formatPrice(usPrice));
                                tvUsPrice.setVisibility(View.VISIBLE);
                            }
                            tvPinPrice.setText(DataFormatUtils.formatPrice(result.data.getPrice()));

                        }
                        // Change figures are refreshed on every poll, whatever the price rule
                        // above decided.
                        tvPinPercent.setText(result.data.getChangeMsg());
                        tvExtra.setText(result.data.getSignedPriceChange());
                        tv_price_percent.setText(result.data.getPercent().substring(1));
                        tv_price_percent.setBackground(result.data.getBg());
                        tv_price_percent.setCompoundDrawables(result.data.getPercentArrowIcon(), null, null, null);
                        // Today's change is replaced only by a non-empty value, so an empty poll
                        // keeps the previous text.
                        if (!TextUtils.isEmpty(result.data.today_change))
                            tvTodayPercent.setText(TextUtils.isEmpty(result.data.today_change) ? " " : result.data.today_change);
                        // Extras are redrawn on each poll, so an expanded grid stays expanded.
                        keyValueList = result.data.keyValueList;
                        setUpExtras();
                    }
                } else {
                    // On an unsuccessful response only a toast is shown; every view keeps its
                    // previous content.
                    ToastUtils.makeToast(result.getErrorMsg());
                    runOnUiThread(() -> {
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Network errors stop the spinner and, when no detail with a com_id has loaded,
                // disable the app bar.
                if (layoutRefresh == null) {
                    return;
                }
                runOnUiThread(() -> {
                    layoutRefresh.setRefreshing(false);
                    setEmpty();
                });
            }
        });
        // Order of identifiers: a Coin with both ids, then currencyId, then currencyOnMarketId,
        // then the comId and marketId from the Intent. For example, an Intent with only
        // CURRENCY_ON_MARKET_ID is first requested by that id, and by currencyId once a response
        // has filled it.
        if (coin != null && !TextUtils.isEmpty(coin.com_id) && !TextUtils.isEmpty(coin.market_id)) {
            currencyRequest.setParams(String.valueOf(coin.com_id), coin.market_id);
        } else if (!TextUtils.isEmpty(currencyId)) {
            currencyRequest.setParams(currencyId);
        } else if (!TextUtils.isEmpty(currencyOnMarketId)) {
            currencyRequest.setCurrencyOnMarket(currencyOnMarketId);
        } else {
            currencyRequest.setParams(comId, marketId);
        }
        currencyRequest.doRequest(null);
    }

    /**
     * Disables the app bar only while nothing with a com_id has loaded; an error after a good load
     * changes nothing.
     */
    private void setEmpty() {
        CoinDetail coin = coinDetailModel.getCoinDetailData().getValue();
        if (coin != null && !TextUtils.isEmpty(coin.com_id)) {
            return;
        }
        appBarLayout.setEnabled(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (SettingHelper.isNightMode()) {
            toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Dark);
        }
        // The screen is locked to portrait each time it resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        timer = new Timer();
        // The task runs on the Timer's own thread, at once and then every 5000 ms, so loadDetail
        // is called from that thread. A full load repeats until detailObserver clears isFirst, and
        // polls follow after that.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    loadDetail(true);
                } else {
                    loadDetail(false);
                }
                // Anchor prices are reloaded only for markets other than "1303", with isWs set,
                // while the anchor pair last answered successfully.
                if (marketId != null) {
                    if (!marketId.equals("1303")) {
                        if (anchorTrue && isWs) {
                            loadAnchorPrice();
                        }
                    }
                }

            }
        }, 0, 5000);
    }

    /**
     * A cancelled Timer cannot be rescheduled, so onResume creates a new one each time.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
    }


    private Timer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * When this is the only screen in the task, the main screen is started in a cleared new task
     * before this one finishes, so backing out lands in the app rather than leaving it.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void toTheTop() {
        super.toTheTop();
    }

    @Override
    public void destroy() {

    }

    /**
     * Hands the caller the detail held in the LiveData, which is null before the first full load.
     */
    public synchronized void getCoin(OnGetCoin onGetCoin) {
        if (onGetCoin != null) {
            onGetCoin.getCoin(coinDetailModel.getCoinDetailData().getValue());
        }
    }

    /**
     * Selects the page whose type is 4. The loop does not stop, so with several matches the last
     * one wins. detailList must be non-null once a detail is loaded.
     */
    @Override
    public void toExhcange() {
        CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
        if (coinDetail == null) return;
        for (int i = 0; i < coinDetail.detailList.size(); i++) {
            if (4 == coinDetail.detailList.get(i).type) {
                vpQuote.setCurrentItem(i);
            }
        }
    }

    /**
     * Same search as toExhcange for type 7.
     */
    @Override
    public void toHolders() {
        CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
        if (coinDetail == null) return;
        for (int i = 0; i < coinDetail.detailList.size(); i++) {
            if (7 == coinDetail.detailList.get(i).type) {
                vpQuote.setCurrentItem(i);
            }
        }
    }

    /**
     * Fire-and-forget request; both results are ignored, and the banner stays hidden either way.
     */
    public void cancelStrategy() {
        new CancelStrategyRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The app's language locale is forced into the new configuration before the framework
        // applies it.
        newConfig.locale = LanguageUtils.getLanguageLocal(this);
        super.onConfigurationChanged(newConfig);
        LanguageUtils.checkLanguage();
    }

    /**
     * Fetches the period options and attaches them to every chart type whose isChart() is true.
     * coinDetailChart is posted to DetailChartModel on every onSuccess, even when no periods came
     * back. onError posts nothing.
     */
    public void loadPricePeriod() {
        TrendOptionRequest request = new TrendOptionRequest(new DataCallback<Result<ArrayList<LinePeriod>>>() {
            @Override
            public void onSuccess(Result<ArrayList<LinePeriod>> result) {
                if (result.isSuccess() && result.data != null && result.data.size() != 0) {
                    for (ChartType chartType : coinDetailChart.charTypes) {
                        if (chartType.isChart()) {
                            //添加分时时间刻度
                            chartType.pricePeriods = result.data;
                        }
                    }
                }
                if (detailChartModel != null)
                    detailChartModel.getDetailChart().postValue(coinDetailChart);

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Sends both currency ids; loadDetail has set them from the first successful response
        // before calling this.
        request.setParams(currencyOnMarketId, currencyId);
        request.doRequest(null);
    }

}
