/*
 * Shows a concept-plate screen: a three-column grid header and a ranked list below it, both filled
 * from one NewPlateRequest response. Two column headers cycle the list's sort order. onCreateView
 * inflates and binds the views, onAfterCreate wires the listeners and schedules the first load,
 * and every path ends in loadData. The sort state in mFlag, direction and sort is shared by
 * cycleSort, the pull-to-refresh listener and loadData, which turns it into request parameters.
 */
package com.welvivia.mytoken.quote.plate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.PlateBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class NewPlateFragment extends BaseFragment {

    RecyclerView rvHeader;
    RecyclerView rvData;
    AppCompatTextView tvSortMarket;
    AppCompatTextView tvSortPrencet;
    SwipeRefreshLayout layoutRefresh;
    AppBarLayout appBarLayout;

    public static NewPlateFragment newInstance() {
        return new NewPlateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_new_plate, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // The first load runs 500 ms later and shows the refresh spinner itself; the null check
        // skips it if onDestroyView has unbound the views before the task runs.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 500);
    }

    private void initView() {
        // Pull-to-refresh is enabled only while the app bar offset is 0, that is, while the bar is
        // fully expanded.
        appBarLayout.addOnOffsetChangedListener((app, offset) -> {
            layoutRefresh.setEnabled(offset == 0);
        });
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // textList holds both sort headers so that cycleSort can reset whichever one was not
        // clicked.
        textList.add(tvSortMarket);
        textList.add(tvSortPrencet);
        // A manual refresh clears any sort: both headers return to the neutral arrow and color,
        // and mFlag and direction go back to 0, so loadData sends no sort parameters. sort keeps
        // its old value, but it is ignored while direction is 0.
        layoutRefresh.setOnRefreshListener(() -> {
            tvSortMarket.setCompoundDrawables(null, null, orderNormal, null);
            tvSortPrencet.setCompoundDrawables(null, null, orderNormal, null);
            tvSortMarket.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            tvSortPrencet.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            mFlag = 0;
            direction = 0;
            loadData();
        });
    }

    private void initData() {
        // Flags 1 and 2 tell cycleSort which header was clicked; the key string is sent as the
        // request's sort parameter.
        tvSortMarket.setOnClickListener(view -> cycleSort(tvSortMarket, "market_cap_usd", 1));
        tvSortPrencet.setOnClickListener(view -> cycleSort(tvSortPrencet, "percent_change", 2));
    }

    private int direction = 0;//设置排序数据  0 默认  1 asc升序  2 desc降序
    private Drawable orderAsc;
    private Drawable orderDesc;
    private Drawable orderNormal;
    private String sort;
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();
    private int mFlag;

    /**
     * Clicking the header that already owns the sort steps direction from 0 to 1 to 2 and back to
     * 0 (neutral, ascending, descending, neutral); clicking the other header starts it at
     * ascending. For example, three clicks on market cap give direction 1, then 2, then 0 with
     * sort null. A click on percent change after one market cap click sets mFlag 2 and direction 1
     * and resets the market cap header. Every click reloads.
     */
    public void cycleSort(AppCompatTextView textView, String sortKey, int flag) {
        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction += 1;
                    sort = sortKey;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction += 1;
                    sort = sortKey;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    sort = null;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            direction = 1;
            mFlag = flag;
            sort = sortKey;
            textView.setCompoundDrawables(null, null, orderAsc, null);
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }
        // Resets every header except the clicked one, so at most one header shows a sort state.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (textView != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        loadData();
    }

    /**
     * A new request is built on each call, and sort parameters are attached only when direction is
     * non-zero.
     */
    private void loadData() {
        NewPlateRequest request = new NewPlateRequest(new DataCallback<Result<PlateBean>>() {
            @Override
            public void onSuccess(Result<PlateBean> result) {
                // Responses can arrive after the views are unbound, in which case nothing is
                // touched.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess()) {
                    return;
                }
                if (result.data == null) {
                    return;
                }
                // An empty header list skips the whole update, bottom list included, so the bottom
                // list is replaced only when both the ret and index data are present.
                if (result.data.ret == null || result.data.ret.size() == 0) {
                    return;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                rvHeader.setLayoutManager(gridLayoutManager);
                PlateTopAdapter adapter = new PlateTopAdapter(result.data.ret, getContext());
                rvHeader.setAdapter(adapter);
                if (result.data.index == null || result.data.index.size() == 0) {
                    return;
                }
                //把下方的数据，设置到adapter集合中
                LinearLayoutManager layoutManager = new LinearLayoutManager(NewPlateFragment.this.getContext());
                rvData.setLayoutManager(layoutManager);
                PlateBottomAdapter bottomAdapter = new PlateBottomAdapter(result.data.index, getContext());
                rvData.setAdapter(bottomAdapter);
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                // The error can also arrive after the views were unbound.
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                Toast.makeText(layoutRefresh.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        if (direction != 0) {
            request.setParam(sort, direction);
        }
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
