/*
 * Shows search results for one category, driven by the SearchKey LiveData in an activity-scoped
 * SearchViewModel that the screen's fragments share. A quick-search key runs a local SearchHelper
 * lookup and shows a single-column list: the typed text first, then each matched group's items.
 * Any other key sends a SearchResultRequest and shows the "app_function" entries in a four-column
 * grid. Tapping a row in the quick list posts a new key from that row's name to the same LiveData,
 * which brings control back into keyObserver. The category must come from getFragment's arguments,
 * and the views must be bound before keys arrive.
 */
package com.welvivia.mytoken.search.results.function;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.welvivia.mytoken.tools.Umeng;

import java.util.ArrayList;

public class SearchFunctionFragment extends BaseFragment implements SearchFunctionAdvanceAdapter.OnClickListener {

    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.layoutEmpty)
    FrameLayout layoutEmpty;

    @Bind(R.id.btn_to_moon)
    Button btnToMoon;

    private SearchViewModel viewModel;
    private String searchKeyWord;
    private SearchFunctionResultAdapter mAdapter;

    private SearchFunctionAdvanceAdapter mAdvanceAdapter;
    private ArrayList<ItemData> advanceDataList = new ArrayList<>();
    private SearchCategory searchCategory;
    private ArrayList<DetailsBean> dataList = new ArrayList<>();

    /**
     * After onDestroyView the ButterKnife fields are null. Keys that arrive then are dropped, so
     * the views are never touched.
     */
    private Observer<SearchKey> keyObserver = key -> {
        if (rvData == null) {
            return;
        }
        if (key != null && key.isQuickSearch) {
            // The local lookup needs the category keyword, so without a category, activity or
            // attachment the key is ignored.
            if (getActivity() == null || isDetached() || searchCategory == null) {
                return;
            }
            // The lookup result is moved to the UI thread, and rvData is checked again there
            // because the view may have been unbound in the meantime.
            SearchHelper.getInstance().search(searchCategory.keyword, key.keyWorld, list -> {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (rvData == null) {
                            return;
                        }
                        if (layoutEmpty.getVisibility() == View.VISIBLE) {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                        // The list is rebuilt from scratch each time, with the typed text as row
                        // zero. For example, typing "btc" with groups of 3 and 2 items gives 6
                        // rows.
                        advanceDataList.clear();
                        ItemData data = new ItemData();
                        data.name = key.keyWorld;
                        advanceDataList.add(data);
                        for (ItemDataFormat format : list) {
                            // Only the first item of each group gets a title, taken from the group
                            // key, which marks where the group starts. Groups that are null, empty
                            // or start with a null item are left out entirely.
                            if (format.itemDataList != null && format.itemDataList.size() != 0 && format.itemDataList.get(0) != null) {
                                format.itemDataList.get(0).setTitle(ItemDataFormat.getTitle(format.key));
                                advanceDataList.addAll(format.itemDataList);
                            }
                        }

                        // A new adapter and a linear layout manager replace whatever the view
                        // showed before, including the result grid.
                        mAdvanceAdapter = new SearchFunctionAdvanceAdapter(getContext(), advanceDataList);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(mAdvanceAdapter);
                        mAdvanceAdapter.setOnClickListener(this);
                    });
                }
            });
        } else {
            // onSuccess appends to dataList, so a fresh list is used for each new request.
            dataList = new ArrayList<>();
            loadData();
        }
    };

    /**
     * Stores the category under "tagCategory", the key that onAfterCreate reads back.
     */
    public static SearchFunctionFragment getFragment(SearchCategory category) {
        SearchFunctionFragment fragment = new SearchFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        // When the LiveData holds no value, the keyword from the last request is reused.
        if (viewModel.getSearchKeyData().getValue() != null) {
            searchKeyWord = viewModel.getSearchKeyData().getValue().keyWorld;
        }


        SearchResultRequest request = new SearchResultRequest(new DataCallback<Result<SearchResultBean>>() {
            @Override
            public void onSuccess(Result<SearchResultBean> result) {
                // A failed result or an empty result_list changes nothing on screen, and the empty
                // view keeps its last state.
                if (result.isSuccess() && result.data.result_list != null && result.data.result_list.size() != 0) {
                    for (ResultListBean resultListBean : result.data.result_list) {
                        // Only sections keyed "app_function" are collected, and every other
                        // section is ignored.
                        if ("app_function".equals(resultListBean.key) && resultListBean.list != null && resultListBean.list.size() != 0) {
                            dataList.addAll(resultListBean.list);
                        }
                    }
                    // The response can arrive after the view was unbound. dataList is still
                    // filled, but the UI is left alone.
                    if (rvData != null && getContext() != null) {
                        // With no function entries, the empty view is shown and the early return
                        // keeps the previous adapter in place.
                        layoutEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        if (dataList.size() == 0) {
                            return;
                        }
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                        rvData.setLayoutManager(gridLayoutManager);
                        // The adapter gets the same dataList reference that onSuccess fills.
                        mAdapter = new SearchFunctionResultAdapter(getActivity(), dataList);
                        rvData.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                //错误不处理
            }
        });
        // A missing category is sent as an empty string, not left out.
        request.setParam(searchCategory == null ? "" : searchCategory.keyword, searchKeyWord);
        request.doRequest(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_function_search, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Reads the category that getFragment put under "tagCategory".
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        // The analytics event fires only for the "ticker" category.
        if (searchCategory != null && searchCategory.keyword.equals("ticker")) {
            Umeng.searchPairMoreClick();
        }

        if (getActivity() != null) {
            // Scoping the ViewModel to the activity lets every fragment observe the same key.
            // LiveData hands an observer its latest value once the observer becomes active, so a
            // key set earlier starts a load here.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the observer and the request callback
        // check before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onItemClick(String key) {
        // postValue delivers the new key on the main thread later, and keyObserver then handles it
        // like any other key.
        viewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(key));
    }
}
