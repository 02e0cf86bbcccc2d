/*
 * Shows a running grid order: header values, and two lists of buy and sell rows with a bar giving
 * their ratio. onAfterCreate reads the order's values from its Bundle, colours the views, and
 * starts a load 200 ms later, with pull-to-refresh for reloads. Each load refills buyList and
 * sellList in place, and setProGress rebuilds the bar, counts and empty state from them. The
 * adapters hold those same list objects, so the rows update through notifyDataSetChanged. A
 * separate observer on an activity-scoped GridDetailsViewModel writes the held-coin amount.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.welvivia.mytoken.model.InRunningBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.quote.contract.CoinContractDetailsActivity;
import com.welvivia.mytoken.quote.contract.quantification.GridDetailsViewModel;
import com.welvivia.mytoken.quote.contract.quantification.InRunningRequest;
import com.welvivia.mytoken.quote.contract.quantification.adapter.RunningBuyAdapter;
import com.welvivia.mytoken.quote.contract.quantification.adapter.RunningSellAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 运行中的网格页面
 */
public class InRunningFragment extends BaseFragment {
    /**
     * Package-private so the binder in the same package can assign these; they are null before
     * onCreateView and after onDestroyView.
     */
    TextView tvPositions1;
    TextView tvForecastStrongParity1;
    AutoResizeTextView tvLeverage;
    TextView tvTradeDirection;
    TextView tvPositions;
    TextView tvForecastStrongParity;
    ProgressBar pbProgressbar;
    TextView tvBuy;
    TextView tvBuy1;
    TextView tvSell;
    TextView tvSell1;
    RecyclerView rvBuying;
    RecyclerView rvSelling;
    LinearLayout llData;
    RelativeLayout rlNoData;
    SwipeRefreshLayout layoutRefresh;

    /**
     * Filled from the "order_id" Bundle key and sent with every load request.
     */
    private String grid_id;
    private String order_side;
    private boolean isCoinContract;//是否是币本网格

    private RunningBuyAdapter buyAdapter;
    private RunningSellAdapter sellAdapter;

    /**
     * Each list is handed to its adapter on creation and from then on is only cleared and
     * refilled, never replaced, so the adapter keeps seeing current data.
     */
    private ArrayList<InRunningBean.RunningBean> buyList = new ArrayList<>();
    private ArrayList<InRunningBean.RunningBean> sellList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_contract_executing, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The Bundle here carries the order's values, read under the keys "isCoinContract",
        // "order_id", "order_side", "leverage" and "force_price".
        isCoinContract = savedInstanceState.getBoolean("isCoinContract", false);
        grid_id = savedInstanceState.getString("order_id");
        order_side = savedInstanceState.getString("order_side");
        if (isCoinContract)
            tvForecastStrongParity1.setText(ResourceUtils.getResString(R.string.force_price_coin));

