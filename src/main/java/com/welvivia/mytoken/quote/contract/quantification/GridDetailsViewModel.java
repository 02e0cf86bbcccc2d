/*
 * Lazily creates one LiveData string and returns that same instance on every getHoldCoin call, so
 * all its users share one value.
 */
package com.welvivia.mytoken.quote.contract.quantification;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class GridDetailsViewModel extends ViewModel {
    private MutableLiveData<String> holdCoin;

    public MutableLiveData<String> getHoldCoin() {
        if (holdCoin == null) {
            holdCoin = new MutableLiveData<>();
        }
        return holdCoin;
    }

}
