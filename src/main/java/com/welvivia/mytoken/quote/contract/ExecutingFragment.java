/*
 * Shows the grid entries of one order, split by side into a buying list and a selling list, with a
 * progress bar comparing their counts. onAfterCreate reads the order id, leverage, side and force
 * price from the arguments and styles the views for the user's colour scheme. It then schedules a
 * refresh that calls loadData, which posts the order id through ExecutingRequest. The callback
 * sorts the results into two lists shared with the adapters, updates the ratio bar and the second
 * tab title of ContractDetailsFragment, and then either notifies the adapters or creates them.
 */
package com.welvivia.mytoken.quote.contract;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.AutoResizeTextView;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.contract.ExecutingDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运行中
 */
public class ExecutingFragment extends BaseFragment {

    TextView tvPositions1;
    TextView tvForecastStrongParity1;
    AutoResizeTextView tvLeverage;
    TextView tvTradeDirection;
    TextView tvPositions;
    TextView tvForecastStrongParity;
    TextView tvBuy;
    TextView tvBuy1;
    TextView tvSell1;
    TextView tvSell;
    RecyclerView rvBuying;
    RecyclerView rvSelling;
    SwipeRefreshLayout layoutRefresh;
    LinearLayout llData;
    RelativeLayout tvNoData;
    ProgressBar pbProgressbar;
    /**
     * Both lists are created in initData and passed by reference to the adapters. Clearing or
     * filling them here changes what the adapters show once notified.
     */
    private List<ExecutingDetail> buyingDataList;
    private List<ExecutingDetail> sellingDataList;
    private ExecutingBuyingAdapter buyingAdapter;
    private ExecutingSellingAdapter sellingAdapter;
    private String orderId;

    private ExecutingRequest executingRequest;

    /**
     * This field is static so that other classes can reach this fragment's positions view through
     * getPositionsTextView. onDestroyView clears it only while it still points at this instance's
     * view, so a newer fragment's assignment is kept.
     */
    private static TextView positionsTextView;

    /**
     * The static field holds this reference until this fragment's views are unbound. It is null
     * before any fragment has run onAfterCreate.
     */
    public static TextView getPositionsTextView() {
        return positionsTextView;
    }

