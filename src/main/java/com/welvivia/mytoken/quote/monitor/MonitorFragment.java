/*
 * Hosts the flow monitor list, starting a request 500 ms after creation, on pull-to-refresh and on
 * each tap of the sort header. Every load takes a new sequence number, and a response is applied
 * only if its number is still the latest and the view is still bound. A successful non-empty
 * response replaces the contents of mList, which the adapter shares. Failures and empty results
 * only stop the refresh spinner and keep the old rows.
 */
package com.welvivia.mytoken.quote.monitor;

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
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.FlowMonitorBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class MonitorFragment extends BaseFragment {
    SwipeRefreshLayout layoutRefresh;
    AppCompatTextView tvChange;
    RecyclerView rvData;
    AppCompatTextView tvLockNum;
    private int type; //0 默认排序  1正序  2逆序
    /**
     * Read only when type is not 0; otherwise the request goes out without sort parameters.
     */
    private boolean isAsc = true;
    private int page = 1;
    /**
     * Bumped by each loadData call. For example, two taps issue seq 1 and then 2; if response 1
     * arrives last, it sees requestSeq 2 and is dropped.
     */
    private int requestSeq;

    private Drawable orderNormal, orderAsc, orderDesc;

    private MonitorAdapter mAdapter;
    /**
     * The one list the adapter reads. It is cleared and refilled rather than replaced, so the
     * adapter's reference stays valid.
     */
    private ArrayList<FlowMonitorBean> mList = new ArrayList<>();


    public static MonitorFragment getFragment() {
        MonitorFragment fragment = new MonitorFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_monitor, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // Without a selected currency symbol, the label keeps its layout text.
        if (SettingHelper.getSelectCurrency() != null && !TextUtils.isEmpty(SettingHelper.getSelectCurrency().symbol)) {
            tvLockNum.setText(ResourceUtils.getResString(R.string.current_lock_num, SettingHelper.getSelectCurrency().symbol));
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        // The delayed first load checks layoutRefresh because the view may have been unbound
        // within the 500 ms.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 500);
        layoutRefresh.setOnRefreshListener(() -> {
            // A pull to refresh resets the header to the unsorted state, so the reload carries no
            // sort parameters.
            tvChange.setCompoundDrawables(null, null, orderNormal, null);
            type = 0;
            tvChange.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
            loadData();
        });
        initData();
    }

    private void initData() {
        tvChange.setOnClickListener(v -> {
            // Taps cycle type from 0 to 1 to 2 and back to 0. States 1 and 2 set isAsc to true and
            // false, and every tap reloads.
            switch (type) {
                case 0:
                    type++;
                    isAsc = true;
                    tvChange.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvChange.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    type++;
                    isAsc = false;
                    tvChange.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    tvChange.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    type = 0;
                    isAsc = true;
                    tvChange.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    tvChange.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
            loadData();
        });
    }

    private void loadData() {
        final int seq = ++requestSeq;
        FlowMonitorRequest monitorRequest = new FlowMonitorRequest(new DataCallback<Result<ListData<FlowMonitorBean>>>() {
            @Override
            public void onSuccess(Result<ListData<FlowMonitorBean>> result) {
                if (layoutRefresh == null || seq != requestSeq) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // mList is cleared only here, just before setAdapter appends, so an empty list or
                // a failed result keeps the rows already shown.
                if (result.isSuccess() && rvData != null && result.data.list != null && result.data.list.size() != 0) {
                    mList.clear();
                    setAdapter(result.data.list);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (layoutRefresh == null || seq != requestSeq) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
            }
        });
        if (type != 0) {
            monitorRequest.setParam(isAsc);
        }
        monitorRequest.doRequest(null);
    }

    /**
     * Appends rather than replaces. The first call creates the layout manager and the adapter over
     * mList, and later calls only notify.
     */
    public void setAdapter(ArrayList<FlowMonitorBean> data) {
        mList.addAll(data);
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvData.setLayoutManager(layoutManager);
            mAdapter = new MonitorAdapter(getContext(), mList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mAdapter.completeLoading();
        mAdapter.setHasMore(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which pending callbacks test before touching the views.
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
