/*
 * Keeps two lazily created LiveData holders, one for a Double rate and one for a RateBean; each
 * getter makes its holder on first call and returns that same instance afterwards, so observers
 * and posters share it.
 */
package com.welvivia.mytoken.assets.convert;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.RateBean;

public class FastConvertViewModel extends ViewModel {
    private MutableLiveData<Double> rateLiveData;
    private MutableLiveData<RateBean> rateDate;

    public MutableLiveData<Double> getRateLiveData() {
        if (rateLiveData == null) {
            rateLiveData = new MutableLiveData<>();
        }
        return rateLiveData;
    }

    public MutableLiveData<RateBean> getRateData() {
        if (rateDate == null) {
            rateDate = new MutableLiveData<>();
        }
        return rateDate;
    }
}
