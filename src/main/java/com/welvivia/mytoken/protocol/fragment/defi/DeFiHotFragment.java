/*
 * Shows the hot DeFi list in a pull-to-refresh list. On lazyInit it gets its own
 * DeFiProtocolViewModel, starts a first load half a second later and reloads on every pull.
 * Results arrive through the hot list LiveData, are copied into dataList and are shown by a
 * vertical adapter. onDestroyView removes the observer and unbinds the views, so later callbacks
 * find layoutRefresh null and return early.
 */
package com.welvivia.mytoken.protocol.fragment.defi;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;
import com.welvivia.mytoken.model.DeFiHotBean;
import com.welvivia.mytoken.protocol.adapter.DeFiHotAdapter;

import java.util.ArrayList;

/**
 * DeFi 热门
 */
public class DeFiHotFragment extends LazyFragment {

    /**
     * Set by the ViewBinder in onCreateView and cleared to null on unbind.
     */
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    private ArrayList<DeFiHotBean> dataList = new ArrayList<>();

    private DeFiHotAdapter mAdapter;

    private DeFiProtocolViewModel viewModel;

    public static DeFiHotFragment getFragment() {
        DeFiHotFragment fragment = new DeFiHotFragment();
        Bundle mBundle = new Bundle();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public void onAfterCreate(Bundle bundle) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_de_fi_hot, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        // Scoped to this fragment, so hot-list data is kept per fragment.
        viewModel = ViewModelProviders.of(this).get(DeFiProtocolViewModel.class);
        layoutRefresh.postDelayed(() -> {
            // The view may have been destroyed during the 500 ms delay.
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            viewModel.doDeFiHotRequest();
        }, 500);
        layoutRefresh.setOnRefreshListener(() -> {
            layoutRefresh.setRefreshing(true);
            viewModel.doDeFiHotRequest();
        });
        // The fragment, not its view, is the owner, so the observer is also removed by hand in
        // onDestroyView.
        viewModel.getHotDeFiList().observe(DeFiHotFragment.this, observer);
    }
    /**
     * Kept in a field so the same instance can be passed to removeObserver.
     */
    private Observer<ArrayList<DeFiHotBean>> observer = list -> {
        if (layoutRefresh == null) {
            return;
        }
        // The spinner stops on any delivered value, including an empty list that is otherwise
        // ignored.
        layoutRefresh.setRefreshing(false);
        if (list == null || list.size() == 0) {
            return;
        }
        dataList.clear();
        dataList.addAll(list);
        // The first non-empty list creates the layout manager and adapter; later ones only redraw.
        if (mAdapter == null) {
            rvData.setLayoutManager(new LinearLayoutManager(requireContext()));
            mAdapter = new DeFiHotAdapter(requireContext(), dataList);
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(viewModel!=null){
            viewModel.getHotDeFiList().removeObserver(observer);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
