/*
 * Shows a paged, sortable list of coins in two groups, ranked coins first and then unranked coins,
 * with a separator row between them. loadData posts a NftConceptRequest. Its callback adds the
 * results to dataList, which the adapter shares, and it decides through the isNoRank and
 * isLoadNoRank flags whether the next page comes from the ranked or the unranked group. Tapping a
 * header sets sort and direction and reloads from page 1. autoRefresh, called through the adapter,
 * fetches fresh quotes for the rows on screen and merges them into the same objects.
 */
package com.welvivia.mytoken.quote.nft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.AutoRefreshInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConceptCoinBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.defi.UpdateCoinRequest;
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class NftConceptFragment extends BaseFragment implements AutoRefreshInterface {

    /**
     * Filled in by the view binder and set back to null on unbind. Callbacks check rvData for null
     * before they touch the UI.
     */
    RecyclerView rvData;

    AppCompatTextView tvNetworkIndex;

    AppCompatTextView tvRange;

    private NftConceptAdapter mAdapter;
    /**
     * The number of the last page requested. A refresh resets it to 1, a load-more increases it by
     * one, and a failed load-more takes it back down.
     */
    private int page = 0;
    private int size = 20;
    /**
     * The server field to sort by. It is null when no column is sorted, and then no sort parameter
     * is sent.
     */
    private String sort;
    //排序方式 0默认 1升序 2降序
    private int direction = 0;

    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;

    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    /**
     * The flag of the header sorted last: 0 for price, 1 for range. It starts at 0, so the first
     * tap on the price header moves through the cycle rather than taking the branch for a
     * different header.
     */
    private int mFlag;

    /**
     * The adapter stores this same list. All additions and clears happen here, followed by a
     * notify.
     */
    public ArrayList<ConceptCoinBean> dataList = new ArrayList<>();
    /**
     * Reused for each autoRefresh call and cleared before it is filled again.
     */
    private ArrayList<ConceptCoinBean> refreshList = new ArrayList<>();
    /**
     * When true, the next request asks for the unranked group (group_type 5). It becomes true once
     * the ranked group returns a short or empty page, and a refresh sets it back to false.
     */
    private boolean isNoRank = false;
    /**
     * When true, the next successful non-empty page is the first unranked page, so a separator row
     * is added in front of it.
     */
    private boolean isLoadNoRank = false;
    /**
     * Remembered so that onResume can tell when the currency setting has changed.
     */
    private LegalCurrency selectCurrency;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_nft_concept, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData(true);
        if (getActivity() != null) {
            // Both broadcasts only redraw the rows. onDestroyView unregisters them.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver,
                    new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }

    }

    private void initView() {
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        textList.add(tvNetworkIndex);
        textList.add(tvRange);
        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            // The price header shows the symbol of the selected currency. If none is set, the
            // layout's own text stays.
            tvNetworkIndex.setText(ResourceUtils.getResString(R.string.wholeprice,selectCurrency.symbol));
        }
    }

    private void initData() {
        // Each header passes its server sort field and its flag. The flag tells cycleSort whether
        // the same header was tapped again.
        tvNetworkIndex.setOnClickListener(view -> cycleSort(tvNetworkIndex, "price_cny", 0));
        tvRange.setOnClickListener(view -> cycleSort(tvRange, "percent_change_utc0", 1));
    }

    /**
     * Tapping the same header again moves direction through 0, 1 and 2: none, ascending,
     * descending, then back to none, where sort is set to null. Tapping a different header always
     * starts at ascending. Example: with range sorted ascending (mFlag 1, direction 1), tapping
     * price sets mFlag to 0, direction to 1 and sort to price_cny. Tapping price again sets
     * direction to 2, descending.
     */
    public void cycleSort(AppCompatTextView type, String sort, int flag) {

        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort = sort;
                    type.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    type.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort = sort;
                    type.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    type.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort = null;
                    type.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    type.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            direction = 1;
            mFlag = flag;
            this.sort = sort;
            type.setCompoundDrawables(null, null, orderAsc, null);
            type.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }

        // Resets the style of every header except the tapped one, so only one column ever shows a
        // sort arrow.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (type != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Any change in sorting reloads from page 1 of the ranked group.
        loadData(true);
    }

    /**
     * With isRefresh true, this resets paging to page 1 of the ranked group and replaces the list
     * when a response arrives. With false, it asks for the next page and adds the results to the
     * end. The flags and page are updated before setParam reads them, so the request reflects the
     * state at the time it is sent.
     */
    private void loadData(boolean isRefresh) {
        NftConceptRequest request =
                new NftConceptRequest(new DataCallback<Result<ListData<ConceptCoinBean>>>() {
                    @Override
                    public void onSuccess(Result<ListData<ConceptCoinBean>> result) {
                        // A result that arrives after the view has been unbound is dropped.
                        if (!result.isSuccess() || rvData == null) {
                            return;
                        }
                        // An empty ranked page switches to the unranked group and requests it; an
                        // empty unranked page stops load-more.
                        if (result.data.list == null || result.data.list.size() == 0) {
                            if (!isNoRank) {
                                if (isRefresh && mAdapter != null) {
                                    dataList.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                isNoRank = true;
                                isLoadNoRank = true;
                                loadData(false);
                                return;
                            }
                            if (mAdapter != null) {
                                mAdapter.setHasMore(false);
                                mAdapter.completeLoading();
                            }
                            return;
                        }
                        // A refresh clears the list only once non-empty data has arrived, so the
                        // old rows stay on screen until they are replaced.
                        if (isRefresh) {
                            dataList.clear();
                        }
                        if (isLoadNoRank) {
                            // separator row before the unranked coins
                            ConceptCoinBean coinBean = new ConceptCoinBean();
                            coinBean.contract_id = "999";
                            dataList.add(coinBean);
                        }
                        dataList.addAll(result.data.list);
                        // The adapter is created on the first non-empty page. Later pages only
                        // notify it and end the loading state.
                        if (mAdapter == null) {
                            LinearLayoutManager linearLayoutManager =
                                    new LinearLayoutManager(getContext());
                            mAdapter = new NftConceptAdapter(getContext(), dataList);
                            rvData.setLayoutManager(linearLayoutManager);
                            rvData.setAdapter(mAdapter);
                            mAdapter.setLoadMoreInterface(() -> loadData(false));
                            mAdapter.setItemOnClickLister(i -> CoinDetailActivity.toDetail(getContext(),
                                    dataList.get(i).com_id, dataList.get(i).market_id));
                        } else {
                            mAdapter.notifyDataSetChanged();
                            mAdapter.completeLoading();
                        }
                        // Registers this fragment as the target for autoRefresh calls. It is set
                        // again after every successful page.
                        mAdapter.setAutoRefreshInterface(NftConceptFragment.this);
                        // A full page of 20 items means more may follow in the same group. A short
                        // ranked page keeps load-more on but moves the next request to the
                        // unranked group with a separator. A short unranked page ends paging.
                        // Example: the ranked group returns 12 items, so the next load-more asks
                        // for group_type 5, and if that returns 7 items, hasMore becomes false.
                        if (result.data.list.size() >= 20) {
                            mAdapter.setHasMore(true);
                            isLoadNoRank = false;
                        } else {
                            if (!isNoRank) {
                                mAdapter.setHasMore(true);
                                isNoRank = true;
                                isLoadNoRank = true;
                            } else {
                                isNoRank = false;
                                mAdapter.setHasMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A failed load-more takes the page number back down, so the next
                        // load-more asks for the same page again. A failed refresh changes
                        // nothing.
                        if (!isRefresh && mAdapter != null) {
                            page--;
                            mAdapter.completeLoading();
                        }
                    }
                });
        // The flags are set to the ranked group only on refresh. A load-more keeps whichever group
        // the last response chose.
        if (isRefresh) {
            isNoRank = false;
            isLoadNoRank = false;
            page = 1;
        } else {
            page++;
        }
        // isNoRank decides group_type, and a direction of 0 sends no direction parameter.
        request.setParam(page, size, sort, direction, isNoRank);
        request.doRequest(null);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
        LegalCurrency newCurrency = SettingHelper.getSelectCurrency();
        // Reloads only when both the old and the new currency have ids, those ids differ, and the
        // new symbol is not empty. If the setting has not changed, the list keeps its current
        // pages.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id)
                && newCurrency != null && !TextUtils.isEmpty(newCurrency.id)
                && !newCurrency.id.equals(selectCurrency.id)
                && !TextUtils.isEmpty(newCurrency.symbol)) {
            tvNetworkIndex.setText(ResourceUtils.getResString(R.string.wholeprice,newCurrency.symbol));
            selectCurrency = newCurrency;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, the view fields are null, so a response that arrives later exits early.
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when there was no activity at creation. That exception is caught
        // so the view can still be torn down.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void autoRefresh(int callPosition, int count) {
        // No quote refresh is sent while the app is in the background.
        if (AppApplication.getInstance().isInBack()) {
            return;
        }
        refreshList.clear();
        // count is used as an exclusive end index and is capped at the list size. Example:
        // callPosition 5, count 15 and 12 rows collect the rows at indexes 5 to 11.
        for (int i = callPosition; i < count; i++) {
            if (i >= dataList.size()) {
                break;
            }
            refreshList.add(dataList.get(i));
        }
        UpdateCoinRequest request =
                new UpdateCoinRequest(new DataCallback<Result<ArrayList<ConceptCoinBean>>>() {
                    @Override
                    public void onSuccess(Result<ArrayList<ConceptCoinBean>> result) {
                        if (rvData == null || mAdapter == null) {
                            return;
                        }
                        ArrayList<ConceptCoinBean> newItems = result.data;
                        if (newItems != null && newItems.size() != 0) {
                            if (dataList == null || dataList.size() == 0) {
                                return;
                            }
                            for (ConceptCoinBean oldItem : dataList
                            ) {
                                for (ConceptCoinBean newItem : newItems
                                ) {
                                    // Matching rows are found by key and updated in place, so the
                                    // adapter's list keeps the same objects.
                                    if (newItem.getKey().equals(oldItem.getKey())) {
                                        oldItem.updateCoin(newItem);
                                        // Each matched item is removed so that later rows search a
                                        // shorter list. The break right after stops the loop
                                        // before it reads the list it has just changed.
                                        newItems.remove(newItem);
                                        break;
                                    }
                                }
                            }
                            // Passing false schedules the highlight reset one second after the
                            // redraw.
                            mAdapter.notifyDataSetChanged(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
        request.setParams(refreshList);
        request.doRequest(null);
    }
}
