/*
 * Shows a paged, sortable list of DEX entries for one subject taken from the fragment arguments.
 * Three header columns cycle the sort through up, down and back to rank. The first launch, each
 * sort change and a currency change seen in onResume all reload from page one through DexRequest,
 * while the adapter's load-more hook fetches the following pages. Results go into the shared
 * dataList, which DexAdapter reads directly, so notifyDataSetChanged is enough to show them. Two
 * broadcast receivers, registered on the host activity in onAfterCreate and removed in
 * onDestroyView, only rebind the rows on screen.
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

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.DexBean;
import com.welvivia.mytoken.model.LegalCurrency;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.worldquote.exchange.ExchangeDetailsActivity;

import java.util.ArrayList;

public class DexFragment extends BaseFragment {

    RecyclerView rvData;
    AppCompatTextView tvLockAmount;
    AppCompatTextView tvVolumeAmount;
    AppCompatTextView tvRange;
    RelativeLayout rlSort;
    /**
     * This is the sort state of the column named by mFlag, sent with every request. A value of 0
     * means no column sort (rank), 1 shows the up arrow and 2 shows the down arrow.
     */
    private int direction;
    private LegalCurrency selectCurrency;

    private Drawable orderNormal;
    private Drawable orderAsc;
    private Drawable orderDesc;
    /**
     * This is the flag of the column that owns the current sort. It starts at 0, so the first
     * click on any column takes the new-column path.
     */
    private int mFlag;
    private LinearLayoutManager llManager;
    private DexAdapter mAdapter;
    private ArrayList<DexBean> dataList = new ArrayList<>();
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();

    /**
     * page and size are sent with each request. A refresh resets page and a load-more advances it.
     */
    private int page = 1;
    private int size = 20;
    private String sort = "rank";
    private String subject; //币种种类

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_dex, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initView must run first, because it reads the subject and fills textList before the
        // first request uses them.
        initView();
        initData();
        loadData(true);
        if (getActivity() != null) {
            // The receivers stay registered on the activity until onDestroyView removes them.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }

    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getString("subject");
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        textList.add(tvLockAmount);
        textList.add(tvVolumeAmount);
        textList.add(tvRange);
        // The flag values must stay distinct and non-zero. Otherwise cycleSort would treat a
        // different column as the current one.
        tvLockAmount.setOnClickListener(v -> cycleSort(tvLockAmount, "locked_change_24h", 1));
        tvVolumeAmount.setOnClickListener(v -> cycleSort(tvVolumeAmount, "volume_24h_usd", 2));
        tvRange.setOnClickListener(v -> cycleSort(tvRange, "percent_change_24h", 3));
    }

    private void initData() {
        // This value is kept so onResume can tell when the user has picked another currency.
        selectCurrency = SettingHelper.getSelectCurrency();
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.symbol)) {
            tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_amount, selectCurrency.symbol));
            tvVolumeAmount.setText(ResourceUtils.getResString(R.string.h_turnover, selectCurrency.symbol));
        }
    }


    /**
     * Worked cycle for one column: the first click sets direction 1 and the up arrow, and the
     * second sets 2 and the down arrow. The third sets 0 and restores rank and the normal arrow,
     * and a fourth starts again at 1. A click on a different column always starts that column at 1
     * and stores its flag.
     */
    public void cycleSort(AppCompatTextView textView, String orderName, int flag) {
        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction += 1;
                    sort = orderName;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction = direction + 1;
                    sort = orderName;
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    textView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    sort = "rank";
                    textView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }

        } else {
            direction = 1;
            mFlag = flag;
            sort = orderName;
            textView.setCompoundDrawables(null, null, orderAsc, null);
            textView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }

        // Every other column is reset to the plain color and the normal arrow, so only the clicked
        // column shows sort state.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (textView != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        DexRequest dexRequest = new DexRequest(new DataCallback<Result<ListData<DexBean>>>() {
            @Override
            public void onSuccess(Result<ListData<DexBean>> result) {
                // An unsuccessful result, a missing data object or an empty list keeps the current
                // rows on screen. An empty load-more page ends load-more.
                if(!result.isSuccess() || rvData == null)return;
                if (result.data == null) {
                    return;
                }
                if (result.data.list == null || result.data.list.size() == 0) {
                    if (!isRefresh && mAdapter != null) {
                        mAdapter.completeLoading();
                        mAdapter.setHasMore(false);
                    }
                    return;
                }
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(result.data.list);
                // The adapter and layout manager are created on the first non-empty result; later
                // results only notify the existing adapter.
                if (mAdapter == null) {
                    llManager = new LinearLayoutManager(getContext());
                    mAdapter = new DexAdapter(getContext(), dataList);
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                    // The click handler reads dataList at tap time, so it opens details for the
                    // row as it is listed then.
                    mAdapter.setOnItemClickLister(position -> ExchangeDetailsActivity.toExchangeInfo(getContext(), dataList.get(position).market_id, dataList.get(position).name, 1));
                } else {
                    mAdapter.notifyDataSetChanged();
                    mAdapter.completeLoading();
                }
                // A full page of 20 rows, matching size, leaves load-more on, and a shorter page
                // turns it off; for example, 13 rows ends paging.
                mAdapter.setHasMore(result.data.list.size() >= 20);
            }

            @Override
            public void onError(int code, String msg) {
                // Undoing the pre-increment makes the next load-more ask for the same page again.
                if (!isRefresh) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.completeLoading();
                    }
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.makeToast(msg);
                }
            }
        });
        // A refresh resets page to 1 but sends 0 as the page value. A load-more pre-increments, so
        // the first one after a refresh sends 2.
        if (isRefresh) {
            page = 1;
        }
        dexRequest.setParam(isRefresh ? 0 : ++page, size, sort, direction, subject);
        dexRequest.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LegalCurrency currency = SettingHelper.getSelectCurrency();
        // This reloads only when the stored and the current currency both have ids and those ids
        // differ. If no currency was stored at creation, it never fires.
        if (selectCurrency != null && !TextUtils.isEmpty(selectCurrency.id) && currency != null && !TextUtils.isEmpty(currency.id) && !currency.id.equals(selectCurrency.id) && !TextUtils.isEmpty(currency.symbol)) {
            tvLockAmount.setText(ResourceUtils.getResString(R.string.lock_amount, currency.symbol));
            tvVolumeAmount.setText(ResourceUtils.getResString(R.string.h_turnover, currency.symbol));
            selectCurrency = currency;
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and the rvData check in onSuccess relies on that
        // for late responses.
        ButterKnife.unbind(this);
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
    public void whenDestroy() {

    }

    /**
     * Both receivers only rebind the existing rows, without a new request, and they do nothing
     * until the adapter exists.
     */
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
}
