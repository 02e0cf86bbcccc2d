/*
 * Shows sector search results for the keyword held in an activity-scoped SearchViewModel, in one
 * of two modes. keyObserver reacts to each posted SearchKey. A quick-search key fills the list
 * with local suggestions from SearchHelper, while a null or full key clears dataList and calls
 * loadData, which sends a network request and lists the "sector" results. Tapping a suggestion
 * posts a new key to the same view model, which runs the observer again. A pull to refresh clears
 * and reloads the same way, and each path builds a fresh adapter over its own buffer.
 */
package com.welvivia.mytoken.search.tip;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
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
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.SearchCategory;
import com.welvivia.mytoken.model.searchresult.DetailsBean;
import com.welvivia.mytoken.model.searchresult.ResultListBean;
import com.welvivia.mytoken.model.searchresult.SearchResultBean;
import com.welvivia.mytoken.search.SearchKey;
import com.welvivia.mytoken.search.SearchViewModel;
import com.welvivia.mytoken.search.results.SearchResultRequest;
import com.welvivia.mytoken.search.results.plate.SearchPlateAdvanceAdapter;
import com.welvivia.mytoken.search.results.plate.SearchPlateResultAdapter;

import java.util.ArrayList;

/**
 * 搜索板块列表
 */
public class PlateSearchFragment extends BaseFragment implements SearchPlateAdvanceAdapter.OnClickListener {
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    ProgressBar proBar;
    Button btnToMoon;
    Button btnSubmit;
    FrameLayout layoutEmpty;
    /**
     * Holds the last keyword sent to the server and is kept when the view model has no key, so a
     * refresh repeats the previous search.
     */
    private String searchKeyWord;
    private SearchCategory searchCategory;
    private SearchPlateAdvanceAdapter mAdvanceAdapter;

    private SearchViewModel viewModel;
    private ArrayList<ItemData> advanceDataList = new ArrayList<>();
    /**
     * loadData appends to this list, so every caller clears it first to avoid duplicate rows.
     */
    private ArrayList<DetailsBean> dataList = new ArrayList<>();

    /**
     * The category is stored in the arguments under "tagCategory", the same key onAfterCreate
     * reads it back with.
     */
    public static PlateSearchFragment getFragment(SearchCategory tagCategory) {
        PlateSearchFragment fragment = new PlateSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tagCategory", tagCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Observer<SearchKey> keyObserver = key -> {
        if (rvData == null) {
            return;
        }
        // A null key is handled like a full search, so loadData runs with whatever searchKeyWord
        // it last had.
        if (key == null || !key.isQuickSearch) {
            dataList.clear();
            loadData();
        } else {
            // A quick search needs a live activity, both for runOnUiThread and for the adapter's
            // context.
            if (getActivity() == null || isDetached()) {
                return;
            }
            if (searchCategory == null) return;
            SearchHelper.getInstance().search("sector", key.keyWorld, data -> {
                if (getActivity() != null) {
                    // Rows are built inside runOnUiThread, so views are touched on the main thread
                    // whichever thread SearchHelper answers on. The view fields are checked again
                    // because the view may have been destroyed in the meantime.
                    getActivity().runOnUiThread(() -> {
                        if (rvData == null || layoutEmpty == null) {
                            return;
                        }
                        if (layoutEmpty.getVisibility() == View.VISIBLE) {
                            layoutEmpty.setVisibility(View.GONE);
                        }
                        advanceDataList.clear();
                        ItemData tempItemData = new ItemData();
                        tempItemData.name = key.keyWorld;
                        advanceDataList.add(tempItemData);
                        for (ItemDataFormat itemDataFormat : data) {
                            // Groups that are null, empty or start with a null item are skipped,
                            // since the group title goes on the first item.
                            if (itemDataFormat.itemDataList == null || itemDataFormat.itemDataList.size() == 0 || itemDataFormat.itemDataList.get(0) == null) {
                                continue;
                            }
                            // Only the first item of each group gets the title and acts as its
                            // header. For example, keyword "btc" with groups of 3 and 2 items
                            // gives 1 + 3 + 2 = 6 rows, with titles on rows 2 and 5.
                            itemDataFormat.itemDataList.get(0).setTitle(ItemDataFormat.getTitle(itemDataFormat.key));
                            advanceDataList.addAll(itemDataFormat.itemDataList);
                        }
                        // This fragment is registered as the click listener, so a tapped
                        // suggestion arrives in onItemClick.
                        mAdvanceAdapter = new SearchPlateAdvanceAdapter(getContext(), advanceDataList);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(mAdvanceAdapter);
                        mAdvanceAdapter.setOnClickListener(PlateSearchFragment.this);
                    });
                }
            });
        }
    };

    private void loadData() {
        SearchKey searchKey = viewModel.getSearchKeyData().getValue();
        if (searchKey != null) {
            searchKeyWord = viewModel.getSearchKeyData().getValue().keyWorld;
        }
        SearchResultRequest searchResultRequest = new SearchResultRequest(new DataCallback<Result<SearchResultBean>>() {
            @Override
            public void onSuccess(Result<SearchResultBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                    // A failed result or an empty result_list shows the empty layout and leaves
                    // dataList as it is.
                    if (result.isSuccess() && result.data.result_list != null && result.data.result_list.size() != 0) {
                        for (ResultListBean resultListBean : result.data.result_list) {
                            // Only entries keyed "sector" that have a non-empty list are added;
                            // other categories in the response are ignored.
                            if ("sector".equals(resultListBean.key) && resultListBean.list != null && resultListBean.list.size() != 0) {
                                dataList.addAll(resultListBean.list);
                            }
                        }
                        if (rvData == null || getContext() == null) {
                            return;
                        }
                        layoutEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                        if (dataList.size() == 0) return;
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        rvData.setLayoutManager(layoutManager);
                        SearchPlateResultAdapter searchTagResultAdapter = new SearchPlateResultAdapter(getContext(), dataList);
                        rvData.setAdapter(searchTagResultAdapter);
                    } else {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // The guard tests only layoutEmpty, but bind and unbind set layoutRefresh together
                // with it.
                if (layoutEmpty != null) {
                    layoutRefresh.setRefreshing(false);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        searchResultRequest.setParam("sector", searchKeyWord);
        searchResultRequest.doRequest(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_plate_search, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        searchCategory = savedInstanceState.getParcelable("tagCategory");
        if (getActivity() != null) {
            // Scoped to the activity, so the search key is shared with other users of the
            // activity's SearchViewModel.
            viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
            viewModel.getSearchKeyData().observe(this, keyObserver);
        }
        // Refresh follows the full-search path and clears first because loadData appends.
        layoutRefresh.setOnRefreshListener(() -> {
            dataList.clear();
            loadData();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onItemClick(String name) {
        // postValue delivers the new key on the main thread, and that re-runs keyObserver.
        viewModel.getSearchKeyData().postValue(SearchKey.doSearckKey(name));
    }
}
