/*
 * Runs one search request and splits the response into four LiveData streams, one per result key,
 * so each child page observes only its own list. One page counter is shared by all four streams: a
 * refresh sets it to 1, and each load-more adds one, whichever child asked. The isRefresh flag of
 * the latest request stays public so observers can choose between replacing and appending rows.
 */
package com.welvivia.mytoken.search.results.news;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.model.searchresult.ResultListBean;
import com.welvivia.mytoken.model.searchresult.SearchResultBean;
import com.welvivia.mytoken.search.results.SearchResultRequest;

import java.util.ArrayList;

public class SearchNewsViewModel extends ViewModel {
    /**
     * These are created lazily in their getters, so callers go through the getters and never see a
     * null.
     */
    private MutableLiveData<ArrayList<DetailsBean>> newsData;
    private MutableLiveData<ArrayList<DetailsBean>> fastData;
    private MutableLiveData<ArrayList<DetailsBean>> postData;
    private MutableLiveData<ArrayList<DetailsBean>> calendarData;
    /**
     * Set at the start of each request; observers read it when the response is posted.
     */
    public boolean isRefresh;
    public int newsPage;
    public int fastPage;
    public int postPage;
    public int calenderPage;
    /**
     * Shared across all four result types, not kept per type.
     */
    public int page;

    public MutableLiveData<ArrayList<DetailsBean>> getNewsData() {
        if (newsData == null) {
            newsData = new MutableLiveData<>();
        }
        return newsData;
    }

    public MutableLiveData<ArrayList<DetailsBean>> getFastData() {
        if (fastData == null) {
            fastData = new MutableLiveData<>();
        }
        return fastData;
    }

    public MutableLiveData<ArrayList<DetailsBean>> getPostData() {
        if (postData == null) {
            postData = new MutableLiveData<>();
        }
        return postData;
    }

    public MutableLiveData<ArrayList<DetailsBean>> getCalendarData() {
        if (calendarData == null) {
            calendarData = new MutableLiveData<>();
        }
        return calendarData;
    }

    /**
     * The first argument is the category keyword and the second is the typed text, as both callers
     * pass them.
     */
    public void doRequestSearch(String keyword, String keyWord, boolean isRefresh) {
        this.isRefresh = isRefresh;
        SearchResultRequest searchResultRequest = new SearchResultRequest(new DataCallback<Result<SearchResultBean>>() {
            @Override
            public void onSuccess(Result<SearchResultBean> result) {
                // Posts only when the call succeeded with a non-empty result list; otherwise
                // observers receive nothing new.
                if (result.isSuccess() && result.data.result_list != null && result.data.result_list.size() != 0) {
                    for (ResultListBean resultListBean : result.data.result_list) {
                        // Entries that are null or have an empty key are skipped.
                        if (resultListBean == null || TextUtils.isEmpty(resultListBean.key)) {
                            continue;
                        }
                        // Each key feeds its own stream: "news", "newsflash", "announcement" and
                        // "calendar". Any other key is ignored.
                        switch (resultListBean.key) {
                            case "news":
                                newsPage = resultListBean.total_page;
                                // postValue hands the list to the main thread, where observers
                                // receive it.
                                getNewsData().postValue(resultListBean.list);
                                break;
                            case "newsflash":
                                fastPage = resultListBean.total_page;
                                getFastData().postValue(resultListBean.list);
                                break;
                            case "announcement":
                                postPage = resultListBean.total_page;
                                getPostData().postValue(resultListBean.list);
                                break;
                            case "calendar":
                                calenderPage = resultListBean.total_page;
                                getCalendarData().postValue(resultListBean.list);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // An error posts nothing, so observers keep their current rows.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // A refresh gives page 1, and two later load-mores give 2 and then 3. The value is
        // computed before the request is sent.
        page = isRefresh ? 1 : page + 1;
        searchResultRequest.setParam(keyword, keyWord, String.valueOf(page));
        // Sends the request; results arrive only through the callback above.
        searchResultRequest.doRequest(null);
    }

}
