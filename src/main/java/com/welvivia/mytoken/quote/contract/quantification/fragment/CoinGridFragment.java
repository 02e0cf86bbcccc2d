/*
 * Shows a paged, pull-to-refresh list of running grid orders for either coin-margined or USDT
 * contracts, chosen by a flag read at creation. loadData(boolean) fetches pages into dataList and,
 * on the first successful batch, builds the adapter and wires its row actions. The add-margin
 * action fetches one order's details through loadData(String) and opens a dialog whose addBond
 * callback submits the change. The stop action opens a dialog whose finishCoinOrder callback stops
 * the order. A successful change refreshes the list from page one, and callbacks check the view
 * fields because they can be unbound before a reply arrives.
 */
package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.quote.contract.CoinContractDetailsActivity;
import com.welvivia.mytoken.quote.contract.CreateCurrencyStandardContractGridActivity;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridDetilsRequest;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridListRequest;
import com.welvivia.mytoken.quote.contract.quantification.CurrencyAddBondDialog;
import com.welvivia.mytoken.quote.contract.quantification.adapter.CoinGridListAdapter;
import com.welvivia.mytoken.quote.contract.quantification.request.CoinStopGridRequest;
import com.welvivia.mytoken.quote.contract.quantification.request.CurrecnyAdjustMarginRequest;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.wallet.contractgrid.CreateContractGridActivity;

import java.util.ArrayList;

