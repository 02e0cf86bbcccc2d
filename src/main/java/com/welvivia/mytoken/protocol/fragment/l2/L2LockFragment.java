/*
 * Shows a sortable list of L2LockBean rows with pull-to-refresh, fed by an L2ViewModel that is
 * shared through the parent fragment. lazyInit sets up the headers, observer and refresh listener,
 * then asks the view model for data; each result is copied into dataList and shown through a
 * single adapter. Two header TextViews step the sort through cycleSort, which restyles the headers
 * and requests again with a sort key and a "0" or "1" sort type. onResume reloads when the
 * selected legal currency changes, and onDestroyView drops the bound views, the adapter and the
 * broadcast receiver.
 */
package com.welvivia.mytoken.protocol.fragment.l2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.welvivia.mytoken.model.L2LockBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.protocol.adapter.L2LockAdapter;
import com.welvivia.mytoken.protocol.vm.L2ViewModel;

import java.util.ArrayList;

public class L2LockFragment extends LazyFragment {

    private L2LockAdapter mAdapter;

    private ArrayList<L2LockBean> dataList = new ArrayList<>();
    private L2ViewModel viewModel;
    /**
     * Sort key sent with each request; it starts as "rank" and only cycleSort and the refresh
     * listener change it.
     */
    private String sort = "rank";
    /**
     * Header views in column order, filled in initView; used to reset every header except the one
     * just clicked.
     */
    private ArrayList<TextView> viewList = new ArrayList<>();
    private LegalCurrency currencyBean;
    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * Column of the header last made active; it starts at 0, so the first click on tvLockValue
     * enters the direction switch rather than the column-change branch.
     */
    private int mSortColumn;
    /**
     * 0 means unsorted, 1 ascending arrow, 2 descending arrow, for the header selected by mSortColumn.
     */
    private int direction = 0;
    RecyclerView rvList;
    TextView tvLockValue;
    TextView tvPercent;
    SwipeRefreshLayout layoutRefresh;

    public static L2LockFragment getFragment() {
        L2LockFragment l2LockFragment = new L2LockFragment();
        Bundle args = new Bundle();
        l2LockFragment.setArguments(args);
        return l2LockFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_l2_lock, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        // Without a parent there is no owner for the view model, so nothing is set up, including
        // the receiver registration in initView; onDestroyView tolerates the failed unregister
        // that follows.
        if (getParentFragment() == null) return;
        initView();
        // Scoped to the parent fragment, so the same L2ViewModel and its lock list are shared with
        // other children of that parent.
        viewModel = ViewModelProviders.of(getParentFragment()).get(L2ViewModel.class);
        // The first load runs 500 ms later with the spinner showing; the null check covers a view
        // destroyed in the meantime, since unbind clears layoutRefresh.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            viewModel.doL2LockRequest(sort, "0");
        }, 500);
        // Pull-to-refresh goes back to "rank" order and clears every header's highlight, but
        // leaves direction and mSortColumn unchanged.
        layoutRefresh.setOnRefreshListener(() -> {
            sort = "rank";
            viewModel.doL2LockRequest(sort, "0");
            for (TextView view : viewList) {
                view.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                view.setCompoundDrawables(null, null, orderNormal, null);
            }
        });
        // The observer lives as long as the parent fragment, so it can fire after this view is
        // gone; the layoutRefresh check returns early in that case.
        viewModel.getLockList().observe(getParentFragment(), list -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(false);
            // A null or empty result stops the spinner but keeps the rows already shown.
            if (list == null || list.size() == 0 || getContext() == null) return;
            dataList.clear();
            dataList.addAll(list);
            // The adapter is built once per view, on the first non-empty result, and holds dataList
            // itself. Later results are copied into that same list and only notified.
            if (mAdapter == null) {
                rvList.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new L2LockAdapter(requireContext(), dataList);
                rvList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        });
        // The header label shows the selected currency symbol; the currency stored here is what
        // onResume compares against.
        currencyBean = SettingHelper.getSelectCurrency();
        if (currencyBean != null && !TextUtils.isEmpty(currencyBean.symbol)) {
            tvLockValue.setText(ResourceUtils.getResString(R.string.l2_locktvl, currencyBean.symbol));
        }
    }

    private void initView() {
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // The order here matches the column values passed in the click listeners below.
        viewList.add(tvLockValue);
        viewList.add(tvPercent);
        tvLockValue.setOnClickListener(v -> cycleSort(tvLockValue, "tvl", 0));
        tvPercent.setOnClickListener(v -> cycleSort(tvPercent, "rate", 1));
        if (getActivity() != null){
            // Each "red_up" broadcast makes the receiver redraw the current rows without a new
            // request.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }

    /**
     * Steps the header through its states and requests data. Worked example with mSortColumn at 0:
     * clicking tvPercent (column 1) takes the else branch, giving direction 1, sort "rate" and
     * request ("rate", "0"); a second click moves direction to 2, shows the down arrow and
     * requests ("rate", "1"); a third sets direction 0, sort "tvl", the normal arrow, and requests
     * ("tvl", "1").
     */
    public void cycleSort(TextView tv, String sortKey, int column) {
        if (mSortColumn == column) {
            switch (direction) {
                case 0:
                    direction++;
                    sort = sortKey;
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tv.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    sort = sortKey;
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tv.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    sort = "tvl";
                    tv.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    tv.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            direction = 1;
            this.mSortColumn = column;
            sort = sortKey;
            tv.setCompoundDrawables(null, null, orderAsc, null);
            tv.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Every other header goes back to the neutral colour and arrow, so after a click at most
        // one header shows a sort arrow.
        if (viewList != null) {
            for (int i = 0; i < viewList.size(); i++) {
                if (tv != viewList.get(i)) {
                    viewList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    viewList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Only direction 1 maps to "0"; directions 2 and 0 both send "1".
        viewModel.doL2LockRequest(sort, direction == 1 ? "0" : "1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoad is inherited from LazyFragment; until it is set, nothing is compared or reloaded.
        if(!isLoad) return;
        LegalCurrency selectCurrency = SettingHelper.getSelectCurrency();
        // Reloads only when both currencies have an id, the ids differ and the new one has a
        // symbol; an unchanged id or any missing value leaves the screen as it is.
        if (currencyBean != null && !TextUtils.isEmpty(currencyBean.id) &&
                selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id) && !selectCurrency.id.equals(currencyBean.id) && !TextUtils.isEmpty(selectCurrency.symbol)) {
            currencyBean = selectCurrency;
            tvLockValue.setText(ResourceUtils.getResString(R.string.l2_locktvl, currencyBean.symbol));
            for (TextView tv : viewList) {
                if (tv == null) {
                    continue;
                }
                tv.setTextColor(ResourceUtils.getColor(R.color.text_light_color));
                tv.setCompoundDrawables(null, null, orderNormal, null);
            }
            // sort is kept, so the reload uses the previous sort key with sort_type "0". mSortColumn is
            // not reset.
            direction = 0;
            // sort is left as it was, so the reload uses the previous sort key with sort_type "0",
            // and mSortColumn is not reset.
            viewModel.doL2LockRequest(sort, "0");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the pending callbacks check before touching views.
        ButterKnife.unbind(this);
        // The adapter belongs to the list of this view; a new view gets its own.
        mAdapter = null;
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, as when lazyInit returned before initView; that case is caught and logged.
        try{
            if (receiver != null && getActivity() != null){
                getActivity().unregisterReceiver(receiver);
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Created with the fragment and registered with each new view in initView.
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
