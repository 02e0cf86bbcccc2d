/*
 * Shows one paged billboard list of coins. On creation it reads the list type and group type from
 * the arguments, picks a sort header variant and fetches page 1 through BillboardListRequest. Each
 * successful response appends to coinArrayList and advances curPage, while pull-to-refresh and
 * sort changes reset curPage to 1 and clear the list when new data arrives. The adapter is created
 * on the first success and calls back into onLoadMore for further pages and into onClickItem to
 * open a coin's detail screen.
 */
package com.welvivia.mytoken.quote.coinhelper;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.coinasset.BillboardTabFragment;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.quote.BillboardListCoin;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;
import com.welvivia.mytoken.quote.worldquote.sort.SortItem;
import com.welvivia.mytoken.quote.worldquote.sort.SortItemType;

import java.util.ArrayList;

public class BillboardListFragment extends BaseFragment implements LoadMoreInterface, BillboardSortLayout.OnSortAction,
        BillboardListAdapter.OnAction {
    BillboardSortLayout sortlayoutBillboard;
    RecyclerView rvData;
    SwipeRefreshLayout refreshLayout;
    TextView tvChangeBillboard;
    LinearLayout llEmpty;
    private BillboardListAdapter adapter;
    private ArrayList<Coin> coinArrayList;
    /**
     * Next page to request, starting at 1. It is incremented only after a successful response, so
     * a failed load asks for the same page again.
     */
    private int curPage = 1;
    private String type;
    private String groupType;
    /**
     * Last SELECT-type sort choice, sent as the rank limit; sortItem holds the last other sort
     * choice, with its field and direction.
     */
    private SortItem rankList;
    private SortItem sortItem;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_billboard_list, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {

        groupType = bundle.getString("tagGroupType");
        type = bundle.getString("tagType");

        // Refresh resets the page and passes isRefresh, so the old rows are cleared only when the
        // new page arrives, not when the gesture starts.
        refreshLayout.setOnRefreshListener(() -> {
            curPage = 1;
            loadData(true);
        });
        rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setRefreshing(true);
        // The initial load passes false; the list is still null here, so there is nothing to
        // clear.
        loadData(false);

        // The type checks come first, so type "3" or "4" picks the holders or rise header whatever
        // groupType is. For example, type "1" with groupType "5" gets the money-outflow header.
        if ("3".equals(type)) {
            sortlayoutBillboard.setUpWithHolders(this);
        } else if ("4".equals(type)) {
            sortlayoutBillboard.setUpWithRise(this);
        } else if ("5".equals(groupType)) {
            sortlayoutBillboard.setUpWithMoneyOutFlow(this);
        } else if ("4".equals(groupType)) {
            sortlayoutBillboard.setUpWithMoneyInFlow(this);
        } else {
            sortlayoutBillboard.setUpWithExchange(this);
        }

        // Delegates to the parent only when it is a BillboardTabFragment; otherwise the tap does
        // nothing.
        tvChangeBillboard.setOnClickListener(view -> {
            if (getParentFragment() instanceof BillboardTabFragment) {
                ((BillboardTabFragment) getParentFragment()).changeBillboard();
            }
        });
    }


    private void loadData(boolean isRefresh) {
        BillboardListRequest request = new BillboardListRequest(new DataCallback<Result<BillboardListCoin>>() {

            @Override
            public void onSuccess(Result<BillboardListCoin> result) {
                if (result.isSuccess()) {
                    // The view may be gone before the reply arrives. Unbinding nulls
                    // refreshLayout, so the callback returns instead of touching released views.
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    if (coinArrayList == null) {
                        coinArrayList = new ArrayList<>();
                    }
                    if (isRefresh) {
                        coinArrayList.clear();
                    }
                    // The page advances before the rows are appended. After page 1 succeeds
                    // curPage is 2, so the next onLoadMore requests page 2.
                    curPage = curPage + 1;
                    coinArrayList.addAll(result.data.list);
                    // Emptiness is judged on the accumulated list, not on this page alone. A
                    // load-more that returns zero rows keeps the existing list shown, while a
                    // refresh that returns zero rows shows the empty view.
                    if (coinArrayList == null || coinArrayList.size() <= 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        sortlayoutBillboard.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        // Header and list are restored only when the empty view was the one
                        // showing.
                        if (llEmpty.getVisibility() == View.VISIBLE) {
                            llEmpty.setVisibility(View.GONE);
                            sortlayoutBillboard.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is built on the first success around the same coinArrayList
                    // instance, so later appends reach it through notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new BillboardListAdapter(getContext(), coinArrayList, type, groupType, BillboardListFragment.this);
                        adapter.setLoadMoreInterface(BillboardListFragment.this);
                        rvData.setAdapter(adapter);
                    } else {
                        // completeLoading ends the adapter's load-more state before the rows are
                        // redrawn.
                        adapter.completeLoading();
                        adapter.notifyDataSetChanged();
                    }
                    // a full page of 20 items means more pages may follow
                    adapter.setHasMore(result.data.list.size() == 20);
                } else if (refreshLayout != null) {
                    // On a failed result the spinners stop, but the current rows and curPage are
                    // kept unchanged.
                    refreshLayout.setRefreshing(false);
                    if (adapter != null) {
                        adapter.completeLoading();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (adapter != null) {
                    adapter.completeLoading();
                }
            }
        });
        // Every page is sent with the current sort and rank choices, so appended pages follow the
        // same ordering as the first.
        request.setParams(type, groupType, String.valueOf(curPage), sortItem, rankList);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is what the null checks in the request
        // callbacks detect.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onSortAction(SortItem sortItem) {
        // SELECT items and other items are stored apart, so changing one kind of sort keeps the
        // other in effect.
        if (sortItem.type == SortItemType.SELECT) {
            rankList = sortItem;
        } else {
            this.sortItem = sortItem;
        }
        // Any sort change restarts from page 1 as a refresh, so the list is replaced rather than
        // appended to.
        curPage = 1;
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onClickItem(String symbol, String coinId) {
        // toDetail takes coinId before symbol, the reverse of this method's parameter order.
        CoinDetailActivity.toDetail(getContext(),coinId,symbol);
    }

    @Override
    public void whenDestroy() {

    }
}
