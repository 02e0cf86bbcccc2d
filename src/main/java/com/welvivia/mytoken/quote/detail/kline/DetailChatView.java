/*
 * A compound view for a coin detail page: a non-swipeable pager with a K-line chart and a price
 * chart, a row of period tabs for each, an OHLC readout shown while the chart has focus, and a
 * "more" selector that opens a period popup. initView inflates the layout, binds views and loads
 * saved periods. initObserve must then be called from a FragmentActivity context to attach to the
 * activity-scoped CoinDetailModel and DetailChartModel and to register the changeGranularity
 * receiver. Data enters through detailObserver, which builds the pager adapter and posts the first
 * chart state. stateObserver then swaps the visible period row and builds tabs on first use, while
 * the two period observers recolour tabs, update the "more" label and save the choice. Tab clicks,
 * popup picks and the state toggle post their choice to DetailChartModel, and the observers redraw
 * from there.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.view.NoScrollViewPager;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ChartItem;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.DetailChart;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.quote.detail.CoinDetailModel;
import com.welvivia.mytoken.quote.detail.kline.target.PeriodPopWindow;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;
import com.welvivia.mytoken.quote.detail.kline.view.DetailKlineChartView;
import com.welvivia.mytoken.quote.index.IndexDetailActivity;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class DetailChatView extends LinearLayout implements DetailKlineChartView.FocusAction, PeriodPopWindow.OnTargetSelect {
    ImageView imgState;
    NoScrollViewPager vpChart;
    LinearLayout layoutKLinePeriod;
    LinearLayout layoutPricePeriod;
    LinearLayout layoutHeader;
    View line1;
    TextView tvOpen;
    TextView tvHigh;
    TextView tvChange;
    TextView tvLow;
    TextView tvClose;
    TextView tvAmount;
    LinearLayout layoutFocus;
    FrameLayout layoutNoChart;
    FrameLayout layoutTop;
    ImageView imgFull;
    TextView tvMore;
    ImageView imgMoreTag;
    FrameLayout layoutMore;
    /**
     * Preference key for the last K-line period, stored as JSON. initView and genereKlinePeriod
     * read the same key through the literal "detailKlinePeriod".
     */
    private static final String TAG_KLINE_PERIOD = "detailKlinePeriod";
    private static final String TAG_PRICE_PERIOD = "detailPricePeriod";
    private int colorNormal;
    private int colorSelected;
    /**
     * These are the values held by DetailChartModel's chart state. When the adapter has both
     * pages, STATE_KLINE maps to pager page 0 and STATE_CHART to page 1.
     */
    private static final int STATE_KLINE = 1;
    private static final int STATE_CHART = 2;
    private DetailChartAdapter chartAdapter;
    private ChartType klineType;
    private ChartType priceType;
    /**
     * Built lazily in onFocus in the order open, high, change, close, low, amount. That order is
     * the index mapping for the ChartItem list.
     */
    private ArrayList<TextView> tvItemList;
    /**
     * Each list holds the tab views of the current period row, each tagged with its LinePeriod.
     * The rows are rebuilt by genereKlinePeriod and generePricePeriod, and the period observers
     * read them to recolour.
     */
    private ArrayList<TextView> klineItemList;
    private ArrayList<TextView> priceItemList;

    private CoinDetailModel coinDetailModel;
    private DetailChartModel detailChartModel;

    /**
     * These are the full period lists used to find the display name for the "more" label. The
     * K-line list comes from ConfigData.getLocalKlinePeriods and the price list from
     * ConfigData.getPricePeriod.
     */
    private ArrayList<LinePeriod> klineChartPeriodList; //页面配置
    private ArrayList<LinePeriod> priceChartPeriodList; //页面配置
    /**
     * These hold the restored choices, which decide which tab starts in the selected colour and
     * which period is posted first. The K-line value is parsed from the detailKlinePeriod
     * preference and stays null if it is unset. The price value comes from SettingHelper.
     */
    private LinePeriod localKlinePeriod; //本地配置
    private LinePeriod localPricePeriod; //本地配置

    /**
     * Set once a row has been built, so stateObserver does not rebuild it on every state change.
     * changeGranularity rebuilds the K-line row regardless of this flag.
     */
    private boolean klinePeriodInit;
    private boolean pricePeriodInit;

    private Drawable triangleDown;
    private Drawable triangleUp;

    /**
     * Holds the last period popup. A click on layoutMore while it is showing dismisses it instead
     * of opening another.
     */
    private PopupWindow popupWindow;
    /**
     * Passed to DetailChartAdapter and also read by K-line tab clicks. When it is false, a tab
     * click posts the period and calls onKlineRefreshListener only if a listener is set; otherwise
     * the click does nothing.
     */
    private boolean isKlineHorizontalVisible = true;

    //是否展示Layout_more
    private boolean isShowLayoutMore = true;

    /**
     * When from is 1, chart state changes leave layoutMore's visibility alone. Price periods are
     * also always shown as plain text tabs, and the selected price tab gets no background
     * drawable.
     */
    private int from;
    /**
     * Restores the down arrow whenever the period popup closes, including when it closes because
     * layoutMore is clicked again.
     */
    private PopupWindow.OnDismissListener onPeriodDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            imgMoreTag.setImageDrawable(triangleDown);
        }
    };

    /**
     * Both constructors only run initView. Observers and the receiver are attached separately in
     * initObserve, which has to happen before chart data arrives.
     */
    public DetailChatView(Context context) {
        super(context);
        initView();
    }

    public DetailChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        // Inflating and binding come first because every listener below uses the bound fields.
        inflate(getContext(), R.layout.layout_detail_chart, this);
        ButterKnife.bind(this, this);
        // Night mode is checked once here, so the unselected colour does not follow a later theme
        // switch while this view lives.
        colorNormal = ResourceUtils.getColor(SettingHelper.isNightMode() ? R.color.color_tab_text_color_night_unselected : R.color.text_grey);
        colorSelected = ResourceUtils.getColor(R.color.blue);
        priceChartPeriodList = ConfigData.getPricePeriod();
        klineChartPeriodList = ConfigData.getLocalKlinePeriods();

        // An empty string means no period was saved. localKlinePeriod then stays null, and
        // genereKlinePeriod falls back to the default or first period.
        String localKPeriod = PreferenceUtils.getPrefString("detailKlinePeriod", "");
        if (!TextUtils.isEmpty(localKPeriod)) {
            localKlinePeriod = new Gson().fromJson(localKPeriod, LinePeriod.class);
        }
        localPricePeriod = SettingHelper.getLastPricePeriod();
        triangleDown = ResourceUtils.getDrawable(getContext(), R.drawable.ic_k_triangle_down);
        triangleUp = ResourceUtils.getDrawable(getContext(), R.drawable.ic_k_triangle_up);
        // Tapping the OHLC readout asks the K-line fragment to clear its focus. Nothing happens
        // before the adapter exists or when there is no K-line page.
        layoutFocus.setOnClickListener(v -> {
            if (null == chartAdapter) return;
            DetailKlineFragment fragment = chartAdapter.getKlineFragment();
            if (null == fragment) return;
            fragment.clearFocus();
        });
        layoutMore.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Makes the click a toggle. Dismissing also fires onPeriodDismiss, which resets
                // the arrow.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return;
                }
                // Without a known chart state it cannot tell which popup to show, so the click is
                // ignored and the arrow stays down.
                if (null == detailChartModel || null == detailChartModel.getDetailChartState() || null == detailChartModel.getDetailChartState().getValue()) {
                    return;
                }
                imgMoreTag.setImageDrawable(triangleUp);
                // The K-line popup is seeded with the current K-line period. The price popup gets
                // the current price period plus priceChartPeriodList. Both pass this view as the
                // selection callback and onPeriodDismiss as the close handler.
                switch (detailChartModel.getDetailChartState().getValue()) {
                    case STATE_KLINE:
                        popupWindow = TargetManager.showPeriodPop(true, layoutHeader, detailChartModel.getCurKlinePeriod().getValue(), false, DetailChatView.this, onPeriodDismiss, false);
                        break;
                    case STATE_CHART:
                        popupWindow = TargetManager.showPeriodPop(layoutHeader, detailChartModel.getPricePeriod().getValue(), false, DetailChatView.this, onPeriodDismiss, false, priceChartPeriodList, false);
                        break;
                    default:
                        break;
                }

            }
        });
        imgState.setOnClickListener(v -> {
            // With fewer than two pages there is nothing to switch to, so a toast names the
            // missing chart. If neither type exists, both toasts are shown.
            if (chartAdapter == null || chartAdapter.getCount() == 1) {
                if (klineType == null) {
                    ToastUtils.makeToast(R.string.quote_no_kline);
                }
                if (priceType == null) {
                    ToastUtils.makeToast(R.string.quote_no_price_chart);
                }
                return;
            }
            // Posts the opposite of the current state; a null state counts as "not price chart"
            // and switches to the price chart. For coins where isCMC() is true, the pick is saved
            // under TAG_USER_SELECTED as 0 for K-line or 1 for price, and detailObserver reads it
            // back to choose the start page.
            if (null != coinDetailModel && null != detailChartModel.getDetailChartState()) {
                if (null != detailChartModel.getDetailChartState().getValue() && detailChartModel.getDetailChartState().getValue() == STATE_CHART) {
                    detailChartModel.getDetailChartState().postValue(STATE_KLINE); // K 线
                    CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
                    if (null != coinDetail) {
                        if (coinDetail.isCMC()) {
                            PreferenceUtils.setPrefInt(TAG_USER_SELECTED, 0); // 当前选择K线
                        }
                    }
                } else {
                    detailChartModel.getDetailChartState().postValue(STATE_CHART); //价格图
                    CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
                    if (null != coinDetail) {
                        if (coinDetail.isCMC()) {
                            PreferenceUtils.setPrefInt(TAG_USER_SELECTED, 1);// 当前选择价格图
                        }
                    }
                }
            }
        });
        imgFull.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                // Opens the full-screen K-line screen for the coin's com_id and market_id, then
                // records the click through the Umeng helper. Nothing happens while coin detail
                // data has not loaded.
                CoinDetail coinDetail = coinDetailModel.getCoinDetailData().getValue();
                if (null == coinDetail) return;
                CoinDetailChartActivity.toKlineDetail(getContext(), coinDetail.com_id, coinDetail.market_id);
                Umeng.klineDetailBtnClick();
            }
        });
    }

    /**
     * Preference key for the chart last picked on CMC coins. An unset value reads as 1, meaning
     * the price chart, in detailObserver.
     */
    private static final String TAG_USER_SELECTED = "user_selected_tab";

    /**
     * The context must be a FragmentActivity. The view models are scoped to that activity, so
     * other views in the same activity share these CoinDetailModel and DetailChartModel instances.
     * Observers follow the activity lifecycle, while the receiver is unregistered in
     * onDetachedFromWindow.
     */
    public void initObserve() {
        coinDetailModel = ViewModelProviders.of((FragmentActivity) getContext()).get(CoinDetailModel.class);
        detailChartModel = ViewModelProviders.of((FragmentActivity) getContext()).get(DetailChartModel.class);
        detailChartModel.getDetailChart().observe((LifecycleOwner) getContext(), detailObserver);
        detailChartModel.getCurKlinePeriod().observe((LifecycleOwner) getContext(), klinePeriodObserver);
        detailChartModel.getPricePeriod().observe((LifecycleOwner) getContext(), pricePeriodObserver);
        detailChartModel.getDetailChartState().observe((LifecycleOwner) getContext(), stateObserver);

        // Lets other components ask this view to rebuild its K-line tabs from the
        // klinePeriodsConfig preference.
        getContext().registerReceiver(changeGranularity, new IntentFilter("changeGranularity"));
    }


    /**
     * Redraws everything that depends on the chart state: the visible period row, the pager page,
     * the state icon and the "more" label. Period rows are built the first time each state
     * appears, because detailObserver sets the chart types before posting the state.
     */
    private Observer<Integer> stateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            if (null == integer) return;
            switch (integer) {
                case STATE_KLINE:
                    if (from != 1) {
                        layoutMore.setVisibility(View.VISIBLE);
                    }
                    layoutKLinePeriod.setVisibility(View.VISIBLE);
                    layoutPricePeriod.setVisibility(View.GONE);
                    if (isShowLayoutMore) {
                        // Uses at most the first four periods of the saved klinePeriodsConfig
                        // list; for example, a saved list of six yields four tabs. If the
                        // preference is empty, the row stays unbuilt and klinePeriodInit stays
                        // false, so a later state change tries again.
                        String sPeriods = PreferenceUtils.getPrefString("klinePeriodsConfig", "");
                        if (!TextUtils.isEmpty(sPeriods)) {
                            ArrayList<LinePeriod> list = new Gson().fromJson(sPeriods, new TypeToken<ArrayList<LinePeriod>>() {
                            }.getType());
                            if (!klinePeriodInit && null != list && list.size() != 0) {
                                ArrayList<LinePeriod> currentList = new ArrayList<>();
                                for (int i = 0; i < Math.min(4, list.size()); i++) {
                                    currentList.add(list.get(i));
                                }
                                genereKlinePeriod(currentList, false);

                            }
                        }
                    } else {
                        // Without the "more" area, the tabs are the K-line type's own periods.
                        if (!klinePeriodInit) {
                            if (klineType != null) {
                                genereKlinePeriod(klineType.getPeriods(), false);
                            }
                        }
                    }
                    // The page is set only when both pages exist; with a single page, that page is
                    // already shown.
                    if (chartAdapter.getCount() == 2) {
                        vpChart.setCurrentItem(0);
                    }
                    imgState.setImageResource(R.drawable.ic_day);
                    imgState.setImageResource(R.drawable.ic_detail_chart_kline);
                    LinePeriod linePeriod = detailChartModel.getCurKlinePeriod().getValue();
                    // A period picked from the popup has isByMore set, so its name goes on the
                    // "more" label in the selected colour. Otherwise the label reads "more" in the
                    // normal colour.
                    if (null != linePeriod && linePeriod.isByMore) {
                        tvMore.setTextColor(colorSelected);
                        tvMore.setText(linePeriod.getName());
                    } else {
                        tvMore.setTextColor(colorNormal);
                        tvMore.setText(R.string.more);
                    }
                    break;
                case STATE_CHART:
                    // The "more" area is hidden for the price chart unless from is 1, in which
                    // case its visibility is left as it is.
                    if (from != 1) {
                        layoutMore.setVisibility(View.GONE);
                    }
                    layoutKLinePeriod.setVisibility(View.GONE);
                    layoutPricePeriod.setVisibility(View.VISIBLE);
                    // The price row is built on the first price state, and only if the chart
                    // includes a price type.
                    if (!pricePeriodInit && priceType != null) {
                        generePricePeriod(priceType.getPeriods());
                    }
                    if (chartAdapter.getCount() == 2) {
                        vpChart.setCurrentItem(1);
                    }
                    imgState.setImageResource(R.drawable.ic_detail_chart_price);
                    LinePeriod linePeriodP = detailChartModel.getPricePeriod().getValue();
                    if (null != linePeriodP && linePeriodP.isByMore) {
                        tvMore.setTextColor(colorSelected);
                        tvMore.setText(linePeriodP.getName());
                    } else {
                        tvMore.setTextColor(colorNormal);
                        tvMore.setText(R.string.more);
                    }
                    break;
            }
        }

    };
    private Observer<DetailChart> detailObserver = chart -> {
        // Handles a new chart description. With no chart types, the chart area is hidden and the
        // empty layout is shown. Otherwise the loop keeps the last K-line type and the last price
        // type in the list, and a fresh adapter is built from them.
        if (null == chart) return;
        ArrayList<ChartType> types = chart.charTypes;
        if (null == types || types.size() == 0) {
            layoutTop.setVisibility(GONE);
            line1.setVisibility(GONE);
            vpChart.setVisibility(GONE);
            layoutNoChart.setVisibility(VISIBLE);
            return;
        }
        // Index charts hide the full-screen button.
        if (chart.isIndex)
            imgFull.setVisibility(GONE);
        for (ChartType type : types) {
            if (type.isKLine())
                klineType = type;
            if (type.isChart())
                priceType = type;
        }

        chartAdapter = new DetailChartAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), klineType, priceType, this, isKlineHorizontalVisible);
        vpChart.setAdapter(chartAdapter);
        // The state is posted rather than the page set, so stateObserver builds the matching
        // period row. K-line wins when both types exist, and nothing is posted when neither
        // exists.
        if (klineType != null) {
            detailChartModel.getDetailChartState().postValue(STATE_KLINE);
        } else {
            if (priceType != null) {
                detailChartModel.getDetailChartState().postValue(STATE_CHART);
            }
        }
        // Swiping is off, so page changes come only from setCurrentItem calls. onPageSelected then
        // posts the matching state, which keeps the state and the page in step.
        vpChart.setScrollble(false);
        vpChart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (chartAdapter.getCount() <= 1) return;
                if (position == 0) {
                    detailChartModel.getDetailChartState().postValue(STATE_KLINE);
                } else {
                    detailChartModel.getDetailChartState().postValue(STATE_CHART);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For CMC coins with two pages, this restores the saved chart. For example, with no saved
        // value and a K-line type present, the read returns 1 and page 1 is opened. If the page
        // change fires onPageSelected, the state it posts replaces the one posted above, because
        // LiveData dispatches only the latest pending postValue.
        if (null != coinDetailModel && coinDetailModel.getCoinDetailData() != null && null != coinDetailModel.getCoinDetailData().getValue()) {
            if (coinDetailModel.getCoinDetailData().getValue().isCMC() && chartAdapter.getCount() >= 2) {
                if (PreferenceUtils.getPrefInt(TAG_USER_SELECTED, 1) == 1 && (klineType != null)) {
                    vpChart.setCurrentItem(1);
                } else {
                    vpChart.setCurrentItem(0);
                }
            }
        }

    };
    /**
     * Saves the period when the "more" area is shown, then colours the tab whose period matches.
     * The "more" label is updated only while the K-line state is current or no state is set yet.
     */
    private Observer<LinePeriod> klinePeriodObserver = new Observer<LinePeriod>() {
        @Override
        public void onChanged(LinePeriod linePeriod) {
            if (isShowLayoutMore) {
                PreferenceUtils.setPrefString(TAG_KLINE_PERIOD, new Gson().toJson(linePeriod));
            }
            if (klineItemList == null || klineItemList.size() == 0)
                return;
            boolean hasSelect = false;
            for (TextView tv : klineItemList) {
                LinePeriod tag = (LinePeriod) tv.getTag();
                // Tabs match on period string alone. A popup pick never lights a tab, so it always
                // falls through to the "more" label below.
                if (linePeriod != null && TextUtils.equals(linePeriod.getPeriod(), tag.getPeriod()) && !linePeriod.isByMore) {
                    tv.setTextColor(colorSelected);
                    hasSelect = true;
                } else {
                    tv.setTextColor(colorNormal);
                }
            }
            if (null != detailChartModel.getDetailChartState().getValue() && detailChartModel.getDetailChartState().getValue() != STATE_KLINE)
                return;
            // With no tab lit, the label takes its name from the entry in klineChartPeriodList
            // whose type and period both match; if several match, the last one wins. If none
            // match, the label turns the selected colour but keeps its previous text.
            if (!hasSelect) {
                tvMore.setTextColor(colorSelected);
                if (klineChartPeriodList != null && klineChartPeriodList.size() > 0) {
                    for (int i = 0; i < klineChartPeriodList.size(); i++) {
                        if (linePeriod != null && klineChartPeriodList.get(i).getType().equals(linePeriod.getType()) && klineChartPeriodList.get(i).getPeriod().equals(linePeriod.getPeriod())) {
                            tvMore.setText(klineChartPeriodList.get(i).getName());
                        }
                    }
                } else {
                    if (linePeriod != null)
                        tvMore.setText(linePeriod.getName());
                }
            } else {
                tvMore.setTextColor(colorNormal);
                tvMore.setText(R.string.more);
            }
        }
    };
    /**
     * Follows the same flow as the K-line observer, but for price tabs. It ignores null, always
     * saves through SettingHelper, matches tabs on both period and name, and gives the selected
     * tab a background unless from is 1.
     */
    private Observer<LinePeriod> pricePeriodObserver = new Observer<LinePeriod>() {
        @Override
        public void onChanged(LinePeriod linePeriod) {
            if (null == linePeriod)
                return;
            SettingHelper.setPricePeriod(linePeriod);
            if (priceItemList == null || priceItemList.size() == 0)
                return;
            boolean hasSelect = false;
            for (TextView tv : priceItemList) {
                LinePeriod tag = (LinePeriod) tv.getTag();
                // Name is compared as well as period, so two entries that share a period string
                // but have different names are told apart.
                if (TextUtils.equals(linePeriod.getPeriod(), tag.getPeriod()) && !linePeriod.isByMore && TextUtils.equals(linePeriod.getName(), tag.getName())) {
                    tv.setTextColor(colorSelected);
                    if (from != 1) {
                        tv.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.bg_item_price_period));
                    }
                    hasSelect = true;
                } else {
                    tv.setTextColor(colorNormal);
                    if (from != 1) {
                        tv.setBackground(null);
                    }
                }
            }
            if (null != detailChartModel.getDetailChartState().getValue() && detailChartModel.getDetailChartState().getValue() != STATE_CHART)
                return;
            if (!hasSelect) {
                tvMore.setTextColor(colorSelected);
                if (priceChartPeriodList != null && priceChartPeriodList.size() > 0) {
                    for (int i = 0; i < priceChartPeriodList.size(); i++) {
                        // Looks up the label in priceChartPeriodList by limit, type and period
                        // together; if several entries match, the last one wins.
                        if (priceChartPeriodList.get(i).limit.equals(linePeriod.limit) && priceChartPeriodList.get(i).getType().equals(linePeriod.getType()) && priceChartPeriodList.get(i).getPeriod().equals(linePeriod.getPeriod())) {
                            tvMore.setText(priceChartPeriodList.get(i).getName());
                        }
                    }
                } else {
                    tvMore.setText(linePeriod.getName());
                }
            } else {
                tvMore.setTextColor(colorNormal);
                tvMore.setText(R.string.more);
            }
        }
    };

    /**
     * Unlike stateObserver, this rebuilds the K-line row even if it was already built, using the
     * first four saved periods. An empty or missing preference makes Gson return null, which
     * leaves the row as it is.
     */
    private BroadcastReceiver changeGranularity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String sPeriods = PreferenceUtils.getPrefString("klinePeriodsConfig", "");
            ArrayList<LinePeriod> list = new Gson().fromJson(sPeriods, new TypeToken<ArrayList<LinePeriod>>() {
            }.getType());
            if (null != list && list.size() != 0) {
                ArrayList<LinePeriod> currentList = new ArrayList<>();
                for (int i = 0; i < Math.min(4, list.size()); i++) {
                    currentList.add(list.get(i));
                }
                genereKlinePeriod(currentList, true);
            }
        }
    };

    /**
     * 生成k线周期
     */
    private void genereKlinePeriod(ArrayList<LinePeriod> klinePeriods, boolean refresh) {
        // Re-reads the saved K-line period first, so the tab colours and the initial post reflect
        // the latest save, for example one just written by klinePeriodObserver.
        if (isShowLayoutMore) {
            String localKPeriod = PreferenceUtils.getPrefString("detailKlinePeriod", "");
            if (!TextUtils.isEmpty(localKPeriod)) {
                localKlinePeriod = new Gson().fromJson(localKPeriod, LinePeriod.class);
            }
        }
        // An empty list returns before the old tabs are removed, so the previous row stays on
        // screen.
        if (null == klinePeriods || klinePeriods.size() == 0) {
            return;
        }
        if (klineItemList == null) {
            klineItemList = new ArrayList<>();
        } else {
            klineItemList = new ArrayList<>();
        }

        if (layoutKLinePeriod.getChildCount() > 0) {
            layoutKLinePeriod.removeAllViews();
        }
        // A width of zero means layout has not run yet. The build is deferred to the first global
        // layout with a positive width, because each tab's width is the row width divided by the
        // number of tabs; for example, a 400 px row with 4 periods gives 100 px tabs.
        if (layoutKLinePeriod.getWidth() == 0) {
            layoutKLinePeriod.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (layoutKLinePeriod.getWidth() > 0) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        genereKlinePeriod(klinePeriods, false);
                    }
                }
            });
            return;
        }
        int width = layoutKLinePeriod.getWidth() / klinePeriods.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        LinePeriod defaultPeriod = null;

        for (int i = 0; i < klinePeriods.size(); i++) {
            final LinePeriod klinePeriod = klinePeriods.get(i);
            TextView tv = new TextView(getContext());
            // A non-empty keyword is shown as the label; otherwise the period's name is used.
            if (!TextUtils.isEmpty(klinePeriod.keyword)) {
                tv.setText(klinePeriod.keyword);
            } else {
                tv.setText(klinePeriod.getName());
            }
            tv.setGravity(Gravity.CENTER);
            // The initial colour matches the saved period on the period string only.
            if (null == localKlinePeriod || !TextUtils.equals(klinePeriod.getPeriod(), localKlinePeriod.getPeriod())) {
                tv.setTextColor(colorNormal);
            } else {
                tv.setTextColor(colorSelected);
            }
            tv.setTag(klinePeriod);
            setAutoResize(tv);
            layoutKLinePeriod.addView(tv, params);
            // A click only posts the period. klinePeriodObserver then moves the highlight and
            // saves the choice.
            tv.setOnClickListener(v -> {
                if (!isKlineHorizontalVisible) {
                    if (null != onKlineRefreshListener) {
                        detailChartModel.getCurKlinePeriod().postValue(klinePeriod);
                        onKlineRefreshListener.onRsfreshListener();
                    }
                } else {
                    detailChartModel.getCurKlinePeriod().postValue(klinePeriod);
                }
            });
            klineItemList.add(tv);
            if (klinePeriod.isDefault()) {
                defaultPeriod = klinePeriod;
            }
        }
        // Picks the initial period. On IndexDetailActivity it is always the first tab; elsewhere
        // it is the saved period, then the one marked default, then the first. A saved period that
        // is not among these tabs is still posted, so klinePeriodObserver lights no tab and shows
        // its name on the "more" label.
        if (getContext() instanceof IndexDetailActivity) {
            detailChartModel.getCurKlinePeriod().postValue(klinePeriods.get(0));
        } else if (null != localKlinePeriod) {
            detailChartModel.getCurKlinePeriod().postValue(localKlinePeriod);
        } else if (null != defaultPeriod) {
            detailChartModel.getCurKlinePeriod().postValue(defaultPeriod);
        } else {
            detailChartModel.getCurKlinePeriod().postValue(klinePeriods.get(0));
        }
        klinePeriodInit = true;
    }

    /**
     * 添加文字自动缩小
     */
    private void setAutoResize(TextView tv) {
        // Text shrinks uniformly from 13 sp down to 9 sp in 1 sp steps, so labels fit the
        // fixed-width tabs.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv, 9, 13, 1, TypedValue.COMPLEX_UNIT_SP);
    }


    /**
     * 生成价格周期
     */
    private void generePricePeriod(ArrayList<LinePeriod> linePeriods) {
        // As with the K-line row, an empty list leaves the existing tabs untouched.
        if (null == linePeriods || linePeriods.size() == 0) {
            return;
        }
        if (priceItemList == null) {
            priceItemList = new ArrayList<>();
        } else {
            priceItemList.clear();
        }

        if (layoutPricePeriod.getChildCount() > 0) {
            layoutPricePeriod.removeAllViews();
        }
        // Deferred until layout for the same reason as the K-line row: the tab width is the row
        // width divided by the number of periods.
        if (layoutPricePeriod.getWidth() == 0) {
            layoutPricePeriod.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (layoutPricePeriod.getWidth() > 0) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        generePricePeriod(linePeriods);
                    }
                }
            });
            return;
        }
        int width = layoutPricePeriod.getWidth() / linePeriods.size();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        LinePeriod defaultPeriod = null;

        for (int i = 0; i < linePeriods.size(); i++) {
            // Periods without a rate string, or all periods when from is 1, become plain text tabs
            // showing the keyword. The others inflate item_price_period with the name and a
            // coloured rate. In that case the name view is tagged and stored in priceItemList, so
            // the observer recolours the name while the click listener sits on the whole item.
            if (TextUtils.isEmpty(linePeriods.get(i).getRateString()) || from == 1) {
                final LinePeriod linePeriod = linePeriods.get(i);
                TextView tv = new TextView(getContext());
                tv.setText(linePeriod.keyword);
                tv.setGravity(Gravity.CENTER);
                if (null == localPricePeriod || !TextUtils.equals(linePeriod.getPeriod(), localPricePeriod.getPeriod())) {
                    tv.setTextColor(colorNormal);
                } else {
                    tv.setTextColor(colorSelected);
                }
                tv.setTag(linePeriod);
                setAutoResize(tv);
                layoutPricePeriod.addView(tv, params);
                tv.setOnClickListener(v -> detailChartModel.getPricePeriod().postValue(linePeriod));
                priceItemList.add(tv);
                if (linePeriod.isDefault()) {
                    defaultPeriod = linePeriod;
                }
            } else {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_price_period, layoutPricePeriod, false);
                AppCompatTextView tvTime = itemView.findViewById(R.id.tv_time);
                AppCompatTextView tvPercent = itemView.findViewById(R.id.tv_percent);
                final LinePeriod linePeriod = linePeriods.get(i);
                // A missing name is shown as "- -" so the item never renders blank.
                tvTime.setText(TextUtils.isEmpty(linePeriod.getName()) ? "- -" : linePeriod.getName());
                tvPercent.setTextColor(linePeriod.getColor());
                tvPercent.setText(linePeriod.getRate());
                // Inflated items need both period and name to match before they show as selected,
                // which mirrors pricePeriodObserver. Plain text tabs above match on period only.
                if (null == localPricePeriod || !TextUtils.equals(linePeriod.getPeriod(), localPricePeriod.getPeriod()) || !TextUtils.equals(linePeriod.getName(), localPricePeriod.getName())) {
                    tvTime.setTextColor(colorNormal);
                    if (from != 1) {
                        tvTime.setBackground(null);
                    }
                } else {
                    tvTime.setTextColor(colorSelected);
                    if (from != 1) {
                        tvTime.setBackground(ResourceUtils.getDrawable(getContext(), R.drawable.bg_item_price_period));
                    }

                }
                tvTime.setTag(linePeriod);
                setAutoResize(tvPercent);
                layoutPricePeriod.addView(itemView, params);
                itemView.setOnClickListener(v -> detailChartModel.getPricePeriod().postValue(linePeriod));
                priceItemList.add(tvTime);
                if (linePeriod.isDefault()) {
                    defaultPeriod = linePeriod;
                }
            }
        }
        // Initial price period: the saved one, then the one marked default, then the first. Unlike
        // the K-line row, there is no special case for IndexDetailActivity.
        if (null != localPricePeriod) {
            detailChartModel.getPricePeriod().postValue(localPricePeriod);
        } else if (null != defaultPeriod) {
            detailChartModel.getPricePeriod().postValue(defaultPeriod);
        } else {
            detailChartModel.getPricePeriod().postValue(linePeriods.get(0));
        }
        pricePeriodInit = true;
    }

    /**
     * 十字光标
     */
    @Override
    public void onFocus(ArrayList<ChartItem> items) {
        // Fills the six readout fields from items by position. Extra items are ignored and missing
        // ones blank their field; for example, three items fill open, high and change and clear
        // close, low and amount.
        if (tvItemList == null) {
            tvItemList = new ArrayList<>();
            tvItemList.add(tvOpen);
            tvItemList.add(tvHigh);
            tvItemList.add(tvChange);
            tvItemList.add(tvClose);
            tvItemList.add(tvLow);
            tvItemList.add(tvAmount);
        }
        for (int i = 0; i < tvItemList.size(); i++) {
            TextView tv = tvItemList.get(i);
            if (i < items.size()) {
                tv.setText(items.get(i).getKeyValue());
            } else {
                tv.setText("");
            }
        }
        layoutFocus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFocusClear() {
        layoutFocus.setVisibility(View.GONE);
    }

    @Override
    public void onPeriodSelect(LinePeriod linePeriod) {
        //更多点进来的周期去掉 比例那串东西
        linePeriod.isByMore = true;
        // Setting isByMore changes the passed object itself, and that flag makes the observers
        // show it on the "more" label rather than lighting a tab. The pick goes to the price
        // period only when the price chart is current; otherwise, including when no state is set
        // yet, it goes to the K-line period.
        if (null != detailChartModel.getDetailChartState().getValue() && detailChartModel.getDetailChartState().getValue() == STATE_CHART) {
            detailChartModel.getPricePeriod().postValue(linePeriod);
        } else {
            detailChartModel.getCurKlinePeriod().postValue(linePeriod);
        }
    }

    public void setLayoutMoresetVisibility(boolean isShowView) {
        // Does nothing before the views are bound. Otherwise it also changes where K-line tabs
        // come from and whether K-line picks are saved, which affects only rows built and periods
        // observed afterwards.
        if (null != layoutMore) {
            isShowLayoutMore = isShowView;
            if (isShowView) {
                layoutMore.setVisibility(View.VISIBLE);
            } else {
                layoutMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * from is read while price tabs are built and on every state or price period change. A value
     * set later affects only the redraws that follow.
     */
    public void setFrom(int f) {
        this.from = f;
    }

    /**
     * DetailChartAdapter receives this flag only when detailObserver builds the adapter. K-line
     * tab clicks read it at click time.
     */
    public void setKlineHorizontalVisibility(boolean visibility) {
        this.isKlineHorizontalVisible = visibility;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in initObserve.
        getContext().unregisterReceiver(changeGranularity);
    }

    /**
     * Called after a K-line tab click posts its period, but only when isKlineHorizontalVisible is
     * false.
     */
    OnKlineRefreshListener onKlineRefreshListener;

    public void setOnKlineRefreshListener(OnKlineRefreshListener onKlineRefreshListener) {
        this.onKlineRefreshListener = onKlineRefreshListener;
    }

    public interface OnKlineRefreshListener {
        void onRsfreshListener();
    }
}
