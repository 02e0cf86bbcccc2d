/*
 * Holds the app websocket configuration in a LiveData that is created the first time it is asked
 * for.
 */
package com.welvivia.mytoken.main;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.quote.AppWsConfigBean;

public class RateConfigViewModel extends ViewModel {
    private MutableLiveData<AppWsConfigBean> appWsConfigBeanMutableLiveData;

    /**
     * Every call returns the same instance, so observers and setters share one value.
     */
    public MutableLiveData<AppWsConfigBean> getAppWsConfigBeanMutableLiveData() {
        if (appWsConfigBeanMutableLiveData == null) {
            appWsConfigBeanMutableLiveData = new MutableLiveData<>();
        }
        return appWsConfigBeanMutableLiveData;
    }
}
