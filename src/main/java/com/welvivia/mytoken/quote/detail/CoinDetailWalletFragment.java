/*
 * Wallet tab for one coin: it reads currencyId from its arguments, asks CoinWalletRequest for the
 * wallet list, and shows the result in a RecyclerView through a CoinWalletAdapter. Create it
 * through getFragment so the argument exists. ButterKnife sets rvData in onCreateView and clears
 * it in onDestroyView, and the request callback checks it before touching the view.
 */
package com.welvivia.mytoken.quote.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.CoinWalletBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class CoinDetailWalletFragment extends BaseFragment {

    @Bind(R.id.rv_data)
    RecyclerView rvData;

    private String currencyId;
    private CoinWalletAdapter mAdapter;


    /**
     * Stores the id under the "currencyId" key, which initView reads back.
     */
    public static CoinDetailWalletFragment getFragment(String currencyId) {
        CoinDetailWalletFragment fragment = new CoinDetailWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currencyId", currencyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_detail_wallet, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // initView must run first so currencyId is set before initData passes it to the request.
        initView();
        initData();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currencyId = bundle.getString("currencyId");
        }
    }

    private void initData() {
        CoinWalletRequest request = new CoinWalletRequest(new DataCallback<Result<ListData<CoinWalletBean>>>() {
            @Override
            public void onSuccess(Result<ListData<CoinWalletBean>> result) {
                // A failed result, or a view already unbound (rvData cleared in onDestroyView),
                // ends the load; any existing adapter is told there are no more items.
                if (!result.isSuccess() || rvData == null) {
                    if (mAdapter != null) {
                        mAdapter.setHasMore(false);
                    }
                    return;
                }
                // A missing or empty list leaves the RecyclerView as it was; a non-empty list gets
                // a new adapter each time. hasMore is off because the whole list arrives in one
                // response.
                if (result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    ArrayList<CoinWalletBean> list = result.data.list;
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    mAdapter = new CoinWalletAdapter(getContext(), list);
                    rvData.setAdapter(mAdapter);
                    mAdapter.setHasMore(false);
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
        request.setParam(currencyId);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings sets rvData to null, which the request callback checks for a late
        // reply.
        ButterKnife.unbind(this);
    }
}
