/*
 * Shows project search results for one search category and keeps them in step with the search key
 * shared through the activity's view model. A quick-search key fills the list from a local lookup
 * as suggestion rows. Any other key, a pull-to-refresh or a follow/unfollow broadcast runs
 * loadData, which asks the server which project ids match and then fetches those projects through
 * getProjectList. The RecyclerView switches between the suggestion adapter and the result adapter
 * as these paths run.
 */
package com.welvivia.mytoken.search.results.project;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.local.SearchHelper;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.SearchProjectBean;
import com.welvivia.mytoken.model.searchresult.ResultProjectListBean;
import com.welvivia.mytoken.model.searchresult.SearchProjectResultBean;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SearchProjectFragment extends BaseFragment implements SearchProjectAdvanceAdapter.OnClickListener {

    /**
     * The generated view binder assigns these fields, so they must stay non-private; they are null
     * before onCreateView and after onDestroyView.
     */
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    ProgressBar proBar;

    FrameLayout layoutEmpty;

    Button btnToMoon;
    Button btnSubmit;

    private SearchCategory searchCategory;
    private ArrayList<ItemData> advanceDataList = new ArrayList<>();

    private SearchProjectAdvanceAdapter mAdvanceAdapter;
    private SearchProjectResultAdapter mAdapter;
    private SearchProjectBean dataBean = new SearchProjectBean();
    /**
     * Keyword of the last search sent by loadData, also handed to the result adapter for its
     * title; it keeps its old value when the view model holds no key yet.
     */
    private String preKeyWord;
    private SearchViewModel viewModel;

    /**
     * True when the current id reply had at least one non-empty group, meaning a project fetch was
     * started that will end the refresh.
     */
    private boolean isDoRequest;

    public static SearchProjectFragment getFragment(SearchCategory tagCategory) {
        SearchProjectFragment fragment = new SearchProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", tagCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_project, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        if (searchCategory != null && searchCategory.keyword.equals("ticker")) {
            Umeng.searchPairMoreClick();
        }
        if (getActivity() != null) {
            // The view model is scoped to the activity, so the key is shared with everything in
            // that activity that posts to it; observing with this fragment as owner ties delivery
            // to the fragment's lifecycle.
            viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel.getSearchKeyData().observe(this, keyObserver);
        }

        layoutRefresh.setOnRefreshListener(this::loadData);

        if (getContext() != null) {
            // Both follow-state broadcasts go to the same receiver, which reloads the results;
            // onDestroyView unregisters it.
            getContext().registerReceiver(changeReceiver, new IntentFilter("un_follow"));
            getContext().registerReceiver(changeReceiver, new IntentFilter("do_follow"));
        }
    }

    @Override
    public void whenDestroy() {

    }

    private Observer<SearchKey> keyObserver = searchKey -> {
        // A null key still triggers loadData, which then reuses the previous preKeyWord.
        if (searchKey == null || !searchKey.isQuickSearch) {
            loadData();
        } else {
            if (getActivity() == null || isDetached() || searchCategory == null) {
                return;
            }
            // The lookup's reply is moved to the UI thread before the list or RecyclerView is
            // touched.
            SearchHelper.getInstance().search("project", searchKey.keyWorld, itemDataList -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        advanceDataList.clear();
                        // The first row is always the typed keyword itself, followed by the rows
                        // of every non-empty group in order; for "eth" with groups of 2 and 0 rows
                        // the list holds 3 items.
                        ItemData itemData = new ItemData();
                        itemData.name = searchKey.keyWorld;
                        advanceDataList.add(itemData);
                        for (ItemDataFormat itemDataFormat : itemDataList) {
                            if (itemDataFormat.itemDataList == null || itemDataFormat.itemDataList.size() == 0) {
                                continue;
                            }
                            advanceDataList.addAll(itemDataFormat.itemDataList);
                        }
                        if (rvData == null) return;
                        // This replaces whatever adapter is showing; a later getProjectList
                        // success puts the result adapter back because it compares rvData's
                        // adapter with mAdapter.
                        mAdvanceAdapter = new SearchProjectAdvanceAdapter(getContext(), advanceDataList);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(mAdvanceAdapter);
                        mAdvanceAdapter.setOnClickListener(SearchProjectFragment.this);
                    });
                }
            });
        }
    };

    private void loadData() {
        // The current key is read at call time, so a refresh or a broadcast searches the latest
        // posted keyword.
        if (viewModel.getSearchKeyData().getValue() != null) {
            preKeyWord = viewModel.getSearchKeyData().getValue().keyWorld;
        }

        SearchProjectRequest searchProjectRequest = new SearchProjectRequest(new DataCallback<Result<SearchProjectResultBean>>() {

            @Override
            public void onSuccess(Result<SearchProjectResultBean> data) {
                if (rvData == null) return;
                // An unsuccessful reply or an empty result_list shows the empty layout and returns
                // before any project fetch.
                if (data.isSuccess() && data.data != null && data.data.result_list != null && data.data.result_list.size() != 0) {
                    layoutEmpty.setVisibility(View.GONE);
                } else {
                    layoutEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                isDoRequest = false;
                // Each group with ids starts its own project fetch, so several groups mean several
                // requests whose replies each replace the shown data; the reply that arrives last
                // stays on screen.
                for (ResultProjectListBean bullBean : data.data.result_list) {
                    if (bullBean != null && bullBean.list != null && bullBean.list.size() != 0) {
                        isDoRequest = true;
                        // Turn the id list into a comma-separated string without spaces or brackets
                        String ids = bullBean.list.toString().replaceAll(" ", "").replace("[", "").replace("]", "");
                        // For a list [12, 34], toString gives "[12, 34]" and the string passed on
                        // is "12,34".
                        getProjectList(ids);
                    }
                }
                // No group had ids, so no fetch will stop the refresh spinner; it is stopped here.
                if (!isDoRequest) {
                    layoutRefresh.setRefreshing(false);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (rvData == null) return;
                layoutRefresh.setRefreshing(false);
                layoutEmpty.setVisibility(View.VISIBLE);
                ToastUtils.makeToast(message);
            }
        });
        // searchCategory comes from the fragment's arguments; preKeyWord may still be null if no
        // key has been posted.
        searchProjectRequest.setParam(searchCategory.keyword, preKeyWord);
        searchProjectRequest.doRequest(null);
    }

    /**
     * Fetches the projects for a comma-separated id string and shows them with the result adapter,
     * creating it on the first success and refreshing it in place afterwards.
     */
    public void getProjectList(String ids) {
        ProjectSearchRequest projectSearchRequest = new ProjectSearchRequest(new DataCallback<Result<SearchProjectBean>>() {
            @Override
            public void onSuccess(Result<SearchProjectBean> data) {
                if (data.isSuccess() && data.data != null && rvData != null) {
                    layoutRefresh.setRefreshing(false);
                    layoutEmpty.setVisibility(View.GONE);
                    dataBean = data.data;

                    if (mAdapter == null) {
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new SearchProjectResultAdapter(getContext(), dataBean, preKeyWord);
                    } else {
                        mAdapter.refreshAdapter(dataBean, preKeyWord);
                    }

                    // Re-attaches the result adapter when the suggestion adapter, or none, is
                    // showing, adding a layout manager only if rvData lacks one.
                    if (rvData.getAdapter() != mAdapter) {
                        if (rvData.getLayoutManager() == null) {
                            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        rvData.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Only a toast is shown here; the refresh spinner and the empty layout are left as
                // they are.
                ToastUtils.makeToast(message);
            }
        });

        projectSearchRequest.setParam(ids);
        projectSearchRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when no context was present at registration.
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(changeReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    public void onItemClick(String word) {
        // Posting the clicked word as a new key makes keyObserver run again with it.
        viewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(word));
    }
}
