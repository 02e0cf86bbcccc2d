/*
 * Shows two grids of index items, each with two columns: the followed list and a recommendation
 * list. Both are refreshed from an ExponentsViewModel shared at activity scope. Loads start from a
 * delayed first refresh, from the pull-to-refresh gesture and from three broadcasts. Each result
 * arrives through one LiveData observer, which copies the items into lists the adapters hold and
 * then creates or notifies those adapters. onDestroyView drops the adapters and the receivers, so
 * the next view builds fresh adapters.
 */
package com.welvivia.mytoken.quote.exponents;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.MyNestedScrollView;
import com.welvivia.mytoken.model.list.IndexListBean;

import java.util.ArrayList;

public class FollowExponentsFragment extends BaseFragment {
    @Bind(R.id.rv_data)
    RecyclerView rvData;
    @Bind(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @Bind(R.id.scrollview)
    MyNestedScrollView scrollview;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    /**
     * Backing list handed to mAdapter; it is cleared and refilled in place so the adapter always
     * reads the latest items.
     */
    private ArrayList<IndexListBean> dataList = new ArrayList<>();
    private FollowExponentsAdapter mAdapter;
    private ArrayList<IndexListBean> mRecommendList = new ArrayList<>();

    public static FollowExponentsFragment getFragment() {
        FollowExponentsFragment fragment = new FollowExponentsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FollowExponentsAdapter mRecommendAdapter;

    /**
     * Any user-change or follow_index broadcast reloads the followed indices.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (viewModel != null) {
                viewModel.doFollowIndex();
            }
        }
    };
    /**
     * On red_up, a view that already has both adapters only redraws its rows from the current
     * lists; if either adapter is missing, a full reload is requested instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter == null || mRecommendAdapter == null) {
                if (viewModel != null) {
                    viewModel.doFollowIndex();
                }
            } else {
                mAdapter.notifyDataSetChanged();
                mRecommendAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_follow_exponents, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void whenDestroy() {

    }

    private ExponentsViewModel viewModel;
    private boolean followIndexObserved;

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }
        // The ViewModel comes from the activity's store, so fragments of the same activity share
        // one instance and its LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(ExponentsViewModel.class);

        getActivity().registerReceiver(loginReceiver, new IntentFilter("com.welvivia.mytoken.user.userChangeed"));
        getActivity().registerReceiver(loginReceiver, new IntentFilter("follow_index"));
        getActivity().registerReceiver(receiver, new IntentFilter("red_up"));


        // The first load is posted 500 ms after setup with the spinner showing; the null check
        // skips it if the view was unbound during that delay.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            viewModel.doFollowIndex();
        }, 500);


        layoutRefresh.setOnRefreshListener(() -> {
            viewModel.doFollowIndex();
        });
        // The observer is tied to the fragment's lifecycle, not the view's, so it can fire after
        // this view is unbound. The null checks below cover that. It is added once per fragment
        // and reads the fields of whichever view is currently bound.
        if (followIndexObserved) {
            return;
        }
        followIndexObserved = true;
        viewModel.getFollowIndexData().observe(this, followIndexBean -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(false);
            if (getActivity() == null) {
                return;
            }
            // A null result, a null list or an empty list hides the followed grid, and dataList
            // keeps its previous items.
            if (followIndexBean == null || followIndexBean.list == null || followIndexBean.list.size() == 0) {
                rvData.setVisibility(View.GONE);
            } else {
                rvData.setVisibility(View.VISIBLE);
                dataList.clear();
                dataList.addAll(followIndexBean.list);
                // The first result after a view is created builds the grid and its adapter; later
                // results only notify, because the adapter already wraps dataList.
                if (mAdapter == null) {
                    rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mAdapter = new FollowExponentsAdapter(dataList, getContext());
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }

            }
            // Recommendations follow the same pattern, but only a non-empty list changes anything,
            // and it also makes tvRecommend visible.
            if (followIndexBean != null
                    && followIndexBean.recommend_list != null
                    && followIndexBean.recommend_list.size() != 0) {
                tvRecommend.setVisibility(View.VISIBLE);
                mRecommendList.clear();
                mRecommendList.addAll(followIndexBean.recommend_list);
                if (mRecommendAdapter == null) {
                    rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    mRecommendAdapter = new FollowExponentsAdapter(mRecommendList, getContext());
                    rvRecommend.setAdapter(mRecommendAdapter);
                } else {
                    mRecommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the adapters makes the next view's first result create new adapters for its new
        // RecyclerViews, instead of notifying adapters bound to the destroyed views.
        mAdapter = null;
        mRecommendAdapter = null;
        if (getActivity() != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when onAfterCreate returned early without an activity. The
            // exception is caught so that teardown still reaches the unbind.
            try {
                getActivity().unregisterReceiver(loginReceiver);
                getActivity().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
        }
        ButterKnife.unbind(this);
    }
}
