/*
 * A ViewModel that holds the asset summary as LiveData, created lazily on first access and reused
 * for every later call.
 */
package com.welvivia.mytoken.coinasset.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.AssetSummary;

public class AssetDataModel extends ViewModel {

    private MutableLiveData<AssetSummary> assetData;

    public MutableLiveData<AssetSummary> getAssetData(){
        if (assetData == null) {
            assetData = new MutableLiveData<>();
        }
        return assetData;
    }

}
