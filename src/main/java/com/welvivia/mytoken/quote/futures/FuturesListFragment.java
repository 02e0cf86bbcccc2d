/*
 * Shows the futures contracts of one exchange tab as a pull-to-refresh list, split into a USDT
 * group and a USD group that two tab views switch between. The tab comes from the fragment
 * arguments or the saved state. Large lists are cached in the host activity through LocalData as
 * SoftReferences rather than in the Bundle. On a fresh start, loadData fetches both groups and
 * derives tab visibility and the selected tab from which groups are non-empty. The adapter calls
 * back into autoRefresh with the visible range, and a CoinUpdateRequest then patches those rows in
 * place. Views must be bound in onCreateView before onActivityCreated uses them, and they are
 * unbound in onDestroyView.
 */
package com.welvivia.mytoken.quote.futures;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.LocalData;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Coin;
import com.welvivia.mytoken.model.FuturesObjectBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.Futures;
import com.welvivia.mytoken.model.futures.FuturesGroup;
import com.welvivia.mytoken.model.futures.FuturesTab;
import com.welvivia.mytoken.quote.futures.info.FuturesDetailActivity1;
import com.welvivia.mytoken.quote.quotelist.CoinUpdateRequest;
import com.welvivia.mytoken.tools.Umeng;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 合约行情
 */
public class FuturesListFragment extends BaseFragment implements AutoRefreshInterface, FuturesListAdapter.Action {
    /**
     * TAG_DATA prefixes the activity cache key for groupList, and TARGET_EXCHANGE is the Bundle
     * key for the tab in both the arguments and the saved state.
     */
    private static final String TAG_DATA = "data";
    private static final String TARGET_EXCHANGE = "tagExchange";

    /**
     * These view fields are set by the generated ViewBinder and nulled again on unbind.
     */
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    AppBarLayout appBarLayout;
    AppCompatTextView tvUsdt;
    AppCompatTextView tvCoin;
    RelativeLayout rlNoData;
    private NewFuturesListRequest futuresListRequest;
    private CoinUpdateRequest updateRequest;
    private FuturesTab futuresTab;
    private ArrayList<FuturesGroup> groupList;
    private FuturesListAdapter listAdapter;
    /**
     * Derived in loadData: it becomes 1 when usdt is non-empty, and a non-empty usd then raises it
     * to 2 from 0 or to 3 from 1.
     */
    private int isTabVisible = 0;//0:都不存在 1:usdt 2:usd 3:usd&usdt
    /**
     * When true, tvCoin is the checked tab and groupList points at the USD group; when false, the
     * USDT tab is selected.
     */
    private boolean isCoinSelect = false;

