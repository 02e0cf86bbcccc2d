/*
 * Shows a coin's team members and related links as one page of a tabbed parent. initData observes
 * the team and link streams of the CoinIntroductionViewModel scoped to the parent fragment. Each
 * observer sets a new layout manager and adapter on its list when data arrives. Unlike
 * CoinReportFragment, this fragment detaches its observers in whenDestroy, while onDestroyView
 * only unbinds the views.
 */
package com.welvivia.mytoken.quote.detail.introduce.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.introduction.LinkContent;
import com.welvivia.mytoken.model.introduction.TeamBean;
import com.welvivia.mytoken.quote.detail.introduce.adapter.BottomLinksAdapter;
import com.welvivia.mytoken.quote.detail.introduce.vm.CoinIntroductionViewModel;
import com.welvivia.mytoken.quote.detail.introduction.ProjectTeamAdapter;

import java.util.ArrayList;

public class CoinTeamFragment extends BaseFragment {
    private static final String COIN_ID = "coinId";
    private static final String COIN_TITLE = "coinTitle";
    RecyclerView rvLinks;
    AppCompatTextView tvLinkTitle;
    AppCompatTextView tvTitle;
    RecyclerView rvData;
    private CoinIntroductionViewModel viewModel;
    private Observer<TeamBean> observer = teamBean -> {
        // A null tvTitle means the views are unbound. The team list goes to ProjectTeamAdapter as
        // it arrives, with no empty check here.
        if (teamBean == null || tvTitle == null) return;
        if (!TextUtils.isEmpty(teamBean.title)) {
            tvTitle.setText(teamBean.title);
        }
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        ProjectTeamAdapter adapter = new ProjectTeamAdapter(getContext(), teamBean.list);
        rvData.setAdapter(adapter);
    };
    private Observer<ArrayList<LinkContent>> linkObserver = list -> {
        // An empty or missing link list leaves the link title and list as the layout defines them.
        if (list == null || list.size() == 0 || rvLinks == null) return;
        tvLinkTitle.setText("相关链接");
        rvLinks.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLinks.setAdapter(new BottomLinksAdapter(getContext(), list));
    };

    public static CoinTeamFragment getFragment(String coinId, String coinTitle) {
        CoinTeamFragment fragment = new CoinTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COIN_ID, coinId);
        bundle.putString(COIN_TITLE, coinTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coin_team, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // With no parent fragment, no observer is registered. The observers are tied to the
        // parent's lifecycle, so they can outlive this view and depend on their null checks.
        if (getParentFragment() == null) return;
        viewModel = ViewModelProviders.of(getParentFragment()).get(CoinIntroductionViewModel.class);
        viewModel.getTeamData().observe(getParentFragment(), observer);
        viewModel.getLinkContent().observe(getParentFragment(), linkObserver);
    }

    @Override
    public void whenDestroy() {
        // Returns early when initData never created the ViewModel; otherwise both observers are
        // removed from the shared ViewModel.
        if (viewModel == null
                || viewModel.getTeamData() == null || viewModel.getLinkContent() == null) return;
        viewModel.getTeamData().removeObserver(observer);
        viewModel.getLinkContent().removeObserver(linkObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
