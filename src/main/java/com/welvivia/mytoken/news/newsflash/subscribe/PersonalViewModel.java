/*
 * Holds the personal page's LiveData and sends the network requests that fill it. Each getter
 * creates its LiveData on the first call and returns the same instance afterwards, so every
 * observer shares one stream. Each do-method builds a request around a DataCallback, sets its
 * parameters and sends it. Callbacks publish through postValue, which may be called off the main
 * thread and delivers to observers on the main thread.
 */
package com.welvivia.mytoken.news.newsflash.subscribe;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.AuthorInfoBean;
import com.welvivia.mytoken.model.ExchangePointBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.news.AuthorArticleList;
import com.welvivia.mytoken.model.news.News;
import com.welvivia.mytoken.news.newsflash.AuthorDetailRequest;

import java.util.ArrayList;

public class PersonalViewModel extends ViewModel {
    /**
     * pointList and newsList are posted only with non-null lists from successful responses; errors
     * post nothing.
     */
    private MutableLiveData<ArrayList<ExchangePointBean>> pointList;
    private MutableLiveData<ArrayList<News>> newsList;
    /**
     * Posted only with non-null data from a successful response.
     */
    private MutableLiveData<AuthorInfoBean> authorData;
    /**
     * Holds the latest subscribe Result, or null after a request error.
     */
    private MutableLiveData<Result> isSubscribeSuccess;
    /**
     * The activity posts true when a swipe refresh starts; author info posts false on success with
     * data or on error.
     */
    private MutableLiveData<Boolean> isRefreshPage;

    public MutableLiveData<ArrayList<ExchangePointBean>> getPointList() {
        if (pointList == null) {
            pointList = new MutableLiveData<>();
        }
        return pointList;
    }

    public MutableLiveData<ArrayList<News>> getNewsList() {
        if (newsList == null) {
            newsList = new MutableLiveData<>();
        }
        return newsList;
    }

    public MutableLiveData<Result> getSubscribeState() {
        if (isSubscribeSuccess == null) {
            isSubscribeSuccess = new MutableLiveData<>();
        }
        return isSubscribeSuccess;
    }

    public MutableLiveData<AuthorInfoBean> getAuthorData() {
        if (authorData == null) {
            authorData = new MutableLiveData<>();
        }
        return authorData;
    }

    public MutableLiveData<Boolean> getRefreshState() {
        if (isRefreshPage == null) {
            isRefreshPage = new MutableLiveData<>();
        }
        return isRefreshPage;
    }

    /**
     * A response that is unsuccessful or carries null data posts nothing to either LiveData, so
     * the refresh state stays as it was.
     */
    public void doAuthorInfoRequest(String sourceId, String opUserId) {
        AuthorInfoRequest request = new AuthorInfoRequest(new DataCallback<Result<AuthorInfoBean>>() {
            @Override
            public void onSuccess(Result<AuthorInfoBean> result) {
                if (result.isSuccess() && result.data != null) {
                    getAuthorData().postValue(result.data);
                    getRefreshState().postValue(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                getRefreshState().postValue(false);
            }
        });
        // The parameter order is opUserId then sourceId, the reverse of this method's arguments.
        request.setParam(opUserId, sourceId);
        request.doRequest(null);
    }

    /**
     * 获取兑换点请求
     */
    public void doExchangePointRequest(String opUserId, String sourceId) {
        ExchangePointRequest request = new ExchangePointRequest(new DataCallback<Result<ListData<ExchangePointBean>>>() {
            @Override
            public void onSuccess(Result<ListData<ExchangePointBean>> result) {
                // An unsuccessful result, null data or a null list posts nothing, and onError is
                // empty, so any failure leaves the previous list in place.
                if (result.isSuccess()) {
                    if (result.data == null || result.data.list == null) {
                        return;
                    }
                    getPointList().postValue(result.data.list);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(opUserId, sourceId);
        request.doRequest(null);
    }

    public void doNewsArticlesRequest(String authorId, int page) {
        AuthorDetailRequest request = new AuthorDetailRequest(new DataCallback<Result<AuthorArticleList>>() {
            @Override
            public void onSuccess(Result<AuthorArticleList> result) {
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data == null || result.data.list == null) {
                    return;
                }
                getNewsList().postValue(result.data.list);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        // page is sent as text; 1 becomes "1".
        request.setParams(authorId, String.valueOf(page));
        request.doRequest(null);
    }

    /**
     * 订阅/取消订阅
     *
     * @param source    来源
     * @param sourceId  来源id
     * @param isSub     是否订阅
     * @param isFrom    为 true 时 type 为 1，否则为 2
     * @param userSubId 订阅id
     */
    public void doSubscribeRequest(String source, String sourceId, boolean isSub, boolean isFrom, String userSubId, String opUserId) {
        // Every server response, successful or not, is posted so the activity can restore its
        // button. onError posts null for the same reason.
        SubscribeAuthorRequest request = new SubscribeAuthorRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                getSubscribeState().postValue(result);
            }

            @Override
            public void onError(int code, String error) {
                getSubscribeState().postValue(null);
            }
        });
        // All six values are passed through unchanged; SubscribeAuthorRequest turns isSub and
        // isFrom into the action and type fields.
        request.setParam(source, sourceId, isSub, isFrom, userSubId, opUserId);
        request.doRequest(null);
    }

}