    public static ExecutingFragment getFragment() {
        return new ExecutingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflates without a parent view, then binds the view fields, which stay null until this
        // runs.
        View view = inflater.inflate(R.layout.fragment_contract_executing, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {
        positionsTextView = tvPositions;
        orderId = bundle.getString("order_id");
        // The leverage and force_price arguments must be present and numeric, because
        // Double.parseDouble throws on null or non-numeric text.
        tvLeverage.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(bundle.getString("leverage"))) + "X");
        tvTradeDirection.setText(bundle.getString("order_side"));
        tvForecastStrongParity.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(bundle.getString("force_price")))));
        // initData must run before initListener, because the delayed refresh fills the lists that
        // initData creates.
        initData();
        initListener();
    }

    private void initData() {
        buyingDataList = new ArrayList<>();
        sellingDataList = new ArrayList<>();
        // Red-up users get red for buy and green for sell, and the colours swap otherwise. The
        // progress drawable follows the same pairing.
        if (User.isRedUp()) {
            tvBuy.setTextColor(ResourceUtils.getColor(R.color.kline_red));
            tvSell.setTextColor(ResourceUtils.getColor(R.color.kline_green));
            pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_r2g));
        } else {
            tvBuy.setTextColor(ResourceUtils.getColor(R.color.kline_green));
            tvSell.setTextColor(ResourceUtils.getColor(R.color.kline_red));
            pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_g2r));
        }
        rvBuying.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvSelling.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on both lists, so they do not take part in nested
        // scrolling with a scrolling parent.
        rvBuying.setNestedScrollingEnabled(false);
        rvSelling.setNestedScrollingEnabled(false);
    }

    /**
     * With isRefresh true, both lists are cleared before new results are added; with false,
     * results would append to what is already held. Each call builds a new ExecutingRequest,
     * replacing the one held in the field.
     */
    private void loadData(boolean isRefresh) {
        executingRequest = new ExecutingRequest(new DataCallback<Result<List<ExecutingDetail>>>() {
            @Override
            public void onSuccess(Result<List<ExecutingDetail>> result) {
                // The refresh spinner stops first, on failure as well. The null check covers a
                // result that arrives after the views were unbound.
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
                if (!result.isSuccessGrid()) {
                    ToastUtils.makeToast(result.getErrorMsg());
                    return;
                }
                if (llData == null) return;
                List<ExecutingDetail> data = result.data;
                // An empty result hides the data panel, shows the empty view and sets the tab
                // count to zero, leaving the lists and adapters unchanged.
                if (data.size() == 0) {
                    llData.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    ContractDetailsFragment.getTabLayout().getTitleView(1).setText(ResourceUtils.getResString(R.string.contract_executing) + "·" + MoneyUtils.formatUpTo2Decimals(0.0));
                    return;
                }
                llData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                if (isRefresh) {
                    buyingDataList.clear();
                    sellingDataList.clear();
                }
                for (int i = 0; i < data.size(); i++) {
                    ExecutingDetail detail = data.get(i);
                    // An order_side of 1 goes to the buying list, and every other value goes to
                    // the selling list.
                    if (detail.getOrder_side() == 1) {
                        buyingDataList.add(detail);
                    } else {
                        sellingDataList.add(detail);
                    }
                }
                setProGress();
                // The adapters are reused only when both exist. Reversing here gives the selling
                // list the same order that setAdapter gives it on first creation. If either
                // adapter is missing, setAdapter runs instead and creates adapters only for the
                // sides that have entries.
                if (buyingAdapter != null & sellingAdapter != null) {
                    Collections.reverse(sellingDataList);
                    buyingAdapter.notifyDataSetChanged();
                    sellingAdapter.notifyDataSetChanged();
                } else {
                    setAdapter();
                }
                // completeLoading runs only when both adapters exist, which is not the case after
                // a load in which one side was empty.
                if (buyingAdapter != null & sellingAdapter != null) {
                    buyingAdapter.completeLoading();
                    sellingAdapter.completeLoading();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (isDetached()) return;
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
            }
        });
        executingRequest.setParams(orderId);
        executingRequest.doRequest(null);
    }

    private void setProGress() {
        // This runs only after a non-empty result, so total is at least 1 and the ratio below
        // never divides by zero.
        int buySize = buyingDataList.size();
        int sellSize = sellingDataList.size();
        int total = buySize + sellSize;
        ContractDetailsFragment.getTabLayout().getTitleView(1).setText(ResourceUtils.getResString(R.string.contract_executing) + "·" + MoneyUtils.formatUpTo2Decimals(total));
        pbProgressbar.setMax(total);
        pbProgressbar.setProgress(buySize);

        // The two-colour drawable is set first and then replaced by a single colour when one side
        // is empty. Both sides cannot be empty at once.
        pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(User.isRedUp() ? R.drawable.executing_progress_r2g : R.drawable.executing_progress_g2r));
        if (buySize == 0) {
            if (User.isRedUp()) {
                pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_bg_green));
            } else {
                pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_bg_red));
            }
        }
        if (sellSize == 0) {
            if (User.isRedUp()) {
                pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_bg_red));
            } else {
                pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_bg_green));
            }
        }

        // The buy share is truncated and the sell share is its complement, so the two always add
        // to 100. For example, 1 buy and 2 sells give 33% and 67%.
        int buyRatio = (int) ((float) buySize / total * 100);
        tvBuy1.setText(buySize + "(" + buyRatio + "%)");
        tvSell1.setText(sellSize + "(" + (100 - buyRatio) + "%)");

        // The labels of an empty side are hidden and shown again once that side has entries.
        tvBuy.setVisibility(buySize == 0 ? View.GONE : View.VISIBLE);
        tvBuy1.setVisibility(buySize == 0 ? View.GONE : View.VISIBLE);
        tvSell.setVisibility(sellSize == 0 ? View.GONE : View.VISIBLE);
        tvSell1.setVisibility(sellSize == 0 ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        // Pulling down to refresh reloads the data with isRefresh true.
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first load starts 200 ms after setup, with the spinner shown. The null check skips
        // it if the views were unbound in the meantime.
        layoutRefresh.postDelayed(() -> {if (layoutRefresh == null) return;layoutRefresh.setRefreshing(true);loadData(true);},200);
    }

    private void setAdapter() {
        // An adapter is created only for a side that has entries. A side left without one sends
        // later loads back here.
        if (buyingDataList.size() > 0) {
            buyingAdapter = new ExecutingBuyingAdapter(getContext(), buyingDataList);
            rvBuying.setAdapter(buyingAdapter);
        }
        if (sellingDataList.size() > 0) {
            // The selling list is reversed in place before the adapter takes it, so rows appear in
            // the opposite order to the response.
            Collections.reverse(sellingDataList);
            sellingAdapter = new ExecutingSellingAdapter(getContext(), sellingDataList);
            rvSelling.setAdapter(sellingAdapter);
        }
    }


    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static reference is cleared only if it still holds this fragment's view, and this
        // happens before unbinding nulls the fields.
        if (positionsTextView == tvPositions) positionsTextView = null;
        ButterKnife.unbind(this);
    }
}
