/*
 * Shows a server-loaded price chart for one coin pair or market index and refreshes it every ten
 * seconds. newFragment stores a ChartType in the arguments, and onAfterCreate reads it back, wires
 * the chart's anchor popup and colour callback, and schedules the refresh runnable. The
 * activity-scoped DetailChartModel drives loading: each price-period value it emits calls
 * loadData, which builds a PriceChartRequest and pushes the returned candles into priceView.
 * onPause and onResume toggle isPaused, which makes the timer skip its silent reloads, and
 * onResume re-posts the saved period on every resume after the first.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ChartType;
import com.welvivia.mytoken.model.KlineData;
import com.welvivia.mytoken.model.KlineDataList;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.detail.CoinDetailModel;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartData;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PriceChartRequest;
import com.welvivia.mytoken.quote.detail.chart.pricechart.PricePopWindow;
import com.welvivia.mytoken.quote.detail.kline.view.DetailPriceChartView;

import java.util.ArrayList;

public class DetailPriceFragment extends BaseFragment implements PricePopWindow.OnAnchorClick,
        DetailPriceChartView.OnCurrencyColor {
    /**
     * Argument key for the ChartType; newFragment writes it and onAfterCreate reads it.
     */
    private static final String TAG_DATA = "tagData";

    /**
     * Lets the first onResume skip re-posting the saved period, so only later resumes reload from
     * SettingHelper.
     */
    private boolean isFirst = true;

    /**
     * Both views are set by the ViewBinder and cleared in onDestroyView; the null checks in
     * loadData and its callbacks rely on that.
     */
    DetailPriceChartView priceView;
    ProgressBar proBar;

    private CoinDetailModel coinDetailModel;
    private boolean isMarketIndex;
    private DetailChartModel detailChartModell;

    private ChartType chartType;

    public static DetailPriceFragment newFragment(ChartType coin) {
        Bundle args = new Bundle();
        args.putParcelable(TAG_DATA, coin);
        DetailPriceFragment fragment = new DetailPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both models are scoped to the activity, so period and colour changes made by other parts
        // of the same activity reach this fragment.
        coinDetailModel = ViewModelProviders.of(getActivity()).get(CoinDetailModel.class);
        detailChartModell = ViewModelProviders.of(getActivity()).get(DetailChartModel.class);
        // Every period value, including the current one delivered when observation starts,
        // triggers a non-silent reload that shows the progress bar.
        detailChartModell.getPricePeriod().observe(this, linePeriod -> loadData(linePeriod, null, false));
        detailChartModell.getCurrencyColor().observe(this, integer -> {
            currencyColor = integer;
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_detail_price, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        chartType = getArguments().getParcelable(TAG_DATA);
        // A non-empty marketIndexId switches to index mode, which selects the index anchor
        // setting, the index request parameters and the popup's index variant.
        isMarketIndex = !TextUtils.isEmpty(chartType.marketIndexId);
        priceView.setMarket(chartType.title);
        // The popup opens at the left edge with its y at the chart's top on screen plus half the
        // anchor area's height; a chart at y=300 with a 40 px area gives y=320.
        priceView.setOnAnchorAction(rectF -> {
            int[] location = new int[2];
            priceView.getLocationOnScreen(location);
            new PricePopWindow(getContext(), this, chartType.anchorList, isMarketIndex).showAtLocation(priceView,
                    Gravity.TOP | Gravity.LEFT, 0, (int) (location[1] + rectF.height() / 2));
        });
        priceView.setOnCurrencyColor(this);

        // handler is null after onDestroyView, so a recreated view gets a fresh one before the
        // loop is rescheduled.
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(runnable, 10 * 1000);
    }

    /**
     * Prefers the symbol of the loaded coin detail; without it, falls back to whether comId starts
     * with "btc_", so "BTC_usdt" counts as true.
     */
    private boolean isBtc() {
        return coinDetailModel != null && coinDetailModel.getCoinDetailData() != null
                && coinDetailModel.getCoinDetailData().getValue() != null ? "btc".equalsIgnoreCase(coinDetailModel.getCoinDetailData().getValue().symbol) : chartType.comId != null && chartType.comId.toLowerCase().startsWith(
                "btc_");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * isSilent keeps the progress bar hidden for timer refreshes, so only user-driven reloads show
     * it.
     */
    private void loadData(LinePeriod linePeriod, String anchor, boolean isSilent) {
        if (proBar == null)
            return;
        if (!isSilent)
            proBar.setVisibility(View.VISIBLE);
        // The anchor sent is read from the saved setting, constrained by chartType.anchorList, not
        // taken from the anchor argument.
        String tag = SettingHelper.getPriceChartAnchor(chartType.anchorList);
        if (isMarketIndex)
            tag = SettingHelper.getIndexPriceChartAnchor(chartType.anchorList);
        final String anchorTag = tag;
        PriceChartRequest request = new PriceChartRequest(new DataCallback<Result<KlineDataList>>() {

            @Override
            public void onSuccess(Result<KlineDataList> response) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // null.
                if (priceView == null)
                    return;
                // The bar is hidden even when the result reports failure, so a failed load does
                // not leave it spinning.
                proBar.setVisibility(View.GONE);
                if (response.isSuccess(true)) {
                    priceView.setCurrentLinePeriod(linePeriod);
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setAnchorTag(anchorTag);
                    priceView.setMarketIndex(!TextUtils.isEmpty(chartType.marketIndexId));
                    ArrayList<KlineData> klineDataList = response.data.klineDataList;
                    // With a null or empty list, period and anchor are still updated on the view
                    // but setPriceChartData is not called.
                    if (klineDataList != null && klineDataList.size() > 0) {
                        PriceChartData priceChartData = new PriceChartData();
                        priceChartData.setData(klineDataList);
                        String curPrice = "";
                        if (!isMarketIndex)
                            curPrice = chartType.comId.split("_")[0].toUpperCase();
                        priceView.setPriceChartData(priceChartData, curPrice);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (proBar == null)
                    return;
                proBar.setVisibility(View.GONE);
            }
        });
        // The same non-empty marketIndexId test as isMarketIndex chooses between index and
        // currency parameters.
        if (!TextUtils.isEmpty(chartType.marketIndexId)) {
            request.setIndexParams(chartType.marketIndexId, linePeriod, tag);
        } else {
            request.setParams(chartType.comId, chartType.marketId, linePeriod, tag);
        }
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            // Re-posting the saved period fires the observer and reloads the chart when the user
            // returns.
            LinePeriod lastPricePeriod = SettingHelper.getLastPricePeriod();
            detailChartModell.getPricePeriod().postValue(lastPricePeriod);
        }
        isFirst = false;
        isPaused = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The runnable only continues by reposting through this handler, so clearing it stops the
        // refresh loop. When the view is recreated, onAfterCreate makes a new handler and schedules
        // the loop again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAnchorClick(String anchor) {
        // The anchor is saved first because loadData reads it back from SettingHelper rather than
        // from its parameter, from the index setting for a market-index chart.
        if (isMarketIndex)
            SettingHelper.saveIndexPriceChartAnchor(anchor);
        else
            SettingHelper.savePriceChartAnchor(anchor);
        loadData(detailChartModell.getPricePeriod().getValue(), anchor, false);
    }

    //自动刷新
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // While paused the load is skipped but the runnable still reschedules, so refreshing
            // resumes after onResume without a restart.
            if (!isPaused)
                loadData(detailChartModell.getPricePeriod().getValue(), null, true);
            handler.postDelayed(this, 10 * 1000);
        }
    };

    /**
     * Created with the fragment; onAfterCreate only replaces it when onDestroyView has set it to
     * null.
     */
    private Handler handler = new Handler();
    private boolean isPaused = false;
    /**
     * Grey is used until DetailChartModel emits a currency colour.
     */
    private int currencyColor = ResourceUtils.getColor(R.color.text_grey);

    @Override
    public int getCurrencyColor() {
        return currencyColor;
    }
}
