/*
 * Shows one group of indexes in a two-column grid, picking the group whose title was passed in at
 * creation. It observes the index list of the ExponentsViewModel scoped to the host activity, so
 * it sees the same list that the parent screen loads. On each update, the matching group's entries
 * are copied into dataList. The adapter holds dataList by reference, so later updates only need a
 * change notification.
 */
package com.welvivia.mytoken.quote.exponents;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.fragment.LazyFragment;
import com.welvivia.mytoken.model.list.ClassifyIndexBean;
import com.welvivia.mytoken.model.list.IndexListBean;

import java.util.ArrayList;

public class DefaultExponentsFragment extends LazyFragment {
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    private ArrayList<IndexListBean> dataList = new ArrayList<>();
    private String title;
    private FollowExponentsAdapter mAdapter;

    /**
     * The title goes into the arguments so it survives fragment recreation, and lazyInit reads it
     * back.
     */
    public static DefaultExponentsFragment getFragment(String title) {
        DefaultExponentsFragment fragment = new DefaultExponentsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_default_exponents, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyInit() {
        if (getActivity() == null) return;
        ExponentsViewModel viewModel = ViewModelProviders.of(getActivity()).get(ExponentsViewModel.class);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        // The swipe gesture is turned off, so updates come only from the shared LiveData.
        layoutRefresh.setEnabled(false);
        // The fragment is the lifecycle owner here, so this observer can outlive the view. After
        // unbind layoutRefresh is null, and the callback returns early.
        viewModel.getIndexList().observe(this, data -> {
            if (layoutRefresh == null) return;
            if (data == null || data.size() == 0 || title == null || TextUtils.isEmpty(title)) {
                return;
            }
            // The list is cleared in place rather than replaced, because the adapter keeps this
            // same list. If no group matches, the grid shows nothing.
            dataList.clear();
            for (ClassifyIndexBean bean : data) {
                if (bean != null && title.equals(bean.title) && bean.indexList != null
                        && bean.indexList.size() != 0) {
                    dataList.addAll(bean.indexList);
                    // Only the first matching group that has entries is used. With groups titled
                    // A, B, B and title B, the first B wins.
                    break;
                }
            }
            // The first update creates the layout manager and adapter. onDestroyView resets
            // mAdapter, so a recreated view gets a fresh adapter.
            if (mAdapter == null) {
                rvData.setLayoutManager(new GridLayoutManager(getContext(), 2));
                mAdapter = new FollowExponentsAdapter(dataList, getContext());
                rvData.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void whenDestroy() {

    }
}
