/*
 * Shows search functions in a two-column grid. initView gets a fragment-scoped SearchTipViewModel,
 * calls getSearchFunction on it and observes its Boolean search-function data. Each non-null value
 * either builds the grid once or, when the adapter already exists, tells it that the data changed.
 * The adapter is a field that outlives the view, so onCreateView attaches it again to a newly
 * inflated RecyclerView.
 */
package com.welvivia.mytoken.search.tip;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.tools.Utils;

/**
 * 搜索功能页
 */
public class SearchFunctionFragment extends BaseFragment {
    RecyclerView rvData;
    private SearchTipViewModel viewModel;
    private FunctionAdapter mAdapter;

    private Observer<Boolean> observer = show -> {
        if (show == null || rvData == null) {
            return;
        }
        // Only the first value creates the layout manager, adapter and spacing decoration. Later
        // values just refresh, because each addItemDecoration call would add one more decoration.
        if (mAdapter == null) {
            rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAdapter = new FunctionAdapter(getContext());
            rvData.setAdapter(mAdapter);
            rvData.addItemDecoration(new GridSpaceItemDecoration(2, Utils.dp2px(getContext(), 8.0F), Utils.dp2px(getContext(), 9.0F)));
        } else {
            mAdapter.notifyDataSetChanged();
        }
    };

    public static SearchFunctionFragment getFragment() {
        return new SearchFunctionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_function, null, false);
        ButterKnife.bind(this, view);
        // When the view is recreated after the adapter exists, the new RecyclerView has none of
        // the grid setup, so it is redone here with the kept adapter.
        if (mAdapter != null && rvData != null) {
            rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvData.setAdapter(mAdapter);
            rvData.addItemDecoration(new GridSpaceItemDecoration(2, Utils.dp2px(getContext(), 8.0F), Utils.dp2px(getContext(), 9.0F)));
        }
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(SearchTipViewModel.class);
        viewModel.getSearchFunction();
        viewModel.getSearchFunctionData().observe(this, observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    private void initData() {

    }
}
