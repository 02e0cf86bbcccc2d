/*
 * Shows the strategy list for one symbol and loads it lazily, once the fragment is both visible
 * and has a view. getFragment stores the symbol in the arguments. onAfterCreate and
 * setUserVisibleHint both call LazyLoad, which starts loadData when isPrepared and the visibility
 * hint agree. The response either shows the no-data layout or fills rvData with an
 * InvestmentChildrenAdapter. onDestroyView clears both flags, so a recreated view loads again.
 */
package com.welvivia.mytoken.investment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.adapter.InvestmentChildrenAdapter;
import com.welvivia.mytoken.investment.request.StrategyListRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.StrategyBean;

import java.util.ArrayList;

public class InvestmentChildrenFragment extends BaseFragment {

    RecyclerView rvData;

    RelativeLayout rlNoData;

    /**
     * Passed to the request together with the symbol and 0.
     */
    private final int size = 20;

    /**
     * Set once the view exists; the visibility hint can arrive before that, so loading waits for
     * both.
     */
    private boolean isPrepared;
    private boolean isLazyLoaded;

    public static InvestmentChildrenFragment getFragment(String symbol) {
        InvestmentChildrenFragment fragment = new InvestmentChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_investment_children, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isPrepared = true;
        LazyLoad();
    }

    /**
     * The hint can change before or after the view is created; calling LazyLoad here and in
     * onAfterCreate covers both orders.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LazyLoad();
    }

    /**
     * The load runs at most once per view, because isLazyLoaded is reset only when the view is destroyed.
     */
    private void LazyLoad() {
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    private void onLazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String symbol = bundle.getString("symbol");
            // A missing or empty symbol means no request is sent, yet the fragment is still marked
            // as loaded.
            if (!TextUtils.isEmpty(symbol)) {
                loadData(symbol);
            }
        }
    }

    private void loadData(String symbol) {
        StrategyListRequest request = new StrategyListRequest(new DataCallback<Result<ListData<StrategyBean>>>() {
            @Override
            public void onSuccess(Result<ListData<StrategyBean>> result) {
                // rlNoData is null after unbind, so a response that arrives after the view is
                // destroyed is dropped.
                if (result.isSuccess() && result.data != null && rlNoData != null) {
                    // A null or empty list shows the no-data layout and hides the list.
                    if (result.data.list == null || result.data.list.size() == 0) {
                        rlNoData.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    } else {
                        rlNoData.setVisibility(View.GONE);
                        rvData.setVisibility(View.VISIBLE);
                        ArrayList<StrategyBean> childList = result.data.list;

                        // A new layout manager and adapter are set on each successful load.
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(new InvestmentChildrenAdapter(getContext(), childList));
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Errors without a message are silent; all others are shown as a toast.
                if (TextUtils.isEmpty(error)) {
                    return;
                }
                ToastUtils.makeToast(error);
            }
        });
        request.setParam(symbol, 0, size);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset here, so the next view waits again for its own creation and
        // visibility before loading.
        isPrepared = false;
        isLazyLoaded = false;
        ButterKnife.unbind(this);
    }
}
