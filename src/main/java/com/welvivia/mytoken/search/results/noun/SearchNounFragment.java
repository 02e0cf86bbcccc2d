/*
 * Shows the noun search-results tab for one SearchCategory and reacts to the search key shared
 * through the activity-scoped SearchViewModel. A quick-search key runs a local lookup through
 * SearchHelper and fills the list with SearchNounAdvanceAdapter. Any other key clears the list and
 * requests results from the server, which SearchNounResultAdapter then shows. Tapping the first
 * quick-search row posts a new key back to the view model, which fires the observer again. View
 * fields are bound in onCreateView and nulled in onDestroyView, so the async callbacks check them
 * before touching the UI.
 */
package com.welvivia.mytoken.search.results.noun;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.ContactUsActivity;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.db.local.SearchHelper;
import com.welvivia.mytoken.db.model.ItemData;
import com.welvivia.mytoken.db.model.ItemDataFormat;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.model.searchresult.ResultListBean;
import com.welvivia.mytoken.model.searchresult.SearchResultBean;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;
import com.welvivia.mytoken.search.results.SearchResultRequest;

import java.util.ArrayList;

public class SearchNounFragment extends BaseFragment implements SearchNounAdvanceAdapter.OnClickListener {
    RecyclerView rvData;
    FrameLayout layoutEmpty;
    Button btnToMoon;
    private SearchNounResultAdapter mAdapter;
    private SearchViewModel viewModel;
    private String searchKeyWord;
    private SearchCategory searchCategory;

    private SearchNounAdvanceAdapter mAdvanceAdapter;
    /**
     * Rebuilt on each quick search and passed by reference to the new advance adapter.
     */
    private ArrayList<ItemData> advanceDataList = new ArrayList<>();

    /**
     * Filled by loadData and read by SearchNounResultAdapter through the same reference. It is
     * cleared only in the non-quick branch of keyObserver, so any other call to loadData appends
     * to the earlier results.
     */
    private ArrayList<DetailsBean> dataList = new ArrayList<>();

    /**
     * Runs for each value the shared search key takes while this fragment is active, including the
     * current value when observation begins.
     */
    private Observer<SearchKey> keyObserver = searchKey -> {
        if (searchKey != null && searchKey.isQuickSearch) {
            if (getActivity() == null || isDetached()) {
                return;
            }
            // Quick search is scoped by the category's keyword, so without a category nothing is
            // searched.
            if (searchCategory == null) {
                return;
            }
            // The result is applied through runOnUiThread, and the view may be destroyed before or
            // during that hop, so rvData is checked on both sides of it.
            SearchHelper.getInstance().search(searchCategory.keyword, searchKey.keyWorld, list -> {
                if (getActivity() == null || rvData == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (rvData == null) {
                        return;
                    }
                    if (layoutEmpty != null) {
                        if (layoutEmpty.getVisibility() == View.VISIBLE) {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                    }
                    Log.e("nouns---->", list.toString());
                    advanceDataList.clear();
                    // Row 0 is a synthetic item that holds only the typed keyword; the advance
                    // adapter gives it the search icon and routes its tap back to onItemClick.
                    ItemData data = new ItemData();
                    data.name = searchKey.keyWorld;
                    advanceDataList.add(data);
                    // A group with no items or a null first item is skipped. Otherwise its first
                    // item gets the group's title so the adapter draws a header there. Example:
                    // two groups of 3 and 2 items give 6 rows, with headers on rows 1 and 4.
                    for (ItemDataFormat format : list) {
                        if (format.itemDataList == null ||
                                format.itemDataList.size() == 0 ||
                                format.itemDataList.get(0) == null) {
                            continue;
                        }
                        format.itemDataList.get(0).setTitle(ItemDataFormat.getTitle(format.key));
                        advanceDataList.addAll(format.itemDataList);
                    }
                    // A fresh adapter and layout manager replace whatever the RecyclerView showed,
                    // including a SearchNounResultAdapter from the other branch.
                    mAdvanceAdapter = new SearchNounAdvanceAdapter(getContext(), advanceDataList);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(mAdvanceAdapter);
                    mAdvanceAdapter.setOnClickListener(this);
                });
            });
        } else {
            // Clearing the list and detaching the adapter first keeps stale rows off screen while
            // the request is in flight.
            dataList.clear();
            if (rvData != null) {
                rvData.setAdapter(null);
            }
            loadData(true);
        }
    };


    /**
     * The category is stored under "tagCategory", the key onAfterCreate reads back.
     */
    public static SearchNounFragment getFragment(SearchCategory tag) {
        SearchNounFragment mFragment = new SearchNounFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", tag);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private void loadData(boolean isRefresh) {
        // The keyword comes from the view model's current value; if that value is null, the
        // previous searchKeyWord is sent again.
        if (viewModel.getSearchKeyData().getValue() != null) {
            searchKeyWord = viewModel.getSearchKeyData().getValue().keyWorld;
        }

        SearchResultRequest request = new SearchResultRequest(new DataCallback<Result<SearchResultBean>>() {
            @Override
            public void onSuccess(Result<SearchResultBean> result) {
                // Only three result groups are kept. Within each group the first bean is flagged
                // to show a section header, and every bean is tagged with its group key, which
                // SearchNounResultAdapter uses to pick the row layout. Example: proper_noun with 2
                // beans and capital with 1 give 3 rows, with headers on rows 0 and 2.
                if (result.isSuccess()
                        && result.data.result_list != null
                        && result.data.result_list.size() != 0) {
                    for (ResultListBean bean : result.data.result_list) {
                        if ("proper_noun".equals(bean.key) || "celebrity".equals(bean.key) || "capital".equals(bean.key)) {
                            if (bean.list != null && bean.list.size() != 0) {
                                boolean isFirst = true;
                                for (DetailsBean detailsBean : bean.list) {
                                    if (isFirst) {
                                        detailsBean.isShowTitle = true;
                                        isFirst = false;
                                    }
                                    detailsBean.setType(bean.key);
                                }
                                dataList.addAll(bean.list);
                            }
                        }
                    }
                    // layoutEmpty is usable whenever rvData is, because both are bound and unbound
                    // together.
                    if (rvData != null && getContext() != null) {
                        layoutEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        if (dataList.size() == 0) {
                            return;
                        }

                        // A refresh installs a new layout manager and an adapter over the shared
                        // dataList.
                        if (isRefresh) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                            rvData.setLayoutManager(mLayoutManager);
                            mAdapter = new SearchNounResultAdapter(getActivity(), dataList);
                            rvData.setAdapter(mAdapter);
                        }
                    }

                }

            }

            // Errors are ignored, and the list stays as it was cleared before the request.
            @Override
            public void onError(int code, String msg) {

            }
        });
        // A null category is sent as an empty keyword.
        request.setParam(searchCategory == null ? "" : searchCategory.keyword, searchKeyWord);
        request.doRequest(null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_search_noun, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reads the category with the same key getFragment uses. savedInstanceState must be
        // non-null at this point.
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        if (getActivity() != null) {
            // Scoping the view model to the activity shares the search key with everything else
            // that uses that activity's SearchViewModel.
            viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel.getSearchKeyData().observe(this, keyObserver);
        }
        btnToMoon.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                startActivity(new Intent(getContext(), ContactUsActivity.class));
            }
        });
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvData, layoutEmpty and btnToMoon, which is why the late callbacks above check
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(String keyWorld) {
        // postValue hands the new key to the LiveData, which delivers it on the main thread to
        // keyObserver and any other observer.
        viewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(keyWorld));
    }
}
