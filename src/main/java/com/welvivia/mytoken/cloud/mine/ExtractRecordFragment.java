/*
 * Screen listing the user's extraction records. After the view is created, onAfterCreate sends one
 * refresh request. The callback puts the result into dataList, which the adapter also reads. The
 * adapter and layout manager are created lazily on the first non-empty success, so rvData has no
 * adapter until rows arrive. Later successes only notify the existing adapter.
 */
package com.welvivia.mytoken.cloud.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ExtractRecordBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ExtractRecordFragment extends BaseFragment {
    RecyclerView rvData;
    private LinearLayoutManager llManager;
    private ExtractRecordAdapter mAdapter;
    /**
     * One list shared by reference with mAdapter, so changing it in place and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private ArrayList<ExtractRecordBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_extract_record, null);
        // Fills rvData; onDestroyView unbinds and clears it again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // true means a refresh, so the first load clears dataList before adding the fetched rows.
        loadData(true);
    }


    @Override
    public void whenDestroy() {

    }


    private void initData() {

    }

    private void initView() {

    }

    private void loadData(boolean isRefresh) {
        DataCallback<Result<ArrayList<ExtractRecordBean>>> callback = new DataCallback<Result<ArrayList<ExtractRecordBean>>>() {
            @Override
            public void onError(int code, String error) {
                // The response can arrive after the fragment is detached, and then getContext is
                // null and no toast is shown.
                if (getContext() != null) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Result<ArrayList<ExtractRecordBean>> result) {
                // A null, unsuccessful or empty result returns here and leaves dataList and the
                // screen as they are.
                if (result == null || !result.isSuccess() || result.data == null || result.data.size() == 0) {
                    return;
                }
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(result.data);
                // The first non-empty response creates and attaches the adapter, because it is
                // null until then.
                if (mAdapter == null) {
                    llManager = new LinearLayoutManager(getContext());
                    mAdapter = new ExtractRecordAdapter(getContext(), dataList);
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            }
        };
        ExtractRecordRequest hashLogRequest = new ExtractRecordRequest(callback);
        // setParam has to run before doRequest so that the paging parameters are in the request
        // body.
        hashLogRequest.setParam();
        hashLogRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
