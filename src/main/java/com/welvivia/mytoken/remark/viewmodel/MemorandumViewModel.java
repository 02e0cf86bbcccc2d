/*
 * Fetches one page of remark entries for a currency through RemarkBookRequest and publishes it
 * through LiveData for the UI to observe. doLoadData sends the request, and its callback stops the
 * pull-to-refresh spinner. On failure the callback shows a toast; on success it publishes the page
 * and updates currentPage. Each successful page replaces the previous list value rather than
 * adding to it.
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
import com.welvivia.mytoken.remark.RemarkBookRequest;

import java.util.ArrayList;

public class MemorandumViewModel extends ViewModel {
    private MutableLiveData<ArrayList<RemarkBook>> remarkBookList;
    /**
     * Number of the last page loaded successfully, 0 before any success; it only changes inside
     * onSuccess.
     */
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
     * Nothing is requested unless layoutRefresh is given, because both callbacks need it to stop
     * the spinner.
     */
    public void doLoadData(boolean isRefresh, String currency, SwipeRefreshLayout layoutRefresh) {
        if (layoutRefresh == null) {
            return;
        }
        RemarkBookRequest request = new RemarkBookRequest(new DataCallback<Result<RemarkBookList>>() {
            @Override
            public void onSuccess(Result<RemarkBookList> result) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // On a failed result, only the error message is shown; currentPage and the
                // published list stay as they were, so a later load-more asks for the same page
                // again.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                RemarkBookList data = result.data;
                ArrayList<RemarkBook> list=data.remarkBookList;
                // A missing list in the response becomes an empty list, so observers get a
                // non-null value.
                if(list ==null){
                    list=new ArrayList<>();
                }
                // A refresh resets the counter to 1; a load-more moves it forward by one, matching
                // the page that was requested.
                if (isRefresh) {
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                // The LiveData value is replaced by this page alone, so after a load-more
                // observers see only the new entries.
                getRemarkBookList().setValue(list);
            }

            @Override
            public void onError(int code, final String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                ToastUtils.makeToast(msg);
            }
        });
        // Refresh always asks for page 1; otherwise the next page is asked for, e.g. with
        // currentPage 2 a load-more requests page 3.
        request.setParams(currency, isRefresh ? 1 : currentPage + 1);
        request.doRequest(null);
    }

}
