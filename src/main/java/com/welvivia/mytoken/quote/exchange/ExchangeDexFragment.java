/*
 * Shows a paged list of DEX entries under two sortable column headers, locked value and 24h
 * volume, each labelled with the user's selected currency symbol. onAfterCreate sets up the
 * headers and starts the first load. loadData sends a DexRequest with the page, size, sort key and
 * direction. Its callback creates the adapter on the first non-empty result and refreshes it after
 * that. cycleSort changes sort, direction and mFlag and then reloads from the first page, and
 * onResume reloads when the selected currency id has changed.
 */
package com.welvivia.mytoken.quote.exchange;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DexBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.defi.DexRequest;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class ExchangeDexFragment extends BaseFragment {
    AppCompatTextView tvVolumeAmount;
    AppCompatTextView tvLockAmount;
    RecyclerView rvData;

    private ArrayList<DexBean> dataList = new ArrayList<>();
    private ExchangeDexAdapter mAdapter;
    private LegalCurrency selectCurrency;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * page tracks the last page fetched for load-more. size is both the request page size and the
     * threshold for deciding whether more pages exist.
     */
    private int page = 1, size = 20;
    private String sort = "rank";
    private LinearLayoutManager llManager;
    /**
     * 0 means rank order, 1 shows the up arrow and 2 shows the down arrow; the value is sent to
     * the request unchanged.
     */
    private int direction;
    /**
     * Flag of the header pressed last, 1 for locked value and 2 for volume; it stays 0 until the
     * first press.
     */
    private double mFlag;
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();

    public static ExchangeDexFragment getFragment() {
        ExchangeDexFragment fragment = new ExchangeDexFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange_dex, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without a currency symbol, the headers keep their layout text and selectCurrency stays
        // null, which also makes onResume skip its reload.
        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            selectCurrency = SettingHelper.getSelectCurrency();
            tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_num, SettingHelper.getSelectCurrency().symbol));
            tvVolumeAmount.setText(ResourceUtils.getResString(R.string.h_turnover, SettingHelper.getSelectCurrency().symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);

        // cycleSort resets every header in this list except the one pressed.
        textList.add(tvLockAmount);
        textList.add(tvVolumeAmount);

        tvLockAmount.setOnClickListener(v -> {
            cycleSort(tvLockAmount, "locked_change_24h", 1);
        });

        tvVolumeAmount.setOnClickListener(v -> {
            cycleSort(tvVolumeAmount, "volume_24h_usd", 2);
        });

        loadData(true);
    }

    /**
     * Pressing the same header again cycles direction 1 → 2 → 0 (up arrow, down arrow, back to
     * rank order). Pressing the other header starts it at 1. For example, two presses on the lock
     * header give sort "locked_change_24h" with direction 2, and a third gives "rank" with
     * direction 0. Case 0 is reached only after a full cycle on the same header.
     */
    public void cycleSort(AppCompatTextView view, String type, int flag) {

        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort = type;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort = type;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort = "rank";
                    view.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }

        } else {
            direction = 1;
            mFlag = flag;
            this.sort = type;
            view.setCompoundDrawables(null, null, orderAsc, null);
            view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }

        // Resets the other header so only the pressed one shows a sort colour and arrow.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (view != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }

            }
        }
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        DexRequest request = new DexRequest(new DataCallback<Result<ListData<DexBean>>>() {
            @Override
            public void onSuccess(Result<ListData<DexBean>> result) {
                // The callback can arrive after ButterKnife.unbind has nulled rvData, so results
                // for a destroyed view are dropped.
                if (result.isSuccess() && rvData != null) {
                    if (result.data == null) return;

                    // An empty page ends the loading state and stops further pages; a refresh
                    // with no results also clears the old rows.
                    if (result.data.list == null || result.data.list.size() == 0) {
                        if (isRefresh) {
                            dataList.clear();
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                            mAdapter.completeLoading();
                            mAdapter.setHasMore(false);
                        }
                        return;
                    }
                    if (isRefresh) {
                        dataList.clear();
                    }
                    dataList.addAll(result.data.list);
                    // The adapter is created on the first non-empty result and wraps dataList
                    // itself, so later addAll calls need only notifyDataSetChanged.
                    if (mAdapter == null) {
                        llManager = new LinearLayoutManager(getContext());
                        mAdapter = new ExchangeDexAdapter(getContext(), dataList);
                        rvData.setLayoutManager(llManager);
                        rvData.setAdapter(mAdapter);
                        // Load-more requests from the adapter come back as non-refresh loads.
                        mAdapter.setLoadMoreInterface(() -> loadData(false));
                        mAdapter.setOnItemClickLister(position -> ExchangeDetailsActivity.toExchangeInfo(ExchangeDexFragment.this.getContext(), dataList.get(position).market_id, dataList.get(position).name, 1));
                    } else {
                        mAdapter.notifyDataSetChanged();
                        mAdapter.completeLoading();
                    }
                    // A full page of 20 rows means more may exist, while a page of 13 rows turns
                    // further loading off.
                    mAdapter.setHasMore(result.data.list.size() >= size);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed load-more keeps the same page for the next attempt.
                if (!isRefresh && page > 1) {
                    page--;
                }
                if (mAdapter != null && rvData != null) {
                    mAdapter.completeLoading();
                }
            }
        });

        if (isRefresh) {
            page = 1;
        }
        // A refresh resets page to 1 but sends 0. A load-more increments page first, so successive
        // load-mores send 2, 3 and so on.
        request.setParam(isRefresh ? 0 : ++page, size, sort, direction);
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when both currencies are present and their ids differ.
        if (selectCurrency == null || SettingHelper.getSelectCurrency() == null || selectCurrency.id.equals(SettingHelper.getSelectCurrency().id)) {
            return;
        }
        selectCurrency = SettingHelper.getSelectCurrency();
        tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_num, SettingHelper.getSelectCurrency().symbol));
        tvVolumeAmount.setText(ResourceUtils.getResString(R.string.h_turnover, SettingHelper.getSelectCurrency().symbol));
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
