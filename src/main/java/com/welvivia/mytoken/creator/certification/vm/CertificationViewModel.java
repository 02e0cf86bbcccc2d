/*
 * Holds the state of a media certification screen in LiveData holders and sends the network
 * requests that feed some of them. Each getter creates its holder on first call and returns that
 * same instance afterwards, so observers and request callbacks share one object per ViewModel.
 * Every request method builds a request object around a DataCallback, sets its parameters, then
 * calls doRequest(null). Only the register, image-token and media-info requests publish anything,
 * into registerData, imgToken and infoSub respectively. The Uri, activity-result, media-info and
 * CodeBean holders are only exposed through their getters.
 */
package com.welvivia.mytoken.creator.certification.vm;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.net.Uri;
import android.text.TextUtils;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.creator.certification.request.EmailCodeRequest;
import com.welvivia.mytoken.creator.certification.request.ImageTokenRequest;
import com.welvivia.mytoken.creator.certification.request.MediaInfoRequest;
import com.welvivia.mytoken.creator.certification.request.MediaRegisterRequest;
import com.welvivia.mytoken.creator.certification.request.MsgCodeRequest;
import com.welvivia.mytoken.model.ActivityResultData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.media_platform.CodeBean;
import com.welvivia.mytoken.model.media_platform.MediaInfoModel;
import com.welvivia.mytoken.model.media_platform.MediaRegisterBean;

public class CertificationViewModel extends ViewModel {
    private MutableLiveData<Result<CodeBean>> mediaInfoData;
    private MutableLiveData<Uri> imgPath;
    private MutableLiveData<ActivityResultData> activityResultData;
    private MutableLiveData<MediaInfoModel> mediaInfo;
    private MutableLiveData<String> imgToken;
    private MutableLiveData<MediaRegisterBean> registerData;
    private MutableLiveData<Boolean> infoSub;

    /**
     * Holder that requestMediaInfo sets to true when the server accepts a submission; nothing in
     * this class ever sets it to false.
     */
    public MutableLiveData<Boolean> getInfoSub() {
        if (infoSub == null) {
            infoSub = new MutableLiveData<>();
        }
        return infoSub;
    }

    /**
     * Holder that requestMediaRegister's callback fills with the response data when the result
     * reports success.
     */
    public MutableLiveData<MediaRegisterBean> getRegisterData() {
        if (registerData == null) {
            registerData = new MutableLiveData<>();
        }
        return registerData;
    }

    public MutableLiveData<String> getImgToken() {
        if (imgToken == null) {
            imgToken = new MutableLiveData<>();
        }
        return imgToken;
    }

    /**
     * The holder is a MediatorLiveData, a MutableLiveData subclass, so callers see it through the
     * MutableLiveData type and can set values on it directly.
     */
    public MutableLiveData<MediaInfoModel> getMediaInfo() {
        if (mediaInfo == null) {
            mediaInfo = new MediatorLiveData<>();
        }
        return mediaInfo;
    }

    public MutableLiveData<Result<CodeBean>> getMediaInfoData() {
        if (mediaInfoData == null) {
            mediaInfoData = new MutableLiveData<>();
        }
        return mediaInfoData;
    }

    public MutableLiveData<Uri> getImgPath() {
        if (imgPath == null) {
            imgPath = new MutableLiveData<>();
        }
        return imgPath;
    }

    public MutableLiveData<ActivityResultData> getActivityResultData() {
        if (activityResultData == null) {
            activityResultData = new MutableLiveData<>();
        }
        return activityResultData;
    }

    public void requestMsgCode(String mobile) {
        MsgCodeRequest request = new MsgCodeRequest(new DataCallback<Result<CodeBean>>() {
            @Override
            public void onSuccess(Result<CodeBean> result) {

            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(mobile);
        request.doRequest(null);
    }

    public void requestEmailCode(String email) {
        EmailCodeRequest request = new EmailCodeRequest(new DataCallback<Result<CodeBean>>() {
            @Override
            public void onSuccess(Result<CodeBean> result) {

            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(email);
        request.doRequest(null);
    }

    /**
     * Sends the mobile number, the email, both of their verification codes and the checkbox state
     * in one request. setParam receives them in the same order as this method's parameters.
     */
    public void requestMediaRegister(String mobile, String mobileCode, String email, String emailCode, boolean checkBox) {
        MediaRegisterRequest request = new MediaRegisterRequest(new DataCallback<Result<MediaRegisterBean>>() {
            @Override
            public void onSuccess(Result<MediaRegisterBean> result) {
                // setValue must run on the main thread, or LiveData throws, so this depends on
                // DataCallback delivering onSuccess there. A failed result leaves registerData
                // unchanged.
                if (result.isSuccess())
                    getRegisterData().setValue(result.data);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(mobile, mobileCode, email, emailCode, checkBox);
        request.doRequest(null);
    }

    public void requestImageToken() {
        ImageTokenRequest request = new ImageTokenRequest(new DataCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                // TextUtils.isEmpty rejects both null and "", so a successful result without token
                // text leaves the previous imgToken value in place.
                if (result.isSuccess() && !TextUtils.isEmpty(result.data))
                    getImgToken().setValue(result.data);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.doRequest(null);
    }

    /**
     * Submits the whole profile as twelve strings, passed to setParam in the order of this
     * method's parameters. The only success signal observers get is a true value in infoSub.
     */
    public void requestMediaInfo(String logo, String account, String introduction, String mobile, String email, String personUrl, String coinUrl, String usdtUrl, String mobileCode, String emailCode, String mediaType, String verified) {
        MediaInfoRequest request = new MediaInfoRequest(new DataCallback<Result<CodeBean>>() {
            @Override
            public void onSuccess(Result<CodeBean> result) {
                // Guards are checked in turn: a null result, a failed result or null data each
                // return without publishing. Only data.res being true posts a value, and res false
                // leaves infoSub unchanged.
                if (result == null) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    if (result.data.res) {
                        // Unlike the setValue calls elsewhere in this class, postValue may be
                        // called from any thread and delivers on the main thread. Rapid successive
                        // posts can collapse into one delivered value.
                        getInfoSub().postValue(true);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(logo, account, introduction, mobile, email, personUrl, coinUrl, usdtUrl, mobileCode, emailCode, mediaType, verified);
        request.doRequest(null);
    }
}
