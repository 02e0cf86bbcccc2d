/*
 * Shows the rows of an UnderstandSubscribeAdapter, built from the context alone, in a RecyclerView
 * with a linear layout and dividers. It takes no arguments and observes no data.
 */
package com.welvivia.mytoken.investment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.investment.adapter.UnderstandSubscribeAdapter;

public class UnderstandSubscribeFragment extends BaseFragment {
    RecyclerView rvData;

    public static UnderstandSubscribeFragment getFragment() {
        return new UnderstandSubscribeFragment();
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_understand_subscribe, null, false);
        // rvData holds a view only from here until onDestroyView unbinds it, so initData must run
        // in between.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    /**
     * Each call adds another divider decoration, so this must run only once per view;
     * onAfterCreate is its only caller.
     */
    private void initData() {
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(new UnderstandSubscribeAdapter(getContext()));
        rvData.addItemDecoration(new DividerItemDecoration(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {
    }
}
