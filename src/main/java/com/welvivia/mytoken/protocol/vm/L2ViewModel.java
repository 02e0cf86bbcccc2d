/*
 * Holds a lazily created LiveData of L2 lock entries and fills it from an L2LockRequest.
 * doL2LockRequest sends the request with the given exchange and protocol, and only a successful,
 * non-empty result is posted. Failures and empty lists leave the last posted value in place.
 */
package com.welvivia.mytoken.protocol.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.L2LockBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.protocol.request.L2LockRequest;

import java.util.ArrayList;

public class L2ViewModel extends ViewModel {
    private MutableLiveData<ArrayList<L2LockBean>> lockList;

    /**
     * Creates the LiveData on first call, so observers and the request callback share one
     * instance. This is not synchronized.
     */
    public MutableLiveData<ArrayList<L2LockBean>> getLockList() {
        if (lockList == null) {
            lockList = new MutableLiveData<>();
        }
        return lockList;
    }

    public void doL2LockRequest(String exchange, String protocol) {
        L2LockRequest request = new L2LockRequest(new DataCallback<Result<ListData<L2LockBean>>>() {
            @Override
            public void onSuccess(Result<ListData<L2LockBean>> result) {
                // A result that is not successful, or that has a null or empty list, is dropped
                // instead of posted, so observers keep the previous data.
                if (result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    ArrayList<L2LockBean> data = result.data.list;

                    // postValue may be called from any thread and delivers the list to observers
                    // on the main thread.
                    L2ViewModel.this.getLockList().postValue(data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // Parameters must be set before doRequest so that they are sent with this call.
        request.setParams(exchange, protocol);
        request.doRequest(null);
    }
}
