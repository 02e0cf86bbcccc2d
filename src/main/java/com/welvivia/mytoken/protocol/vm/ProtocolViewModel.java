/*
 * Fetches the protocol tab list with a ProtocolTabRequest and publishes a successful, non-empty
 * result through a lazily created LiveData. Errors, failed results and empty lists are ignored, so
 * observers keep whatever was last posted.
 */
package com.welvivia.mytoken.protocol.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.protocol.ProtocolTabBean;
import com.welvivia.mytoken.protocol.request.ProtocolTabRequest;

import java.util.ArrayList;

public class ProtocolViewModel extends ViewModel {
    private MutableLiveData<ArrayList<ProtocolTabBean>> protocolTabList;

    /**
     * Creates the LiveData on first call and returns the same instance afterwards. Observers must
     * get it here before doRequest, because the callback relies on it.
     */
    public MutableLiveData<ArrayList<ProtocolTabBean>> getProtocolTabList() {
        if (protocolTabList == null) {
            protocolTabList = new MutableLiveData<>();
        }
        return protocolTabList;
    }


    public void doRequest() {
        ProtocolTabRequest request = new ProtocolTabRequest(new DataCallback<Result<ArrayList<ProtocolTabBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ProtocolTabBean>> result) {
                if (result.isSuccess() && result.data != null && result.data.size() != 0) {
                    ArrayList<ProtocolTabBean> data = result.data;
                    // Writes the field directly instead of going through the getter, so
                    // getProtocolTabList must have run before a response arrives.
                    protocolTabList.postValue(data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }
}
