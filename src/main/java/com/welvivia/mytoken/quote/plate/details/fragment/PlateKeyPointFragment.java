/*
 * Shows key points for one plate group, chosen by the smart_group_id argument. The first fetch
 * waits until the fragment is both visible and past onAfterCreate, then starts 500 ms later with
 * the spinner showing; pull-to-refresh fetches again. A successful response fills a four-column
 * grid of groups. The first group's items, or the items of whichever group is tapped, are copied
 * into totalList, the shared list behind the bottom adapter. onDestroyView resets the load flags
 * so that a recreated view loads once more.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlatePointBean;
import com.welvivia.mytoken.model.plate.PlatePointContent;
import com.welvivia.mytoken.model.plate.PlatePointList;
import com.welvivia.mytoken.quote.plate.details.adapter.KeyPointBottomAdapter;
import com.welvivia.mytoken.quote.plate.details.adapter.KeyPointTopAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlatePointRequest;

import java.util.ArrayList;

public class PlateKeyPointFragment extends BaseFragment {
    RecyclerView rvTitle;
    RecyclerView rvContent;
    SwipeRefreshLayout layoutRefresh;
    private String smartGroupId;
    /**
     * Cleared and refilled in place rather than replaced, so an existing mAdapter still points at
     * it and notifyDataSetChanged is enough to show new items.
     */
    private ArrayList<PlatePointContent> totalList = new ArrayList<>();
    /**
     * Stays null until a group's items are first shown; the tap handler creates it if it is still
     * null.
     */
    private KeyPointBottomAdapter mAdapter;

    public static PlateKeyPointFragment getFragment(String smartGroupId) {
        PlateKeyPointFragment fragment = new PlateKeyPointFragment();
        Bundle bundle = new Bundle();
        // onAfterCreate reads the id back under this same key; a different key would leave
        // smartGroupId null.
        bundle.putString("smart_group_id", smartGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_plate_key_point, null, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void whenDestroy() {
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            smartGroupId = getArguments().getString("smart_group_id");
        }
        // Marks the view as ready. lazyLoad also needs the visible hint, so whichever of the two
        // arrives last starts the load.
        isResume = true;
        lazyLoad();
    }

    /**
     * isLoad allows the first load only once per view. Later fetches come only from
     * pull-to-refresh.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    /**
     * Returns unless the fragment is not yet loaded, visible and ready. Example: if
     * setUserVisibleHint(true) comes before onAfterCreate, that call returns because isResume is
     * false, and the later call from onAfterCreate does the load.
     */
    private void lazyLoad() {
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }
        isLoad = true;
        layoutRefresh.postDelayed(() -> {
            // The view may be unbound during the 500 ms wait, and unbinding sets layoutRefresh to
            // null.
            if (layoutRefresh == null) return;
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);
        // Pull-to-refresh calls initData directly; the widget shows its own spinner, and onSuccess
        // or onError hides it.
        layoutRefresh.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        PlatePointRequest platePointRequest = new PlatePointRequest(new DataCallback<Result<PlatePointBean>>() {
            @Override
            public void onSuccess(Result<PlatePointBean> result) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // A null rvTitle means the view was unbound before the response came back.
                if (!result.isSuccess() || rvTitle == null) {
                    return;
                }
                if (result.data != null && result.data.content != null && result.data.content.size() != 0) {
                    ArrayList<PlatePointList> topList = result.data.content;
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                    rvTitle.setLayoutManager(gridLayoutManager);
                    KeyPointTopAdapter keyPointTopAdapter = new KeyPointTopAdapter(getContext(), topList);
                    rvTitle.setAdapter(keyPointTopAdapter);
                    // On a tap, the chosen position is passed to refreshAdapter and that group's
                    // items replace totalList; a group with null content leaves the list empty.
                    keyPointTopAdapter.setOnItemClick((position, keyPointBean) -> {
                        keyPointTopAdapter.refreshAdapter(position);
                        totalList.clear();
                        if (keyPointBean.content != null) {
                            totalList.addAll(keyPointBean.content);
                        }
                        if (mAdapter == null) {
                            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                            mAdapter = new KeyPointBottomAdapter(getContext(), totalList);
                            rvContent.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    // Preselects the first group only when it has items. Otherwise no adapter is
                    // set here, and the tap handler creates one if mAdapter is still null.
                    if (result.data.content.get(0) != null && result.data.content.get(0).content != null && result.data.content.get(0).content.size() != 0) {
                        ArrayList<PlatePointContent> content = result.data.content.get(0).content;
                        totalList.clear();
                        totalList.addAll(content);
                        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                        mAdapter = new KeyPointBottomAdapter(getContext(), totalList);
                        rvContent.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        platePointRequest.setParam(smartGroupId);
        platePointRequest.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // isVisibleToUser is kept, so a recreated view loads as soon as onAfterCreate runs again
        // while the fragment is still visible.
        isLoad = false;
        isResume = false;
    }
}
