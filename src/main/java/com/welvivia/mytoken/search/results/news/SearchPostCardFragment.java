/*
 * Shows the announcement results. It observes the post list of the SearchNewsViewModel owned by
 * its parent fragment, so the parent's request fills it. Rows are appended to, or replace, a local
 * list that the adapter shares by reference. Reaching the end of the list asks the same view model
 * for the next page, using the activity's current keyword. An empty state appears when nothing is
 * shown, and its button opens the contact screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;

import java.util.ArrayList;

public class SearchPostCardFragment extends BaseFragment {
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.layoutEmpty)
    FrameLayout layoutEmpty;
    @Bind(R.id.btn_to_moon)
    Button btnToMoon;
    private SearchPostCardResultAdapter mAdapter;
    /**
     * The adapter receives this same list, so rows change by mutating it and then notifying the
     * adapter.
     */
    private ArrayList<DetailsBean> dataList = new ArrayList<>();
    private SearchNewsViewModel viewModel;
    private SearchCategory searchCategory;
    private String searchKeyWord;
    private SearchViewModel searchViewModel;

    public static SearchPostCardFragment getFragment(SearchCategory searchCategory) {
        SearchPostCardFragment fragment = new SearchPostCardFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", searchCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_post_card, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        searchCategory = bundle.getParcelable("tagCategory");
        // The view models are obtained only when the fragment is nested in a parent and attached
        // to an activity. Observing with the parent as owner keeps delivery alive across this
        // fragment's view lifecycle.
        if (getParentFragment() != null && getActivity() != null) {
            searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel = ViewModelProviders.of(getParentFragment()).get(SearchNewsViewModel.class);
            viewModel.getPostData().observe(getParentFragment(), observer);
        }
        btnToMoon.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                startActivity(new Intent(getContext(), ContactUsActivity.class));
            }
        });
    }

    private Observer<ArrayList<DetailsBean>> observer = list -> {
        // Because the parent owns the observation, lists can arrive after this view is unbound;
        // such lists are dropped.
        if (rvData == null || getContext() == null) {
            return;
        }
        // The empty view shows only when the new list is empty and nothing is held once it is
        // applied. For example, a load-more returning 0 rows keeps the earlier rows visible.
        layoutEmpty.setVisibility((list == null ? dataList.size() == 0 : (list.size() == 0 && (dataList.size() == 0 || viewModel.isRefresh))) ? View.VISIBLE : View.GONE);
        // A null list leaves the current rows and load state untouched.
        if (list == null) {
            return;
        }
        // A refresh replaces the rows and a load-more appends them, based on the latest request's
        // flag.
        if (viewModel.isRefresh) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The first non-null list sets up the layout manager and an adapter over dataList; later
        // lists only notify.
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(linearLayoutManager);
            mAdapter = new SearchPostCardResultAdapter(getContext(), dataList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Re-set on each delivery. It keeps the previous keyword when no key is set, and requests
        // the next value of the shared page counter.
        mAdapter.setLoadMoreInterface(() -> {
            if (searchViewModel.getSearchKeyData().getValue() != null) {
                searchKeyWord = searchViewModel.getSearchKeyData().getValue().keyWorld;
            }
            viewModel.doRequestSearch(searchCategory.keyword, searchKeyWord, false);
        });
        // Ends the loading state started by the previous load-more.
        mAdapter.completeLoading();
        // More pages are offered only when this delivery had at least 20 rows; for example, 20
        // rows allows another load and 13 stops it.
        mAdapter.setHasMore(list.size() >= 20);
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
