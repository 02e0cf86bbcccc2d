/*
 * Shows a candlestick chart for one market, which is described by the ChartType passed in the
 * arguments. A period change posted to the shared DetailChartModel reaches kLinePeriodObserver.
 * That observer drops the old socket subscription, stores the selected tab index in preferences
 * and calls requestKline(0). requestKline loads a page of 240 candles over HTTP. After a fresh
 * load it either subscribes to socket pushes (isWsKline) or starts a 10-second poll of the latest
 * three candles; both feed refreshLastData. Scrolling back asks for older pages through the
 * history listener. onPause drops the subscription and pauses polling, onResume reloads, and a
 * network-return broadcast also reloads.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingInstance;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.socket.EventCallBack;
import com.welvivia.mytoken.base.socket.SocketRequest;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.PhoneUtils;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.proto.Candle;
import com.welvivia.mytoken.proto.Tcp;
import com.welvivia.mytoken.quote.detail.CoinDetailModel;
import com.welvivia.mytoken.quote.detail.kline.data.ColorUtils;
import com.welvivia.mytoken.quote.detail.kline.target.TargetManager;
import com.welvivia.mytoken.quote.detail.kline.view.DetailKlineChartView;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailKlineFragment extends BaseFragment implements InstanceState {
    private ChartType chartType;
    private KLineRequest kLineRequest;
    private KLineRequest refreshRequest;
    /**
     * Period string the socket stream was last opened for; the observer uses it to unsubscribe
     * before switching.
     */
    private String curPeriod;
    /**
     * Used only when the full-screen icon is hidden: the first period change loads data and sets
     * this, and later changes load nothing there.
     */
    public boolean isFirst = false;
    ImageView imgFull;
    ProgressBar proBar;

    private CoinDetailModel coinDetailModel;
    private DetailChartModel detailChartModel;
    DetailKlineChartView klineView;
    private DetailKlineChartView.FocusAction focusAction;
    private int eMainIndex;
    private int eVolIndex;

    private static final String IS_IMGFULL_VISIABLE = "isVisiable";
    private static final String TAG_DATA = "tagData";
    /**
     * Full period list parsed from the "klinePeriodsConfig" JSON preference; defaultKlinePeriods
     * holds at most its first four entries.
     */
    private ArrayList<LinePeriod> klinePeriods;
    private ArrayList<LinePeriod> defaultKlinePeriods;
    private LinePeriod kLineType;
    /**
     * Page size of every history request; the history listener also ignores sizes below it.
     */
    private final int KLINE_SIZE = 240;
    private final int REFRESH_TIME = 1000 * 10;// 实时k线刷新频率
    private final int KLINE_REFRESH_SIZE = 3; // 刷新实时k线数据个数
    /**
     * Time cursor of the history requests: reset to now for a fresh load, then moved to the first
     * entry of each received page.
     */
    private long lastOpenTime = 0;
    /**
     * Taken from the IS_IMGFULL_VISIABLE argument; besides the icon, it decides whether onResume
     * restores the saved period and whether every period change reloads.
     */
    private boolean isVisiable;
    private Handler handler;
    private boolean isPaused;
    /**
     * -1 means nothing is selected in that list; the values are stored as "tagTypeId" and
     * "tagTypeDefaultID".
     */
    private int currentKlineIndex = -1, currentDefaultKlineIndex = -1; // 默认线位置
    private DetailKlineFragment.NetChangeReceiver receiver;
    /**
     * Starts true, so only a change from unavailable back to available triggers a reload.
     */
    private boolean netIsAvailable = true;
    private int mainTargetType;
    private int volTargetType;

    /**
     * Without the flag, getBoolean returns false in onAfterCreate, so the full-screen icon is
     * hidden.
     */
    public static DetailKlineFragment newFragment(ChartType chartType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_DATA, chartType);
        DetailKlineFragment f = new DetailKlineFragment();
        f.setArguments(bundle);
        return f;
    }

    public static DetailKlineFragment newFragment(ChartType chartType, boolean isImgFullVisiable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_DATA, chartType);
        bundle.putBoolean(IS_IMGFULL_VISIABLE, isImgFullVisiable);
        DetailKlineFragment f = new DetailKlineFragment();
        f.setArguments(bundle);
        return f;
    }

    public void setFocusAction(DetailKlineChartView.FocusAction focusAction) {
        this.focusAction = focusAction;
        if (klineView != null) {
            klineView.setFocusAction(focusAction);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_detail_kline, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty preference, or JSON that parses to an empty list, leaves both period lists as
        // they were, which is null on first use.
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString("klinePeriodsConfig", ""))) {
            klinePeriods = new Gson().fromJson(PreferenceUtils.getPrefString("klinePeriodsConfig", ""), new TypeToken<ArrayList<LinePeriod>>() {
            }.getType());
            if (klinePeriods != null && klinePeriods.size() != 0) {
                if (defaultKlinePeriods == null) {
                    defaultKlinePeriods = new ArrayList<>();
                } else {
                    defaultKlinePeriods.clear();
                }
                // A config of 7 periods gives the first 4 as defaults; a config of 2 gives both.
                for (int i = 0; i < Math.min(4, klinePeriods.size()); i++) {
                    defaultKlinePeriods.add(klinePeriods.get(i));
                }
            }
        }
        // Both models are scoped to the activity, so the period and latest candle are shared with
        // anything else in it that uses these models.
        coinDetailModel = ViewModelProviders.of(getActivity()).get(CoinDetailModel.class);
        detailChartModel = ViewModelProviders.of(getActivity()).get(DetailChartModel.class);
        detailChartModel.getCurKlinePeriod().observe(this, kLinePeriodObserver);
        TargetManager.initTargets();
        // Registered only when a context exists; whenDestroy unregisters it under the same
        // condition.
        receiver = new DetailKlineFragment.NetChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getContext() != null) {
            getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * The single path by which a period switch reaches the chart; updateKline and other users of
     * the model trigger it by posting a period.
     */
    private Observer<LinePeriod> kLinePeriodObserver = new Observer<LinePeriod>() {
        @Override
        public void onChanged(LinePeriod period) {
            if (period == null) {
                return;
            }
            // The config is parsed again so periods edited since creation are used when finding
            // the index.
            if (!TextUtils.isEmpty(PreferenceUtils.getPrefString("klinePeriodsConfig", ""))) {
                klinePeriods = new Gson().fromJson(PreferenceUtils.getPrefString("klinePeriodsConfig", ""), new TypeToken<ArrayList<LinePeriod>>() {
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
            // The title is split as "name, BASE/QUOTE": "X, AAA/BBB" gives "AAA" and "BBB". A
            // title without a comma or slash throws, the exception is swallowed and no unsubscribe
            // is sent.
            if (!TextUtils.isEmpty(curPeriod)) {
                try {
                    SocketRequest.removeKline(chartType.marketId, chartType.title.split(",")[1].trim().split("/")[0], chartType.title.split(",")[1].trim().split("/")[1], curPeriod,
                            eventCallBack);
                } catch (ArrayIndexOutOfBoundsException e) {

                }
            }

            curPeriod = period.getPeriod();
            Umeng.klinePeriodSelect(period.getPeriod());
            // The focus index is cleared so a crosshair position from the old period does not
            // point into the new data.
            klineView.focusIndex = -1;
            klineView.setKlinePeriod(period);
            // isByMore marks a period picked from the full list rather than from the default tabs.
            // The index of the other list is set to -1, and the one searched keeps its old value
            // when no period matches.
            if (period.isByMore) { // 切换到更多tab
                currentDefaultKlineIndex = -1;
                for (int i = 0; klinePeriods != null && i < klinePeriods.size(); i++) {
                    if (TextUtils.equals(period.getPeriod(), klinePeriods.get(i).getPeriod())) {
                        currentKlineIndex = i;
                        break;
                    }
                }
            } else {  // 切换到默认tab
                currentKlineIndex = -1;
                for (int i = 0; defaultKlinePeriods != null && i < defaultKlinePeriods.size(); i++) {
                    if (TextUtils.equals(period.getPeriod(), defaultKlinePeriods.get(i).getPeriod())) {
                        currentDefaultKlineIndex = i;
                        break;
                    }
                }
            }

            // Stored so that updateKline can restore the same tab later.
            PreferenceUtils.setPrefInt("tagTypeId", currentKlineIndex);
            PreferenceUtils.setPrefInt("tagTypeDefaultID", currentDefaultKlineIndex);
            if (!isVisiable) {
                if (!isFirst) {
                    requestKline(0);
                    isFirst = true;
                }
            } else {
                requestKline(0);
            }
        }
    };

    public void clearFocus() {
        if (klineView == null) {
            return;
        }
        klineView.clearFocusLine();
    }

    /**
     * Restores the saved tab and indicator indexes, then posts the chosen period. postValue is
     * asynchronous, so the load happens later through kLinePeriodObserver, not inside this method.
     */
    private void updateKline() {
        // Indicator indexes are read before the view check, so they are refreshed even when no
        // chart is bound.
        eMainIndex = PreferenceUtils.getPrefInt("tagMainTarget", 0);
        eVolIndex = PreferenceUtils.getPrefInt("tagVolTarget", 0);
        if (klineView == null) {
            return;
        }
        currentKlineIndex = PreferenceUtils.getPrefInt("tagTypeId", -1);
        currentDefaultKlineIndex = PreferenceUtils.getPrefInt("tagTypeDefaultID", -1);
        // With no saved selection, the first default tab is used.
        if (currentKlineIndex == -1 && currentDefaultKlineIndex == -1) { // 没有保存的选中项时用第一个默认kline
            currentDefaultKlineIndex = 0;
        }
        // With tagTypeId 5 and 8 configured periods, entry 5 is used and marked isByMore. With
        // only 4 periods, it falls through to the default list.
        if (currentKlineIndex != -1 && klinePeriods != null && currentKlineIndex < klinePeriods.size()) {
            kLineType = klinePeriods.get(currentKlineIndex);
            kLineType.isByMore = true;
        } else if (defaultKlinePeriods != null) {
            // An out-of-range default index is reset to 0. If both lists are null, kLineType keeps
            // its previous value, and a null value makes the observer return at once.
            if (currentDefaultKlineIndex < 0 || currentDefaultKlineIndex >= defaultKlinePeriods.size()) {
                currentDefaultKlineIndex = 0;
            }
            kLineType = defaultKlinePeriods.get(currentDefaultKlineIndex);
        }

        detailChartModel.getCurKlinePeriod().postValue(kLineType);
        // Writing the values back stores the defaults of 0 on first use.
        PreferenceUtils.setPrefInt("tagMainTarget", eMainIndex);
        PreferenceUtils.setPrefInt("tagVolTarget", eVolIndex);
        klineView.setVolTargetType(eVolIndex);
        klineView.setMainTargetType(eMainIndex);
        klineView.updateParams();
    }

    @Override
    public void onPreState(Bundle bundle) {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reads the arguments and wires the chart; klineView and imgFull must already be bound by
        // onCreateView.
        ColorUtils.checkUserConfig();
        chartType = getArguments().getParcelable(TAG_DATA);
        isVisiable = getArguments().getBoolean(IS_IMGFULL_VISIABLE);
        setImgFullVisiable(isVisiable);
        handler = new Handler(Looper.getMainLooper());
        // The chart reports a size that is passed on as requestKline's non-zero size, meaning an
        // older page. Sizes below 240 stop further paging.
        klineView.setHistoryListener(size -> {
            if (size < KLINE_SIZE) return;
            requestKline(size);
        });
        klineView.setFocusAction(focusAction);
        klineView.setTitle(chartType.title);
        klineView.setMarketIndex(!TextUtils.isEmpty(chartType.marketIndexId));
        // Opens the full-screen chart for the same coin and market.
        imgFull.setOnClickListener(v -> {
            KlineActivity.toKline(getContext(), chartType.comId, chartType.marketId);
        });
    }

    @Override
    public void onSaveSate(Bundle bundle) {

    }

    /**
     * size 0 is a fresh load: the cursor is reset to now, the spinner is shown, and on success the
     * socket subscription or polling starts. Any other size fetches an older page from the current
     * cursor, and success only adds data.
     */
    private void requestKline(final int size) {
        // Calls before the view models, the arguments or a first period exist do nothing.
        if (coinDetailModel == null || chartType == null || detailChartModel.getCurKlinePeriod().getValue() == null)
            return;
        if (size == 0) {
            lastOpenTime = PhoneUtils.getTimeStampValue();
        }
        // Cancels both pending requests so a response for a superseded period or cursor cannot
        // reach the chart.
        if (kLineRequest != null) {
            kLineRequest.cancelRequest();
        }
        if (refreshRequest != null) {
            refreshRequest.cancelRequest();
        }
        if (size == 0) {
            showLoading();
        }
        kLineRequest = new KLineRequest(new DataCallback<Result<KlineDataList>>() {
            @Override
            public void onSuccess(Result<KlineDataList> result) {
                cancelLoading();
                // The chart stays visible even when the result reports failure, so earlier data
                // remains on screen.
                if (klineView == null) return;
                klineView.setVisibility(View.VISIBLE);
                if (!result.isSuccess(true)) return;

                final ArrayList<KlineData> list = result.data.klineDataList;
                if (list == null || list.size() == 0) {
                    return;
                }
                // After reversing, index 0 becomes the cursor for the next history page, and the
                // last entry is the time the socket stream is asked to start from.
                Collections.reverse(list);
                lastOpenTime = list.get(0).getDate();
                // setData runs between the two draw-lock calls and is told whether this page is
                // history (size > 0); a redraw is requested afterwards.
                klineView.setDrawLock(true);
                klineView.setData(list, size > 0);
                klineView.setDrawLock(false);
                klineView.postInvalidate();

                if (chartType.isWsKline) {// ws数据
                    // Only fresh loads subscribe or start polling, so paging back does not add
                    // subscriptions or restart the timer.
                    if (size == 0) {
                        LegalCurrency legalCurrency = SettingInstance.getCurrentLegalCurrency();
                        // With no legal currency set, no subscription is made and the chart stays
                        // at the loaded data.
                        if (legalCurrency != null) {
                            try {
                                SocketRequest.requestKLine(chartType.marketId, chartType.title.split(",")[1].trim().split("/")[0], chartType.title.split(",")[1].trim().split("/")[1], detailChartModel.getCurKlinePeriod().getValue().getPeriod(), ResourceUtils.getResString(R.string.language), list.get(list.size() - 1).getDate(), legalCurrency.currency, "android", eventCallBack);
                            } catch (Exception e) {
                            }
                        }
                    }

                } else {
                    if (size == 0) {// 非ws 启动轮询
                        startRefresh();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed load hides the spinner and shows the server message; nothing retries
                // it.
                cancelLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Index markets are requested by marketIndexId; other markets are requested by comId and
        // marketId.
        if (!TextUtils.isEmpty(chartType.marketIndexId))
            kLineRequest.setIndexParams(lastOpenTime, KLINE_SIZE, chartType.marketIndexId, detailChartModel.getCurKlinePeriod().getValue());
        else
            kLineRequest.setParams(lastOpenTime, KLINE_SIZE, chartType.comId, chartType.marketId, detailChartModel.getCurKlinePeriod().getValue());
        kLineRequest.doRequest(null);
    }

    /**
     * Pending runs are removed before posting, so repeated calls keep a single poll chain.
     */
    private void startRefresh() {
        if (handler == null) return;
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        handler.postDelayed(refreshRunnable, REFRESH_TIME);
    }

    /**
     * Reposts itself every 10 s even while paused, since pausing only skips the fetch. The chain
     * ends when whenDestroy clears the handler's callbacks.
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

    private void refreshKline() {
        // Polls are skipped while the spinner shows, so three candles are not merged into a chart
        // that a fresh load is about to replace.
        if (klineView == null || proBar.getVisibility() == View.VISIBLE)
            return;
        refreshRequest = new KLineRequest(new DataCallback<Result<KlineDataList>>() {
            @Override
            public void onSuccess(Result<KlineDataList> result) {
                if (klineView == null || proBar.getVisibility() == View.VISIBLE) return;
                if (!result.isSuccess(true)) return;
                final ArrayList<KlineData> list = result.data.klineDataList;
                if (list == null || list.size() == 0) return;
                Collections.reverse(list);
                // Polled candles are merged through refreshLastData instead of setData, leaving
                // the loaded history in place.
                klineView.refreshLastData(list);
                klineView.postInvalidate();
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        // A cursor of 0 with size 3 fetches only the latest three candles, which are merged into
        // the end of the chart. It is tracked separately from kLineRequest, so a later
        // requestKline cancels both the poll and any history load.
        if (!TextUtils.isEmpty(chartType.marketIndexId))
            refreshRequest.setIndexParams(0, KLINE_REFRESH_SIZE, chartType.marketIndexId, detailChartModel.getCurKlinePeriod().getValue());
        else
            refreshRequest.setParams(0, KLINE_REFRESH_SIZE, chartType.comId, chartType.marketId, detailChartModel.getCurKlinePeriod().getValue());
        refreshRequest.doRequest(null);
    }

    /**
     * Handles pushed candles for the subscribed period. Results reach LiveData through postValue
     * and the chart through runOnUiThread, so this handler does not need to run on the main
     * thread.
     */
    private EventCallBack eventCallBack = new EventCallBack() {
        @Override
        public void onSuc(Tcp.WSResponse result) {

            try {
                // A body that is not a valid candle message is logged and dropped.
                Candle.CandleResponseMessage candleResponseMessage = Candle.CandleResponseMessage.parseFrom(result.getBody());
                // Pushes are ignored while a fresh load's spinner is visible.
                if (klineView == null || proBar.getVisibility() == View.VISIBLE) return;
                // Copied into an ArrayList because the parsed list cannot be sorted in place.
                final List<Candle.CandleKlineData> list = new ArrayList<>(candleResponseMessage.getKlineList());

                if (list == null || list.size() == 0) {
                    return;
                }
                if (list.size() > 1) {
                    // Sorted by ascending time so the last element is the newest: times 300, 100,
                    // 200 become 100, 200, 300, and the 300 candle is posted as the latest.
                    Collections.sort(list, (o1, o2) -> {
                        if (o1.getTime() < o2.getTime()) {
                            return -1;
                        }
                        if (o1.getTime() == o2.getTime()) {
                            return 0;
                        }
                        return 1;
                    });

                    detailChartModel.getCandleKlineData().postValue(list.get(list.size() - 1));

                } else if (list.size() == 1) {
                    detailChartModel.getCandleKlineData().postValue(list.get(0));
                }
                // Each candle is converted to KlineData, with volumefrom as the volume, and merged
                // the same way as polled data.
                final ArrayList<KlineData> klineDatas = new ArrayList<>();
                for (Candle.CandleKlineData data : list) {
                    KlineData klineData = new KlineData();
                    klineData.setClosePrice(data.getClose());
                    klineData.setDate(data.getTime());
                    klineData.setOpenPrice(data.getOpen());
                    klineData.setMaxPrice(data.getHigh());
                    klineData.setMinPrice(data.getLow());
                    klineData.setVol(data.getVolumefrom());
                    klineDatas.add(klineData);
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (klineView != null) {
                            klineView.refreshLastData(klineDatas);
                            klineView.postInvalidate();
                        }
                    });
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(boolean isKline, Tcp.WSResponse response) {
        }

        @Override
        public boolean isBindPush() {
            return true;
        }
    };

    /**
     * The socket subscription is dropped here, but the poll chain keeps running; isPaused only
     * makes it skip the fetch.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        if (detailChartModel.getCurKlinePeriod().getValue() != null) {
            try {
                SocketRequest.removeKline(chartType.marketId, chartType.title.split(",")[1].trim().split("/")[0], chartType.title.split(",")[1].trim().split("/")[1], detailChartModel.getCurKlinePeriod().getValue().getPeriod(),
                        eventCallBack);
            } catch (ArrayIndexOutOfBoundsException e) {

            }
        }
    }

    /**
     * Each resume does a fresh load, which resubscribes or restarts polling. The saved period is
     * restored first only when the icon flag is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (isVisiable) updateKline();
        requestKline(0);
    }

    /**
     * When the fragment becomes visible while resumed, the saved tab is restored, which triggers a
     * load through the observer.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            updateKline();
        }
    }

    private void showLoading() {
        if (proBar == null) return;
        proBar.setVisibility(View.VISIBLE);
    }

    private void cancelLoading() {
        if (proBar == null) return;
        proBar.setVisibility(View.GONE);
    }

    /**
     * Removes every queued callback, which ends the poll chain. Nulling the handler makes later
     * startRefresh calls return early.
     */
    @Override
    public void whenDestroy() {
        if (klineView != null) {
            klineView.setFocusAction(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (getContext() != null && receiver != null) {
            getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Unbinding nulls klineView, imgFull and proBar, which is why the callbacks check for a null
     * chart.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setImgFullVisiable(boolean isImgFullVisiable) {
        if (imgFull != null) {
            if (isImgFullVisiable) {
                imgFull.setVisibility(View.VISIBLE);
            } else {
                imgFull.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads once when connectivity returns after a loss. Repeated available broadcasts do
     * nothing, and any exception is swallowed.
     */
    class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info == null || !info.isAvailable()) {
                    netIsAvailable = false;
                } else {
                    if (!netIsAvailable) { // 原来为不可用
                        netIsAvailable = true;
                        requestKline(0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
