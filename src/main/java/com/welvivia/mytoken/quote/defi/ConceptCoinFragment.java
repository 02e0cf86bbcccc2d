/*
 * Shows a paged, sortable list of coins for the subject and id taken from the fragment arguments.
 * loadData fetches pages through ConceptCoinRequest in two phases: first the ranked group, then
 * the unranked group once a ranked page comes back short or empty. Every batch is appended to
 * dataList, which the adapter displays. Clicking a header cycles its sort state in cycleSort and
 * reloads from page one, and a change of display currency seen in onResume relabels the headers
 * and reloads too. autoRefresh is registered with the adapter and refreshes rows in place through
 * UpdateCoinRequest, while two broadcasts only redraw the list.
 */
package com.welvivia.mytoken.quote.defi;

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
import android.widget.RelativeLayout;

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
import com.welvivia.mytoken.quote.detail.CoinDetailActivity;

import java.util.ArrayList;

public class ConceptCoinFragment extends BaseFragment implements AutoRefreshInterface {

    /**
     * Bound by the generated ConceptCoinFragment$$ViewBinder and set back to null on unbind, so
     * callbacks check rvData for null before touching the list.
     */
    RelativeLayout rlContent;
    RecyclerView rvData;
    AppCompatTextView tvMarketCap;
    AppCompatTextView tvTurnover;
    AppCompatTextView tvNetworkIndex;
    AppCompatTextView tvRange;
    RelativeLayout rlSort;

    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify call
     * on mAdapter. It holds the ranked rows, then possibly one marker bean, then the unranked
     * rows.
     */
    private ArrayList<ConceptCoinBean> dataList = new ArrayList<>();
    /**
     * Scratch list, rebuilt on each autoRefresh call with the rows whose data is requested again.
     */
    private ArrayList<ConceptCoinBean> refreshList = new ArrayList<>();
    /**
     * Last page requested. A refresh resets it to 1, a load-more increments it before sending, and
     * onError decrements it again.
     */
    private int page = 1;
    /**
     * Page size. A batch with fewer rows than this means the current group has no more pages.
     */
    private final int size = 20;
    private LinearLayoutManager llManager;
    private ConceptCoinAdapter mAdapter;
    private String subject;
    private String id;
    private LegalCurrency selectCurrency;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * Server sort field of the active header, or null for the default order, which
     * ConceptCoinRequest sends as id.
     */
    private String sort;
    /**
     * Flag (1 to 4) of the last clicked header; it stays 0 until a header is clicked.
     */
    private int mFlag;
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    private int direction = 0; // 0：normal;1:asc;2:desc
    /**
     * True while requests ask for the unranked group (group_type 5 in ConceptCoinRequest).
     */
    private boolean isNoRank = false;
    /**
     * True when the next non-empty batch is the first of the unranked group, so a marker bean is
     * added before it.
     */
    private boolean isLoadNoRank = false;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_concept_coin, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The receivers are registered only when an activity is attached. onDestroyView tolerates the
     * case where they were never registered.
     */
    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData(true);
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    @Override
    public void whenDestroy() {

    }

    private void initData() {

    }

