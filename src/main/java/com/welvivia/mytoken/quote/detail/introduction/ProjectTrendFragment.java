/*
 * Shows a project's trend timeline, collapsed to five rows, with a label that toggles it.
 * onAfterCreate wires the toggle, then observes the line-map data of the CoinIntroduceViewModel
 * shared through the parent fragment. The first emission creates the adapter; later emissions only
 * refresh it. The fragment's isClose and the adapter's flag must stay in step, which the toggle
 * keeps by pushing its flag and then notifying.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.introduce.LineMapBean;

public class ProjectTrendFragment extends BaseFragment {


    RecyclerView rvData;
    TextView tvClose;

    private ProjectTrendAdapter mAdapter;
    /**
     * Starts collapsed, matching ProjectTrendAdapter's default.
     */
    private boolean isClose = true;

    private CoinIntroduceViewModel viewModel;

    public static ProjectTrendFragment getInstance() {
        return new ProjectTrendFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_project_trend, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // The listener is set before the parent check, and it does nothing until an emission has
        // created the adapter. The label names the action the next tap performs.
        tvClose.setOnClickListener(view -> {
            if (mAdapter == null) return;
            isClose = !isClose;
            mAdapter.setParam(isClose);
            mAdapter.notifyDataSetChanged();
            if (isClose) {
                tvClose.setText("展开");
            } else {
                tvClose.setText("收起");
            }
        });

        if (getParentFragment() == null) return;

        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroduceViewModel.class);
        viewModel.getLineMap().observe(this, observer);
    }

    private void initView() {

    }

    private Observer<LineMapBean> observer = lineMapBean -> {
        if (rvData == null || lineMapBean == null) return;
        // The toggle appears only when there are more rows than the adapter's collapsed cap of
        // five: for example, 7 entries show it and 5 hide it.
        if (lineMapBean.list.size() > 5) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }

        // Later emissions only refresh the view; the adapter keeps the list from the first
        // emission.
        if (mAdapter == null) {
            mAdapter = new ProjectTrendAdapter(getContext(), lineMapBean.list);
            rvData.setLayoutManager(new LinearLayoutManager(getContext()));
            rvData.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    };


    @Override
    public void whenDestroy() {
        // Detaches this fragment's observers from the shared line-map data, which can outlive this
        // fragment.
        if (viewModel != null) viewModel.getLineMap().removeObservers(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
