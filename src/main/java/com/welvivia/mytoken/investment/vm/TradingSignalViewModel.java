/*
 * Holds two LiveData holders, each created lazily, and fills them from two network requests. Each
 * load method builds a request around a callback, sets the request's parameters and then starts
 * it. On a successful result the callback stores the data with setValue. Otherwise it toasts the
 * server's message or the error text. Screens reach the holders only through the getters, so
 * observers may subscribe before or after a load and still share one instance.
 */
package com.welvivia.mytoken.investment.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.investment.request.StrategyKlineRequest;
import com.welvivia.mytoken.investment.request.TradingSignalRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyKlineBean;
import com.welvivia.mytoken.model.TradingSignalBean;

/**
 * Shared by the strategy detail screen and its tabs: the strategy's signals and the k-line with
 * the strategy's trades. A failed load leaves the last value in place.
 */
public class TradingSignalViewModel extends ViewModel {
    /**
     * Stays null until getTradingLiveData is first called, either by an observer or by a load
     * callback.
     */
    private MutableLiveData<TradingSignalBean> tradingLiveData;
    private MutableLiveData<StrategyKlineBean> klineLiveData;

    public MutableLiveData<TradingSignalBean> getTradingLiveData() {
        // Creating the holder here lets an observer and a later load callback reach the same
        // object in either order.
        if (tradingLiveData == null) {
            tradingLiveData = new MutableLiveData<>();
        }
        return tradingLiveData;
    }

    public MutableLiveData<StrategyKlineBean> getKlineLiveData() {
        if (klineLiveData == null) {
            klineLiveData = new MutableLiveData<>();
        }
        return klineLiveData;
    }

    public void getTradingSignalData(String strategyId, String pairId) {
        TradingSignalRequest request = new TradingSignalRequest(new DataCallback<Result<TradingSignalBean>>() {
            @Override
            public void onSuccess(Result<TradingSignalBean> result) {
                // A result that does not pass isSuccess(true) returns before setValue, so
                // observers never receive its payload.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // LiveData's setValue throws when it is not called on the main thread, so this
                // callback must run on that thread.
                getTradingLiveData().setValue(result.data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // The parameters are set before doRequest so that the started call carries them.
        request.setParam(strategyId, pairId);
        request.doRequest(null);
    }

    /**
     * The values go to StrategyKlineRequest in the same order.
     */
    public void loadKlineLiveData(String marketId, String comId, String symbol, String anchor, String period,
                                  String isGetStrategy, String strategyId, String pairId) {
        StrategyKlineRequest request = new StrategyKlineRequest(new DataCallback<Result<StrategyKlineBean>>() {
            @Override
            public void onSuccess(Result<StrategyKlineBean> result) {
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                // A new value replaces the previous k-line for every observer, including observers
                // in other tabs that share this model.
                getKlineLiveData().setValue(result.data);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // The eight values are passed positionally, so swapping two String arguments compiles but
        // sends the wrong field.
        request.setParam(marketId, comId, symbol, anchor, period, isGetStrategy, strategyId, pairId);
        request.doRequest(null);
    }
}
