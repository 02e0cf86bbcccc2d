/*
 * Shows a paged list of exclusive notices, loading page 0 on creation and later pages through the
 * adapter's load-more hook. Each successful non-empty response replaces or extends dataList and
 * shows the list; an empty or unsuccessful one shows the empty view only while nothing has been
 * loaded. page is advanced before every request and stepped back after a failed load-more, and
 * ButterKnife bindings made in onCreateView are cleared in onDestroyView.
 */
package com.welvivia.mytoken.main.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.message.adapter.ExclusiveAdapter;
import com.welvivia.mytoken.main.message.request.ExclusiveNoticeRequest;
import com.welvivia.mytoken.model.ExclusiveNoticeBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ExclusiveNotifyFragment extends BaseFragment {

    public static ExclusiveNotifyFragment getFragment() {
        return new ExclusiveNotifyFragment();
    }

    RecyclerView rvData;
    LinearLayout llNoData;

    private ArrayList<ExclusiveNoticeBean> dataList = new ArrayList<>();
    private ExclusiveAdapter mAdapter;
    /**
     * Last requested page index; reset to 0 by a refresh.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exclusive_notify, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        loadData(true);
    }

    @Override
    public void whenDestroy() {

    }

    public void loadData(boolean refresh) {
        ExclusiveNoticeRequest request =
                new ExclusiveNoticeRequest(new DataCallback<Result<ArrayList<ExclusiveNoticeBean>>>() {
                    @Override
                    public void onSuccess(Result<ArrayList<ExclusiveNoticeBean>> data) {
                        // Requires a live view and an attached fragment; an empty list counts as
                        // no data and goes to the else branch.
                        if (data.isSuccess() && rvData != null && data.data != null && data.data.size() != 0
                                && getContext() != null) {
                            rvData.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            // A refresh replaces the list, a load-more appends to it.
                            if (refresh)
                                dataList.clear();
                            dataList.addAll(data.data);

                            // Created on the first non-empty response; after that the shared
                            // dataList is updated and the adapter notified.
                            if (mAdapter == null) {
                                mAdapter = new ExclusiveAdapter(getContext(), dataList);
                                rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                                rvData.setAdapter(mAdapter);
                                mAdapter.setLoadMoreInterface(() -> {
                                    loadData(false);
                                });
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.completeLoading();
                            // Fewer than 20 items in a page ends load-more, for example 7 items
                            // set hasMore false.
                            mAdapter.setHasMore(data.data.size() >= 20);

                        } else if ((dataList == null || dataList.size() == 0) && rvData != null) {
                            rvData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(int errCode, String message) {
                        // A failed load-more steps page back so the next attempt re-requests the
                        // same page; on a refresh page stays 0.
                        if (!refresh)
                            page--;
                        // completeLoading is called on either kind of failure once an adapter
                        // exists.
                        if (mAdapter != null)
                            mAdapter.completeLoading();
                    }
                });
        // Computed after the callback is built but before sending; the callback reads page only
        // when the response arrives.
        page = refresh ? 0 : page + 1;
        request.setParam(page);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
