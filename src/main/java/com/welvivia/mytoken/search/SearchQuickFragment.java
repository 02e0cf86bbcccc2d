/*
 * Hosts the quick-search list and turns its row actions into search requests or screen launches.
 * onAfterCreate sets up the list and installs an adapter built from local data, then asks the
 * server for hot keywords. On success it saves them and installs a fresh adapter so the new words
 * appear. Keyword picks are posted to the activity-scoped SearchViewModel, and every scroll-state
 * change posts a request to hide the input.
 */
package com.welvivia.mytoken.search;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.HotSearchWorld;
import com.welvivia.mytoken.model.Market;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;
import com.welvivia.mytoken.tools.Umeng;

public class SearchQuickFragment extends BaseFragment implements SearchQuickAdapter.OnAction {
    RecyclerView rvHistory;

    private SearchViewModel searchViewModel;
    private SearchQuickAdapter emptyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_empty, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.addItemDecoration(new DividerItemDecoration(getContext()));
        checkAdapter();
        doLoadHotWorlds();
    }

    @Override
    public void whenDestroy() {

    }

    public void checkAdapter() {
        if (getContext() == null) return;
        // A new adapter rereads history, hot words and markets, so replacing it refreshes the
        // whole list; without a context it is skipped.
        emptyAdapter = new SearchQuickAdapter(getContext(), this);
        rvHistory.setAdapter(emptyAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click callbacks and the scroll listener both use this field, so they depend on
        // onActivityCreated having run first.
        searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        rvHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                searchViewModel.getHideInputData().postValue(new SearchHideInput());
            }
        });
    }

    private void doLoadHotWorlds() {
        // onError leaves the adapter from checkAdapter in place, so the list keeps showing the
        // words that were already stored.
        HotWorldRequest request = new HotWorldRequest(new DataCallback<Result<HotSearchWorld>>() {
            @Override
            public void onSuccess(Result<HotSearchWorld> result) {
                if (result.isSuccess(true)) {
                    // Saving happens before the context check, so the words are kept even if the
                    // view is already gone; the new adapter's initData then reads the stored hot
                    // words.
                    result.data.saveToLocal();
                    // The reply can arrive after the fragment has detached or its view has been
                    // unbound, which nulls rvHistory, so both cases are checked.
                    if (getContext() == null || rvHistory == null) return;
                    emptyAdapter = new SearchQuickAdapter(getContext(), SearchQuickFragment.this);
                    rvHistory.setAdapter(emptyAdapter);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onTagClick(String key) {
        // History and hot-word picks post the same kind of search key; they differ only in the
        // call that follows.
        searchViewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(key));
        Umeng.searchQuickHistory();
    }

    @Override
    public void onHotSearch(String key) {
        searchViewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(key));
        Umeng.searchQuickHotWord();
    }

    @Override
    public void onSearchMarket(Market market) {
        ExchangeDetailsActivity.toExchangeInfo(getContext(), market);
        Umeng.searchQucickHotMarket();
    }

    @Override
    public void onSearchCoinBymarket(Market market) {
        SearchCoinByMarketActivity.toSearch(getContext(), null, market);
        Umeng.searchQuickMarketSearch();
    }
}
