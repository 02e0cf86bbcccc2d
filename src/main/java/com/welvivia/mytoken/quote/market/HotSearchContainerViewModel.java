/*
 * Holds the hot-search banner list in a ViewModel, so the list lives as long as its scope.
 * getBannerList creates the MutableLiveData on first call and returns that same instance
 * afterwards. It starts with no value set.
 */
package com.welvivia.mytoken.quote.market;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.model.banner.HotSearchAdBanner;

import java.util.ArrayList;

public class HotSearchContainerViewModel extends ViewModel {
    private MutableLiveData<ArrayList<HotSearchAdBanner>> bannerList;

    public MutableLiveData<ArrayList<HotSearchAdBanner>> getBannerList() {
        if (bannerList == null) {
            bannerList = new MutableLiveData<>();
        }
        return bannerList;
    }
}
