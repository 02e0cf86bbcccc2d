/*
 * Shows one sector's coins in a sortable, pull-to-refresh, paged list, and loads only once the
 * page is visible and onAfterCreate has run. initData drives everything: each call resets or
 * advances page, sends a request, and its callback fills datalist, creates or refreshes the
 * adapter and points load-more back at initData(false). Paging has two phases. First-phase pages
 * carry the chosen sort type and direction. Once a first-phase page comes back shorter than 20
 * items, paging restarts at page 1 with the fixed "5" argument and no sort. onDestroyView resets
 * the load flags and the adapter so a recreated view loads afresh.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.CoinList;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateCoinListAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateCoinListRequest;
import com.welvivia.mytoken.quote.plate.details.view.PlateSortView;

import java.util.ArrayList;

public class PlateCoinListFragment extends BaseFragment {
    PlateSortView sortLayout;
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    private String sortType, direction;//当前排序类型 方向
    private ArrayList<Coin> datalist = new ArrayList<>();
    private PlateCoinListAdapter mAdapter;
    private String smartGroupId;//板块id
    /**
     * Last requested page. A refresh sets it to 1, and a phase switch sets it to 0 so the next
     * load-more asks for page 1.
     */
    private int page;
    private boolean isFirstLoad = true;//是否处于首轮请求（带排序参数）

    /**
     * isLoad, isVisibleToUser and isResume together gate lazyLoad; isResume is set only when
     * onAfterCreate found a non-empty group id.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    public PlateCoinListFragment() {
    }

    public static PlateCoinListFragment getFragment(String id) {
        PlateCoinListFragment fragment = new PlateCoinListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("smart_group_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_plate_coin_list, null, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without a group id isResume stays false, so lazyLoad never passes its check and nothing
        // is ever requested.
        if (getArguments() == null || TextUtils.isEmpty(getArguments().getString("smart_group_id"))) {
            return;
        }
        smartGroupId = getArguments().getString("smart_group_id");
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    /**
     * 懒加载：页面可见且视图已创建后只加载一次
     */
    private void lazyLoad() {
        // setUserVisibleHint can arrive before the view is bound, so both flags must be set.
        // isLoad keeps this to one run per view.
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }
        // The sort listener is wired once per view, right before the first load.
        initView();
        isLoad = true;
        // The null check covers an unbind that lands inside the 500 ms delay, since unbind sets
        // layoutRefresh to null.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData(true);
        }, 500);
        layoutRefresh.setOnRefreshListener(() -> initData(true));
    }

    private void initView() {
        // A new sort choice restarts at page 1 in the sorted first phase with the new parameters.
        sortLayout.setOnSortClick((sortType, direction) -> {
            this.sortType = sortType;
            this.direction = direction;
            initData(true);
        });
    }

    /**
     * isRefresh 是否从第一页重新请求
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh returns to the sorted first phase even if paging had already moved to the
            // second.
            isFirstLoad = true;
        }
        PlateCoinListRequest request = new PlateCoinListRequest(new DataCallback<Result<CoinList>>() {
            @Override
            public void onSuccess(Result<CoinList> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A failed result stops load-more but leaves the rows already shown.
                if (!result.isSuccess()) {
                    if (mAdapter != null) {
                        mAdapter.setHasMore(false);
                        mAdapter.completeLoading();
                    }
                    return;
                }
                // rvData is null after unbind, so a reply for a destroyed view is dropped here.
                if (rvData == null) return;
                // An empty or missing page ends paging only in the second phase. In the first
                // phase it falls through to the phase switch below.
                if ((result.data.currency_list == null || result.data.currency_list.list == null
                        || result.data.currency_list.list.size() == 0) && !isFirstLoad) {
                    if (mAdapter != null) {
                        mAdapter.setHasMore(false);
                        mAdapter.completeLoading();
                    }
                    return;
                }
                if (isRefresh) {
                    datalist.clear();
                }
                if (result.data.currency_list != null && result.data.currency_list.list != null) {
                    datalist.addAll(result.data.currency_list.list);
                    if (mAdapter == null) {
                        mAdapter = new PlateCoinListAdapter(getContext(), datalist);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(mAdapter);
                    } else {
                        //刷新数据
                        mAdapter.notifyDataSetChanged();
                    }
                    // In the second phase a full page of 20 means more may follow, so 12 items
                    // give hasMore false. In the first phase more is offered regardless, because
                    // the second phase still follows.
                    if (!isFirstLoad) {
                        mAdapter.setHasMore(result.data.currency_list.list.size() >= 20);
                    } else {
                        mAdapter.setHasMore(true);
                    }
                    mAdapter.completeLoading();
                    //继续加载下一页
                    mAdapter.setLoadMoreInterface(() -> initData(false));
                    // Example: a sorted page of 7 items ends the first phase and page becomes 0,
                    // so the next initData(false) asks for page 1 with the "5" argument.
                    if (isFirstLoad && result.data.currency_list.list.size() < 20) {
                        //当前列表已经没有更多数据了
                        isFirstLoad = false;
                        page = 0;
                        Coin headbean = new Coin();
                        headbean.contractId = "999";
                    }
                } else if (isFirstLoad) {
                    isFirstLoad = false;
                    page = 0;
                    if (mAdapter != null) {
                        mAdapter.setHasMore(true);
                        mAdapter.completeLoading();
                    } else {
                        // With no adapter there is no load-more hook yet, so the second phase is
                        // requested at once.
                        initData(false);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (mAdapter != null) {
                    mAdapter.setHasMore(false);
                    mAdapter.completeLoading();
                }
            }
        });
        // A refresh sends page 1; a load-more sends the previous page plus one.
        page = isRefresh ? 1 : page + 1;
        if (isFirstLoad) {
            request.setParam(smartGroupId, page, sortType, direction);
        } else {
            request.setParam(smartGroupId, page, "5");
        }
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Clearing both flags lets lazyLoad run again once the view is recreated and onAfterCreate
        // sets isResume.
        isLoad = false;
        isResume = false;
        // Without an adapter, the next successful reply creates one and attaches it to the rebound
        // RecyclerView. datalist itself is kept until a refresh clears it.
        mAdapter = null;
    }
}
