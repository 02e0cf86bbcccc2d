/*
 * Shows two holder rankings for one coin. The first is a list fetched in a single request and
 * re-sorted on the device; the second is a paged list fetched 20 rows at a time and sorted by the
 * server. Arguments set symbol, currency_id and isState; isState "coindetails" fixes the period to
 * "7" and skips scroll paging and the parent view-model observers. Other modes follow a period and
 * a selected coin pushed through ChainViewModel instances owned by parent fragments. Creation, a
 * period change and a coin selection call both loaders; sort clicks call one. Their callbacks fill
 * adapters built lazily on the first non-empty response. Views are bound in onCreateView and
 * unbound in onDestroyView, so callbacks check a bound view for null before touching the UI, and
 * whenDestroy detaches the observers and the broadcast receiver.
 */
package com.welvivia.mytoken.quote.chain;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.CoinTenBean;
import com.welvivia.mytoken.model.HoldCoinBean;
import com.welvivia.mytoken.model.HoldersCoinTabBean;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.coinhelper.ChainViewModel;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoinHolderFragment extends BaseFragment implements LoadMoreInterface {
    RecyclerView rvTen;
    RecyclerView rvHundred;
    HoldCoinSortLayout nviTen;
    HoldCoinSortLayout nviHandrend;
    View layoutNoDataTen;
    View layoutNoDataHundred;
    MyNestedScrollView scrollview;
    AppCompatImageView ivShareTen;
    AppCompatImageView ivShareHandrend;
    LinearLayout llTenContainer;
    LinearLayout llHrandrendContainer;
    TextView tvMore;
    private HoldTenAdapter mAdapter;
    private HoldHandrendAdapter mHandrendAdapter;
    /**
     * Rows of the paged list accumulated across pages. It is handed to the hundred adapter at
     * creation and afterwards only changed in place, followed by notifyDataSetChanged.
     */
    private ArrayList<HoldCoinBean> mHundrendList = new ArrayList<>();
    /**
     * Last page number requested for the paged list. A refresh request asks for page 1 and resets
     * this to 1 on success; each load-more request increments it before sending, so after a
     * refresh the next load-more asks for page 2.
     */
    private int page = 0;
    private String currency_id;
    /**
     * Rows of the first list. Each successful load replaces this reference with the response list,
     * and the local sort clicks reorder it in place.
     */
    private ArrayList<HoldCoinBean> list = new ArrayList<>();
    /**
     * Period sent to both requests: "1", "7" or "30" from the period observer, defaulting to "1"
     * outside coin-details mode.
     */
    private String date;
    /**
     * Server sort field and direction for the paged list, set by the hundred sort header. Both
     * stay null until a sort is picked, and the reset branch changes only sortString, so sortType
     * keeps its last value.
     */
    private String sortString;
    private String sortType;
    private String symbol;
    private String isState;
    /**
     * Link from the latest paged response; tvMore is shown only when paging has stopped and this
     * is non-empty.
     */
    private String moreUrl;
    /**
     * viewModel comes from the direct parent fragment and supplies the selected coin;
     * chainViewModel comes from the grandparent and supplies the period.
     */
    private ChainViewModel viewModel;
    private ChainViewModel chainViewModel;
    /**
     * Runs under the parent's lifecycle, so it can fire after this fragment's views are unbound;
     * the llTenContainer check keeps it from touching null views. A non-null currency_id replaces
     * the current one and reloads both lists.
     */
    private Observer<PopupEntity> popupEntityObserver = entity -> {
        if (llTenContainer == null) {
            return;
        }
        if (entity != null && entity.currency_id != null) {
            currency_id = entity.currency_id;
            loadTenData();
            loadHundredData(true);
        }

    };
    /**
     * Maps the period label to the day count sent as date, e.g. "7d" gives "7". An unknown label
     * still updates the header text and reloads both lists, but leaves date unchanged.
     */
    private Observer<String> periodObserver = period -> {
        if (llTenContainer == null) {
            return;
        }
        if (period != null && !TextUtils.isEmpty(period)) {
            if (nviTen != null && nviHandrend != null) {
                nviTen.setChangeText(period);
                nviHandrend.setChangeText(period);
            }
            switch (period) {
                case "24h":
                    date = "1";
                    break;
                case "7d":
                    date = "7";
                    break;
                case "30d":
                    date = "30";
                    break;
            }
            loadTenData();
            loadHundredData(true);
        }
    };
    /**
     * Registered for the "red_up" action in initData; it only redraws both lists with the data
     * they already hold.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mHandrendAdapter != null) {
                mHandrendAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Set only in the isDetails path. Its blockchain_id is added to every request, and null is
     * sent while it is unset.
     */
    private HoldersCoinTabBean bean;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_holder, null);
        // Binding here fills the view fields used throughout the class; onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Header labels start at "7d" in coin-details mode, matching the fixed "7" period sent
        // there, and at "24h" otherwise, matching the default date "1".
        Bundle bundle = getArguments();
        if (bundle != null) {
            symbol = bundle.getString("symbol");
            currency_id = bundle.getString("currency_id");
            isState = bundle.getString("isState");
            if (nviTen != null && nviHandrend != null) {
                if ("coindetails".equals(isState)) {
                    nviTen.setChangeText("7d");
                    nviHandrend.setChangeText("7d");
                } else {
                    nviTen.setChangeText("24h");
                    nviHandrend.setChangeText("24h");
                }
            }

        }
        // initData reads isState, so the arguments must be read before it runs.
        initData();
        // With isDetails set, the first loads wait for the parent's HoldersCoinViewModel to
        // deliver a non-null bean, so the requests carry its blockchain_id. Removing earlier
        // observers first keeps a single observer from this fragment.
        if (savedInstanceState.getBoolean("isDetails") && getParentFragment() != null) {
            HoldersCoinViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(HoldersCoinViewModel.class);
            viewModel.getDataState().removeObservers(this);
            viewModel.getDataState().observe(this, bean -> {
                if (bean == null) {
                    return;
                }
                this.bean = bean;
                loadTenData();
                loadHundredData(true);
            });
        } else {
            loadTenData();
            loadHundredData(true);
        }


    }


    private void initData() {
        if (getContext() != null) {
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }
        // Nested scrolling is off so the outer scroll view moves the list; the listener below
        // detects when it reaches the bottom.
        rvHundred.setNestedScrollingEnabled(false);
        rvHundred.setLayoutManager(new LinearLayoutManager(getContext()));
        if (!"coindetails".equals(isState)) {
            // Paging listener, attached only outside coin-details mode.
            scrollview.setOnScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height, e.g. 2400 - 1600 = 800.
                if (scrollY == scrollview.getChildAt(0).getMeasuredHeight() - scrollview.getMeasuredHeight()) {
                    // Below 100 rows, another page is requested; with 20 rows per page this stops
                    // after five full pages. After that, paging is closed and tvMore offers the
                    // moreUrl link if one was returned.
                    if (mHundrendList != null && mHundrendList.size() < 100) {
                        loadHundredData(false);
                        tvMore.setVisibility(View.GONE);
                    } else {
                        if (mHandrendAdapter != null) {
                            if (moreUrl != null && !TextUtils.isEmpty(moreUrl)) {
                                tvMore.setVisibility(View.VISIBLE);
                            } else {
                                tvMore.setVisibility(View.GONE);
                            }
                            mHandrendAdapter.setHasMore(false);
                            mHandrendAdapter.completeLoading();
                        }
                    }
                }
            });
            if (getParentFragment() != null) {
                viewModel = ViewModelProviders.of(getParentFragment()).get(ChainViewModel.class);
                viewModel.getSearchEntry().observe(getParentFragment(), popupEntityObserver);
            }
            if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
                chainViewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(ChainViewModel.class);
                chainViewModel.getPeriod().observe(getParentFragment().getParentFragment(), periodObserver);
            }
        }
        ivShareTen.setOnClickListener(v -> {
            // The container is captured as a bitmap at its current on-screen size and passed to
            // the share dialog. The bitmap is recycled right after show is called.
            Bitmap bitmap = createViewBitmap(llTenContainer);
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.setShareImg(true);
            fragment.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2), null, null, null, null);
            fragment.show(getChildFragmentManager(), "");
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        });
        ivShareHandrend.setOnClickListener(v -> {
            Bitmap bitmap = createViewBitmap(llHrandrendContainer);
            ShareDialogFragment fragment = new ShareDialogFragment();
            fragment.setShareImg(true);
            fragment.setShareData(ShareTool.getShareBurstFormat(bitmap, getContext(), ResourceUtils.getResString(R.string.chain_monitor), 2), null, null, null, null);
            fragment.show(getChildFragmentManager(), "");
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        });
        tvMore.setOnClickListener(v -> {
            if (moreUrl != null && !TextUtils.isEmpty(moreUrl)) {
                H5WebInfoActivity.toH5Activity(getContext(), moreUrl, "");
            }
        });
        // First-list sort header: type 1 sorts ascending by getRangeabilitySort, and type 2 sorts
        // ascending then reverses to get descending. Any other type refetches to restore the
        // server order. Nothing happens while the list is empty.
        nviTen.setOnChangeClick(type -> {
            if (list != null && list.size() > 0) {
                if (type == 1) {
                    Collections.sort(list, (o1, o2) -> o1.getRangeabilitySort().compareTo(o2.getRangeabilitySort()));
                    mAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    Collections.sort(list, (o1, o2) -> o1.getRangeabilitySort().compareTo(o2.getRangeabilitySort()));
                    Collections.reverse(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    loadTenData();
                }
            }


        });
        // Same scheme as the header above, keyed on getQuantitySort.
        nviTen.setOnSortClick(type -> {
            if (list != null && list.size() > 0) {
                if (type == 1) {
                    Collections.sort(list, (o1, o2) -> o1.getQuantitySort().compareTo(o2.getQuantitySort()));
                    mAdapter.notifyDataSetChanged();
                } else if (type == 2) {
                    Collections.sort(list, (o1, o2) -> o1.getQuantitySort().compareTo(o2.getQuantitySort()));
                    Collections.reverse(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    loadTenData();
                }
            }


        });
        // The paged list is sorted on the server, so each click only sets sortString and sortType
        // and refetches from page 1. Types other than 1 and 2 fall back to "holder_rank".
        nviHandrend.setOnChangeClick(type -> {
            if (type == 1) {
                sortString = "quantity_diff";
                sortType = "asc";
            } else if (type == 2) {
                sortString = "quantity_diff";
                sortType = "desc";
            } else {
                sortString = "holder_rank";
            }
            loadHundredData(true);

        });
        nviHandrend.setOnSortClick(type -> {
            if (type == 1) {
                sortString = "quantity";
                sortType = "asc";
            } else if (type == 2) {
                sortString = "quantity";
                sortType = "desc";
            } else {
                sortString = "holder_rank";
            }
            loadHundredData(true);

        });


    }

    /**
     * Fetches the first list in one request. The callback ignores failed results and responses
     * that arrive after the views are unbound.
     */
    private void loadTenData() {
        HoldCoinTenRequest holdCoinTenRequest = new HoldCoinTenRequest(new DataCallback<Result<ArrayList<HoldCoinBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<HoldCoinBean>> result) {
                if (!result.isSuccess() || layoutNoDataTen == null) {
                    return;
                }
                // An empty or missing list swaps the header and rows for the no-data layout.
                if (result.data == null || result.data.size() == 0) {
                    layoutNoDataTen.setVisibility(View.VISIBLE);
                    nviTen.setVisibility(View.GONE);
                    rvTen.setVisibility(View.GONE);
                } else {
                    layoutNoDataTen.setVisibility(View.GONE);
                    nviTen.setVisibility(View.VISIBLE);
                    rvTen.setVisibility(View.VISIBLE);
                    list.clear();
                    list = result.data;
                    // The layout manager and adapter are created on the first non-empty response;
                    // later responses go through refreshData.
                    if (mAdapter == null) {
                        rvTen.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new HoldTenAdapter(getContext(), list);
                        rvTen.setAdapter(mAdapter);
                        // Clicks read the list field at click time, so they see the latest
                        // response. Showing the dialog can throw IllegalStateException, which is
                        // caught and logged.
                        mAdapter.setOnItemClick(position -> {
                            if (list.get(position) != null) {
                                try {
                                    String address = list.get(position).address;
                                    String link = list.get(position).url_prefix;
                                    String rank = list.get(position).rank;
                                    WatchAddressDialogFragment fragment = new WatchAddressDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("address", address);
                                    bundle.putString("rank", rank);
                                    bundle.putString("link", link);
                                    fragment.setArguments(bundle);
                                    fragment.show(getChildFragmentManager(), "");
                                } catch (IllegalStateException e){
                                    e.printStackTrace();
                                }
                            }

                        });
                    } else {
                        mAdapter.refreshData(list);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // In coin-details mode, currency_id and period "7" are sent. Otherwise a symbol of btc or
        // eth, compared case-insensitively, sends "1" or "2" in place of currency_id.
        if ("coindetails".equals(isState)) {
            holdCoinTenRequest.setParams(currency_id, "7", bean == null ? null : bean.blockchain_id);
        } else {
            if (date == null) {
                date = "1";
            }
            if ("btc".equals(symbol.toLowerCase())) {
                holdCoinTenRequest.setParams("1", date, bean == null ? null : bean.blockchain_id);
            } else if ("eth".equals(symbol.toLowerCase())) {
                holdCoinTenRequest.setParams("2", date, bean == null ? null : bean.blockchain_id);
            } else {
                holdCoinTenRequest.setParams(currency_id, date, bean == null ? null : bean.blockchain_id);
            }
        }
        holdCoinTenRequest.doRequest(null);
    }

    /**
     * isRefresh true restarts at page 1 and replaces the rows; false appends the next page.
     */
    private void loadHundredData(boolean isRefresh) {
        HoldCoinHundredrequest holdCoinHundredrequest = new HoldCoinHundredrequest(new DataCallback<Result<CoinTenBean>>() {
            @Override
            public void onSuccess(Result<CoinTenBean> result) {
                if (!result.isSuccess() || layoutNoDataHundred == null) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // moreUrl is taken from every non-null response, even one with an empty page.
                moreUrl = result.data.more_url;
                // An empty page closes paging. The no-data layout is shown on a refresh or when
                // nothing has been loaded yet, while an empty later page keeps the existing rows.
                if (result.data.list == null || result.data.list.size() == 0) {
                    if (mHandrendAdapter != null) {
                        mHandrendAdapter.setHasMore(false);
                        mHandrendAdapter.completeLoading();
                    }
                    if (mHundrendList == null || mHundrendList.size() == 0 || isRefresh) {
                        layoutNoDataHundred.setVisibility(View.VISIBLE);
                        nviHandrend.setVisibility(View.GONE);
                        rvHundred.setVisibility(View.GONE);
                    }
                } else {
                    layoutNoDataHundred.setVisibility(View.GONE);
                    nviHandrend.setVisibility(View.VISIBLE);
                    rvHundred.setVisibility(View.VISIBLE);
                    // The clear happens only once a refresh succeeds, so the old rows stay visible
                    // until then.
                    if (isRefresh) {
                        page = 1;
                        mHundrendList.clear();
                    }
                    List<HoldCoinBean> tempList = result.data.list;
                    mHundrendList.addAll(tempList);
                    if (mHandrendAdapter == null) {
                        mHandrendAdapter = new HoldHandrendAdapter(getContext(), mHundrendList);
                        mHandrendAdapter.setLoadMoreInterface(CoinHolderFragment.this);
                        rvHundred.setAdapter(mHandrendAdapter);
                        mHandrendAdapter.setOnItemClick(position -> {
                            if (mHundrendList.get(position) != null) {
                                String address = mHundrendList.get(position).address;
                                String link = mHundrendList.get(position).url_prefix;
                                String rank = mHundrendList.get(position).rank;
                                WatchAddressDialogFragment fragment = new WatchAddressDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("address", address);
                                bundle.putString("link", link);
                                bundle.putString("rank", rank);
                                fragment.setArguments(bundle);
                                fragment.show(getChildFragmentManager(), "");
                            }

                        });
                    } else {
                        mHandrendAdapter.notifyDataSetChanged();
                        mHandrendAdapter.completeLoading();
                    }
                    // A page shorter than 20 rows means the server has no more, so paging is
                    // closed, e.g. after a last page of 13 rows.
                    if (result.data.list.size() < 20) {
                        if (mHandrendAdapter != null) {
                            mHandrendAdapter.setHasMore(false);
                            mHandrendAdapter.completeLoading();
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The page argument is 1 on refresh; otherwise the counter is incremented here, before the
        // request is sent and whether or not it later succeeds.
        if ("coindetails".equals(isState)) {
            holdCoinHundredrequest.setParams(currency_id, "7", 20, isRefresh ? 1 : ++page, sortString, sortType, bean == null ? null : bean.blockchain_id);
        } else {
            if (date == null) {
                date = "1";
            }
            if ("btc".equals(symbol.toLowerCase())) {
                holdCoinHundredrequest.setParams("1", date, 20, isRefresh ? 1 : ++page, sortString, sortType, bean == null ? null : bean.blockchain_id);
            } else if ("eth".equals(symbol.toLowerCase())) {
                holdCoinHundredrequest.setParams("2", date, 20, isRefresh ? 1 : ++page, sortString, sortType, bean == null ? null : bean.blockchain_id);
            } else
                holdCoinHundredrequest.setParams(currency_id, date, 20, isRefresh ? 1 : ++page, sortString, sortType, bean == null ? null : bean.blockchain_id);
        }
        holdCoinHundredrequest.doRequest(null);

    }

    /**
     * The observers were registered on parent lifecycles, so they must be removed here by hand.
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
     * which is caught and logged.
     */
    @Override
    public void whenDestroy() {
        if (viewModel != null && viewModel.getSearchEntry() != null && popupEntityObserver != null) {
            viewModel.getSearchEntry().removeObserver(popupEntityObserver);
        }
        if (chainViewModel != null && chainViewModel.getPeriod() != null && periodObserver != null) {
            chainViewModel.getPeriod().removeObserver(periodObserver);
        }
        try {
            if (getContext() != null && receiver != null) {
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A view with zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Applies the same rule as the scroll listener: request another page while under 100 rows,
     * else close paging and show tvMore only when moreUrl is set.
     */
    public void loadHundrendMore() {
        if (mHundrendList != null && mHundrendList.size() < 100) {
            loadHundredData(false);
            tvMore.setVisibility(View.GONE);
        } else {
            if (mHandrendAdapter != null) {
                if (moreUrl != null && !TextUtils.isEmpty(moreUrl)) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                mHandrendAdapter.setHasMore(false);
                mHandrendAdapter.completeLoading();
            }
        }
    }
}
