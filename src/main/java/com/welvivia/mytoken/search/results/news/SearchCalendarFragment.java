/*
 * Shows calendar search results for one category in a paged list fed by the calendar data of a
 * SearchNewsViewModel scoped to the parent fragment. Pages reach the observer, which merges them
 * into dataList, the very list the adapter renders. The adapter's load-more callback requests more
 * through the view model, using the category keyword and the search keyword kept by the
 * activity-scoped SearchViewModel.
 */
package com.welvivia.mytoken.search.results.news;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.search.SearchViewModel;

import java.util.ArrayList;

public class SearchCalendarFragment extends BaseFragment {
    RecyclerView rvData;
    FrameLayout layoutEmpty;
    Button btnToMoon;
    private ArrayList<DetailsBean> dataList = new ArrayList<>();
    private SearchCalendarResultAdapter mAdapter;
    private SearchNewsViewModel viewModel;
    private SearchViewModel searchViewModel;
    private SearchCategory searchCategory;
    private String searchKeyWord;

    public SearchCalendarFragment() {
    }

    public static SearchCalendarFragment getFragment(SearchCategory category) {
        SearchCalendarFragment fragment = new SearchCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_calendar, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Expects the passed Bundle to carry the category under the key getFragment writes; the
        // load-more callback later reads its keyword.
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        // Without a parent fragment or activity, no view model is obtained and no data is
        // observed, though the contact button is still wired.
        if (getParentFragment() != null && getActivity() != null) {
            searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel = ViewModelProviders.of(getParentFragment()).get(SearchNewsViewModel.class);
            // The parent is the lifecycle owner, so pages can arrive after this view is destroyed;
            // unbinding in onDestroyView nulls rvData, which the observer checks first.
            viewModel.getCalendarData().observe(getParentFragment(), observer);
        }
        btnToMoon.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View view) {
                startActivity(new Intent(getContext(), ContactUsActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Handles one page. A null page leaves dataList, the adapter and the loading state unchanged.
     */
    private Observer<ArrayList<DetailsBean>> observer = list -> {
        if (rvData == null || getContext() == null)
            return;
        // The empty view shows only when this page is empty and nothing is held once it is applied.
        layoutEmpty.setVisibility((list == null || list.size() == 0) && (dataList.size() == 0 || (list != null && viewModel.isRefresh)) ? View.VISIBLE : View.GONE);
        if (list == null) {
            return;
        }
        // A refresh replaces the held rows; otherwise the page is appended, e.g. 20 held plus a
        // 13-item page gives 33 rows.
        if (viewModel.isRefresh) {
            dataList.clear();
        }
        dataList.addAll(list);
        // Only the first page builds the adapter, over dataList itself, so later pages just need
        // notifyDataSetChanged.
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(manager);
            mAdapter = new SearchCalendarResultAdapter(getContext(), dataList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Registered again on every page; the lambda reads fields when run, so each registration
        // acts alike. A null keyword value keeps the keyword read last, null if none was read yet.
        mAdapter.setLoadMoreInterface(() -> {
            if (searchViewModel.getSearchKeyData().getValue() != null) {
                searchKeyWord = searchViewModel.getSearchKeyData().getValue().keyWorld;
            }
            viewModel.doRequestSearch(searchCategory.keyword, searchKeyWord, false);
        });

        mAdapter.completeLoading();
        // A page of 20 or more items allows another load: 20 sets hasMore true, 13 sets it false.
        mAdapter.setHasMore(list.size() >= 20);
    };

    @Override
    public void whenDestroy() {

    }
}
