/*
 * Holds the current author state as LiveData and fills it from an AuthorStateRequest whenever
 * requestAuthorState is called.
 */
package com.welvivia.mytoken.news.newsflash.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.AuthorStateBean;

public class AuthorStateViewModel extends ViewModel {
    private MutableLiveData<AuthorStateBean> authorStateData;

    public MutableLiveData<AuthorStateBean> getAuthorStateData() {
        // Created lazily, so observers and the request callback always get the same instance.
        if (authorStateData == null) {
            authorStateData = new MutableLiveData<>();
        }
        return authorStateData;
    }

    public void requestAuthorState() {
        new AuthorStateRequest(new DataCallback<Result<AuthorStateBean>>() {
            @Override
            public void onSuccess(Result<AuthorStateBean> response) {
                // Only successful results are published; a failed result or an error leaves the
                // last value unchanged.
                if (response.isSuccess()) {
                    getAuthorStateData().setValue(response.data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }).doRequest(null);
    }
}