        String leverage = savedInstanceState.getString("leverage");
        // A non-empty leverage must parse as a double; the formatted value gets an "X" suffix.
        if (!TextUtils.isEmpty(leverage) && leverage != null)
            tvLeverage.setText(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(leverage)) + "X");
        // long_contract_grid orders use the rising colour: red when User.isRedUp(), green
        // otherwise. Any other side gets the other colour.
        if (User.isRedUp())
            tvTradeDirection.setTextColor(ResourceUtils.getResString(R.string.long_contract_grid)
                    .equals(order_side) ? ResourceUtils.getColor(R.color.red) : ResourceUtils.getColor(R.color.green));
        else
            tvTradeDirection.setTextColor(ResourceUtils.getResString(R.string.long_contract_grid)
                    .equals(order_side) ? ResourceUtils.getColor(R.color.green) : ResourceUtils.getColor(R.color.red));
        tvTradeDirection.setText(order_side);
        String forcePrice = savedInstanceState.getString("force_price");
        if (!TextUtils.isEmpty(forcePrice) && forcePrice != null)
            tvForecastStrongParity.setText(MoneyUtils.fmtMicrometer(MoneyUtils.formatUpTo2Decimals(Double.parseDouble(forcePrice))));

        // Pull-to-refresh reloads directly; the listener does not test for a null view.
        layoutRefresh.setOnRefreshListener(this::loadData);

        initData();

        // After 200 ms the view may already be destroyed and the field nulled by unbind, hence the
        // check before showing the spinner and loading.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadData();
        }, 200);
    }

    @Override
    public void whenDestroy() {

    }

    private void initData() {
        if (getActivity() != null) {
            // Scoped to the activity, so this fragment shares the ViewModel with anything else in
            // the same activity that uses it.
            GridDetailsViewModel viewModel = ViewModelProviders.of(getActivity()).get(GridDetailsViewModel.class);
            // Clears earlier observers first, so calling initData again does not stack a second
            // observer on the same LiveData.
            viewModel.getHoldCoin().removeObservers(this);
            viewModel.getHoldCoin().observe(this, holdCoin -> {
                // The observer is tied to this fragment, which can outlive its view, so stop once
                // the view is unbound.
                if (tvPositions == null) return;
                if (!TextUtils.isEmpty(holdCoin))
                    tvPositions.setText(MoneyUtils.formatUpTo8Decimals(holdCoin));
            });
        }

        if (User.isRedUp()) {
            tvBuy.setTextColor(ResourceUtils.getColor(R.color.red));
            tvSell.setTextColor(ResourceUtils.getColor(R.color.green));
            // Starting drawables only; setProGress replaces this once data arrives.
            pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_r2g));
        } else {
            tvBuy.setTextColor(ResourceUtils.getColor(R.color.green));
            tvSell.setTextColor(ResourceUtils.getColor(R.color.red));
            pbProgressbar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.executing_progress_g2r));
        }
        rvBuying.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSelling.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    private void loadData() {
        InRunningRequest request = new InRunningRequest(new DataCallback<Result<InRunningBean>>() {
            @Override
            public void onSuccess(Result<InRunningBean> result) {
                // A null field means onDestroyView already ran, so the response is dropped.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccessGrid()) return;
                if (result.data == null)
                    return;

                // When asks is null the previous sell rows stay in sellList; only a non-null array
                // replaces them.
                if (result.data.asks != null) {
                    sellList.clear();
                    sellList.addAll(result.data.asks);
                    // Once the adapter exists, lists are reversed on each copy so that each load
                    // is shown in the same order as the first.
                    if (sellAdapter != null) Collections.reverse(sellList);
                }

                if (result.data.bids != null) {
                    buyList.clear();
                    buyList.addAll(result.data.bids);
                    if (buyAdapter != null) Collections.reverse(buyList);
                }

                // Runs before the adapters are created or notified, so the counts and bar reflect
                // the new lists even when no adapter exists yet.
                setProGress();

                // The list is reversed here when the adapter is first created, and only if the
                // list is non-empty; later loads reverse it when copied. An empty first response
                // leaves the adapter null, so a later
                // load can still create it.
                if (buyAdapter == null) {
                    if (buyList != null && buyList.size() != 0) {
                        //买入列表倒序显示
                        Collections.reverse(buyList);
                        buyAdapter = new RunningBuyAdapter(getContext(), buyList);
                        rvBuying.setAdapter(buyAdapter);
                    }
                } else
                    buyAdapter.notifyDataSetChanged();

                if (sellAdapter == null) {
                    // Returning here skips only the sell-adapter setup, since the buy side and
                    // setProGress are already done.
                    if (sellList == null || sellList.size() == 0) return;
                    //卖出列表倒序显示
                    Collections.reverse(sellList);
                    sellAdapter = new RunningSellAdapter(getContext(), sellList);
                    rvSelling.setAdapter(sellAdapter);
                } else
                    sellAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                // Errors only stop the spinner; the lists and views keep their previous contents.
                if (layoutRefresh != null) layoutRefresh.setRefreshing(false);
            }
        });
        request.setParams(grid_id, isCoinContract);
        request.doRequest(null);
    }


    private void setProGress() {
        // Example: 3 buys and 1 sell give all = 4, the bar max 4 with progress 3, and texts
        // "3(75%)" and "1(25%)".
        int buy = buyList.size();
        int sell = sellList.size();
        int all = buy + sell;

        // With no rows in either list, the data block is hidden and the empty-state layout is
        // shown.
        if (all == 0) {
            llData.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            llData.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }

        // Tab 1 of CoinContractDetailsActivity shows the total row count; other host activities
        // get no title update.
        if (getActivity() != null && getActivity() instanceof CoinContractDetailsActivity) {
            ((CoinContractDetailsActivity) getActivity()).setTabTitle(1, ResourceUtils.getResString(R
                    .string.coin_contract_running, String.valueOf(all)));
        }

        pbProgressbar.setMax(all);
        pbProgressbar.setProgress(buy);


        // With a single side present the bar uses one solid colour. When both counts are zero both
        // checks match, and the later sell == 0 drawable is the one left.
        if (buy == 0)
            pbProgressbar.setProgressDrawable(User.isRedUp() ? ResourceUtils.getDrawable(R.drawable
                    .executing_progress_bg_green) : ResourceUtils.getDrawable(R.drawable
                    .executing_progress_bg_red));
        if (sell == 0)
            pbProgressbar.setProgressDrawable(User.isRedUp() ? ResourceUtils.getDrawable(R.drawable
                    .executing_progress_bg_red) : ResourceUtils.getDrawable(R.drawable
                    .executing_progress_bg_green));
        if (buy != 0 && sell != 0)
            pbProgressbar.setProgressDrawable(User.isRedUp() ? ResourceUtils.getDrawable(R.drawable
                    .executing_progress_r2g) : ResourceUtils.getDrawable(R.drawable.executing_progress_g2r));


        // Truncates toward zero: 1 buy and 2 sells give (int)33.33 = 33, so sell shows 67%. With
        // all = 0 the float division is NaN, which casts to 0, but both texts are hidden below.
        int percent = (int) (((float) buy / all) * 100);
        tvBuy1.setText(buy + "(" + percent + "%)");
        tvSell1.setText(sell + "(" + (100 - percent) + "%)");
        // A side with no rows hides both its label and its count text.
        if (buy == 0) {
            tvBuy.setVisibility(View.GONE);
            tvBuy1.setVisibility(View.GONE);
        } else {
            tvBuy.setVisibility(View.VISIBLE);
            tvBuy1.setVisibility(View.VISIBLE);
        }
        if (sell == 0) {
            tvSell.setVisibility(View.GONE);
            tvSell1.setVisibility(View.GONE);
        } else {
            tvSell.setVisibility(View.VISIBLE);
            tvSell1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, nulling every view field that the async callbacks test.
        ButterKnife.unbind(this);
    }
}
