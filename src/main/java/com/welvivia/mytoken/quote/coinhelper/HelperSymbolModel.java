/*
 * Holds one lazily created LiveData of ticker lists inside a ViewModel. Callers that get the same
 * ViewModel share this one LiveData.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.quote.TickerMarketIndex;

import java.util.ArrayList;

public class HelperSymbolModel extends ViewModel {

    private MutableLiveData<ArrayList<TickerMarketIndex>> arrayListMutableLiveData;

    /**
     * Creates the LiveData on the first call and returns that same instance on every later call.
     */
    public MutableLiveData<ArrayList<TickerMarketIndex>> getCandleKlineData() {
        if (arrayListMutableLiveData == null) {
            arrayListMutableLiveData = new MutableLiveData<>();
        }
        return arrayListMutableLiveData;
    }
}
