/*
 * Shows the hot-search area of the search page. It has a flow of hot keywords fetched by
 * HotWorldRequest, and a horizontal list that is rebuilt whenever SearchTipViewModel signals a
 * hot-search load. Views are bound in onCreateView. onAfterCreate then wires the hide checkbox and
 * starts both loads. Tapping a keyword posts a search key to the activity-scoped SearchViewModel.
 */
package com.welvivia.mytoken.search.tip;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.HotSearchData;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.search.HotWorldRequest;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;
import com.welvivia.mytoken.tools.UmengStatisticsUtils;

import java.util.ArrayList;

public class SearchHotFragment extends BaseFragment {

    // Views are bound by SearchHotFragment$$ViewBinder
    RecyclerView rvData;

    RecyclerView rvList;

    AppCompatCheckBox rbHide;
    /**
     * Set to the first result's hotKeys list and passed to mHotAdapter; later results are copied
     * into this same list object.
     */
    private ArrayList<HotSearchData> dataList;
    private HotSearchAdapter mHotAdapter;

    private HorizontalSearchAdapter mAdapter;
    private SearchViewModel searchViewModel;
    private SearchTipViewModel dataViewModel;

    public static SearchHotFragment getFragment() {
        return new SearchHotFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_hot, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initView uses rbHide, so it relies on the views having been bound in onCreateView.
        initView();
        initData();
    }

    @Override
    public void whenDestroy() {

    }

    private void initView() {
        // Checking hides rvList with GONE, which releases its space; unchecking shows it again.
        rbHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rvList.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initData() {
        if (getActivity() == null) {
            return;
        }
        // Scoped to the activity, so other fragments of that activity share this SearchViewModel
        // instance and receive the tapped keywords.
        searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        dataViewModel = ViewModelProviders.of(this).get(SearchTipViewModel.class);
        // The request starts before observing, but its result arrives through postValue, and
        // LiveData hands the latest value to a newly active observer, so the observer added next
        // still gets it.
        dataViewModel.getHotSearch();
        dataViewModel.getHotSearchListData().observe(this, observer);
        doLoadHotWorlds();
    }

    // 热搜词
    private void doLoadHotWorlds() {
        new HotWorldRequest(new DataCallback<Result<HotSearchWorld>>() {
            @Override
            public void onSuccess(Result<HotSearchWorld> result) {
                // A failed or empty response leaves any keywords already shown untouched.
                if (!result.isSuccess(true) || result.data == null) {
                    return;
                }
                ArrayList<HotSearchData> hotKeys = result.data.hotKeys;
                if (hotKeys == null || hotKeys.size() == 0) {
                    return;
                }
                // The callback can arrive after the fragment has detached or its view is gone.
                // Without a context or view, no adapter is built.
                if (getContext() == null || rvData == null) {
                    return;
                }
                // The adapter and FlowLayoutManager are created once, on the first usable result.
                // Later results refill the adapter's list and notify the adapter, putting it back on
                // a recreated view.
                if (mHotAdapter == null) {
                    dataList = hotKeys;
                    mHotAdapter = new HotSearchAdapter(getContext(), dataList);
                    rvData.setLayoutManager(new FlowLayoutManager(2));
                    rvData.setAdapter(mHotAdapter);
                } else {
                    dataList.clear();
                    dataList.addAll(hotKeys);
                    mHotAdapter.notifyDataSetChanged();
                    if (rvData.getAdapter() != mHotAdapter) {
                        rvData.setLayoutManager(new FlowLayoutManager(2));
                        rvData.setAdapter(mHotAdapter);
                    }
                }
                // 热门搜索
                UmengStatisticsUtils.clickSearchTab("热门搜索展示");
                // The listener is set again after every usable result. It sends the tapped keyword
                // as a search key through the shared SearchViewModel and ignores blank keywords.
                mHotAdapter.setOnItemClickListener(hotKey -> {

                    if (hotKey != null && !TextUtils.isEmpty(hotKey.keyword)) {
                        searchViewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(hotKey.keyword));
                        // 热门搜索
                        UmengStatisticsUtils.clickSearchTab("热门搜索点击");
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }
        }).doRequest(null);
    }


    /**
     * Reacts to any non-null signal, true on success or false on error, by building or refreshing
     * rvList; a null value or an unbound rvList is skipped.
     */
    private Observer<Boolean> observer = success -> {
        if (success != null && rvList != null) {


            // On the first signal, sets up a horizontal layout and the adapter;
            // HorizontalSearchAdapter gets no list here, so later signals only call
            // notifyDataSetChanged.
            if (mAdapter == null) {
                rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mAdapter = new HorizontalSearchAdapter(getContext());
                rvList.setAdapter(mAdapter);

            } else {
                mAdapter.notifyDataSetChanged();
                // The observer is tied to the fragment, not its view, so after the view is
                // recreated rvList is a new RecyclerView and needs the adapter attached again.
                if (rvList.getAdapter() != mAdapter) {
                    rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rvList.setAdapter(mAdapter);
                }
            }

        }

    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so callbacks arriving later see null views and return early.
        ButterKnife.unbind(this);
    }
}
