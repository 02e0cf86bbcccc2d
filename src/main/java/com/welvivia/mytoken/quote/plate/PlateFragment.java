/*
 * Shows plate groups in a pull-to-refresh list. When the activity is created, it restores a cached
 * list from the host activity (if that activity implements LocalData), shows it at once, then
 * requests fresh data. A successful non-empty response replaces the list and rebuilds the adapter.
 * On save, a non-empty list is stored back under a class-based key. whenDestroy cancels the
 * pending request, and after onDestroyView unbinds, layoutRefresh is null, so refresh and the
 * callbacks return early.
 */
package com.welvivia.mytoken.quote.plate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.PlateGroup;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.quotelist.RefreshUi;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class PlateFragment extends BaseFragment implements RefreshUi {
    /**
     * Suffix for the cache key built by getLocalKey.
     */
    private static final String TAG_PLATE = "tagPlate";

    SwipeRefreshLayout layoutRefresh;
    RecyclerView rvData;

    private PlateAdapter plateAdapter;
    private PlateSyncRequest plateSyncRequest;
    private ArrayList<PlateGroup> plateLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_plate, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An empty or null list is never saved, so whatever was cached earlier stays in place.
        if (plateLists != null && plateLists.size() > 0) {
            if (getActivity() instanceof LocalData) {
                LocalData localData = (LocalData) getActivity();
                // The soft reference lets the cached list be reclaimed under memory pressure, so a
                // later get() can return null.
                localData.saveToLocal(getLocalKey(TAG_PLATE), new SoftReference<>(plateLists));
            }
        }
    }

    private String getLocalKey(String tag) {
        // For this class the key is "PlateFragment_tagPlate".
        return getClass().getSimpleName() + "_" + tag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof LocalData) {
            LocalData localData = (LocalData) getActivity();
            if (localData.getLocalData(getLocalKey(TAG_PLATE)) != null) {
                // This may be null if the soft reference was cleared since it was saved.
                plateLists = (ArrayList<PlateGroup>) localData.getLocalData(getLocalKey(TAG_PLATE)).get();
            }
        }
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        // Cached data is drawn right away so the list is not blank while the request runs.
        setRequestData(plateLists);
        refresh();
        layoutRefresh.setOnRefreshListener(() -> refresh());
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void refresh() {
        // refresh comes from RefreshUi callers and the swipe listener, and either can fire before
        // binding or after unbind.
        if (layoutRefresh == null) {
            return;
        }
        layoutRefresh.setRefreshing(true);
        requestPlate();
    }

    private void requestPlate() {
        plateSyncRequest = new PlateSyncRequest(new DataCallback<Result<ArrayList<PlateGroup>>>() {
            @Override
            public void onSuccess(Result<ArrayList<PlateGroup>> result) {
                // A failed result only stops the spinner and leaves the current list shown.
                if (!result.isSuccess(true)) {
                    if (layoutRefresh != null) {
                        layoutRefresh.setRefreshing(false);
                    }
                    return;
                }
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // A null or empty payload keeps the previous list rather than clearing the screen.
                if (result.data != null && result.data.size() > 0) {
                    plateLists = result.data;
                    setRequestData(plateLists);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        plateSyncRequest.doRequest(null);
    }

    private void setRequestData(ArrayList<PlateGroup> plateGroups) {
        // A fresh adapter is built for each data set instead of updating the old one.
        plateAdapter = new PlateAdapter(getContext(), plateGroups);
        rvData.setAdapter(plateAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void whenDestroy() {
        // The request is null until the first refresh creates it.
        if (plateSyncRequest != null) {
            plateSyncRequest.cancelRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void forceRefreshUi() {
        // Redraws the current items without fetching again.
        if (plateAdapter != null) {
            plateAdapter.notifyDataSetChanged();
        }
    }
}
