/*
 * Pages through market indexes and keeps the visible prices current. loadIndexList fetches page 1
 * on pull-to-refresh and the next page on load-more. It merges the results into one indexList that
 * the adapter reads by reference. autoRefresh, registered with the adapter, takes a position
 * range, requests fresh data for those ids and updates matching entries in place. Callbacks check
 * detachment and null views because ButterKnife.unbind clears the view fields when the view is
 * destroyed.
 */
package com.welvivia.mytoken.quote.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.index.Index;
import com.welvivia.mytoken.model.index.IndexList;

import java.util.ArrayList;
import java.util.Collections;

public class IndexListFragment extends BaseFragment implements AutoRefreshInterface, IndexListAdapter.OnIndexClick {

    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    private int page;
    private ArrayList<Index> indexList;
    private IndexListRequest listRequest;
    private IndexListAdapter listAdapter;

    public static IndexListFragment getFragment() {
        return new IndexListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_index_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(true));
        layoutRefresh.setOnRefreshListener(() -> {
            loadIndexList(true);
        });
        // The first load waits 200 ms and shows the spinner; the null check covers the view being
        // unbound before the delay ends.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadIndexList(true);
        }, 200);
    }

    /**
     * Runs on the first successful load, once indexList exists; the adapter shares that list, so
     * later loads only change it and notify.
     */
    private void setAdapter() {
        listAdapter = new IndexListAdapter(getContext(), indexList, this);
        listAdapter.setAutoRefreshInterface(this);
        listAdapter.setLoadMoreInterface(() -> loadIndexList(false));
        rvData.setAdapter(listAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listAdapter != null) {
            listAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            listAdapter.onResume();
        }
    }

    /**
     * Refresh asks for page 1; load-more asks for page + 1, and page only advances on success. For
     * example, with page 2, load-more requests 3 and a successful reply sets page to 3; a failure
     * leaves it at 2, so the next attempt asks for 3 again.
     */
    private void loadIndexList(boolean isRefresh) {
        listRequest = new IndexListRequest(new DataCallback<Result<IndexList>>() {
            @Override
            public void onSuccess(Result<IndexList> result) {
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                    if (!result.isSuccess(true)) {
                        if (listAdapter != null) listAdapter.completeLoading();
                        return;
                    }
                    ArrayList<Index> list = result.data.indexList;
                    if (list == null) return;
                    for (Index index :
                            list) {
                        // Each index's kline list is reversed in place before it reaches the
                        // adapter, which builds chart entries in list order.
                        Collections.reverse(index.trend.kline);
                    }
                    if (indexList == null) {
                        indexList = new ArrayList<>();
                    }
                    if (isRefresh) {
                        indexList.clear();
                        page = 1;
                    } else {
                        page++;
                    }
                    indexList.addAll(list);
                    if (listAdapter == null) {
                        setAdapter();
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    if (listAdapter != null) {
                        listAdapter.completeLoading();
                        // A page of PAGE_SIZE (20) or more items means another page may exist. For
                        // example, 20 items keeps load-more on and 13 turns it off.
                        listAdapter.setHasMore(list.size() >= IndexListRequest.PAGE_SIZE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isDetached()) {
                    return;
                }
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (listAdapter != null) {
                    listAdapter.completeLoading();
                }
            }
        });
        listRequest.setParams(isRefresh ? 1 : page + 1);
        listRequest.doRequest(null);
    }

    @Override
    public void whenDestroy() {
        // Cancels only the most recent list request; update requests from autoRefresh are not kept
        // and so are not cancelled here.
        if (listRequest != null) {
            listRequest.cancelRequest();
        }
        if (listAdapter != null) {
            listAdapter.onDestroy();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Copies positions from startPosition up to, but not including, endPosition into the reused
     * refreshList, stopping at the end of the list. For example, range 3 to 10 over 5 items copies
     * items 3 and 4. setParams reads that list at once to build its id string, so clearing the
     * list on the next call does not affect a request already sent.
     */
    @Override
    public void autoRefresh(int startPosition, int endPosition) {
        if (indexList == null || indexList.size() == 0) return;
        if (refreshList == null) {
            refreshList = new ArrayList<>();
        } else {
            refreshList.clear();
        }
        for (int i = startPosition; i < endPosition; i++) {
            if (i >= indexList.size()) break;
            refreshList.add(indexList.get(i));
        }
        IndexUpdateRequest updateRequest = new IndexUpdateRequest(new DataCallback<Result<ArrayList<Index>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Index>> result) {
                if (isDetached()) return;
                if (rvData == null || listAdapter == null) return;
                if (!result.isSuccess(true)) return;
                ArrayList<Index> dataList = result.data;
                if (dataList == null || dataList.size() == 0) return;
                if (indexList == null || indexList.size() == 0) return;
                // Matches each current index to a returned one by marketIndexId and updates it in
                // place. The matched entry is removed so it cannot match again, and the break
                // right after the removal stops the inner for-each from going on over the changed
                // list.
                for (Index oldIndex : indexList) {
                    for (Index newIndex : dataList) {
                        if (TextUtils.equals(oldIndex.marketIndexId, newIndex.marketIndexId)) {   //找到marketIndexId相同的币种
                            oldIndex.updateIndex(newIndex);//更新数据
                            dataList.remove(newIndex);
                            break;
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        updateRequest.setParams(refreshList);
        updateRequest.doRequest(null);
    }

    private ArrayList<Index> refreshList;

    @Override
    public void onIndexClick(Index index) {

    }
}