public class CoinGridFragment extends BaseFragment
        implements CurrencyAddBondDialog.OnAction, CoinStopOrderDialog.OnAction {
    /**
     * The generated binder fills these fields and sets them back to null on unbind, so
     * asynchronous callbacks must check them before use.
     */
    RecyclerView rvCoinGrid;
    SwipeRefreshLayout layoutRefresh;
    RelativeLayout rlNoData;
    TextView tvCreateContract;

    private CoinGridListAdapter mAdapter;
    private boolean isCoinContract;
    /**
     * Holds every page loaded so far. It is handed to the adapter when the adapter is created, and
     * each row listener reads it by position.
     */
    private ArrayList<CoinGridListBean> dataList = new ArrayList<>();
    /**
     * The last requested page number. A refresh resets it to 1, and load-more advances it before
     * each request.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Lets onResume skip its refresh the first time, leaving the initial load to the delayed post
     * in onAfterCreate.
     */
    private boolean isFirstLoad = true;

    /**
     * Kept so that addBond's callbacks can dismiss the dialog that started the request.
     */
    private CurrencyAddBondDialog addBondDialog;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_coin_grid, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The flag sets the request parameters, the labels, the tab index and which create screen
        // opens, so it is read before initView and before any load.
        isCoinContract = savedInstanceState.getBoolean("isCoinContract", false);
        initData();
        initView();

        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        // The first load starts after a 200 ms delay. The null check covers the view being unbound
        // before the delay ends.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            loadData(true);
        }, 200);
    }

    private void initData() {

    }

    /**
     * The create button's label and target screen both follow the contract type.
     */
    private void initView() {
        tvCreateContract.setVisibility(View.VISIBLE);
        if (isCoinContract) {
            tvCreateContract.setText(ResourceUtils.getResString(R.string.create_coin_contract));
            tvCreateContract.setOnClickListener(v -> startActivity(new Intent(AppApplication.getInstance(), CreateCurrencyStandardContractGridActivity.class)));
        } else {
            tvCreateContract.setText(ResourceUtils.getResString(R.string.create_usdt_contract));
            tvCreateContract.setOnClickListener(v -> startActivity(new Intent(AppApplication.getInstance(), CreateContractGridActivity.class)));
        }
    }

    public void loadData(boolean isRefresh) {
        CoinGridListRequest coinGridListRequest = new CoinGridListRequest(new DataCallback<Result<ArrayList<CoinGridListBean>>>() {

            @Override
            public void onSuccess(Result<ArrayList<CoinGridListBean>> result) {
                // If the views were unbound while the request was in flight, the result is dropped
                // before any other handling.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                } else {
                    return;
                }
                if (!result.isSuccess()) return;
                // The tab title shows the server's total count: tab 1 for coin contracts, tab 2
                // for USDT contracts. It changes only when the host is StrategyActivity and the
                // total is non-empty.
                if (getActivity() != null && getActivity() instanceof StrategyActivity && !TextUtils.isEmpty(result.total)) {
                    if (isCoinContract) {
                        ((StrategyActivity) getActivity()).setTabTitle(1,
                                ResourceUtils.getResString(R.string.coin_contract_tab_title, result.total));
                    } else {
                        ((StrategyActivity) getActivity()).setTabTitle(2,
                                ResourceUtils.getResString(R.string.usdt_contract_tab_title, result.total));
                    }
                }
                if (result.data == null) return;
                // A refresh replaces the list instead of appending to it, so rows from earlier
                // pages are discarded.
                if (isRefresh) {
                    dataList.clear();
                    page = 1;
                }
                dataList.addAll(result.data);
                if (dataList == null || dataList.size() == 0) {// 暂无数据
                    rlNoData.setVisibility(View.VISIBLE);
                    rvCoinGrid.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    rvCoinGrid.setVisibility(View.VISIBLE);
                }
                // The adapter and its listeners are created only once, on the first successful
                // batch; later loads reuse them.
                if (mAdapter == null) {
                    mAdapter = new CoinGridListAdapter(getContext(), dataList, isCoinContract);
                    rvCoinGrid.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvCoinGrid.setAdapter(mAdapter);
                    // Set here and again after each later load. A batch of at least size
                    // (20) items means another page may exist.
                    mAdapter.setHasMore(result.data.size() >= size);
                    // Reaching the end of the list requests the next page through the non-refresh
                    // path.
                    mAdapter.setLoadMoreInterface(() -> {
                        loadData(false);
                    });
                    mAdapter.setDetalsListener((view, position) -> {//进入详情页
                        if (getContext() == null) return;
                        Intent intent = new Intent();
                        intent.setClass(getContext(), CoinContractDetailsActivity.class);
                        // Listeners look up the row by its position in dataList at click time, so
                        // they see whatever the latest load put there.
                        intent.putExtra("order_id", dataList.get(position).id);
                        intent.putExtra("pair", dataList.get(position).pair);
                        intent.putExtra("leverage", dataList.get(position).leverage);
                        intent.putExtra("force_price", dataList.get(position).price_force);
                        // side is parsed as a number; 1 selects the long label and any other value
                        // selects the short label.
                        intent.putExtra("order_side", Integer.parseInt(dataList.get(position).side) == 1 ?
                                ResourceUtils.getResString(R.string.long_contract_grid) :
                                ResourceUtils.getResString(R.string.short_contract_grid));
                        intent.putExtra("run_or_history", "run");
                        intent.putExtra("isCoinContract", isCoinContract);
                        intent.putExtra("tabListSize", 3);
                        startActivity(intent);
                    });
                    mAdapter.setAddListener((view, position) -> {//增加保证金
                        // Calls the String overload, which fetches that order's details and then
                        // opens the add-margin dialog.
                        loadData(dataList.get(position).getId());
                    });
                    mAdapter.setStopListener((view, position) -> {//停止
                        CoinStopOrderDialog stopDialog =
                                CoinStopOrderDialog.newInstance(dataList.get(position).id);
                        // The dialog reports the user's confirmation back through finishCoinOrder.
                        stopDialog.setOnAction(CoinGridFragment.this);
                        stopDialog.show(getChildFragmentManager(), "");
                    });
                    mAdapter.setShareListener((view, position) -> {//分享
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setShareImg(true);
                        shareDialogFragment.setShareData(ShareTool.getCoinGridShare(getContext(), dataList.get(position).run_time, dataList.get(position).profit, dataList.get(position).year_profit, dataList.get(position).pair));
                        shareDialogFragment.show(getChildFragmentManager(), "");
                    });
                } else {
                    // The adapter already exists, so it is reattached to a recreated list view,
                    // new data is signalled and the load-more state is ended.
                    if (rvCoinGrid.getAdapter() != mAdapter) {
                        rvCoinGrid.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvCoinGrid.setAdapter(mAdapter);
                    }
                    mAdapter.setHasMore(result.data.size() >= size);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.completeLoading();
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // Load-more already incremented page before sending, so stepping it back lets the
                // next attempt ask for the same page. For example, from page 1 a request for page
                // 2 fails and page returns to 1.
                if (!isRefresh) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.completeLoading();
                    }
                }
            }
        });
        // Refresh always asks for page 1. Load-more increments page before sending, so after page
        // 1 the next call requests page 2. A failed load-more request steps it back in onError.
        coinGridListRequest.setParams(isRefresh ? 1 : ++page, size, "1", isCoinContract);
        coinGridListRequest.doRequest(null);
    }

    public void loadData(String borderId) {
        CoinGridDetilsRequest coinGridDetilsRequest = new CoinGridDetilsRequest(new DataCallback<Result<CoinGridListBean>>() {

            @Override
            public void onSuccess(Result<CoinGridListBean> result) {
                // Fields are null once the view is unbound, so the callback ends early in that
                // case.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                // Only a grid-success result opens the dialog. The dialog is stored in
                // addBondDialog so addBond can dismiss it later.
                if (!result.isSuccessGrid()) return;
                addBondDialog = CurrencyAddBondDialog.newInstance(result.data, isCoinContract);
                addBondDialog.setOnAction(CoinGridFragment.this);
                addBondDialog.show(getChildFragmentManager(), "");
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
            }
        });
        coinGridDetilsRequest.setParams(borderId, isCoinContract);
        // Unlike the list request, which passes null, this request and the margin and stop
        // requests pass this fragment to doRequest.
        coinGridDetilsRequest.doRequest(CoinGridFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume after the first refreshes from page one, so changes made on other screens
        // appear.
        if (!isFirstLoad) {
            loadData(true);
        }
        isFirstLoad = false;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is the case the null checks in the request callbacks
        // guard against.
        ButterKnife.unbind(this);
    }

    @Override
    public void addBond(CoinGridListBean data, String amout) {
        CurrecnyAdjustMarginRequest coinStopPriceRequest = new CurrecnyAdjustMarginRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The dialog closes whether the server accepts or rejects the change; only
                // acceptance reloads the list.
                if (addBondDialog != null) {
                    addBondDialog.dismiss();
                }
                if (result.isSuccessGrid()) {
                    page = 1;
                    loadData(true);
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (addBondDialog != null) {
                    addBondDialog.dismiss();
                }
                ToastUtils.makeToast(message);
            }
        });
        // The amount string is passed on as given, together with the order id and the contract
        // type.
        coinStopPriceRequest.setParams(data.getId(), amout, isCoinContract);
        coinStopPriceRequest.doRequest(CoinGridFragment.this);
    }

    @Override
    public void finishCoinOrder(String id) {
        CoinStopGridRequest coinStopGridRequest = new CoinStopGridRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A grid-success result reloads the list from page one so the stopped order drops
                // out; otherwise the server's message is shown.
                if (result.isSuccessGrid()) {
                    page = 1;
                    loadData(true);
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Only non-empty error messages are shown.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        coinStopGridRequest.setParams(id, isCoinContract);
        coinStopGridRequest.doRequest(CoinGridFragment.this);
    }
}
