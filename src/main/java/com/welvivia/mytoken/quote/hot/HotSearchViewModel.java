/*
 * Holds the hot-search list as LiveData and refreshes it from the network. doHotSearchRequest
 * issues a HotSearchRequest. On a successful, non-empty response it posts the list to the LiveData
 * that getListData creates lazily.
 */
package com.welvivia.mytoken.quote.hot;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.HotSearchModel;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class HotSearchViewModel extends ViewModel {
    private MutableLiveData<ArrayList<HotSearchModel>> listData;

    /**
     * Lazy creation hands every caller, including the request callback, the same instance.
     */
    public MutableLiveData<ArrayList<HotSearchModel>> getListData() {
        if (listData == null)
            listData = new MutableLiveData<>();
        return listData;
    }

    public void doHotSearchRequest(String field, int sortType, String type) {
        HotSearchRequest request = new HotSearchRequest(new DataCallback<Result<ArrayList<HotSearchModel>>>() {

            @Override
            public void onSuccess(Result<ArrayList<HotSearchModel>> data) {
                if (data.isSuccess()) {
                    // Null or empty lists are dropped, so observers keep the previous value
                    // instead of being cleared.
                    if (data.data == null || data.data.size() == 0) return;
                    // postValue may be called from any thread, and observers receive the value on
                    // the main thread.
                    getListData().postValue(data.data);
                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
        request.setParams(field, sortType, type);
        request.doRequest(null);
    }
}
