/*
 * Holds three LiveData streams for the DeFi screens: the full protocol list, the hot list and the
 * protocol types. Each is created lazily by its getter and filled by posting from the callback of
 * a matching request. Callers observe through the getter and start loads with the do methods;
 * postValue lets callbacks deliver from any thread. The protocol list request posts an empty list
 * on failure or empty data, while the hot and type requests post only non-empty successful
 * results, leaving the last value unchanged otherwise.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.DeFiHotBean;
import com.welvivia.mytoken.model.DefiProtocolBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.ProtocolTypeBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.protocol.request.DeFiHotRequest;
import com.welvivia.mytoken.protocol.request.DeFiListRequest;
import com.welvivia.mytoken.protocol.request.DeFiProtocolTypeRequest;

import java.util.ArrayList;

public class DeFiProtocolViewModel extends ViewModel {
    private MutableLiveData<ArrayList<DefiProtocolBean>> totalDeFiList;

    public MutableLiveData<ArrayList<DefiProtocolBean>> getTotalDeFiList() {
        if (totalDeFiList == null) {
            totalDeFiList = new MutableLiveData<>();
        }
        return totalDeFiList;
    }

    /**
     * All five values go to DeFiListRequest.setParams unchanged; their meaning and format are
     * defined there.
     */
    public void doDeFiListRequest(String sortField,
                                  String sortType,
                                  String type,
                                  String start,
                                  String num) {
        DeFiListRequest request = new DeFiListRequest(new DataCallback<Result<ListData<DefiProtocolBean>>>() {
            @Override
            public void onSuccess(Result<ListData<DefiProtocolBean>> result) {
                // A successful, non-empty result is posted. Otherwise an empty list is posted so
                // observers still get an event.
                if (result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    totalDeFiList.postValue(result.data.list);
                } else {
                    getTotalDeFiList().postValue(new ArrayList<DefiProtocolBean>());
                }

            }

            @Override
            public void onError(int errno, String msg) {
                // Errors also post an empty list, so observers always get a reply to a list
                // request.
                getTotalDeFiList().postValue(new ArrayList<DefiProtocolBean>());
            }
        });
        request.setParams(sortField, sortType, type, start, num);
        request.doRequest(null);
    }

    private MutableLiveData<ArrayList<DeFiHotBean>> hotDeFiList;

    public MutableLiveData<ArrayList<DeFiHotBean>> getHotDeFiList() {
        if (hotDeFiList == null) {
            hotDeFiList = new MutableLiveData<>();
        }
        return hotDeFiList;
    }
    /**
     * Fills the hot list only when the request succeeds with at least one item.
     */
    public void doDeFiHotRequest() {
        DeFiHotRequest request = new DeFiHotRequest(new DataCallback<Result<ListData<DeFiHotBean>>>() {
            @Override
            public void onSuccess(Result<ListData<DeFiHotBean>> result) {
                if (result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    getHotDeFiList().postValue(result.data.list);
                }

            }

            // Errors post nothing; observers keep the previous value.
            @Override
            public void onError(int errno, String msg) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    private MutableLiveData<ArrayList<ProtocolTypeBean>> typeLiveData;
    /**
     * The instance owned by a parent fragment is the one DeFiFilterDialog observes.
     */
    public MutableLiveData<ArrayList<ProtocolTypeBean>> getTypeLiveData() {
        if (typeLiveData == null) {
            typeLiveData = new MutableLiveData<>();
        }
        return typeLiveData;
    }
    /**
     * Fills the type list only when the request succeeds with at least one item; errors post
     * nothing.
     */
    public void doProtocolType(){
        DeFiProtocolTypeRequest request = new DeFiProtocolTypeRequest(new DataCallback<Result<ListData<ProtocolTypeBean>>>() {
            @Override
            public void onSuccess(Result<ListData<ProtocolTypeBean>> result) {
                if (result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    getTypeLiveData().postValue(result.data.list);
                }

            }

            @Override
            public void onError(int errno, String msg) {
            }
        });
        request.doRequest(null);
    }
}