    /**
     * Reads subject and id, labels the currency-dependent headers, loads the three sort arrows,
     * and wires the four sortable headers to cycleSort with their server field and flag.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getString("subject");
            id = bundle.getString("id");
        }
        selectCurrency = SettingHelper.getSelectCurrency();
        // The headers keep their layout text when no currency symbol is known.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvMarketCap.setText(ResourceUtils.getResString(R.string.market_cap_value, selectCurrency.symbol));
            tvNetworkIndex.setText(ResourceUtils.getResString(R.string.wholeprice, selectCurrency.symbol));
            tvTurnover.setText(ResourceUtils.getResString(R.string.market_trade_value_place, selectCurrency.symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // Every header in this list except the clicked one is reset to the default look in
        // cycleSort.
        textList.add(tvMarketCap);
        textList.add(tvTurnover);

        textList.add(tvNetworkIndex);
        textList.add(tvRange);
        tvMarketCap.setOnClickListener(view -> cycleSort(tvMarketCap, "market_cap_usd", 1));
        tvTurnover.setOnClickListener(v -> cycleSort(tvTurnover, "volume_24h_usd", 2));
        tvNetworkIndex.setOnClickListener(v -> cycleSort(tvNetworkIndex, "price_cny", 3));
        tvRange.setOnClickListener(v -> cycleSort(tvRange, "percent_change_utc0", 4));
    }

    /**
     * 获取当前item升降的状态
     *
     * @param tv:点击的控件
     * @param sort：排序字段
     * @param flag:每个控件的标识
     */
    public void cycleSort(AppCompatTextView tv, String sort, int flag) {
        // Example: the first click on market cap (flag 1, mFlag 0) takes the else branch and sorts
        // ascending. A second click moves direction from 1 to 2, descending, and a third sets
        // direction to 0 and sort to null, returning to the default order.
        if (mFlag == flag) {//重复点击同一个item
            switch (direction) {
                case 0://升序
                    direction = direction + 1;
                    this.sort = sort;
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tv.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1://降序
                    direction = direction + 1;
                    this.sort = sort;
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tv.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2://默认
                    // mFlag stays set, so the next click on this header starts over at ascending
                    // through case 0.
                    direction = 0;
                    this.sort = null;
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    tv.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {//点击不同的item
            direction = 1;//默认上升
            mFlag = flag;
            this.sort = sort;
            tv.setCompoundDrawables(null, null, orderAsc, null);
            tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Only one sort can be active, so every header other than the clicked one loses its
        // highlight and arrow.
        if (textList != null) {
            //重置非当前item
            for (int i = 0; i < textList.size(); i++) {
                if (tv != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Any sort change restarts from page one of the ranked group.
        loadData(true);
    }

    /**
     * Requests one page and merges it in the callback. The callback reads isNoRank and
     * isLoadNoRank when the response arrives, not when the request was made.
     */
    private void loadData(boolean isRefresh) {
        ConceptCoinRequest coinRequest = new ConceptCoinRequest(new DataCallback<Result<ListData<ConceptCoinBean>>>() {
            @Override
            public void onSuccess(Result<ListData<ConceptCoinBean>> result) {
                // Drops failed responses and responses that arrive after the views were unbound.
                if (!result.isSuccess() || rvData == null) {
                    return;
                }
                // An empty page ends paging only in the unranked phase. In the ranked phase it
                // switches to the unranked group and requests its first page.
                if (result.data.list == null || result.data.list.size() == 0) {
                    if (!isNoRank) {
                        // A refresh whose ranked group is empty clears the old rows here. The
                        // follow-up unranked request is not a refresh, so it would otherwise
                        // append to them.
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
                    }
                    return;
                }
                if (isRefresh) dataList.clear();
                if (isLoadNoRank) {
                    // Marker row: an otherwise empty bean with contract_id 999, placed ahead of
                    // the first unranked batch.
                    ConceptCoinBean mBean = new ConceptCoinBean();
                    mBean.contract_id = "999";
                    dataList.add(mBean);
                }
                dataList.addAll(result.data.list);
                // The adapter and layout manager are created on the first non-empty batch. Later
                // batches only notify the adapter and end its loading state.
                if (mAdapter == null) {
                    mAdapter = new ConceptCoinAdapter(getContext(), dataList);
                    llManager = new LinearLayoutManager(getContext());
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                    mAdapter.setItemOnClickLister(position -> {
                        // position indexes dataList, which includes the marker row when one is
                        // present.
                        CoinDetailActivity.toDetail(getContext(), dataList.get(position).com_id, dataList.get(position).market_id);

                    });
                } else {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.completeLoading();
                }
                mAdapter.setAutoRefreshInterface(ConceptCoinFragment.this);
                // Example with size 20: a ranked batch of 20 keeps paging the ranked group. A
                // ranked batch of 12 switches to the unranked group but keeps hasMore true, so the
                // next load-more asks for that group. A short unranked batch ends paging.
                if (result.data.list.size() >= size) {
                    mAdapter.setHasMore(true);
                    // Clearing isLoadNoRank after a full batch limits the marker to a single
                    // insertion.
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
            public void onError(int code, String msg) {
                // Only load-more failures roll back page, so a retry asks for the same page. For
                // example, if page 3 fails, page returns to 2 and the next load-more requests 3
                // again.
                if (!isRefresh && mAdapter != null) {
                    page--;
                    mAdapter.completeLoading();
                }
            }
        });
        // Reset before setParam so that a refresh always asks for page 1 of the ranked group.
        if (isRefresh) {
            isNoRank = false;
            isLoadNoRank = false;
            page = 1;
        }
        // A load-more increments page before sending, so after page 1 it sends 2.
        coinRequest.setParam(isRefresh ? 1 : ++page, size, sort, direction, isNoRank, subject, id);
        coinRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so pending callbacks see rvData as null and return early.
        ButterKnife.unbind(this);
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException argumentException) {
            argumentException.printStackTrace();
        }
    }

    /**
     * Both receivers only redraw the existing rows; neither reloads data.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    };

    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void autoRefresh(int start, int end) {
        // No refresh request is sent while the app is in the background.
        if (AppApplication.getInstance().isInBack()) return;
        refreshList.clear();
        // Copies rows from start up to but excluding end, stopping early at the end of dataList.
        for (int i = start; i < end && i < dataList.size(); i++) {
            refreshList.add(dataList.get(i));
        }
        UpdateCoinRequest coinRequest = new UpdateCoinRequest(new DataCallback<Result<ArrayList<ConceptCoinBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ConceptCoinBean>> result) {
                if (rvData != null && mAdapter != null) {
                    ArrayList<ConceptCoinBean> updateList = result.data;
                    if (updateList == null || updateList.size() == 0) return;
                    if (dataList == null || dataList.size() == 0) return;
                    for (ConceptCoinBean bean : dataList) {
                        for (ConceptCoinBean updateBean : updateList) {
                            // Rows are matched by getKey, and each update applies to the first row
                            // with the same key.
                            if (updateBean.getKey().equals(bean.getKey())) {
                                bean.updateCoin(updateBean);
                                // Removing the matched update shortens later scans. The break
                                // right after it leaves the loop before the for-each iterator runs
                                // again, which avoids a ConcurrentModificationException.
                                updateList.remove(updateBean);
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged(false);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        coinRequest.setParams(refreshList);
        coinRequest.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) mAdapter.onResume();
        LegalCurrency newCurrency = SettingHelper.getSelectCurrency();
        // Reloads only when both currencies have ids and the id has changed. If no currency was
        // known when the view was set up, selectCurrency stays null and this never relabels the
        // headers.
        if (selectCurrency == null || TextUtils.isEmpty(selectCurrency.id) || newCurrency == null || TextUtils.isEmpty(newCurrency.id))
            return;
        if (newCurrency.id.equals(selectCurrency.id)) return;
        if (TextUtils.isEmpty(newCurrency.symbol)) return;
        tvMarketCap.setText(ResourceUtils.getResString(R.string.market_cap_value, newCurrency.symbol));
        tvNetworkIndex.setText(ResourceUtils.getResString(R.string.wholeprice, newCurrency.symbol));
        tvTurnover.setText(ResourceUtils.getResString(R.string.market_trade_value_place, newCurrency.symbol));
        // Saved before loadData so that the next resume compares against the new currency.
        selectCurrency = newCurrency;
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) mAdapter.onPause();
    }
}
