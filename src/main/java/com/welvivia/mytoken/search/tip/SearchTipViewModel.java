/*
 * Fetches hot-search and search-function data and stores it through the models' saveToLocal. It
 * signals completion through two lazily created Boolean LiveData: true after a successful save,
 * false on a request error. The values carry no data, only the signal. SearchHotFragment observes
 * the hot-search one.
 */
package com.welvivia.mytoken.search.tip;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HotSearchList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchFunctionBean;

import java.util.ArrayList;

/**
 * tip页数据
 */
public class SearchTipViewModel extends ViewModel {
    // tip页热搜列表数据
    private MutableLiveData<Boolean> hotSearchListData;
    // tip页搜索功能数据
    private MutableLiveData<Boolean> searchFunctionData;

    /**
     * Created on first call, so observers and the request callbacks share one instance whichever
     * asks first.
     */
    public MutableLiveData<Boolean> getHotSearchListData() {
        if (hotSearchListData == null) {
            hotSearchListData = new MutableLiveData<>();
        }
        return hotSearchListData;
    }

    public MutableLiveData<Boolean> getSearchFunctionData() {
        if (searchFunctionData == null) {
            searchFunctionData = new MutableLiveData<>();
        }
        return searchFunctionData;
    }

    /**
     * tip页热搜数据
     */
    public void getHotSearch() {
        new HotSearchRequest(new DataCallback<Result<HotSearchList>>() {
            @Override
            public void onSuccess(Result<HotSearchList> result) {
                // A non-success result or null data posts nothing, so observers see no change;
                // only the error path posts false.
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data != null) {
                    // postValue is used because it may be called off the main thread, and
                    // observers then run later on the main thread.
                    result.data.saveToLocal();
                    getHotSearchListData().postValue(true);
                }

            }

            @Override
            public void onError(int code, String msg) {
                getHotSearchListData().postValue(false);
            }
        }).doRequest(null);
    }

    /**
     * tip页搜索功能数据
     */
    public void getSearchFunction() {
        new SearchFunctionRequest(new DataCallback<Result<ArrayList<SearchFunctionBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<SearchFunctionBean>> result) {
                if (!result.isSuccess()) {
                    return;
                }
                // Unlike the hot-search call, an empty list is also ignored here.
                if (result.data != null && result.data.size() > 0) {
                    SearchFunctionBean.saveToLocal(result.data);
                    getSearchFunctionData().postValue(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                getSearchFunctionData().postValue(false);
            }
        }).doRequest(null);
    }
}
