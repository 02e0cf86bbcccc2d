/*
 * Shows the helper sections in a pull-to-refresh list backed by CoinHelperAdapter. On activity
 * creation it shows any list saved in onSaveInstanceState and then always starts a network
 * request; pull-to-refresh and refresh() send the same request. A successful non-empty response
 * replaces the list only if its Gson JSON differs from the current list, and setRequestData copies
 * the items into the one helpers list the adapter holds, so the adapter is built once and after
 * that only notified.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.helper.HelperSyncRequest;
import com.welvivia.mytoken.main.BottomItem;
import com.welvivia.mytoken.model.Helper;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;
import java.util.List;

public class CoinHelperFragment extends BaseFragment {
    private static final String TAG_COIN_HELPER = "tagCoinHelper";
    SwipeRefreshLayout layoutRefresh;
    RecyclerView mRvCoinHelper;
    private ArrayList<Helper> helpers;
    private HelperSyncRequest helperSyncRequest;
    private CoinHelperAdapter coinHelperAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_helper, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the first successful load, so a restore at that point finds null
        // and shows no rows until the request returns.
        if (helpers != null) {
            outState.putParcelableArrayList(TAG_COIN_HELPER, helpers);
        }
    }

    @Override
    public String getTitle() {
        return BottomItem.HELPER.getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            helpers = savedInstanceState.getParcelableArrayList(TAG_COIN_HELPER);
        }
        mRvCoinHelper.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (helpers != null && helpers.size() > 0) {
            setRequestData(helpers);
        }
        // The spinner is shown even when saved data was just drawn, because a fresh request
        // follows every time.
        layoutRefresh.setRefreshing(true);
        requestHelper();
        layoutRefresh.setOnRefreshListener(() -> requestHelper());
    }

    @Override
    public void refresh() {
        // layoutRefresh is null before binding and after onDestroyView unbinds, so refresh() does
        // nothing at those times.
        if (layoutRefresh == null) {
            return;
        }
        // The spinner appears only while the list is empty; when rows are already on screen the
        // reload runs without it.
        if (helpers == null || helpers.size() == 0) {
            layoutRefresh.setRefreshing(true);
        }
        requestHelper();
    }

    private void requestHelper() {
        helperSyncRequest = new HelperSyncRequest(new DataCallback<Result<List<Helper>>>() {
            @Override
            public void onSuccess(Result<List<Helper>> result) {
                // A response can arrive after the view is unbound; this null check keeps it away
                // from the released views.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    return;
                }
                if (result.data != null && result.data.size() > 0) {
                    // Only rebind when the content actually changed
                    Gson gson = new Gson();
                    // Serialising both lists to JSON compares them by content; for example, when
                    // helpers is null Gson gives "null", which never equals the JSON of a
                    // non-empty list, so the first load always binds.
                    if (!TextUtils.equals(gson.toJson(helpers), gson.toJson(result.data))) {
                        setRequestData((ArrayList<Helper>) result.data);
                    }
                }
            }

            @Override
            public void onError(int errno, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        helperSyncRequest.doRequest(null);
    }

    private void setRequestData(ArrayList<Helper> data) {
        if (data != null && data.size() > 0) {
            // The input is copied first because data can be helpers itself, as when
            // onActivityCreated passes the restored list, and clearing helpers would then empty
            // the source before addAll.
            data = new ArrayList<>(data);
            if (helpers == null) {
                helpers = new ArrayList<>();
            } else {
                helpers.clear();
            }
            helpers.addAll(data);
            if (coinHelperAdapter == null) {
                coinHelperAdapter = new CoinHelperAdapter(getActivity(), helpers);
                mRvCoinHelper.setAdapter(coinHelperAdapter);
            } else {
                // When the view is recreated, the new RecyclerView has no adapter while the kept
                // adapter still exists, so the adapter is attached again before the notify call.
                if (mRvCoinHelper.getAdapter() == null) {
                    mRvCoinHelper.setAdapter(coinHelperAdapter);
                }
                coinHelperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void whenDestroy() {
        // Cancels the request held in the field, which is the one from the latest requestHelper
        // call.
        if (helperSyncRequest != null) {
            helperSyncRequest.cancelRequest();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the null checks on layoutRefresh in refresh() and in the
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }
}
