/*
 * Holds two LiveData holders for the index screen and fills one of them from a network request.
 * The getters create each holder on first use. loadMarketIndex sends a MarketIndexRequest and, on
 * a successful result, posts its data to the market index holder. Errors leave both holders
 * unchanged.
 */
package com.welvivia.mytoken.index.norm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.index.request.MarketIndexRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.IndexTrendOption;
import com.welvivia.mytoken.model.list.market.MarketIndexBean;

import java.util.ArrayList;

public class NormViewModel extends ViewModel {
    private MutableLiveData<ArrayList<IndexTrendOption>> optionData;
    private MutableLiveData<MarketIndexBean> marketIndexData;

    /**
     * Created on first call and reused afterwards, so every observer shares the same holder.
     */
    public MutableLiveData<ArrayList<IndexTrendOption>> getOptionData() {
        if (optionData == null) {
            optionData = new MutableLiveData<>();
        }
        return optionData;
    }

    public MutableLiveData<MarketIndexBean> getMarketIndexData() {
        if (marketIndexData == null) {
            marketIndexData = new MutableLiveData<>();
        }
        return marketIndexData;
    }

    /**
     * The four strings are passed to the request as given. Observers of getMarketIndexData receive
     * the result only when the response reports success.
     */
    public void loadMarketIndex(String indexId, String interval, String startTime, String endTime) {
        MarketIndexRequest request = new MarketIndexRequest(new DataCallback<Result<MarketIndexBean>>() {
            @Override
            public void onSuccess(Result<MarketIndexBean> data) {
                if (data.isSuccess()) {
                    if (data.isSuccess()) {
                        // postValue can be called from any thread and delivers the value to
                        // observers on the main thread.
                        getMarketIndexData().postValue(data.data);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(indexId, interval, startTime, endTime);
        request.doRequest(null);
    }
}
