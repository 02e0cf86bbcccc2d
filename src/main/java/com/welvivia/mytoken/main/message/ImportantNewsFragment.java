/*
 * Shows a paged list of important messages in a RecyclerView, and an empty-state layout while
 * nothing has loaded. onAfterCreate asks ImportantRequest for page 1, and the adapter's load-more
 * hook calls loadData(false) for each later page. Both callbacks append to dataList, which the
 * adapter reads directly. page is advanced before each request and stepped back when a load-more
 * fails, so the next attempt asks for the same page again. The adapter outlives the view and is
 * attached again in onCreateView.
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
import com.welvivia.mytoken.main.message.adapter.ImportantAdapter;
import com.welvivia.mytoken.main.message.request.ImportantRequest;
import com.welvivia.mytoken.model.ImportantMessageBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * 重要新闻
 */
public class ImportantNewsFragment extends BaseFragment {

    /**
     * Filled by the generated view binder and cleared on unbind, so null means the fragment has no
     * live view.
     */
    RecyclerView rvData;
    LinearLayout llNoData;

    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never replaced.
     */
    private ArrayList<ImportantMessageBean> dataList = new ArrayList<>();
    private ImportantAdapter mAdapter;
    /**
     * The 1-based page last requested; loadData sets it just before sending.
     */
    private int page;

    public static ImportantNewsFragment getFragment() {
        return new ImportantNewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_important_news, null, false);
        ButterKnife.bind(this, view);
        // On the first view mAdapter is still null, and the list gets its adapter from the first
        // reply with data.
        if (mAdapter != null) {
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
            if (dataList.size() > 0) {
                rvData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        loadData(true);
    }

    @Override
    public void whenDestroy() {

    }

    /**
     * change true reloads page 1 and replaces the list; false fetches the next page and appends
     * it.
     */
    private void loadData(boolean change) {
        ImportantRequest request = new ImportantRequest(new DataCallback<Result<ArrayList<ImportantMessageBean>>>() {

            @Override
            public void onSuccess(Result<ArrayList<ImportantMessageBean>> result) {
                // A failed reply, a destroyed view, an empty or missing page, or a detached
                // fragment all take this early-return path.
                if (!result.isSuccess() || rvData == null
                        || result.data == null || result.data.size() == 0 || getContext() == null) {
                    // The placeholder appears only while nothing has ever loaded; items already
                    // shown stay visible.
                    if (dataList == null || dataList.size() == 0) {
                        if (rvData != null) {
                            rvData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // For a load-more, a successful empty page ends paging, and every other case
                    // undoes the page step so a retry asks again; e.g. page 3 fails, page goes
                    // back to 2, and the next load-more sends 3.
                    if (!change && mAdapter != null) {
                        mAdapter.completeLoading();
                        if (result.isSuccess() && (result.data == null || result.data.size() == 0)) {
                            mAdapter.setHasMore(false);
                        } else {
                            page--;
                        }
                    }
                    return;
                }
                rvData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                // A refresh drops the old items before page 1 is appended.
                if (change) {
                    dataList.clear();
                }
                dataList.addAll(result.data);
                // The adapter and load-more hook are set up once, on the first reply with data;
                // a rebuilt view gets the adapter again in onCreateView. The adapter holds
                // dataList itself, so later replies only need notifyDataSetChanged.
                if (mAdapter == null) {
                    mAdapter = new ImportantAdapter(getContext(), dataList);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(mAdapter);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.completeLoading();
                // a full page of 20 items means more may follow
                mAdapter.setHasMore(result.data.size() >= 20);
            }

            @Override
            public void onError(int code, String msg) {
                // Only a load-more rewinds page and stops the loading footer; a failed refresh
                // leaves the list as it was.
                if (!change && mAdapter != null) {
                    page--;
                    mAdapter.completeLoading();
                }
            }
        });
        // Set before the request is sent, so a rewind in a callback undoes this step; e.g. page 2
        // becomes 3 for a load-more and 1 for any refresh.
        page = change ? 1 : page + 1;
        request.setParam(page);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the view binder; mAdapter and dataList stay for the next
        // view.
        ButterKnife.unbind(this);
    }
}
