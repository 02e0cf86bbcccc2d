/*
 * Loads remark entries page by page for a currency and adds them to one growing list held in
 * LiveData. It also updates the QuoteListView's loading and has-more state. Both callbacks first
 * stop the refresh spinner and end the list's loading state. A successful refresh clears the list
 * before adding page 1, while a load-more adds the new page to the end. The next page number comes
 * from currentPage, which only advances after a success.
 */
package com.welvivia.mytoken.remark.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.v4.widget.SwipeRefreshLayout;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.RemarkBook;
import com.welvivia.mytoken.model.RemarkBookList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.QuoteListView;
import com.welvivia.mytoken.remark.RemarkBookRequest;

import java.util.ArrayList;

public class RemarkBooKViewModel extends ViewModel {
    private MutableLiveData<ArrayList<RemarkBook>> remarkBookList;
    private int currentPage;

    private MutableLiveData<Coin> targetCoin;

    public MutableLiveData<Coin> getTargetCoin() {
        if (targetCoin == null) {
            targetCoin = new MutableLiveData<>();
        }
        return targetCoin;
    }

    public MutableLiveData<ArrayList<RemarkBook>> getRemarkBookList() {
        if (remarkBookList == null) {
            remarkBookList = new MutableLiveData<>();
        }
        return remarkBookList;
    }



    /**
     * Both views are required; without them nothing is requested, since the callbacks report
     * progress through them.
     */
    public void doLoadData(boolean isRefresh, String currency, final QuoteListView lvList, SwipeRefreshLayout layoutRefresh) {
        if (lvList == null||layoutRefresh == null) {
            return;
        }
        RemarkBookRequest request = new RemarkBookRequest(new DataCallback<Result<RemarkBookList>>() {
            @Override
            public void onSuccess(Result<RemarkBookList> result) {
                if (lvList == null||layoutRefresh == null) {
                    return;

                }
                layoutRefresh.setRefreshing(false);
                // Loading is ended before the result is checked, so the list leaves its loading
                // state even when the result is a failure.
                lvList.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                RemarkBookList data = result.data;
                ArrayList<RemarkBook> list=data.remarkBookList;
                if(list ==null){
                    list=new ArrayList<>();
                }
                if (isRefresh) {
                    currentPage = 1;
                    // A refresh empties the accumulated list so that page 1 replaces everything
                    // shown before.
                    remarkBookList.getValue().clear();
                } else {
                    currentPage++;
                }
                // The list already held by the LiveData is extended in place and set again;
                // calling setValue notifies observers even though the list object is the same one.
                ArrayList< RemarkBook> oldList=remarkBookList.getValue();
                oldList.addAll(list);
                remarkBookList.setValue(oldList);
                // A page with 20 or more entries means more may follow; e.g. a page of 13 entries
                // turns off further load-more.
                lvList.setHasMore(list.size() >= 20);
            }

            @Override
            public void onError(int code, final String msg) {
                if (lvList == null||layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                lvList.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        // Page 1 on refresh, otherwise currentPage + 1; after pages 1 and 2 have loaded, the next
        // load-more asks for page 3.
        request.setParams(currency, isRefresh ? 1 : currentPage + 1);
        request.doRequest(null);
    }

}
