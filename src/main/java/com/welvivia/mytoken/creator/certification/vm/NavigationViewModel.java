/*
 * Keeps the state of a navigation editing screen: one plain nullable Boolean flag and five
 * LiveData holders, each created on the first call to its getter. requestNavigation loads the
 * navigation list and publishes it only when the server returns a non-empty list. requestUpdateNav
 * sends the edited entries and marks isDoRequest true before the request goes out. The change,
 * search and edit-state holders are exposed only through their getters, for callers to set and
 * observe.
 */
package com.welvivia.mytoken.creator.certification.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.creator.certification.request.NavigationRequest;
import com.welvivia.mytoken.creator.certification.request.UpdateNavRequest;
import com.welvivia.mytoken.model.NavigationBean;
import com.welvivia.mytoken.model.NavigationListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.UpdateNavBean;

import java.util.ArrayList;

public class NavigationViewModel extends ViewModel {
    /**
     * A plain field rather than LiveData, so changes are not observable. It starts as null, and
     * getNotCanAdd returns null until setNotCanAdd is called, so unboxing it into a boolean before
     * then throws.
     */
    private Boolean isNotCanAdd;
    private MutableLiveData<ArrayList<NavigationBean>> navigationData;
    private MutableLiveData<NavigationListBean> navigationChangeData;
    private MutableLiveData<ArrayList<NavigationListBean>> searchNavigationData;
    private MutableLiveData<Boolean> isEditState;
    private MutableLiveData<Boolean> isDoRequest;

    public Boolean getNotCanAdd() {
        return isNotCanAdd;
    }

    public void setNotCanAdd(Boolean notCanAdd) {
        isNotCanAdd = notCanAdd;
    }

    public MutableLiveData<Boolean> getIsDoRequest() {
        if (isDoRequest == null) {
            isDoRequest = new MutableLiveData<>();
        }
        return isDoRequest;
    }

    public MutableLiveData<NavigationListBean> getNavigationChangeData() {
        if (navigationChangeData == null) {
            navigationChangeData = new MutableLiveData<>();
        }

        return navigationChangeData;
    }

    public MutableLiveData<ArrayList<NavigationBean>> getNavigationData() {
        if (navigationData == null) {
            navigationData = new MutableLiveData<>();
        }

        return navigationData;
    }

    public MutableLiveData<ArrayList<NavigationListBean>> getSearchNavigationData() {
        if (searchNavigationData == null) {
            searchNavigationData = new MutableLiveData<>();
        }

        return searchNavigationData;
    }

    public MutableLiveData<Boolean> getIsEditState() {
        if (isEditState == null) {
            isEditState = new MutableLiveData<>();
        }

        return isEditState;
    }

    public void requestNavigation() {
        NavigationRequest request = new NavigationRequest(new DataCallback<Result<ArrayList<NavigationBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<NavigationBean>> result) {
                // A list with zero entries is not published, so observers keep the previous list,
                // or none, in that case. setValue requires the main thread.
                if (result.isSuccess() && result.data.size() != 0)
                    getNavigationData().setValue(result.data);
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        request.setParams();
        request.doRequest(null);
    }

    public void requestUpdateNav(ArrayList<String> params) {
        UpdateNavRequest request = new UpdateNavRequest(new DataCallback<Result<UpdateNavBean>>() {
            @Override
            public void onSuccess(Result<UpdateNavBean> result) {

            }

            @Override
            public void onError(int code, String error) {

            }
        });
        // Set before the request is sent. No code in this class sets it back to false, whether the
        // request succeeds or fails.
        getIsDoRequest().setValue(true);
        request.setParam(params);
        request.doRequest(null);
    }
}
