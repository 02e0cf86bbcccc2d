/*
 * Shows one hot-search ranking list that can be sorted by count or by price change. Setup is lazy:
 * the first time the view exists and the fragment is visible, initView wires the headers, gets the
 * HotSearchViewModel, registers a broadcast receiver and issues the first request. Every later
 * request, whether from a header tap, a pull-to-refresh or the broadcast, goes through
 * doHotSearchRequest with the shared sort_field, direction and type. Each result list delivered by
 * the view model's LiveData replaces the rows shown.
 */
package com.welvivia.mytoken.quote.hot;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.HotSearchModel;
import com.welvivia.mytoken.model.LegalCurrency;

import java.util.ArrayList;

public class HotChildrenFragment extends BaseFragment {
    AppCompatTextView tvTimes;
    AppCompatTextView tvIncrease;
    RecyclerView rvData;
    AppCompatTextView tvCurrentPrice;
    private LegalCurrency selectCurrency;
    /**
     * Index of the header last tapped for sorting: 0 for tvTimes, 1 for tvIncrease, and -1 after a
     * pull-to-refresh. It starts at 0.
     */
    private int mFlag;
    private ArrayList<AppCompatTextView> viewList = new ArrayList<>();
    private Drawable orderAsc;
    private Drawable orderDesc;
    private Drawable orderNormal;
    private HotSearchChildrenAdapter mAdapter;
    private HotSearchViewModel viewModel;
    SwipeRefreshLayout layoutRefresh;
    private ArrayList<HotSearchModel> dataList = new ArrayList<>();
    /**
     * isLoad limits initView to a single run; isVisibleToUser and isResume are the two conditions
     * lazyLoad waits for.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;
    /**
     * Current sort sent with each request. A direction of 0 means no chosen order, 1 shows the up
     * arrow and 2 shows the down arrow.
     */
    private String sort_field = "num";
    private String sort_type = "desc";
    private String type = "1";
    private int direction = 0;

    /**
     * Creates an instance whose arguments bundle holds the given type under the key "type".
     */
    public static HotChildrenFragment getFragment(String type) {
        HotChildrenFragment fragment = new HotChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_hot_children, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // After recreation the type is restored from saved state, falling back to "1".
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", "1");
        }
        // Marks the view as created. Whichever of this method and setUserVisibleHint runs last
        // satisfies lazyLoad and triggers the load.
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isLoad && isVisibleToUser && isResume) {
            isLoad = true;
            initView();
        }
    }

    public void initView() {
        initNav();
        viewModel = ViewModelProviders.of(this).get(HotSearchViewModel.class);
        // The receiver is registered only while an activity is attached; whenDestroy unregisters
        // it.
        if (getActivity() != null) {
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
        }
        // The first load waits 500 ms, shows the refresh spinner and requests with the current
        // sort. The null check skips it if the views were unbound in the meantime.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            viewModel.doHotSearchRequest(sort_field, direction, type);
        }, 500);
        // 下拉刷新监听
        layoutRefresh.setOnRefreshListener(() -> {
            if (layoutRefresh == null) return;
            // Pull-to-refresh drops any header sort back to the default (by num, direction 0) and
            // resets both headers. mFlag -1 matches neither header, so the next tap on either one
            // starts at ascending.
            sort_field = "num";
            direction = 0;
            mFlag = -1;
            tvTimes.setCompoundDrawables(null, null, orderNormal, null);
            tvIncrease.setCompoundDrawables(null, null, orderNormal, null);
            tvTimes.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
            tvIncrease.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
            viewModel.doHotSearchRequest(sort_field, direction, type);
        });
        // Each non-null result stops the spinner and replaces the contents of dataList in place.
        // The adapter is built on the first result and keeps the same dataList object, so later
        // results only need notifyDataSetChanged.
        viewModel.getListData().observe(this, hotSearchModels -> {
            if (hotSearchModels != null && rvData != null) {
                layoutRefresh.setRefreshing(false);
                dataList.clear();
                dataList.addAll(hotSearchModels);
                if (mAdapter == null) {
                    mAdapter = new HotSearchChildrenAdapter(getContext(), dataList);
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initNav() {

        tvTimes.setOnLongClickListener((view) -> {
            DialogUtils.showToastDialog(getContext(), ResourceUtils.getResString(R.string.number_hot_search_tips));
            return true;
        });

        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // viewList holds the sortable headers; cycleSort greys out every one except the tapped
        // header.
        viewList.add(tvTimes);
        viewList.add(tvIncrease);

        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvIncrease.setText(ResourceUtils.getResString(R.string.hot_search_current_price, selectCurrency.symbol));
        }
        tvTimes.setOnClickListener(view -> {
            cycleSort(tvTimes, "num", 0);
        });
        tvIncrease.setOnClickListener(view -> {
            cycleSort(tvIncrease, "percent_change", 1);
        });
    }

    /**
     * Tapping the same header again steps direction from 0 to 1 (up arrow), 1 to 2 (down arrow),
     * and 2 back to 0 (sort_field null, grey text). Tapping the other header always starts at 1
     * with that header's field. Example: starting fresh with mFlag 0, taps on tvTimes give 1, 2,
     * 0, and a following tap on tvIncrease gives 1 with percent_change.
     */
    public void cycleSort(AppCompatTextView view, String sort_field, int mFlag) {
        if (this.mFlag == mFlag) {
            switch (direction) {
                case 0:
                    direction++;
                    this.sort_field = sort_field;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    this.sort_field = sort_field;
                    view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    view.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    this.sort_field = null;
                    view.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                    view.setCompoundDrawables(null, null, orderNormal, null);
                default:
                    break;
            }
        } else {
            direction = 1;
            this.mFlag = mFlag;
            this.sort_field = sort_field;
            view.setCompoundDrawables(null, null, orderAsc, null);
            view.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Every header except the tapped one is reset to grey text with the neutral arrow.
        if (viewList != null) {
            for (AppCompatTextView textView : viewList) {
                if (view != textView) {
                    textView.setTextColor(ResourceUtils.getColor(this, R.color.text_gray3));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Requests with the updated sort; after the third tap on one header, sort_field is null
        // and direction is 0.
        viewModel.doHotSearchRequest(this.sort_field, direction, type);
    }

    /**
     * On the "red_up" broadcast, the list is requested again with the current sort, and the
     * price-change header is refreshed with the selected currency symbol.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.doHotSearchRequest(sort_field, direction, type);
            selectCurrency = SettingHelper.getSelectCurrency();
            if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
                tvIncrease.setText(ResourceUtils.getResString(R.string.hot_search_current_price, selectCurrency.symbol));
            }
        }
    };

    @Override
    public void whenDestroy() {
        // unregisterReceiver throws when the receiver was never registered, for example when
        // initView never ran, so the exception is caught and only printed.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are cleared here, which is why the delayed and refresh callbacks check
        // layoutRefresh for null.
        ButterKnife.unbind(this);
    }
}
