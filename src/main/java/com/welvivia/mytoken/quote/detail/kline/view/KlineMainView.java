/*
 * Shows a candlestick chart for either a coin or a futures contract, with a row of period tabs, a
 * "more" period popup, an indicator popup and a full-screen toggle. Period and indicator choices
 * are read from preferences and written back on each change, so they carry over to the next
 * instance. Nothing loads until setCoin or setFuturesId supplies a source. requestKline then
 * fetches 240 candles over HTTP, and afterwards either subscribes to a socket stream handled by
 * eventCallBack or, for coins without socket support, polls the last 5 candles every 10 seconds
 * through refreshKline. The host is expected to forward onResume, onPaused and onDestroy so
 * subscriptions, polling and listeners follow its lifecycle.
 */
package com.welvivia.mytoken.quote.detail.kline.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.SocketClient;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.base.socket.SocketStatusListener;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinDetail;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.FutureCandle;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.chart.KlineFragment;
import com.welvivia.mytoken.quote.detail.kline.HistoryListener;
import com.welvivia.mytoken.quote.detail.kline.InstanceState;
import com.welvivia.mytoken.quote.detail.kline.KLineRequest;
import com.welvivia.mytoken.quote.detail.kline.KlineActivity;
import com.welvivia.mytoken.quote.detail.kline.target.OnTargetClick;
import com.welvivia.mytoken.quote.detail.kline.target.PeriodPopWindow;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;
import com.welvivia.mytoken.quote.detail.kline.target.TargetPopWindow;
import com.welvivia.mytoken.quote.detail.kline.target.TargetSettingActivity;
import com.welvivia.mytoken.quote.futures.info.FuturesKlineFragment;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for chart history paging, indicator clicks, both popups and socket
 * status changes.
 */
