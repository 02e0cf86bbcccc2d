/*
 * Holds two Float LiveData values tied to the activity's ViewModel scope. Each getter creates its
 * value on the first call and returns the same instance after that. OrderConfirmActivity writes
 * the edited quantity to the confirm value and observes it to recompute the totals.
 */
package com.welvivia.mytoken.cloud;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class PowerViewModel extends ViewModel {
    private MutableLiveData<Float> buyValue;
    private MutableLiveData<Float> confirmValue;

    public MutableLiveData<Float> getBuyValue() {
        if (buyValue == null) {
            buyValue = new MutableLiveData<>();
        }
        return buyValue;
    }

    public MutableLiveData<Float> getConfirmValue() {
        if (confirmValue == null) {
            confirmValue = new MutableLiveData<>();
        }
        return confirmValue;
    }
}
