/*
 * Shows a project's team list inside a parent fragment. After onCreateView inflates the layout and
 * ButterKnife binds rvData, onAfterCreate gets the CoinIntroduceViewModel shared through the
 * parent fragment and observes its team data. Each emission builds a new ProjectTeamAdapter over
 * that bean's list. whenDestroy removes the observers and onDestroyView unbinds the views.
 */
package com.welvivia.mytoken.quote.detail.introduction;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.introduce.TeamBean;

public class ProjectTeamFragment extends BaseFragment {

    RecyclerView rvData;

    private CoinIntroduceViewModel viewModel;

    public static ProjectTeamFragment getInstance() {
        return new ProjectTeamFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_project_team, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // Without a parent fragment there is no shared view model to read, so the list stays
        // empty.
        if (getParentFragment() == null) return;

        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroduceViewModel.class);
        viewModel.getTeam().observe(this, observer);

    }

    private void initView() {

    }

    private Observer<TeamBean> observer = teamBean -> {
        // rvData is null after ButterKnife.unbind, so a late emission is ignored.
        if (rvData == null || teamBean == null) return;
        // Each emission replaces both the adapter and the layout manager instead of updating the
        // existing adapter.
        ProjectTeamAdapter projectTeamAdapter = new ProjectTeamAdapter(getContext(), teamBean.list);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(projectTeamAdapter);

    };


    @Override
    public void whenDestroy() {
        if (viewModel != null) viewModel.getTeam().removeObservers(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
