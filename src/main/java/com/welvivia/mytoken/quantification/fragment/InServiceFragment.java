/*
 * Shows the user's running grid strategy orders in a paged list with pull-to-refresh, and routes
 * each row action from the adapter. loadMore fetches pages of 20 into dataList, which the adapter
 * shares, and page holds the next page to request. Every reload (resume, pull-down, a successful
 * stop or a successful margin append) sets page to 1 and calls loadMore(true), so old rows are
 * cleared when the response lands. Stop and add-margin each open a dialog, and its callback
 * (finishOrder or addBond) dismisses that dialog and then sends the request. View fields exist
 * only between bind and unbind, so async callbacks must check them for null.
 */
package com.welvivia.mytoken.quantification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.adapter.LoadMoreInterface;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CoinGridListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.bean.InserviceListBean;
import com.welvivia.mytoken.quantification.StrategyActivity;
import com.welvivia.mytoken.quantification.adapter.InserviceAdapter;
import com.welvivia.mytoken.quantification.request.InserviceRquest;
import com.welvivia.mytoken.quote.contract.ContractDetailsActivity;
import com.welvivia.mytoken.quote.contract.quantification.CoinGridDetilsRequest;
import com.welvivia.mytoken.share.ShareDialogFragment;
import com.welvivia.mytoken.wallet.contractgrid.AddBondDialog;
import com.welvivia.mytoken.wallet.contractgrid.AppendBalanceRequest;
import com.welvivia.mytoken.wallet.contractgrid.CancelOrderRequest;
import com.welvivia.mytoken.wallet.contractgrid.FinishOrderDialog;

import java.util.ArrayList;

/**
 * 运行中的策略
 */
