/*
 * Shows one futures contract's unusual or burst orders as a paged list that also polls for newer
 * orders every five seconds. The factory stores the type and contract id as arguments;
 * onActivityCreated either reuses a list cached by the host activity or fetches page one, and the
 * first non-empty reply creates the adapter and starts polling. Paging appends to orderList
 * through loadOrders, polling prepends to it through refreshData, and the adapter reads that same
 * list, so both paths call notifyDataSetChanged after changing it. whenDestroy cancels the
 * requests and stops the timer.
 */
package com.welvivia.mytoken.quote.futures.info;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FuturesOrder;
import com.welvivia.mytoken.model.futures.FuturesOrderList;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class FuturesOrdersFragment extends BaseFragment implements LoadMoreInterface {

    /**
     * The adapter and checkTitle switch on these values, and any other value makes loadOrders send
     * nothing.
     */
    public static final int TYPE_UNUSUAL = 1; // 异动
    public static final int TYPE_BURST = 2; // 爆仓

    private static final String TAG_TYPE = "tagType";
    private static final String TAG_ID = "tagId";
    /**
     * Used only as the suffix of the activity cache key, never as a bundle key.
     */
    private static final String TAG_DATA = "tagData";
    private static final String TAG_PAGE = "tagPage";
    private static final String TAG_HAS_MORE = "hasMore";

    @Bind(R.id.rvData)
    RecyclerView rvData;
    @Bind(R.id.tvTimeTag)
    TextView tvTimeTag;
    @Bind(R.id.tvDirectionTag)
    TextView tvDirectionTag;
    @Bind(R.id.tvTypeTag)
    TextView tvTypeTag;
    @Bind(R.id.tvPriceTag)
    TextView tvPriceTag;
    @Bind(R.id.tvAmountTag)
    TextView tvAmountTag;


    private int type;
    private String futuresId;
    private FuturesOrdersAdapter ordersAdapter;
    private ArrayList<FuturesOrder> orderList;
    private Handler handler = new Handler();
    private boolean isPaused;
    /**
     * Number of the last page loaded: 0 before any data, set to 1 by a refresh and raised by one
     * per appended page, so load more asks for page + 1.
     */
    private int page;
    private FuturesOrderListRequest orderListRequest;
    private FuturesOrderListRequest refreshRequest;
    private static final int TIME_REFRESH = 5 * 1000;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            // While paused the runnable still re-posts itself, so polling resumes within one
            // interval of onResume without another startRefresh call.
            if (!isPaused) {
                refreshData();
            }
            // The chain stops only when the fragment is detached or when whenDestroy removes all
            // pending callbacks.
            handler.postDelayed(refreshRunnable, TIME_REFRESH);
        }
    };

    public static FuturesOrdersFragment getFragment(int type, String futuresId) {
        Bundle args = new Bundle();
        args.putString(TAG_ID, futuresId);
        args.putInt(TAG_TYPE, type);
        FuturesOrdersFragment fragment = new FuturesOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_futures_order_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean hasMore = true;
        // 恢复数据
        if (savedInstanceState != null) {
            // type must be restored before getLocalKey runs below, since the cache key includes
            // it.
            type = savedInstanceState.getInt(TAG_TYPE);
            futuresId = savedInstanceState.getString(TAG_ID);
            page = savedInstanceState.getInt(TAG_PAGE);
            hasMore = savedInstanceState.getBoolean(TAG_HAS_MORE);
            // The host activity must implement LocalData or this cast throws; the cached list sits
            // behind a SoftReference and may have been cleared, in which case the fragment falls
            // back to a fresh load.
            SoftReference<Object> softReference = ((LocalData) getActivity()).getLocalData(getLocalKey(TAG_DATA));
            if (softReference != null && softReference.get() != null) {
                orderList = (ArrayList<FuturesOrder>) softReference.get();
            }
        }
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
        // A reused non-empty list skips the network fetch: the adapter is rebuilt with the saved
        // hasMore flag and polling starts at once.
        if (orderList != null && orderList.size() != 0) {
            ordersAdapter = new FuturesOrdersAdapter(getContext(), type, orderList);
            rvData.setAdapter(ordersAdapter);
            ordersAdapter.setHasMore(hasMore);
            ordersAdapter.setLoadMoreInterface(this);
            startRefresh();
        } else {
            // Arguments overwrite anything read from the saved bundle, so a fresh load uses the
            // factory's type and id.
            type = getArguments().getInt(TAG_TYPE);
            futuresId = getArguments().getString(TAG_ID);
            loadOrders(true);
        }
        checkTitle();
    }

    /**
     * Header labels follow the same column shift as the adapter's binding, so the two switches
     * must change together.
     */
    private void checkTitle() {
        switch (type) {
            case TYPE_UNUSUAL:
                tvTypeTag.setText(R.string.futures_status);
                tvPriceTag.setText(R.string.price);
                tvAmountTag.setText(R.string.amount);
                break;
            case TYPE_BURST:
                tvTypeTag.setText(R.string.price);
                tvPriceTag.setText(R.string.amount);
                tvAmountTag.setText(R.string.futures_trade_status);
                break;
        }
    }

    private void loadOrders(final boolean isRefresh) {
        if (TextUtils.isEmpty(futuresId)) {
            return;
        }
        if (type != TYPE_BURST && type != TYPE_UNUSUAL) {
            return;
        }
        orderListRequest = new FuturesOrderListRequest(new DataCallback<Result<FuturesOrderList>>() {
            @Override
            public void onSuccess(Result<FuturesOrderList> result) {
                if (isDetached()) {
                    return;
                }
                if (ordersAdapter != null) {
                    ordersAdapter.completeLoading();
                }
                if (orderList == null) {
                    orderList = new ArrayList<>();
                }
                // On a refresh the list is emptied before the result is checked.
                if (isRefresh) {
                    orderList.clear();
                }
                if (!result.isSuccess(true)) {
                    return;
                }
                // This local shadows the field; FuturesOrdersFragment.this.orderList is the list
                // the adapter shows.
                ArrayList<FuturesOrder> orderList = result.data.orderList;
                // An empty reply turns load more off and leaves page unchanged.
                if (orderList == null || orderList.size() == 0) {
                    if (ordersAdapter != null) {
                        ordersAdapter.setHasMore(false);
                    }
                    return;
                }
                // Example: with page at 1, load more asks for page 2 and this success sets page to
                // 2.
                if (isRefresh) {
                    page = 1;
                } else {
                    ++page;
                }
                FuturesOrdersFragment.this.orderList.addAll(orderList);
                // The first non-empty reply creates the adapter and starts polling; later replies
                // only notify it.
                if (ordersAdapter == null) {
                    ordersAdapter = new FuturesOrdersAdapter(getContext(), type, FuturesOrdersFragment.this.orderList);
                    rvData.setAdapter(ordersAdapter);
                    ordersAdapter.setLoadMoreInterface(FuturesOrdersFragment.this);
                    startRefresh();
                } else {
                    ordersAdapter.notifyDataSetChanged();
                }
                // Load more stays on only after a full page: 20 items keep it on, 13 turn it off.
                ordersAdapter.setHasMore(orderList.size() >= FuturesOrderListRequest.PAGE_SIZE);
            }

            @Override
            public void onError(int type, String msg) {
                if (isDetached()) {
                    return;
                }
                if (ordersAdapter != null) {
                    ordersAdapter.completeLoading();
                }
            }
        });
        int pageNum = isRefresh ? 1 : page + 1;
        if (type == TYPE_UNUSUAL) {
            orderListRequest.setUnusualParams(pageNum, futuresId);
        }
        if (type == TYPE_BURST) {
            orderListRequest.setBurstParams(pageNum, futuresId);
        }
        orderListRequest.doRequest(null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only when there is data; the list itself is not put in the bundle but
        // looked up on restore in the activity cache under getLocalKey(TAG_DATA).
        if (orderList != null && orderList.size() != 0) {
            if (!TextUtils.isEmpty(futuresId)) {
                outState.putString(TAG_ID, futuresId);
            }
            if (ordersAdapter != null) {
                outState.putBoolean(TAG_HAS_MORE, ordersAdapter.isHasMore());
            }
            outState.putInt(TAG_PAGE, page);
            outState.putInt(TAG_TYPE, type);
        }
    }

    private String getLocalKey(String key) {
        // Example: the unusual list uses the key FuturesOrdersFragment_1_tagData.
        return this.getClass().getSimpleName() + "_" + type + "_" + key;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void whenDestroy() {
        if (orderListRequest != null) {
            orderListRequest.cancelRequest();
        }
        if (refreshRequest != null) {
            refreshRequest.cancelRequest();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including the scheduled
            // refreshRunnable.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    private void refreshData() {
        if (TextUtils.isEmpty(futuresId)) {
            return;
        }
        // Polling needs an adapter and a non-empty list, because the first item's time is the
        // refresh key.
        if (orderList == null || ordersAdapter == null) {
            return;
        }
        if (orderList.size() == 0) {
            return;
        }

        refreshRequest = new FuturesOrderListRequest(new DataCallback<Result<FuturesOrderList>>() {
            @Override
            public void onSuccess(Result<FuturesOrderList> result) {
                if (isDetached() || ordersAdapter == null) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    return;
                }
                ArrayList<FuturesOrder> orderList = result.data.orderList;
                if (orderList == null || orderList.size() == 0) {
                    return;
                }
                // Newer orders go in at the front of the shared list.
                FuturesOrdersFragment.this.orderList.addAll(0, orderList);
                ordersAdapter.notifyDataSetChanged();
                View topView = rvData.getChildAt(0);
                // When the list sat exactly at the top, it is scrolled to position 0 so the
                // inserted orders come into view; otherwise no scroll call is made.
                if (((LinearLayoutManager) rvData.getLayoutManager()).findFirstVisibleItemPosition() == 0 && topView.getTop() == 0) {
                    rvData.scrollToPosition(0);
                }
            }

            @Override
            public void onError(int type, String msg) {

            }
        });
        // Index 0 is where polling inserts the newest orders, and its time is sent as ts.
        FuturesOrder order = orderList.get(0);
        if (type == TYPE_UNUSUAL) {
            refreshRequest.setUnusualRefresh(futuresId, order.time);
        }
        if (type == TYPE_BURST) {
            refreshRequest.setBurstRefresh(futuresId, order.time);
        }
        refreshRequest.doRequest(null);
    }


    private void startRefresh() {
        // The first poll runs one interval after this call, not at once.
        handler.postDelayed(refreshRunnable, TIME_REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadOrders(false);
    }
}
