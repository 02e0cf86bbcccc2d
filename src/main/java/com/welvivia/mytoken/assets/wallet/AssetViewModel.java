/*
 * Holds three Boolean LiveData flags for the asset screen: hide values, refresh and reload.
 * AssetWalletActivity posts the hide and refresh flags and observes the reload flag.
 */
package com.welvivia.mytoken.assets.wallet;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class AssetViewModel extends ViewModel {
    private MutableLiveData<Boolean> isChecked;
    private MutableLiveData<Boolean> isRefrsh;
    private MutableLiveData<Boolean> isReLoad;

    /**
     * Each getter creates its LiveData on first call and returns that same instance after, so
     * every observer and poster shares one object.
     */
    public MutableLiveData<Boolean> getIsChecked(){
        if (isChecked == null){
            isChecked = new MutableLiveData<>();
        }
        return isChecked;
    }

    public MutableLiveData<Boolean> getIsRefrsh(){
        if (isRefrsh == null){
            isRefrsh = new MutableLiveData<>();
        }
        return isRefrsh;
    }

    public MutableLiveData<Boolean> getIsReLoad(){
        if (isReLoad == null){
            isReLoad = new MutableLiveData<>();
        }
        return isReLoad;
    }
}
