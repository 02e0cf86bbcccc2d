/*
 * Holds the state of a publishing screen in three LiveData holders, for a selected coin, a picked
 * image Uri and an image token, each created on the first call to its getter. requestImageToken
 * fetches a token and publishes it to imgToken only when the result succeeds with non-empty text,
 * as CertificationViewModel does. The coin and Uri holders are filled by callers.
 */
package com.welvivia.mytoken.creator.certification.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.net.Uri;
import android.text.TextUtils;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.creator.certification.request.ImageTokenRequest;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCoinBean;

public class PushViewModel extends ViewModel {
    private MutableLiveData<SearchCoinBean> searchCoin;
    private MutableLiveData<Uri> imgPath;
    private MutableLiveData<String> imgToken;

    public MutableLiveData<SearchCoinBean> getSearchCoin() {
        if (searchCoin == null) {
            searchCoin = new MutableLiveData<>();
        }
        return searchCoin;
    }

    public MutableLiveData<Uri> getImgPath() {
        if (imgPath == null) {
            imgPath = new MutableLiveData<>();
        }
        return imgPath;
    }

    public MutableLiveData<String> getImgToken() {
        if (imgToken == null) {
            imgToken = new MutableLiveData<>();
        }
        return imgToken;
    }

    public void requestImageToken() {
        ImageTokenRequest request = new ImageTokenRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // A null or "" token leaves the previous value in place. setValue requires the
                // main thread.
                if (result.isSuccess() && !TextUtils.isEmpty(result.data))
                    getImgToken().setValue(result.data);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.doRequest(null);
    }
}