public class InServiceFragment extends BaseFragment implements FinishOrderDialog.OnAction,
        AddBondDialog.OnAction, LoadMoreInterface {
    /**
     * These three fields are filled by the generated view binder and set back to null on unbind,
     * so they are null outside the view's lifetime.
     */
    RecyclerView rvInservice;
    SwipeRefreshLayout srlInservice;
    RelativeLayout rlNoData;
    /**
     * This is the same list instance the adapter was given. Positions from adapter callbacks index
     * straight into it, so it must match what the adapter shows.
     */
    private ArrayList<InserviceListBean> dataList = new ArrayList<>();
    private InserviceAdapter inserviceAdapter;
    /**
     * Page is 1-based and advances after each successful load. For example, a refresh requests
     * page 1 and leaves page at 2, so the next onLoadMore asks for page 2.
     */
    private int page = 1;//网格请求页码
    /**
     * Kept so finishOrder can dismiss the dialog that fired it; a new one replaces it each time
     * Stop is tapped.
     */
    FinishOrderDialog dialog;
    AddBondDialog addBondDialog;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_inservice, null);
        // Must run before onAfterCreate, which uses the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInservice.setLayoutManager(linearLayoutManager);
        inserviceAdapter = new InserviceAdapter(getActivity(), dataList);
        rvInservice.setAdapter(inserviceAdapter);
        // The spinner is shown at once; only the loadMore callbacks turn it off, and onResume
        // starts that load.
        srlInservice.setRefreshing(true);
        srlInservice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page is reset first so the request asks for page 1; isRefresh=true makes the
                // callback drop the old rows.
                page = 1;
                loadMore(true);
            }
        });
        initAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from page 1 whenever the fragment returns to the foreground, for
        // example after coming back from the details screen.
        page = 1;
        loadMore(true);
    }

    private void initAction() {
        // Each listener gets the adapter position and reads that row's bean from dataList at the
        // same index.
        inserviceAdapter.setDetalsListener(new InserviceAdapter.DetalsListener() {
            @Override
            public void goToDetals(View view, int position) {
                //进入详情
                Intent intent = new Intent(getActivity(), ContractDetailsActivity.class);
                String orderId = dataList.get(position).getOrder_id() + "";
                String orderPair = dataList.get(position).getPair();

                intent.putExtra("order_id", orderId);
                intent.putExtra("pair", orderPair);
                intent.putExtra("tabListSize", 3);
                intent.putExtra("leverage", dataList.get(position).getLeverage_real());
                intent.putExtra("total_contract",dataList.get(position).getTotal_contract()+"");
                intent.putExtra("force_price",dataList.get(position).getForce_price());
                // An order_side of 1 sends the long label; any other value sends the short label.
                intent.putExtra("order_side",dataList.get(position).getOrder_side()==1?ResourceUtils.getResString(R.string.long_contract_grid):
                        ResourceUtils.getResString(R.string.short_contract_grid));
                // Tells the details screen that it was opened for a running order.
                intent.putExtra("run_or_history", "run");
                startActivity(intent);
            }
        });
        inserviceAdapter.setAddListener(new InserviceAdapter.AddMarginListener() {
            @Override
            public void addMarginView(View view, int position) {
                //追加保证金
                CoinGridDetilsRequest detilsRequest = new CoinGridDetilsRequest(new DataCallback<Result<CoinGridListBean>>() {
                    @Override
                    public void onSuccess(Result<CoinGridListBean> result) {
                        if (result.isSuccessGrid()) {
                            addBondDialog = AddBondDialog.newInstance(result.data);
                            // Confirming in the dialog calls back into addBond on this fragment.
                            addBondDialog.setOnAction(InServiceFragment.this);
                            addBondDialog.show(getChildFragmentManager(), "");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
                detilsRequest.setParams(String.valueOf(dataList.get(position).getOrder_id()));
                detilsRequest.doRequest(InServiceFragment.this);
            }

        });
        inserviceAdapter.setShareListener(new InserviceAdapter.SharedListener() {
            @Override
            public void sharedView(View view, int position) {
                //分享
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setShareImg(true);
                // Share content is built from the row's bean; the image flag is set before show.
                shareDialogFragment.setShareData(ShareTool.getGridShare(getContext(), dataList.get(position), null));
                shareDialogFragment.show(getChildFragmentManager(), "");
            }
        });

        inserviceAdapter.setStopListener(new InserviceAdapter.StopListener() {
            @Override
            public void stopView(View view, int position) {
                //停止
                dialog = FinishOrderDialog.newInstance(dataList.get(position));
                dialog.setOnAction(InServiceFragment.this);
                dialog.show(getChildFragmentManager(), "");
            }
        });
    }

    /**
     * Cancels the order by id, pair and side. On success the list reloads from page 1. A failed
     * result toasts the server message, and network errors toast their message.
     */
    private void stopGrid(InserviceListBean listBean) {
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccessGrid()) {
                    page = 1;
                    loadMore(true);
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        // Id and side are converted to strings by concatenation.
        cancelOrderRequest.setParams(listBean.getOrder_id() + "", listBean.getPair(), listBean.getOrder_side() + "");
        cancelOrderRequest.doRequest(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields; a request still in flight then finds null views in its callback.
        ButterKnife.unbind(this);
    }

    private void loadMore(final boolean isRefresh) {
        InserviceRquest inserviceRquest = new InserviceRquest(new DataCallback<Result<ArrayList<InserviceListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<InserviceListBean>> result) {
                // The callback can arrive after onDestroyView, so the spinner is touched only if
                // it still exists.
                if (srlInservice != null) { //容错处理
                    srlInservice.setRefreshing(false);
                }
                // Returns early only when both the list and the empty view are null.
                if (rvInservice == null && rlNoData == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // A refresh always clears the rows. If page 1 comes back empty, the list hides
                    // and the no-data view shows.
                    if (isRefresh) {
                        dataList.clear();
                        if(result.data.size()==0){
                            rvInservice.setVisibility(View.GONE);
                            rlNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // Page advances on any successful response, even an empty one.
                    page++;
                    dataList.addAll(result.data);

                    // Any rows hide the no-data view. For example, a load-more returning 0 items
                    // after a 20-item page keeps the 20 rows visible.
                    if (dataList.size() > 0) {
                        rlNoData.setVisibility(View.GONE);
                        if(rvInservice.getVisibility()==View.GONE){
                            rvInservice.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter and the host's third tab title (index 2, formatted with the row
                    // count) are updated only when rows exist. The title changes only when the
                    // host is a StrategyActivity.
                    if (dataList != null && dataList.size() != 0) {
                        inserviceAdapter.refreshData(dataList);
                        if(getActivity()!=null&&getActivity() instanceof StrategyActivity){
                            ((StrategyActivity)getActivity()).setTabTitle(2, ResourceUtils.getResString(R.string.usdt_contract_tab_title,dataList.size()));
                        }
                    }
                } else {
                    // Code 35002 shows the no-data view without a toast; any other failure also
                    // toasts the server message.
                    if (result.code == 35002) {
                        rlNoData.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.makeToast(result.message);
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (srlInservice != null) { //容错处理
                    srlInservice.setRefreshing(false);
                }
                ToastUtils.makeToast(msg);
            }
        });


//                处理分页情况
        inserviceRquest.setParams(page + "", "20");
        inserviceRquest.doRequest(null);
    }

    private void stopData() {
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void finishOrder(InserviceListBean listBean) {
        // The dialog is dismissed before the cancel request is sent.
        if(dialog!=null){
            dialog.dismiss();
        }
        stopGrid(listBean);
    }

    @Override
    public void addBond(CoinGridListBean gridDetail, String text) {
        if(addBondDialog!=null){
            addBondDialog.dismiss();
        }
        appendBalance(gridDetail, text);
    }

    /**
     * Sends the grid detail's id, the entered text, and the fixed string "USDT". Success reloads
     * from page 1; a failed result or a network error toasts its message.
     */
    private void appendBalance(CoinGridListBean gridDetail, String text) {
        AppendBalanceRequest appendBalanceRequest = new AppendBalanceRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccessGrid()) {
                    page = 1;
                    loadMore(true);
                } else {
                    ToastUtils.makeToast(result.message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.makeToast(msg);
            }
        });
        appendBalanceRequest.setParams(gridDetail.getId() + "", text, "USDT");
        appendBalanceRequest.doRequest(null);
    }

    @Override
    public void onLoadMore() {
        loadMore(false);
    }
}
