/*
 * Holds three independent LiveData streams for index charts: market index data, search-trend
 * results and on-chain transfer data. Each stream has a lazily created MutableLiveData behind its
 * getter and a load method that sends one request with the given parameters. A successful result
 * with non-null data is posted to its stream, while failed results and errors are dropped, so
 * observers keep the last value. When loads overlap, the last response to arrive becomes the
 * stream's value.
 */
package com.welvivia.mytoken.index;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.index.request.ChainTransferRequest;
import com.welvivia.mytoken.index.request.MarketIndexRequest;
import com.welvivia.mytoken.index.request.SearchIndexRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.list.market.MarketIndexBean;
import com.welvivia.mytoken.model.list.market.SearchTrendBean;
import com.welvivia.mytoken.model.list.market.TransferIndexBean;

import java.util.ArrayList;

public class IndexChartViewModel extends ViewModel {


    /**
     * 币圈指数
     */
    private MutableLiveData<MarketIndexBean> marketIndexData;

    /**
     * Created on first call; the load callback also goes through this getter, so a value posted
     * before any observer asked lands in the same instance later getters return.
     */
    public MutableLiveData<MarketIndexBean> getMarketIndexData() {
        if (marketIndexData == null) {
            marketIndexData = new MutableLiveData<>();
        }

        return marketIndexData;
    }

    public void loadMarketIndex(String type, String time, String endTime, String name) {
        MarketIndexRequest request = new MarketIndexRequest(new DataCallback<Result<MarketIndexBean>>() {

            @Override
            public void onSuccess(Result<MarketIndexBean> result) {
                if (!result.isSuccess() || result.data == null) {
                    return;
                }
                // postValue hands the value to the main thread; several posts before it runs leave
                // only the last one.
                getMarketIndexData().postValue(result.data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Arguments are forwarded to the request unchanged, with no checks here.
        request.setParams(type, time, endTime, name);
        request.doRequest(null);
    }

    /**
     * 币圈指数-搜索
     */
    private MutableLiveData<ArrayList<SearchTrendBean>> searchIndexData;

    public MutableLiveData<ArrayList<SearchTrendBean>> getSearchIndexData() {

        if (searchIndexData == null) {
            searchIndexData = new MutableLiveData<>();
        }

        return searchIndexData;
    }

    public void loadSearchIndex(String name) {

        SearchIndexRequest request = new SearchIndexRequest(new DataCallback<Result<ArrayList<SearchTrendBean>>>() {

            @Override
            public void onSuccess(Result<ArrayList<SearchTrendBean>> result) {
                if (!result.isSuccess() || result.data == null) {
                    return;
                }
                getSearchIndexData().postValue(result.data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(name);
        request.doRequest(null);
    }

    /**
     * 币圈指数-链上转账
     */
    private MutableLiveData<TransferIndexBean> transferIndexData;

    public MutableLiveData<TransferIndexBean> getTransferIndexData() {

        if (transferIndexData == null) {
            transferIndexData = new MutableLiveData<>();
        }

        return transferIndexData;
    }

    public void loadTransferIndex(String name, String start, String end) {
        ChainTransferRequest request = new ChainTransferRequest(new DataCallback<Result<TransferIndexBean>>() {
            @Override
            public void onSuccess(Result<TransferIndexBean> result) {
                // Same filter as the other loads: unsuccessful or data-less results leave
                // transferIndexData untouched.
                if (!result.isSuccess() || result.data == null) {
                    return;
                }
                getTransferIndexData().postValue(result.data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams(name, start, end);
        request.doRequest(null);
    }

}
