/*
 * Holds the state shared on the chain screen: the selected period string, a data summary and a
 * search entry, each as MutableLiveData. Each getter creates its LiveData on first use and returns
 * the same instance afterwards.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.quote.ChainDataIndexBean;

public class ChainViewModel extends ViewModel {
    private MutableLiveData<String> period;
    private MutableLiveData<ChainDataIndexBean.DataSummary> dataSummary;
    private MutableLiveData<PopupEntity> searchEntry;


    /**
     * Because the instance is created on first use and then reused, an observer and a poster
     * calling this at different times still reach the same LiveData. ChainFragment posts spinner
     * labels such as "24h" here.
     */
    public MutableLiveData<String> getPeriod() {
        if (period == null) {
            period = new MutableLiveData<>();
        }
        return period;
    }


    public MutableLiveData<ChainDataIndexBean.DataSummary> getDataSummary() {
        if (dataSummary == null) {
            dataSummary = new MutableLiveData<>();
        }
        return dataSummary;
    }

    public MutableLiveData<PopupEntity> getSearchEntry() {
        if (searchEntry == null) {
            searchEntry = new MutableLiveData<>();
        }
        return searchEntry;
    }
}