public class KlineMainView extends LinearLayout implements InstanceState, HistoryListener,
        OnTargetClick, PeriodPopWindow.OnTargetSelect, TargetPopWindow.OnTargetAction,
        SocketStatusListener {

    /**
     * isKlineUpdate is true only for prices taken from pushed socket candles, where the CoinDetail
     * carries nothing but price_display; HTTP responses pass their full updateCoin with false.
     */
    public interface OnCoinUpdate {
        void onUpdate(CoinDetail coinDetail, boolean isKlineUpdate);
    }

    private OnCoinUpdate coinUpdate;

    public void setCoinUpdate(OnCoinUpdate coinUpdate) {
        this.coinUpdate = coinUpdate;
    }

    /**
     * Package-visible so the generated view binder in the same package can assign them during
     * ButterKnife.bind in init.
     */
    ProgressBar proBar;
    FrameLayout layoutScreen;
    LinearLayout layoutDefaultPeriod;
    TextView tvMore;
    FrameLayout layoutMore;
    TextView tvSetting;
    FrameLayout layoutSetting;
    TextView tvFullScreen;
    ImageView imgMoreTag;
    ImageView imgSettingTag;
    LinearLayout layoutKBase;
    /**
     * onDestroy sets this to null, and several entry points check it first and then do nothing.
     */
    KlineChartView viewKline;

    /**
     * Candles per page request; history only pages once the chart's offset reaches this count.
     */
    private final short KLINE_SIZE = 240;
    private final short KLINE_LAND_SIZE = 240;
    /**
     * Candle count for each polling refresh, which passes 0 where requestKline passes
     * lastOpenTime.
     */
    private final short KLINE_REFRESH_SIZE = 5;
    /**
     * Reset to 0 before every full reload, since requestKline treats offset 0 as a fresh load.
     */
    private int startPos;
    private final int REFRESH_TIME = 10 * 1000;// ms
    private Handler handler;

    private CoinDetail coin;
    private KLineRequest kLineRequest;
    private int deviceOrientation;
    private LinePeriod kLineType;
    private ArrayList<LinePeriod> klinePeriods, defaultKlinePeriods;
    private ArrayList<TextView> defaultPeriodText;
    private static final String TAG_KLINE_PERIOD = "detailKlinePeriod";
    private boolean isLand;

    /**
     * Selected sub, main and volume indicator indices, persisted by updateKline under
     * tagEIndexNew, tagMainTarget and tagVolTarget.
     */
    private int eSubIndex;
    private int eMainIndex;
    private int eVolIndex;

    /**
     * Time bound sent with each page request: the current timestamp for a fresh load, then, after
     * each successful response, the date of the list's first element once reversed, which the next
     * history request sends.
     */
    private long lastOpenTime = 0;

    /**
     * Normally only one of these is active: currentKlineIndex points into klinePeriods for a
     * "more" choice, currentDefaultKlineIndex into defaultKlinePeriods for a tab, and the other
     * holds -1.
     */
    private int currentKlineIndex = -1;
    private int currentDefaultKlineIndex = -1;

    private Fragment targetFragment;
    private boolean isPaused;
    private int colorNormal;
    private int colorSelected;
    private Drawable triangleDown, triangleUp;

    /**
     * A non-empty futuresId switches requests, socket subscriptions, the analytics events and the
     * full-screen target to their futures variants; coin is used otherwise.
     */
    private String futuresId;
    private String futureMarketId;

    /**
     * Read from the first styleable attribute; when true, init takes both period lists from the
     * klinePeriodsConfig preference instead of ConfigData. setIsCoinDetails later only affects the
     * period popup, not the lists already loaded.
     */
    private boolean isCoinDetails;

    public KlineMainView(Context context) {
        this(context, null);
    }

    /**
     * init must run after the attribute is read because it branches on isCoinDetails.
     */
    public KlineMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KlineMainView);
        isCoinDetails = typedArray.getBoolean(0, false);
        typedArray.recycle();
        init();
    }

    /**
     * Runs once from the constructor: inflates and binds the layout, loads the period lists and
     * saved selections, builds the tabs, picks kLineType and wires the three buttons. It requests
     * no data itself.
     */
    private void init() {
        inflate(getContext(), R.layout.view_kline_main, this);
        ButterKnife.bind(this);
        // Main-looper handler, so polling refreshes run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        deviceOrientation = getResources().getConfiguration().orientation;
        isLand = deviceOrientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isCoinDetails) {
            // The stored JSON list supplies both lists: all of it as klinePeriods and its first
            // four entries as the tabs, e.g. six stored periods give tabs from entries 0 to 3. If
            // the preference is empty or parses to nothing, defaultKlinePeriods stays null and no
            // tabs are built.
            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString("klinePeriodsConfig", ""))) {
                Gson gson = new Gson();
                klinePeriods = gson
                        .fromJson(PreferenceUtils.getPrefString("klinePeriodsConfig", "")
                                , new TypeToken<ArrayList<LinePeriod>>() {
                                }.getType());
                if (klinePeriods != null && klinePeriods.size() != 0) {
                    if (defaultKlinePeriods == null) {
                        defaultKlinePeriods = new ArrayList<>();
                    } else {
                        defaultKlinePeriods.clear();
                    }
                    for (int i = 0; i < Math.min(4, klinePeriods.size()); i++) {
                        defaultKlinePeriods.add(klinePeriods.get(i));
                    }
                }
            }

        } else {
            klinePeriods = ConfigData.getLocalKlinePeriods();
            defaultKlinePeriods = ConfigData.getDefaultKlinePeriods();
        }

        currentKlineIndex = PreferenceUtils.getPrefInt("tagTypeId", -1);
        currentDefaultKlineIndex = PreferenceUtils.getPrefInt("tagTypeDefaultID", -1);
        // With neither index saved, the first tab becomes the selection.
        if (currentKlineIndex == -1 && currentDefaultKlineIndex == -1) {
            currentDefaultKlineIndex = 0;
        }
        // The unselected colour depends on the dark chart setting, so checkColor and
        // setDefaultIndex recompute it.
        colorNormal = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        colorSelected = ResourceUtils.getColor(R.color.text_blue);
        triangleDown = ResourceUtils.getDrawable(R.drawable.ic_k_triangle_down);
        triangleUp = ResourceUtils.getDrawable(R.drawable.ic_k_triangle_up);

        eSubIndex = PreferenceUtils.getPrefInt("tagEIndexNew", 0);
        eMainIndex = PreferenceUtils.getPrefInt("tagMainTarget", 0);
        eVolIndex = PreferenceUtils.getPrefInt("tagVolTarget", 0);

        TargetManager.initTargets();
        generateDefaultViews();

        // A saved "more" selection wins over a default tab while its index lies within
        // klinePeriods; otherwise the saved default tab, or the first one, is used.
        if (kLineType == null && currentKlineIndex != -1 && klinePeriods != null && currentKlineIndex < klinePeriods.size()) {
            kLineType = klinePeriods.get(currentKlineIndex);
            tvMore.setText(kLineType.getName());
            tvMore.setTextColor(colorSelected);
        } else if (defaultKlinePeriods != null) {
            // Example: a saved tab index of 7 with only four tabs falls back to tab 0.
            if (currentDefaultKlineIndex < 0 || currentDefaultKlineIndex >= defaultKlinePeriods.size()) {
                currentDefaultKlineIndex = 0;
            }
            kLineType = defaultKlinePeriods.get(currentDefaultKlineIndex);
        }

        viewKline.setHistoryListener(this);
        viewKline.setOnTargetClick(this);

        // The arrow flips up while the popup is open, onPeriodDismiss flips it back, and a pick
        // arrives in onPeriodSelect.
        layoutMore.setOnClickListener(v -> {
            imgMoreTag.setImageDrawable(triangleUp);
            TargetManager.showPeriodPop(isCoinDetails,layoutMore, kLineType, isLand, KlineMainView.this, onPeriodDismiss);
        });

        // The indicator popup is anchored on layoutMore; its choices come back through the
        // TargetPopWindow.OnTargetAction callbacks below, and the analytics event fires only in
        // futures mode.
        layoutSetting.setOnClickListener(v -> {
            imgSettingTag.setImageDrawable(triangleUp);
            if (!TextUtils.isEmpty(futuresId)) {
                Umeng.contractClickTime();
            }
            TargetManager.showTargetPop(layoutMore,
                    eMainIndex, eVolIndex, eSubIndex, this, isLand, onSettingDismiss);
        });

        // In portrait it opens the full-screen chart for the futures contract or the coin; in
        // landscape it finishes the hosting context, which therefore has to be an Activity.
        layoutScreen.setOnClickListener(v -> {
            if (!isLand) {
                if (!TextUtils.isEmpty(futuresId)) {
                    KlineActivity.toFutureKline(getContext(),futuresId,futureMarketId);
                } else {
                    KlineActivity.toKline(getContext(), coin);
                }
            } else {
                ((Activity) getContext()).finish();
            }
        });
    }

    private PopupWindow.OnDismissListener onSettingDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            imgSettingTag.setImageDrawable(triangleDown);
        }
    };

    private PopupWindow.OnDismissListener onPeriodDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            imgMoreTag.setImageDrawable(triangleDown);
        }
    };

    /**
     * Rebuilds the tab row from defaultKlinePeriods, replacing earlier tabs and the
     * defaultPeriodText list, whose positions match the period list. Landscape tabs are full width
     * with toolbar height, while portrait tabs have a fixed item width and full height. The
     * highlight follows currentDefaultKlineIndex.
     */
    private void generateDefaultViews() {
        defaultPeriodText = new ArrayList<>();
        layoutDefaultPeriod.removeAllViews();
        if (defaultKlinePeriods == null || defaultKlinePeriods.size() == 0) {
            return;
        }
        LayoutParams layoutParams;

        if (isLand) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimen(R.dimen.kline_tool_bar_height));
        } else {
            layoutParams = new LayoutParams(ResourceUtils.getDimen(R.dimen.kline_tool_bar_item_width),
                    LayoutParams.MATCH_PARENT);
        }
        for (int i = 0; i < defaultKlinePeriods.size(); i++) {
            LinePeriod period = defaultKlinePeriods.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(period.getName());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimen(R.dimen.text_size_middle));
            textView.setGravity(Gravity.CENTER);
            if (currentDefaultKlineIndex == i) {
                textView.setTextColor(colorSelected);
            } else {
                textView.setTextColor(colorNormal);
            }
            // Copied into a final local because the loop variable changes, so each listener keeps
            // its own tab position.
            final int index = i;
            textView.setOnClickListener(v -> setDefaultIndex(index));
            defaultPeriodText.add(textView);
            layoutDefaultPeriod.addView(textView, layoutParams);
        }
    }

    /**
     * Switches to tab i. It unsubscribes the old period's socket stream, recolours the tabs,
     * resets the "more" label, reloads from offset 0 and saves the choice. i must be a valid index
     * into defaultKlinePeriods, and kLineType must already be set.
     */
    public void setDefaultIndex(int i) {
        if (viewKline == null) {
            return;
        }
        // The old subscription is removed before kLineType changes, because the removal is keyed
        // by the old period string; the coin path also needs a non-empty market_id.
        if(!TextUtils.isEmpty(kLineType.getPeriod()) && eventCallBack != null){
            if(TextUtils.isEmpty(futuresId)){
                if(coin != null && !TextUtils.isEmpty(coin.market_id)){
                    SocketRequest.removeKline(coin.market_id,coin.symbol,coin.anchor,kLineType.getPeriod(),eventCallBack);
                }
            }else{
                SocketRequest.removeFutureKline(Integer.parseInt(futuresId),kLineType.getPeriod(),futureMarketId,eventCallBack);
            }

        }
        currentDefaultKlineIndex = i;
        currentKlineIndex = -1;
        kLineType = defaultKlinePeriods.get(i);
        colorNormal = ResourceUtils.getColor(SettingHelper.isKlineDark() ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        for (int j = 0; j < defaultKlinePeriods.size(); j++) {
            TextView textView = defaultPeriodText.get(j);
            if (j == currentDefaultKlineIndex) {
                textView.setTextColor(colorSelected);
            } else {
                textView.setTextColor(colorNormal);
            }
        }
        tvMore.setTextColor(colorNormal);
        tvMore.setText(R.string.more);
        viewKline.focusIndex = -1;
        startPos = 0;
        viewKline.setKlineType(kLineType);
        requestKline(startPos);
        // Saving -1 for the "more" index keeps init and onResume from restoring an older popup
        // choice over this tab.
        PreferenceUtils.setPrefInt("tagTypeId", -1);
        PreferenceUtils.setPrefInt("tagTypeDefaultID",
                currentDefaultKlineIndex);
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }


    private void showLoading() {
        proBar.setVisibility(VISIBLE);
    }

    private void cancelLoading() {
        proBar.setVisibility(GONE);
    }

    /**
     * Supplying a source starts the first load. A saved "more" index reloads through
     * updateKlinePeriod, and a tab index reloads through setDefaultIndex. Each of those clears the
     * other index, so at most one of the two runs per call.
     */
    public void setFuturesId(String futuresId, String futureMarketId) {
        this.futuresId = futuresId;
        this.futureMarketId = futureMarketId;
        startPos = 0;
        if (currentKlineIndex != -1) {
            updateKlinePeriod(currentKlineIndex);
        }
        if (currentDefaultKlineIndex != -1 && defaultKlinePeriods != null) {
            setDefaultIndex(currentDefaultKlineIndex);
        }
    }

    public void setIsCoinDetails(boolean isCoinDetails) {
        this.isCoinDetails = isCoinDetails;
    }

    /**
     * Same flow as setFuturesId, with a coin as the source.
     */
    public void setCoin(CoinDetail coin) {
        this.coin = coin;
        startPos = 0;
        if (currentKlineIndex != -1) {
            updateKlinePeriod(currentKlineIndex);
        }
        if (currentDefaultKlineIndex != -1 && defaultKlinePeriods != null) {
            setDefaultIndex(currentDefaultKlineIndex);
        }
    }

    /**
     * Persists the three indicator indices, pushes them into the chart and redraws. requestKline
     * also calls it just before setting new candles, so fresh data is drawn with the current
     * indicators.
     */
    private void updateKline() {
        if (viewKline == null) {
            return;
        }
        PreferenceUtils.setPrefInt("tagEIndexNew", eSubIndex);
        PreferenceUtils.setPrefInt("tagMainTarget", eMainIndex);
        PreferenceUtils.setPrefInt("tagVolTarget", eVolIndex);

        viewKline.setSubTargetType(eSubIndex);
        viewKline.setVolTargetType(eVolIndex);
        viewKline.setMainTargetType(eMainIndex);
        viewKline.invalidate();
    }

    /**
     * Counterpart of setDefaultIndex for the "more" list: index must be valid in klinePeriods, and
     * defaultKlinePeriods must be non-null because all its tabs are recoloured. Unsubscribing the
     * previous period's stream is left to callers such as onPeriodSelect.
     */
    public void updateKlinePeriod(int index) {
        if (viewKline == null) {
            return;
        }
        currentKlineIndex = index;
        currentDefaultKlineIndex = -1;
        kLineType = klinePeriods.get(index);
        if (kLineType != null) {
            Umeng.klinePeriodSelect(kLineType.getPeriod());
        }
        viewKline.focusIndex = -1;
        startPos = 0;
        viewKline.setKlineType(kLineType);
        requestKline(startPos);
        for (int i = 0; i < defaultKlinePeriods.size(); i++) {
            TextView textView = defaultPeriodText.get(i);
            textView.setTextColor(colorNormal);
        }
        tvMore.setTextColor(colorSelected);
        tvMore.setText(kLineType.getName());
        PreferenceUtils.setPrefInt("tagTypeId", currentKlineIndex);
        PreferenceUtils.setPrefInt("tagTypeDefaultID", -1);
    }

    public void updateParams() {
        if (viewKline == null) {
            return;
        }
        viewKline.updateParams();
    }

    /**
     * Polling path: fetches the newest KLINE_REFRESH_SIZE candles and merges them into the chart
     * with refreshLastData. It skips while the progress bar is shown, so a poll does not overlap a
     * full load, and its result is dropped if a full load began in the meantime. Because it reuses
     * kLineRequest, a later requestKline cancels a pending poll.
     */
    private void refreshKline() {
        if (viewKline == null || (coin == null && TextUtils.isEmpty(futuresId))) {
            return;
        }
        if (proBar.getVisibility() == VISIBLE) {
            return;
        }
        kLineRequest = new KLineRequest(new DataCallback<Result<KlineDataList>>() {
            @Override
            public void onSuccess(Result<KlineDataList> result) {
                if (viewKline == null || proBar.getVisibility() == VISIBLE) {
                    return;
                }
                if (viewKline == null) {
                    return;
                }

                if (!result.isSuccess(true)) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                ArrayList<KlineData> klineDataList = result.data.klineDataList;
                CoinDetail updateCoin = result.data.updateCoin;

                // The coin update is forwarded even when the response holds no candles.
                if (updateCoin != null && coinUpdate != null) {
                    coinUpdate.onUpdate(updateCoin, false);
                }

                if (klineDataList == null || klineDataList.size() == 0) {
                    return;
                }
                // Reversed exactly as in requestKline, so both paths hand the chart candles in the
                // same order.
                Collections.reverse(klineDataList);
                viewKline.refreshLastData(klineDataList);
                viewKline.postInvalidate();
            }

            @Override
            public void onError(int error_code, String msg) {

            }
        });
        // If both a coin and futuresId are set, both setters run, and the futures parameters are
        // applied last.
        if (coin != null) {
            kLineRequest.setParams(0, KLINE_REFRESH_SIZE, coin, kLineType);
        }
        if (!TextUtils.isEmpty(futuresId)) {
            kLineRequest.setFuturesParams(0, KLINE_REFRESH_SIZE, futuresId, kLineType);
        }
        kLineRequest.doRequest(null);
    }

    /**
     * Full load at offset 0, or a history page for a larger offset. Any earlier request, including
     * a pending poll, is cancelled first. Offset 0 resets lastOpenTime to now and shows the
     * loading bar, which makes polls and socket pushes skip until the response arrives.
     */
    private void requestKline(int offset) {
        if (viewKline == null) {
            return;
        }
        if (coin == null && TextUtils.isEmpty(futuresId)) {
            return;
        }
        if (offset == 0) {
            lastOpenTime = PhoneUtils.getTimeStampValue();
        }
        if (kLineRequest != null) {
            kLineRequest.cancelRequest();
        }
        if (offset == 0) {
            showLoading();
        }
        kLineRequest = new KLineRequest(new DataCallback<Result<KlineDataList>>() {
            @Override
            public void onSuccess(Result<KlineDataList> result) {
                // The bar is hidden before any early return, so a failed or empty response never
                // leaves polling and pushes suppressed.
                cancelLoading();
                if (viewKline == null) {
                    return;
                }

                if (!result.isSuccess(true)) {
                    return;
                }

                ArrayList<KlineData> klineDataList = result.data.klineDataList;
                CoinDetail updateCoin = result.data.updateCoin;

                if (updateCoin != null && coinUpdate != null) {
                    coinUpdate.onUpdate(updateCoin, false);
                }

                if (klineDataList == null || klineDataList.size() == 0) {
                    return;
                }

                Collections.reverse(klineDataList);
                lastOpenTime = klineDataList.get(0).getDate();
                // Drawing is locked while indicators and data are swapped, so the chart is not
                // drawn half-updated; setData is told through offset > 0 whether this is a history
                // page.
                viewKline.setDrawLock(true);
                updateKline();
                viewKline.setData(klineDataList, offset > 0);
                viewKline.setDrawLock(false);
                viewKline.postInvalidate();
                // Only a fresh load starts live updates, from the newest candle's date (the last
                // element after reversal): a futures socket stream, a coin socket stream when the
                // coin's first chart type has isWsKline, or the 10-second poll otherwise. The coin
                // path expects coinDetailChart and its first chart type entry to be present.
                if (offset == 0) {
                    if(!TextUtils.isEmpty(futuresId)){
                        SocketRequest.requestFutureKLine(kLineType.getPeriod(), ResourceUtils.getResString(R.string.language), klineDataList.get(klineDataList.size() - 1).getDate(), SettingInstance.getCurrentLegalCurrency().currency, "android", Integer.parseInt(futuresId), futureMarketId, eventCallBack);
                        return;
                    }

                    if (coin.coinDetailChart.charTypes.get(0) != null && coin.coinDetailChart.charTypes.get(0).isWsKline) {
                        SocketRequest.requestKLine(coin.market_id, coin.symbol, coin.anchor, kLineType.getPeriod(), ResourceUtils.getResString(R.string.language), klineDataList.get(klineDataList.size() - 1).getDate(), SettingInstance.getCurrentLegalCurrency().currency, "android", eventCallBack);
                    } else {
                        startRefresh();
                    }
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                // Failures on both fresh loads and history pages show the server message as a
                // toast.
                cancelLoading();
                ToastUtils.makeToast(msg);
            }
        });
        if (coin != null) {
            kLineRequest.setParams(lastOpenTime, KLINE_SIZE, coin, kLineType);
        }
        if (!TextUtils.isEmpty(futuresId)) {
            kLineRequest.setFuturesParams(lastOpenTime, KLINE_SIZE, futuresId, kLineType);
        }
        kLineRequest.doRequest(null);
    }

    /**
     * Removing the pending runnable first keeps a single polling loop queued, however many fresh
     * loads complete.
     */
    private void startRefresh() {
        if (handler == null) {
            return;
        }
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    /**
     * Reschedules itself every REFRESH_TIME (10 000 ms) even while paused, only skipping the
     * fetch; the loop ends when onDestroy clears the handler's queue.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                refreshKline();
            }
            handler.postDelayed(refreshRunnable, REFRESH_TIME);
        }
    };

    /**
     * Handles pushed candles. It converts protobuf candles to KlineData in the calling thread and
     * posts chart changes through runOnUiThread, so it can be called from any thread, but the
     * context must be an Activity. futuresId decides which protobuf message the body is parsed as.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public boolean isBindPush() {
            return true;
        }

        @Override
        public void onSuc(final Tcp.WSResponse response) {
            try {
                if(TextUtils.isEmpty(futuresId)){
                    final Candle.CandleResponseMessage message = Candle.CandleResponseMessage.parseFrom(response.getBody());
                    // Pushes are ignored while a full load shows the progress bar, just as polls
                    // are.
                    if (viewKline == null || proBar.getVisibility() == VISIBLE) {
                        return;
                    }
                    if (viewKline == null) {
                        return;
                    }

                    List<Candle.CandleKlineData> candleKlineDataList = message.getKlineList();
                    if (candleKlineDataList == null || candleKlineDataList.size() == 0) {
                        return;
                    }
                    final ArrayList<KlineData> klineDataList = new ArrayList<>();
                    for (final Candle.CandleKlineData candleKlineData : candleKlineDataList) {
                        KlineData klineData = new KlineData();
                        klineData.setClosePrice(candleKlineData.getClose());
                        klineData.setDate(candleKlineData.getTime());
                        klineData.setOpenPrice(candleKlineData.getOpen());
                        klineData.setMaxPrice(candleKlineData.getHigh());
                        klineData.setMinPrice(candleKlineData.getLow());
                        klineData.setVol(candleKlineData.getVolumefrom());
                        klineDataList.add(klineData);

                        ((Activity)getContext()).runOnUiThread(() -> {
                            CoinDetail tempCoin = new CoinDetail();
                            tempCoin.price_display = candleKlineData.getClose()+"";
                            if (coinUpdate != null) {
                                coinUpdate.onUpdate(tempCoin, true);
                            }
                        });
                    }
                    if (klineDataList.size() == 0) {
                        return;
                    }
                    ((Activity)getContext()).runOnUiThread(() -> {
                        viewKline.refreshLastData(klineDataList);
                        viewKline.postInvalidate();

                    });
                }else{
                    final FutureCandle.CandleFutureResponseMessage message = FutureCandle.CandleFutureResponseMessage.parseFrom(response.getBody());
                    if (viewKline == null || proBar.getVisibility() == VISIBLE) {
                        return;
                    }
                    if (viewKline == null) {
                        return;
                    }

                    List<FutureCandle.CandleFutureKlineData> candleKlineDataList = message.getKlineList();
                    if (candleKlineDataList == null || candleKlineDataList.size() == 0) {
                        return;
                    }
                    final ArrayList<KlineData> klineDataList = new ArrayList<>();
                    for (final FutureCandle.CandleFutureKlineData candleKlineData : candleKlineDataList) {
                        KlineData klineData = new KlineData();
                        klineData.setClosePrice(candleKlineData.getClose());
                        klineData.setDate(candleKlineData.getTime());
                        klineData.setOpenPrice(candleKlineData.getOpen());
                        klineData.setMaxPrice(candleKlineData.getHigh());
                        klineData.setMinPrice(candleKlineData.getLow());
                        klineData.setVol(candleKlineData.getVolumefrom());
                        klineDataList.add(klineData);
                    }
                    if (klineDataList.size() == 0) {
                        return;
                    }
                    ((Activity)getContext()).runOnUiThread(() -> {
                        viewKline.refreshLastData(klineDataList);
                        viewKline.postInvalidate();
                    });
                }

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean msgExc, Tcp.WSResponse response) {

        }
    };

    /**
     * On the "changeGranularity" broadcast, re-reads klinePeriodsConfig and rebuilds the tabs from
     * its first four entries. A missing or empty config leaves the tabs unchanged. klinePeriods
     * and kLineType are not touched.
     */
    private BroadcastReceiver changeGranularity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            ArrayList<LinePeriod> data = gson
                    .fromJson(PreferenceUtils.getPrefString("klinePeriodsConfig", "")
                            , new TypeToken<ArrayList<LinePeriod>>() {
                            }.getType());
            if(data == null || data.size() == 0){
                return;
            }
            if (defaultKlinePeriods == null) {
                defaultKlinePeriods = new ArrayList<>();
            }else{
                defaultKlinePeriods.clear();
            }
            for(int i = 0; i < Math.min(4, data.size()); i++){
                defaultKlinePeriods.add(data.get(i));
            }
            generateDefaultViews();
        }
    };

    @Override
    public void onPreState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveSate(Bundle outState) {

    }

    /**
     * Called by the chart to page older data; offsets below KLINE_SIZE (240) are ignored, e.g.
     * offset 120 loads nothing, while 240 fetches the next page before lastOpenTime.
     */
    @Override
    public void history(int offset) {
        if (offset < KLINE_SIZE) {
            return;
        }
        requestKline(offset);
    }

    /**
     * When the socket connection opens, reloads from offset 0, which also subscribes the live
     * stream again.
     */
    @Override
    public void onOpen() {
        requestKline(0);
    }

    /**
     * Releases the chart and stops polling; afterwards viewKline and handler are null, so the
     * entry points that check them do nothing. It also removes the socket status listener that
     * onResume registered.
     */
    public void onDestroy() {
        if (viewKline != null) {
            viewKline.onDestroy();
            viewKline = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (targetFragment != null) {
            targetFragment = null;
        }
        SocketClient.getInstance().unRegisterStatusListener(this);
    }

    @Override
    public void onClosed() {
    }

    /**
     * Steps the sub-indicator on each target click and wraps to 0 once it reaches
     * SUB_TARGETS.length - 1; with 5 entries it goes 0, 1, 2, 3 and back to 0.
     */
    @Override
    public void onTargetClick() {
        eSubIndex++;
        if (eSubIndex == TargetManager.SUB_TARGETS.length - 1) {
            eSubIndex = 0;
        }
        updateKline();
    }

    /**
     * Recolours the labels and background for the current dark or light setting. Any text
     * currently in colorSelected keeps it, so the selected tab, the "more" choice and the
     * landscape full-screen label stay highlighted. viewKline must still be set.
     */
    public void checkColor() {
        boolean isDark = SettingHelper.isKlineDark();
        colorNormal = ResourceUtils.getColor(isDark ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        int titleColor = ResourceUtils.getColor(isDark ? R.color.kline_title_dark : R.color.kline_title);
        int subTitleColor = ResourceUtils.getColor(isDark ? R.color.kline_sub_title_dark : R.color.kline_sub_title);
        int darkBgColor = ResourceUtils.getColor(R.color.kline_bg_dark);
        int cardColor = ResourceUtils.getColor(isDark ? R.color.bg_card_night : R.color.kline_card);
        if (tvMore.getCurrentTextColor() != colorSelected) {
            tvMore.setTextColor(subTitleColor);
        }

        tvSetting.setTextColor(subTitleColor);

        if (isLand) {
            tvFullScreen.setTextColor(colorSelected);
        } else {
            tvFullScreen.setTextColor(subTitleColor);
        }

        layoutKBase.setBackgroundColor(cardColor);

        for (int index = 0; defaultPeriodText != null && index < defaultPeriodText.size(); index++) {
            TextView textView = defaultPeriodText.get(index);
            if (textView.getCurrentTextColor() != colorSelected) {
                textView.setTextColor(subTitleColor);
            }
        }
        viewKline.checkColor();
        viewKline.postInvalidate();
    }

    /**
     * Stops live pushes by unsubscribing the current period's stream; polling keeps its schedule
     * but skips fetching while isPaused is set.
     */
    public void onPaused() {
        isPaused = true;
        if(kLineType != null && !TextUtils.isEmpty(kLineType.getPeriod()) && eventCallBack != null){
            if(!TextUtils.isEmpty(futuresId)){
                SocketRequest.removeFutureKline(Integer.parseInt(futuresId),kLineType.getPeriod(),futureMarketId,eventCallBack);
            }else{
                if(coin != null){
                    SocketRequest.removeKline(coin.market_id,coin.symbol,coin.anchor,kLineType.getPeriod(),eventCallBack);
                }
            }

        }
    }

    /**
     * Only when a fragment hosts this view does it re-read the saved indicators and period and
     * reload from offset 0. If neither saved index is valid, kLineType keeps its previous value.
     * The "more" branch needs defaultKlinePeriods to be non-null. The socket status listener is
     * registered on every resume.
     */
    public void onResume() {
        isPaused = false;
        if (targetFragment != null) {
            eSubIndex = PreferenceUtils.getPrefInt("tagEIndexNew", 0);
            eMainIndex = PreferenceUtils.getPrefInt("tagMainTarget", 0);
            eVolIndex = PreferenceUtils.getPrefInt("tagVolTarget", 0);
            startPos = 0;
            currentKlineIndex = PreferenceUtils.getPrefInt("tagTypeId", -1);
            currentDefaultKlineIndex = PreferenceUtils.getPrefInt("tagTypeDefaultID", -1);
            if (currentKlineIndex == -1 && currentDefaultKlineIndex == -1) {
                currentDefaultKlineIndex = 0;
            }
            if (currentKlineIndex != -1 && klinePeriods != null && currentKlineIndex < klinePeriods.size()) {
                kLineType = klinePeriods.get(currentKlineIndex);
                tvMore.setText(kLineType.getName());
                tvMore.setTextColor(colorSelected);
                for (int i = 0; i < defaultKlinePeriods.size(); i++) {
                    defaultPeriodText.get(i).setTextColor(colorNormal);
                }
            } else if (currentDefaultKlineIndex != -1 && defaultKlinePeriods != null && currentDefaultKlineIndex < defaultKlinePeriods.size()) {
                kLineType = defaultKlinePeriods.get(currentDefaultKlineIndex);
                for (int i = 0; i < defaultKlinePeriods.size(); i++) {
                    TextView textView = defaultPeriodText.get(i);
                    if (i == currentDefaultKlineIndex) {
                        textView.setTextColor(colorSelected);
                    } else {
                        textView.setTextColor(colorNormal);
                    }
                }
                tvMore.setTextColor(colorNormal);
                tvMore.setText(R.string.more);
            }

            viewKline.setKlineType(kLineType);
            requestKline(startPos);
            updateKline();
        }
        SocketClient.getInstance().registerStatusListener(this);
    }

    /**
     * Unsubscribes the old period first, then finds the picked period by its period string in
     * klinePeriods, using index 0 if nothing matches. Example: a pick equal to the period of
     * klinePeriods[3] leads to updateKlinePeriod(3). kLineType must already be set.
     */
    @Override
    public void onPeriodSelect(LinePeriod linePeriod) {
        if(eventCallBack != null){
            if(TextUtils.isEmpty(futuresId)){
                if(coin != null){
                    SocketRequest.removeKline(coin.market_id,coin.symbol,coin.anchor,kLineType.getPeriod(),eventCallBack);
                }
            }else{
                SocketRequest.removeFutureKline(Integer.parseInt(futuresId),kLineType.getPeriod(),futureMarketId,eventCallBack);
            }

        }
        kLineType = linePeriod;
        int newIndex = 0;
        for (int i = 0; i < klinePeriods.size(); i++) {
            if (klinePeriods.get(i).getPeriod().equals(kLineType.getPeriod())) {
                newIndex = i;
                break;
            }
        }
        updateKlinePeriod(newIndex);
    }

    /**
     * Each indicator callback stores its index and lets updateKline persist and apply it.
     */
    @Override
    public void onMainTarget(int index) {
        eMainIndex = index;
        updateKline();
    }

    @Override
    public void onVolTarget(int index) {
        eVolIndex = index;
        updateKline();
    }

    @Override
    public void onSubTarget(int index) {
        eSubIndex = index;
        updateKline();
    }

    /**
     * The dark flag is saved before checkColor reads it; a hosting KlineFragment or
     * FuturesKlineFragment is then asked to recolour as well.
     */
    @Override
    public void onBgSelected(boolean isDark) {
        SettingHelper.setKlineDark(isDark);
        checkColor();
        if (targetFragment != null && targetFragment instanceof KlineFragment) {
            ((KlineFragment) targetFragment).checkColor();
        }
        if (targetFragment != null && targetFragment instanceof FuturesKlineFragment) {
            ((FuturesKlineFragment) targetFragment).checkColor();
        }
    }

    /**
     * Opens indicator settings for a result with request code 101, through the fragment when there
     * is one so the result reaches it, otherwise through the context, which must then be a
     * KlineActivity.
     */
    @Override
    public void onSettingClick() {
        if (targetFragment != null) {
            if (!TextUtils.isEmpty(futuresId)) {
                Umeng.contractClickSetting();
            }
            targetFragment.startActivityForResult(
                    new Intent(getContext(), TargetSettingActivity.class), 101);
        } else {
            KlineActivity klineActivity = (KlineActivity) getContext();
            klineActivity.startActivityForResult(
                    new Intent(klineActivity, TargetSettingActivity.class), 101);
        }
    }

    // The receiver is registered on each attach, paired with unregisterReceiver on detach.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(changeGranularity,new IntentFilter("changeGranularity"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(changeGranularity);
    }
}
