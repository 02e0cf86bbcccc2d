/*
 * Shows a sortable, filterable list of DeFi protocols for one tab and keeps it in sync with a view
 * model. lazyInit reads the tab arguments, wires the click and refresh handlers, and issues the
 * first list request after a short delay. Results arrive through a LiveData observer that copies
 * them into dataList and refreshes the adapter. Sorting state lives in sort, direction and
 * mSortColumn, and filtering state lives in mTag and typeId; each place that sends a request reads
 * or resets these before calling doDeFiListRequest. onResume refetches when the chosen currency
 * changes, and onDestroyView detaches the observer, the view fields and the broadcast receiver.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.DefiProtocolBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.protocol.adapter.DeFiTotalAdapter;

import java.util.ArrayList;

public class DefiTotalFragment extends LazyFragment {
    RecyclerView rvData;
    AppCompatTextView tvFilter;
    AppCompatTextView tvMarketCap;
    AppCompatTextView tvPercent;
    AppCompatTextView tvTvl;
    SwipeRefreshLayout layoutRefresh;
    private String tabKey;
    /**
     * When false, the market-cap column is hidden, and the flag is also handed to the adapter.
     */
    private boolean isAll;
    private DeFiTotalAdapter mAdapter;
    private LegalCurrency currencyBean;
    private DeFiProtocolViewModel viewModel;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;

    /**
     * Name of the chosen filter tag. Null means no filter, and then the dialog is shown the
     * localized total label instead.
     */
    private String mTag;
    /**
     * Type id sent with list requests; it is reset to 0 whenever the tag filter is cleared.
     */
    private String typeId = "0";
    private String smartGroupId = "210";
    /**
     * Set in lazyInit from tabKey: all, new and airdrop map to 0, 1 and 2, and any other non-empty
     * key keeps this default of 0.
     */
    private String defiType = "0";
    /**
     * Sort key sent with requests. It stays null until a header tap or a refresh sets it, so the
     * first delayed request passes null.
     */
    private String sort;
    /**
     * Filled in place by the observer and never reassigned, so after the first setAdapter call
     * only a change notification is needed.
     */
    private ArrayList<DefiProtocolBean> dataList = new ArrayList<>();
    /**
     * Sort headers in column order: index 0 is market cap, 1 is the seven-day percent and 2 is
     * TVL, matching the column numbers passed to cycleSort.
     */
    private ArrayList<AppCompatTextView> viewList = new ArrayList<>();
    /**
     * Sort state of the active column: 0 is unsorted, 1 shows the up arrow and 2 shows the down
     * arrow.
     */
    private int direction = 0;
    /**
     * Column index of the last tapped header. It starts at 0, so the first tap on market cap takes
     * the same-column branch of cycleSort.
     */
    private int mSortColumn;

    /**
     * The arguments go into a Bundle so they survive fragment re-creation; lazyInit reads them
     * back.
     */
    public static DefiTotalFragment getFragment(String tabKey, boolean isAll) {
        DefiTotalFragment defiTotalFragment = new DefiTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabKey", tabKey);
        bundle.putBoolean("isAll", isAll);
        defiTotalFragment.setArguments(bundle);
        return defiTotalFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_defi_total, null, false);
        // Fills the package-private view fields from this layout; the code below assumes they are
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        // Everything, including the click handlers and the first request, is skipped when no tab
        // key was supplied.
        if (null != getArguments() && !TextUtils.isEmpty(getArguments().getString("tabKey"))) {
            tabKey = getArguments().getString("tabKey");
            isAll = getArguments().getBoolean("isAll");
            if (!isAll) {
                tvMarketCap.setVisibility(View.GONE);
            }
            initView();
            if ("all".equals(tabKey)) {
                defiType = "0";
            } else if ("new".equals(tabKey)) {
                defiType = "1";
            } else if ("airdrop".equals(tabKey)) {
                defiType = "2";
            }
            viewModel = ViewModelProviders.of(this).get(DeFiProtocolViewModel.class);
            // The first load runs 500 ms later. The null check covers a view that was unbound in
            // the meantime, because unbind clears layoutRefresh.
            layoutRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutRefresh == null) {
                        return;
                    }
                    layoutRefresh.setRefreshing(true);
                    // The initial request uses the current sort (null on first start), order
                    // argument 1 and type 0; the protocol types are requested alongside.
                    viewModel.doDeFiListRequest(smartGroupId, sort, "1", defiType, "0");
                    viewModel.doProtocolType();
                }
            }, 500);

            // Pull-to-refresh clears every header highlight and the filter tag, and it always
            // reloads sorted by tvl with order 1, whichever column was active.
            layoutRefresh.setOnRefreshListener(() -> {
                layoutRefresh.setRefreshing(true);
                for (TextView view : viewList) {
                    if (view == null) continue;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                }
                mTag = null;
                typeId = "0";
                sort = "tvl";
                direction = 0;
                viewModel.doDeFiListRequest(smartGroupId, "tvl", "1", defiType, "0");
            });

            viewModel.getTotalDeFiList().observe(this, observer);

            // The dialog gets the current tag so it can mark it. A choice clears the displayed
            // list at once and then reloads with the existing sort, where direction 1 maps to
            // order 0 and anything else to 1, the same mapping cycleSort uses.
            tvFilter.setOnClickListener(v -> {
                DeFiFilterDialog deFiFilterDialog = new DeFiFilterDialog();
                Bundle bundle = new Bundle();
                bundle.putString("mTag", TextUtils.isEmpty(mTag) ? ResourceUtils.getResString(R.string.text_total) : mTag);
                deFiFilterDialog.setArguments(bundle);
                deFiFilterDialog.show(getChildFragmentManager(), "");
                deFiFilterDialog.setChooseTag(bean -> {
                    if (bean == null) return;
                    mTag = bean.name;
                    typeId = bean.id;
                    dataList.clear();
                    setAdapter();
                    tvFilter.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    viewModel.doDeFiListRequest(smartGroupId, sort, direction == 1 ? "0" : "1", defiType, typeId);
                });
            });
        }

    }

    private Observer<ArrayList<DefiProtocolBean>> observer = new Observer<ArrayList<DefiProtocolBean>>() {
        @Override
        public void onChanged(@Nullable ArrayList<DefiProtocolBean> list) {
            // A null layoutRefresh means the view was torn down. A null or empty result only stops
            // the spinner and leaves the previous rows on screen.
            if (null != layoutRefresh) {
                layoutRefresh.setRefreshing(false);
                if (list != null && list.size() != 0) {
                    dataList.clear();
                    dataList.addAll(list);
                    setAdapter();
                }
            }
        }
    };


    /**
     * The first call creates the layout manager and the adapter; later calls only notify, which
     * works because dataList is changed in place.
     */
    public void setAdapter() {
        if (mAdapter == null) {
            rvData.setLayoutManager(new LinearLayoutManager(requireContext()));
            mAdapter = new DeFiTotalAdapter(requireContext(), dataList, isAll);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        // The currency captured here is the baseline that onResume compares against to detect a
        // change.
        currencyBean = SettingHelper.getSelectCurrency();
        if (currencyBean != null && !TextUtils.isEmpty(currencyBean.symbol)) {
            tvTvl.setText(ResourceUtils.getResString(R.string.l2_locktvl, currencyBean.symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // The order of these adds must match the column numbers passed in the listeners below.
        viewList.add(tvMarketCap);
        viewList.add(tvPercent);
        viewList.add(tvTvl);
        tvMarketCap.setOnClickListener(v -> cycleSort(tvMarketCap, "tvl_rate", 0));
        tvPercent.setOnClickListener(v -> cycleSort(tvPercent, "percent_7d", 1));
        tvTvl.setOnClickListener(v -> cycleSort(tvTvl, "tvl", 2));

        if (getActivity() != null) {
            // The red_up broadcast only redraws the existing rows, and onDestroyView unregisters
            // it.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }


    /**
     * Each tap on the same header moves direction from 0 to 1 to 2 and back to 0, where the sort
     * falls back to tvl; a tap on a different header jumps straight to direction 1. Example: from
     * a fresh start, tapping TVL (column 2) sets direction 1 and requests tvl with order 0. A
     * second tap gives direction 2 and order 1, and a third resets to direction 0, sort tvl and
     * order 1.
     */
    public void cycleSort(AppCompatTextView view, String sort, int column) {
        if (mSortColumn == column) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort = sort;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort = sort;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort = "tvl";
                    view.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            direction = 1;
            this.mSortColumn = column;
            this.sort = sort;
            view.setCompoundDrawables(null, null, orderAsc, null);
            view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Every other header is dimmed and the filter label loses its highlight, but typeId is
        // kept and is still sent with the request.
        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                if (view != viewList.get(i)) {
                    viewList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                    viewList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
            tvFilter.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
        }
        viewModel.doDeFiListRequest(smartGroupId, this.sort, direction == 1 ? "0" : "1", defiType, typeId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing runs while the inherited isLoad flag is false.
        if (!isLoad) return;
        LegalCurrency currency = SettingHelper.getSelectCurrency();
        // Refetches only when a baseline currency with an id exists and the newly selected
        // currency has a different non-empty id and a symbol. The headers, filter tag and
        // direction are reset, but the current sort key is kept.
        if (currencyBean != null && !TextUtils.isEmpty(currencyBean.id)) {
            if (currency != null && !TextUtils.isEmpty(currency.id) && !currency.id.equals(currencyBean.id)
                    && !TextUtils.isEmpty(currency.symbol)) {
                currencyBean = currency;
                tvTvl.setText(ResourceUtils.getResString(R.string.l2_locktvl, currency.symbol));
                for (TextView view : viewList) {
                    if (view == null) continue;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                }
                tvFilter.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                direction = 0;
                mTag = null;
                typeId = "0";
                viewModel.doDeFiListRequest(smartGroupId, sort, "1", defiType, "0");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != viewModel) {
            // Detaching the observer stops onChanged from running against views that unbind is
            // about to null.
            viewModel.getTotalDeFiList().removeObserver(observer);
        }
        ButterKnife.unbind(this);
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when lazyInit skipped initView or no activity was attached; that
        // case is caught here.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the current rows without issuing a new request, and does nothing before the adapter
     * exists.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
}
