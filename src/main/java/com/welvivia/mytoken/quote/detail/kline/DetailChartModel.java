/*
 * ViewModel holding the chart screen's shared observable state: candle data, rise/fall color,
 * chart data, the price and kline periods, and a chart state value. Each getter creates its
 * LiveData on first call and returns that same instance afterwards. As a result, every observer
 * and writer of one value shares a holder that outlives configuration changes.
 */
package com.welvivia.mytoken.quote.detail.kline;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.DetailChart;
import com.welvivia.mytoken.model.LinePeriod;
import com.welvivia.mytoken.proto.Candle;

import java.util.ArrayList;

public class DetailChartModel extends ViewModel {

    private MutableLiveData<Candle.CandleKlineData> candleKlineDataMutableLiveData;
    private MutableLiveData<Integer> currencyColor; //当前的涨跌色
    private MutableLiveData<DetailChart> detailChart;
    private MutableLiveData<LinePeriod> pricePeriod;
    private MutableLiveData<LinePeriod> curKlinePeriod;

    private MutableLiveData<ArrayList<LinePeriod>> klinePeriods;

    private MutableLiveData<Integer> detailChartState;


    public MutableLiveData<Candle.CandleKlineData> getCandleKlineData() {
        // A newly created holder has no value, so its observers receive nothing until some caller
        // sets one.
        if (candleKlineDataMutableLiveData == null) {
            candleKlineDataMutableLiveData = new MutableLiveData<>();
        }
        return candleKlineDataMutableLiveData;
    }

    public MutableLiveData<Integer> getCurrencyColor() {
        if (currencyColor == null) {
            currencyColor = new MutableLiveData<>();
        }
        return currencyColor;
    }

    public MutableLiveData<DetailChart> getDetailChart() {
        if (detailChart == null) {
            detailChart = new MutableLiveData<>();
        }
        return detailChart;
    }

    public MutableLiveData<LinePeriod> getPricePeriod() {
        if (pricePeriod == null) {
            pricePeriod = new MutableLiveData<>();
        }
        return pricePeriod;
    }

    public MutableLiveData<LinePeriod> getCurKlinePeriod() {
        if (curKlinePeriod == null) {
            curKlinePeriod = new MutableLiveData<>();
        }
        return curKlinePeriod;
    }

    /**
     * No value is set in this class; only the callers that share these holders write to them.
     */
    public MutableLiveData<Integer> getDetailChartState() {
        if (detailChartState == null) {
            detailChartState = new MutableLiveData<>();
        }
        return detailChartState;
    }
}
