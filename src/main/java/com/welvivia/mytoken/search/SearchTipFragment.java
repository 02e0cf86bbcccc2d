/*
 * Lays out the search tip page and fills its three containers with the history, hot and function
 * fragments as children. onAfterCreate gets a SearchTipViewModel scoped to this fragment, then
 * runs three separate replace transactions on the child fragment manager.
 */
package com.welvivia.mytoken.search;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.search.tip.SearchFunctionFragment;
import com.welvivia.mytoken.search.tip.SearchHistoryFragment;
import com.welvivia.mytoken.search.tip.SearchHotFragment;
import com.welvivia.mytoken.search.tip.SearchTipViewModel;

public class SearchTipFragment extends BaseFragment {
    private SearchTipViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search_tip, null, false);
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    public void whenDestroy() {

    }

    private void initView() {
        viewModel = ViewModelProviders.of(this).get(SearchTipViewModel.class);
    }

    private void initData() {
        // replace swaps out whatever the container already holds, so running this again does not
        // stack copies. commitAllowingStateLoss lets the commit go through even after state has
        // been saved, but the change can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_search_history, SearchHistoryFragment
                .getFragment()).commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_search_hot, SearchHotFragment.getFragment())
                .commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_search_function,
                SearchFunctionFragment.getFragment()).commitAllowingStateLoss();
    }
}