    /**
     * Putting the tab in the arguments lets it survive fragment recreation when no saved state is
     * present.
     */
    public static FuturesListFragment getFragment(FuturesTab futuresTab) {
        Bundle args = new Bundle();
        args.putParcelable(TARGET_EXCHANGE, futuresTab);
        FuturesListFragment fragment = new FuturesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Binding here is required, because onActivityCreated dereferences the view fields
        // straight away.
        View view = inflater.inflate(R.layout.fragment_futures_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On restore, futuresTab is read first so that getKey and the two exchange-specific keys
        // use the right exchange id. Each SoftReference may already have been cleared by the GC,
        // so get() is checked. The host activity must implement LocalData, or the cast throws.
        if (savedInstanceState != null && getActivity() != null) {
            futuresTab = savedInstanceState.getParcelable(TARGET_EXCHANGE);
            SoftReference<Object> data = ((LocalData) getActivity()).getLocalData(getKey());
            if (data != null && data.get() != null) {
                groupList = (ArrayList<FuturesGroup>) data.get();
            }
            SoftReference<Object> usdtObj = ((LocalData) getActivity()).getLocalData("usdtList_" + futuresTab.exchangId);
            if (usdtObj != null && usdtObj.get() != null) {
                usdtList = (ArrayList<FuturesGroup>) usdtObj.get();
            }
            SoftReference<Object> usdObj = ((LocalData) getActivity()).getLocalData("coinList_" + futuresTab.exchangId);
            if (usdObj != null && usdObj.get() != null) {
                coinList = (ArrayList<FuturesGroup>) usdObj.get();
            }
            // The current field values serve as defaults if the keys are absent.
            isTabVisible = savedInstanceState.getInt("isTabVisible", isTabVisible);
            isCoinSelect = savedInstanceState.getBoolean("isCoinSelect", isCoinSelect);
        }
        // Covers a fresh start as well as a saved state that held no tab.
        if (futuresTab == null) {
            Bundle args = getArguments();
            if (args != null) {
                futuresTab = args.getParcelable(TARGET_EXCHANGE);
            }
        }
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so it
        // does not compete with collapsing the bar.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset)
                -> layoutRefresh.setEnabled(verticalOffset == 0));
        if (SettingHelper.isNightMode()) {
            tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
        } else {
            tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
        }
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutRefresh.setOnRefreshListener(() -> loadData());

        // With cached groups, the tab visibility and the checked styling are rebuilt without a
        // network call; otherwise a load is scheduled.
        if (groupList != null && groupList.size() != 0) {
            switch (isTabVisible) {
                case 1:
                    tvUsdt.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tvCoin.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvUsdt.setVisibility(View.VISIBLE);
                    tvCoin.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            if (isCoinSelect) {
                tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
                tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
                if (SettingHelper.isNightMode()) {
                    tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                    tvUsdt.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                    tvUsdt.setTextColor(ResourceUtils.getColor(R.color.text_title));
                }
            } else {
                tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
                tvUsdt.setTextColor(ResourceUtils.getColor(R.color.white));
                if (SettingHelper.isNightMode()) {
                    tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                    tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
                } else {
                    tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                    tvCoin.setTextColor(ResourceUtils.getColor(R.color.text_title));
                }
            }
            setAdapter();
        } else {
            // Delayed by 200 ms. The null check covers the view being unbound before the delay
            // ends. Tab state is reset and any pending price update is cancelled before the full
            // reload.
            layoutRefresh.postDelayed(() -> {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(true);
                isTabVisible = 0;
                isCoinSelect = false;
                if (updateRequest != null) {
                    updateRequest.cancelRequest();
                }
                loadData();
            }, 200);
        }

        // Switches to the USD group. groupList is pointed at the coinList object itself rather
        // than a copy.
        tvCoin.setOnClickListener(view -> {
            if (SettingHelper.isNightMode()) {
                tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                tvUsdt.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                tvUsdt.setTextColor(ResourceUtils.getColor(R.color.text_title));
            }
            tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
            tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
            groupList = coinList;
            isCoinSelect = true;
            setAdapter();
        });

        tvUsdt.setOnClickListener(view -> {
            if (SettingHelper.isNightMode()) {
                tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                tvCoin.setTextColor(ResourceUtils.getColor(R.color.text_title));
            }
            tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
            tvUsdt.setTextColor(ResourceUtils.getColor(R.color.white));
            groupList = usdtList;
            isCoinSelect = false;
            setAdapter();
        });
    }

    /**
     * Both lists are refilled in place by each successful load, and the tab clicks point groupList
     * at them.
     */
    private ArrayList<FuturesGroup> usdtList = new ArrayList<>();
    private ArrayList<FuturesGroup> coinList = new ArrayList<>();

    /**
     * Does nothing for a null or empty groupList, so switching to an empty group leaves the
     * previous rows shown. The adapter is created once; later calls only swap its data.
     */
    private void setAdapter() {
        if (groupList != null && groupList.size() != 0) {
            if (listAdapter == null) {
                listAdapter = new FuturesListAdapter(getContext(), groupList, this);
                rvData.setAdapter(listAdapter);
                listAdapter.setAutoRefreshInterface(this);
            } else {
                listAdapter.setDataAndNotify(groupList);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (futuresTab != null) {
            outState.putParcelable(TARGET_EXCHANGE, futuresTab);
        }
        outState.putInt("isTabVisible", isTabVisible);
        outState.putBoolean("isCoinSelect", isCoinSelect);

        if (groupList != null && groupList.size() > 0 && getActivity() != null) {
            ((LocalData) getActivity()).saveToLocal(getKey(), new SoftReference<Object>(groupList));
        }

        if (usdtList != null && usdtList.size() > 0 && getActivity() != null) {
            ((LocalData) getActivity()).saveToLocal("usdtList_" + futuresTab.exchangId, new SoftReference<Object>(usdtList));
        }

        if (coinList != null && coinList.size() > 0 && getActivity() != null) {
            ((LocalData) getActivity()).saveToLocal("coinList_" + futuresTab.exchangId, new SoftReference<Object>(coinList));
        }
    }

    /**
     * For example, a tab with exchangId "7" gives the key "data7"; without a tab the key is just
     * "data".
     */
    private String getKey() {
        if (futuresTab == null) {
            return TAG_DATA;
        }
        return TAG_DATA + futuresTab.exchangId;
    }

    /**
     * Without a tab no request is made.
     */
    private void loadData() {
        if (futuresTab == null) {
            return;
        }
        futuresListRequest = new NewFuturesListRequest(new DataCallback<Result<FuturesObjectBean>>() {
            @Override
            public void onSuccess(Result<FuturesObjectBean> result) {
                // The fragment may be detached or its views unbound by the time the response
                // arrives.
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (listAdapter != null) {
                    listAdapter.completeLoading();
                }
                if (result.isSuccess(true)) {
                    if (result.data == null) return;
                    // Tab state is recomputed from scratch on every successful response.
                    isTabVisible = 0;
                    isCoinSelect = false;
                    // A non-empty usdt group always takes the selection and becomes groupList.
                    if (result.data.usdt != null && result.data.usdt.size() != 0) {
                        tvUsdt.setVisibility(View.VISIBLE);
                        isTabVisible = 1;
                        isCoinSelect = false;
                        if (SettingHelper.isNightMode()) {
                            tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked_night));
                            tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
                        } else {
                            tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_unchecked));
                            tvCoin.setTextColor(ResourceUtils.getColor(R.color.text_title));
                        }
                        tvUsdt.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
                        tvUsdt.setTextColor(ResourceUtils.getColor(R.color.white));
                        usdtList.clear();
                        usdtList.addAll(result.data.usdt);

                        groupList = result.data.usdt;
                    } else {
                        tvUsdt.setVisibility(View.GONE);
                    }
                    // Worked case: usdt empty and usd non-empty gives isTabVisible 2, and because
                    // tvUsdt is then hidden, the USD tab is selected. With both groups non-empty
                    // the value becomes 3 and USDT stays selected.
                    if (result.data.usd != null && result.data.usd.size() != 0) {
                        if (isTabVisible == 0) {
                            isTabVisible = 2;
                        } else {
                            isTabVisible = 3;
                        }
                        tvCoin.setVisibility(View.VISIBLE);
                        coinList.clear();
                        coinList.addAll(result.data.usd);
                        if (tvUsdt.getVisibility() != View.VISIBLE) {
                            groupList = result.data.usd;
                            isCoinSelect = true;
                            tvCoin.setBackground(ResourceUtils.getDrawable(R.drawable.item_defi_tab_checked));
                            tvCoin.setTextColor(ResourceUtils.getColor(R.color.white));
                        }
                    } else {
                        tvCoin.setVisibility(View.GONE);
                    }
                    setAdapter();
                } else if (groupList == null || groupList.size() == 0) {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
                if (result.data == null) return;
                // When both groups are empty, the no-data panel replaces the app bar and the list.
                if ((result.data.usd != null && result.data.usd.size() != 0) || (result.data.usdt != null && result.data.usdt.size() != 0)) {
                    rlNoData.setVisibility(View.GONE);
                    appBarLayout.setVisibility(View.VISIBLE);
                    rvData.setVisibility(View.VISIBLE);
                } else {
                    rlNoData.setVisibility(View.VISIBLE);
                    rlNoData.setBackgroundColor(ResourceUtils.getColor(R.color.bg_card));
                    appBarLayout.setVisibility(View.GONE);
                    rvData.setVisibility(View.GONE);
                }

                // The whole list arrives in one response, so the adapter is told there is nothing
                // more to page in.
                if (listAdapter != null) {
                    listAdapter.setHasMore(false);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (listAdapter != null) {
                    listAdapter.completeLoading();
                }
                ToastUtils.makeToast(errorMessage);
            }
        });
        // The list is requested for this tab's exchange id only.
        futuresListRequest.setParams(futuresTab.exchangId);
        futuresListRequest.doRequest(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The adapter receives the fragment's resume and pause; both are skipped until the adapter
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        Umeng.setFutureClickItem();
        if (listAdapter != null) {
            listAdapter.onResume();
        }
    }

    /**
     * Cancels any list or price-update request that is still in flight.
     */
    @Override
    public void whenDestroy() {
        if (futuresListRequest != null) {
            futuresListRequest.cancelRequest();
        }
        if (updateRequest != null) {
            updateRequest.cancelRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listAdapter != null) {
            listAdapter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Holds the items last sent for a price update; the callback reads this field, so a newer
     * autoRefresh call replaces it.
     */
    private ArrayList<Futures> refreshList;

    /**
     * Invoked by the adapter with a visible position range, and fetches fresh coin data only for
     * those items.
     */
    @Override
    public void autoRefresh(int firstPos, int lastPos) {
        if (listAdapter == null || isDetached() || groupList == null) {
            return;
        }
        refreshList = listAdapter.getRefreshItems(firstPos, lastPos);
        updateRequest = new CoinUpdateRequest(new DataCallback<Result<ArrayList<Coin>>>() {
            @Override
            public void onSuccess(Result<ArrayList<Coin>> result) {
                if (isDetached() || refreshList == null || refreshList.size() == 0)
                    return;
                if (result.isSuccess(true)) {
                    ArrayList<Coin> refreshCoins = result.data;
                    if (refreshCoins == null || refreshCoins.size() == 0 || refreshList == null || refreshList.size() == 0)
                        return;
                    // Each item is matched to the coin with an equal contractId. The matched coin
                    // is removed so later items scan fewer coins: with 3 items and 3 coins, the
                    // second search scans 2. The break right after remove keeps the for-each from
                    // hitting a ConcurrentModificationException.
                    for (Futures futures : refreshList) {
                        for (final Coin coin : refreshCoins) {
                            if (TextUtils.equals(coin.contractId, futures.id)) {
                                futures.updateCoin(coin);
                                refreshCoins.remove(coin);
                                break;
                            }
                        }
                    }
                    listAdapter.notifyDataSetChanged(false);
                }
            }

            // Failures are ignored, and the rows keep their previous values.
            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
        updateRequest.setFuturesParams(refreshList);
        updateRequest.doRequest(null);
    }

    /**
     * Opens the detail screen for this exchange and contract; it does nothing if either is
     * missing.
     */
    @Override
    public void toDetail(Futures futures) {
        if (futuresTab == null || futures == null) {
            return;
        }
        FuturesDetailActivity1.toFuturesInfo(getContext(), futuresTab.exchangId, futures.id);
    }
}
