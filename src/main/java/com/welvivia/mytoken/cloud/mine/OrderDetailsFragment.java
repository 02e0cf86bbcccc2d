/*
 * Shows a paged list of order records for one status and currency, with an empty-state panel when
 * nothing comes back. onAfterCreate reads the arguments and requests the first page. Each
 * OrderRequest callback switches between the list and the empty panel and adds rows to dataList.
 * The first success also builds the adapter, whose load-more hook calls loadData(false) for the
 * next page. page and dataList are shared by every callback. Row clicks open income details, and
 * share taps build a share dialog from the tapped order.
 */
package com.welvivia.mytoken.cloud.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.cloud.InComeDetailsActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.HashOrderBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;

/**
 * 订单情况
 */
public class OrderDetailsFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled on onDestroyView; the callbacks treat a null scView as a
     * destroyed view.
     */
    RecyclerView rvData;
    RelativeLayout rlNoData;
    NestedScrollView scView;

    private HashOrderAdapter mAdapter;
    /**
     * Rows shown by the adapter. The adapter is given this same list, so it is only cleared and
     * appended in place and never replaced.
     */
    private ArrayList<HashOrderBean> dataList = new ArrayList<>();

    private String symbol;

    private int status;
    private String currencyId;
    private LinearLayoutManager llManager;

    /**
     * Page size sent as page_limit. A returned page holding at least this many rows means more may
     * follow.
     */
    private int size = 20;
    /**
     * Last requested page number, starting at 1. It is set to 1 on refresh, raised before each
     * load-more, and stepped back when a load-more fails.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_order_details, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData(true);
    }

    private void initView() {
        // Without arguments, status stays 0 and currencyId and symbol stay null, and these values
        // go into the request as they are.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status");
            currencyId = bundle.getString("currencyId");
            symbol = bundle.getString("symbol");
        }
    }

    private void loadData(boolean refresh) {
        OrderRequest request = new OrderRequest(new DataCallback<Result<ListData<HashOrderBean>>>() {
            @Override
            public void onSuccess(Result<ListData<HashOrderBean>> result) {
                // The response can arrive after the view is destroyed, when the bound fields are
                // null, and touching them would throw.
                if (scView == null) return;
                if (result != null && result.isSuccess()) {
                    // Shows the list if this page has rows or earlier pages already do, so an
                    // empty load-more page keeps the existing rows visible.
                    if ((result.data != null && result.data.list != null && result.data.list.size() != 0) || dataList.size() != 0) {
                        scView.setVisibility(View.GONE);
                        rlNoData.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        // A refresh replaces the rows; a load-more appends to them.
                        if (refresh) {
                            dataList.clear();
                        }
                        if (result.data != null && result.data.list != null) {
                            dataList.addAll(result.data.list);
                        }
                        // The adapter and its listeners are set up once, on the first successful
                        // response that has rows; later responses only notify it.
                        if (mAdapter == null) {
                            llManager = new LinearLayoutManager(getContext());
                            mAdapter = new HashOrderAdapter(getContext(), dataList, symbol);
                            rvData.setLayoutManager(llManager);
                            rvData.setAdapter(mAdapter);
                            mAdapter.setLoadMoreInterface(() -> loadData(false));
                            mAdapter.setOnClickListener(postion -> {
                                if (getContext() == null) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("orderId", dataList.get(postion).order_id);
                                intent.putExtra("currencyId", currencyId);
                                intent.putExtra("symbol", symbol);
                                intent.setClass(getContext(), InComeDetailsActivity.class);
                                startActivity(intent);
                            });
                            mAdapter.setOnShareListener(hashOrderBean -> {
                                if (hashOrderBean == null || TextUtils.isEmpty(hashOrderBean.total_income) || TextUtils.isEmpty(hashOrderBean.price_usdt)) {
                                    return;
                                }
                                ShareDialogFragment dialogFragment = new ShareDialogFragment();
                                dialogFragment.setShareImg(true);
                                // Income in USDT is total_income times price_usdt. For example,
                                // "2" and "3.5" give 7.0, which is passed on as the string "7.0".
                                float incomeUSD = Float.parseFloat(hashOrderBean.total_income) * Float.parseFloat(hashOrderBean.price_usdt);
                                if (TextUtils.isEmpty(hashOrderBean.income) || TextUtils.isEmpty(hashOrderBean.current_days) || TextUtils.isEmpty(hashOrderBean.cost_ratio)) {
                                    return;
                                }
                                dialogFragment.setShareData(ShareTool.getHashCloudShare(getContext(), hashOrderBean.total_income, incomeUSD + "",
                                        hashOrderBean.income, hashOrderBean.current_days, hashOrderBean.cost_ratio, symbol), null, null, null, null);
                                dialogFragment.show(getChildFragmentManager(), "");
                            });
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.completeLoading();
                        // With size 20, a page of 20 rows allows another load-more, and a page of
                        // 7 ends paging.
                        mAdapter.setHasMore(result.data != null && result.data.list != null && result.data.list.size() >= size);
                    } else {
                        scView.setVisibility(View.VISIBLE);
                        rlNoData.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    }
                } else {
                    // A failed load-more with rows already shown only ends the loading state and
                    // keeps the list.
                    if (!refresh && dataList.size() != 0) {
                        mAdapter.completeLoading();
                        return;
                    }
                    scView.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.VISIBLE);
                    rvData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (scView == null) return;
                if (!refresh && dataList.size() != 0) {
                    // Undoes the increment made when this load-more was requested, so a page 2
                    // failure sets page back to 1 and the retry asks for page 2 again.
                    page--;
                    mAdapter.completeLoading();
                    ToastUtils.makeToast(msg);
                    return;
                }
                scView.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.GONE);
                ToastUtils.makeToast(msg);
            }
        });
        // A refresh restarts at page 1. Otherwise page is raised before it is sent, so the first
        // load-more asks for page 2.
        if (refresh) {
            page = 1;
        }
        request.setParam(status, refresh ? page : ++page, size, currencyId);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initData() {

    }

    @Override
    public void whenDestroy() {

    }

}
