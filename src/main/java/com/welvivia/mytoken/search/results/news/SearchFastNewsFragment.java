/*
 * Shows fast-news search results for one category in a paged list fed by a SearchNewsViewModel
 * scoped to the parent fragment. onAfterCreate subscribes the observer to the fast-news data, and
 * each delivered page is merged into dataList, which the adapter reads directly. The adapter's
 * load-more callback asks the view model for another request, using the category keyword and the
 * current search keyword.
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

public class SearchFastNewsFragment extends BaseFragment {
    RecyclerView rvData;
    FrameLayout layoutEmpty;
    Button btnToMoon;
    private ArrayList<DetailsBean> dataList = new ArrayList<>();
    private SearchFastNewResultAdapter mAdapter;
    private SearchNewsViewModel viewModel;
    private SearchViewModel searchViewModel;
    private SearchCategory searchCategory;
    private String searchKeyWord;

    public SearchFastNewsFragment() {
    }

    public static SearchFastNewsFragment getFragment(SearchCategory category) {
        SearchFastNewsFragment fragment = new SearchFastNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_fast_news, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Expects the passed Bundle to hold the category under the key getFragment writes; its
        // keyword is needed by the load-more callback.
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        if (getParentFragment() != null && getActivity() != null) {
            searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel = ViewModelProviders.of(getParentFragment()).get(SearchNewsViewModel.class);
            // With the parent as lifecycle owner, pages may arrive after this view is destroyed,
            // which is why the observer first checks rvData.
            viewModel.getFastData().observe(getParentFragment(), observer);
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
        // The view binder nulls rvData here; that null is the observer's signal to skip.
        ButterKnife.unbind(this);
    }

    private Observer<ArrayList<DetailsBean>> observer = list -> {
        if (rvData == null || getContext() == null)
            return;
        // The empty view shows only when this page is empty and nothing was loaded before, or the
        // refresh is about to clear what was loaded.
        layoutEmpty.setVisibility((list == null ? dataList.size() == 0 : list.size() == 0 && (viewModel.isRefresh || dataList.size() == 0)) ? View.VISIBLE : View.GONE);
        // A null page stops here, before the rows, the loading state or the more flag change.
        if (list == null) {
            return;
        }
        // On refresh the held rows are replaced; otherwise they are appended, e.g. 20 held and a
        // 7-item page give 27.
        if (viewModel.isRefresh) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(manager);
            mAdapter = new SearchFastNewResultAdapter(getContext(), dataList);
            rvData.setAdapter(mAdapter);
            // Registered once, with the adapter; the lambda reads fields when called, so it
            // follows later keyword changes.
            mAdapter.setLoadMoreInterface(() -> {
                // With no keyword value, the keyword read last is reused, which is null if none
                // was read yet.
                if (searchViewModel.getSearchKeyData().getValue() != null) {
                    searchKeyWord = searchViewModel.getSearchKeyData().getValue().keyWorld;
                }
                viewModel.doRequestSearch(searchCategory.keyword, searchKeyWord, false);
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mAdapter.completeLoading();
        // Pages of at least 20 items leave loading enabled: 20 gives true, 19 false.
        mAdapter.setHasMore(list.size() >= 20);
    };

    @Override
    public void whenDestroy() {

    }
}
