/*
 * Holds the watchlist coin data for the screen and issues two network calls. getOptionalList sends
 * an OptionalListRequest and posts its coins to a LiveData. Errors, unsuccessful results and empty
 * or missing lists all post a new empty list, so observers get a value on every outcome. doSync
 * sends a GroupCoinSyncRequest and ignores its outcome.
 */
package com.welvivia.mytoken.quote.optional;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinGroup;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.watchlist.GroupCoinSyncRequest;

import java.util.ArrayList;

public class OptionalViewModel extends ViewModel {
    private MutableLiveData<ArrayList<Coin>> coinListData;

    /**
     * Created lazily on first access, and the same instance is returned afterwards, so observers
     * and posts share one LiveData.
     */
    public MutableLiveData<ArrayList<Coin>> getCoinListData() {
        if (coinListData == null) {
            coinListData = new MutableLiveData<>();
        }
        return coinListData;
    }

    /**
     * Both callbacks are empty, so neither success nor failure of the sync reaches the caller or
     * the UI.
     */
    public void doSync(ArrayList<Coin> coinList, CoinGroup coinGroup) {
        GroupCoinSyncRequest coinSyncRequest = new GroupCoinSyncRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        coinSyncRequest.setParams(coinList, coinGroup);
        coinSyncRequest.doRequest(null);
    }

    public void getOptionalList(int groupType, int smartGroupId, String groupId, String sort, int orderStatus) {
        OptionalListRequest request = new OptionalListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                // A missing data object, a missing list and a zero-size list are all treated the
                // same as a failed result.
                if (!result.isSuccess() || result.data == null || result.data.coinList == null || result.data.coinList.size() == 0) {
                    // postValue hands the value to the main thread, so these callbacks can run on
                    // any thread.
                    getCoinListData().postValue(new ArrayList<>());
                } else {
                    getCoinListData().postValue(result.data.coinList);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                getCoinListData().postValue(new ArrayList<>());
            }
        });
        request.setParams(groupType, smartGroupId, groupId, sort, orderStatus);
        request.doRequest(null);
    }
}
