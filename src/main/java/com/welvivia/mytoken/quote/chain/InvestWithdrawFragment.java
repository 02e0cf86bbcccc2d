/*
 * Fetches invest/withdraw data through ErcDataRequest and shows it in a header and a list. The
 * first topdata entry fills the symbol and an introduction text, and the list entries fill a
 * RecyclerView; an empty list shows a no-data layout with default texts instead. Two
 * ChainViewModel instances drive reloads: the parent fragment's supplies the selected entry
 * (symbol, currency_id), and the grandparent's supplies the period (time). The observers write
 * these three fields and loadData reads them. onAfterCreate registers the observers and a "red_up"
 * receiver, whenDestroy removes them, and onDestroyView clears the bound views.
 */
package com.welvivia.mytoken.quote.chain;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ErcInvestWithdrawBean;
import com.welvivia.mytoken.model.MarkData;
import com.welvivia.mytoken.model.PopupEntity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.coinhelper.ChainViewModel;

import java.util.ArrayList;
import java.util.List;

public class InvestWithdrawFragment extends BaseFragment {
    AppCompatTextView tvSymbol;
    AutoResizeTextView tvIntroduce;
    RecyclerView rvData;
    View layoutNoData;

    /**
     * Period passed to the request; periodObserver replaces it.
     */
    private String time = "1d"; // 时间
    /**
     * Scoped to the parent fragment; only its search entry is observed.
     */
    private ChainViewModel viewModel;
    /**
     * Scoped to the grandparent fragment, so it is a different instance from viewModel; only its
     * period is observed.
     */
    private ChainViewModel chainViewModel;
    private ErcDataAdapter mAdapter;

    /**
     * Shared by reference with mAdapter and changed in place, so a notify is enough for the
     * adapter to see new rows.
     */
    private List<MarkData> dataList = new ArrayList<>();

    private String currency_id;
    private String symbol;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_invest_withdraw, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        // This first load runs before any observer has set symbol or currency_id, so the request
        // goes out without setParams; each later observer value triggers another refreshing load.
        loadData(true);
    }

    private void initView() {
        if (getContext() != null) {
            // Unregistered in whenDestroy; that call is wrapped because an unregistered receiver
            // throws there.
            getContext().registerReceiver(receiver, new IntentFilter("red_up"));
        }
    }

    private void initData() {
        if (getParentFragment() != null) {
            viewModel = ViewModelProviders.of(getParentFragment()).get(ChainViewModel.class);
            // The owner is the parent fragment, not this one, so the observer is not removed with
            // this fragment's lifecycle and whenDestroy removes it explicitly.
            viewModel.getSearchEntry().observe(getParentFragment(), popupEntityObserver);
        }
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            chainViewModel = ViewModelProviders.of(getParentFragment().getParentFragment()).get(ChainViewModel.class);
            chainViewModel.getPeriod().observe(getParentFragment().getParentFragment(), periodObserver);
        }
    }

    /**
     * With isRefesh true, dataList is cleared before the new rows are appended; every call shown
     * passes true.
     */
    private void loadData(boolean isRefesh) {
        ErcDataRequest request = new ErcDataRequest(new DataCallback<Result<ErcInvestWithdrawBean>>() {
            @Override
            public void onSuccess(Result<ErcInvestWithdrawBean> result) {
                // A null rvData means the views were unbound by onDestroyView, so the result is
                // dropped.
                if (result.isSuccess() && rvData != null) {
                    if (result.data == null) {
                        return;
                    }
                    if (result.data.topdata != null && result.data.topdata.size() != 0) {
                        // A null first topdata entry returns before the list is handled, so the
                        // rows already shown stay as they were.
                        if (result.data.topdata.get(0) == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.data.topdata.get(0).symbol)) {
                            tvSymbol.setText(result.data.topdata.get(0).symbol);
                        }
                        if (!TextUtils.isEmpty(result.data.topdata.get(0).inmarket) && !TextUtils.isEmpty(result.data.topdata.get(0).inrate)
                                && !TextUtils.isEmpty(result.data.topdata.get(0).circulation)) {
                            // circulation is formatted by MoneyUtils.getLargeNumber, while
                            // inmarket and inrate go into the format string unchanged; all three
                            // must be non-empty or the introduction keeps its previous text.
                            tvIntroduce.setText(ResourceUtils.getResString(R.string.invest_withdraw_introduce, MoneyUtils.getLargeNumber(result.data.topdata.get(0).circulation), result.data.topdata.get(0).inmarket, result.data.topdata.get(0).inrate));
                        }
                    }
                    if (result.data.list != null && result.data.list.size() != 0) {
                        layoutNoData.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        if (isRefesh) {
                            dataList.clear();
                        }
                        // Without a refresh, new rows are appended after the existing ones.
                        dataList.addAll(result.data.list);
                        // The adapter is created when the current list view has none and holds the
                        // same dataList reference, so later updates only need a notify.
                        if (mAdapter == null || rvData.getAdapter() != mAdapter) {
                            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                            mAdapter = new ErcDataAdapter(getContext(), dataList);
                            rvData.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A null or empty list switches to the no-data layout and resets both
                        // header texts to their defaults.
                        layoutNoData.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                        tvSymbol.setText(ResourceUtils.getResString(R.string.target_currency));
                        tvIntroduce.setText(ResourceUtils.getResString(R.string.target_currency_introduce));
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        // Parameters are set only when all three are non-empty; otherwise the request is sent as
        // constructed.
        if (!TextUtils.isEmpty(symbol) && !TextUtils.isEmpty(currency_id) && !TextUtils.isEmpty(time)) {
            request.setParams(symbol, currency_id, time);
        }
        request.doRequest(null);
    }

    private Observer<PopupEntity> popupEntityObserver = entity -> {
        if (rvData == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        // Empty fields keep their previous values, so an entry that carries only a symbol reloads
        // with the earlier currency_id.
        if (!TextUtils.isEmpty(entity.currency_id)) {
            currency_id = entity.currency_id;
        }
        if (!TextUtils.isEmpty(entity.symbol)) {
            symbol = entity.symbol;
        }
        loadData(true);
    };

    private Observer<String> periodObserver = time -> {
        if (rvData == null) {
            return;
        }
        if (time == null) {
            return;
        }
        // "24h" is requested as "1d"
        if (time.equals("24h")) {
            // The lambda parameter shadows the field, hence this.time.
            this.time = "1d";
        } else {
            // Any other period is passed through unchanged.
            this.time = time;
        }
        loadData(true);
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only re-notifies; no new request is made, and the adapter re-reads the existing
            // dataList.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void whenDestroy() {
        // Either view model may be null because initData skips it when the parent or grandparent
        // fragment is missing.
        if (viewModel != null && viewModel.getSearchEntry() != null && popupEntityObserver != null) {
            viewModel.getSearchEntry().removeObserver(popupEntityObserver);
        }
        if (chainViewModel != null && chainViewModel.getPeriod() != null && periodObserver != null) {
            chainViewModel.getPeriod().removeObserver(periodObserver);
        }
        try {
            if (getContext() != null && receiver != null) {
                // unregisterReceiver throws IllegalArgumentException when the receiver was never
                // registered, for example if getContext was null in initView.
                getContext().unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why every callback checks rvData first.
        ButterKnife.unbind(this);
    }
}
