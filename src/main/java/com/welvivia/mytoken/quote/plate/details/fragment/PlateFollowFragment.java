/*
 * Chooses between two screens once the fragment has been created and is visible. initView asks for
 * the followed list with argument 0. If that list has items, rlContainer shows a new
 * PlateFollowChildFragment; if it is empty or the request fails, the foreground panel shows and
 * the config list is loaded. In that list, onFollow sends the ids of the checked entries, and a
 * reply with status 1 switches to the child screen. onSkip asks PlateContainerFragment to
 * setCurrent(1). The child fragment calls initView again when its list becomes empty.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.PlateFollowConfigBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.FollowListBean;
import com.welvivia.mytoken.quote.plate.details.adapter.FollowConfigAdapter;
import com.welvivia.mytoken.quote.plate.details.request.FollowListRequest;
import com.welvivia.mytoken.quote.plate.details.request.PlateFollowConfigRequest;

import java.util.ArrayList;

/**
 * 板块跟踪的fragment
 */
public class PlateFollowFragment extends BaseFragment implements FollowConfigAdapter.OnItemClick {
    AppCompatTextView tvRefresh;
    RecyclerView rvData;
    RelativeLayout rlForeground;
    /**
     * rlForeground and rlContainer are always given opposite visibility, so only one screen shows
     * at a time.
     */
    FrameLayout rlContainer;

    /**
     * initView runs once per view, or again after a failed request. It waits until onAfterCreate
     * has run and the fragment is visible to the user.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;
    /**
     * Config entries from the last non-empty reply; onFollow reads their isCheck and group_id.
     */
    private ArrayList<PlateFollowConfigBean> dataList = new ArrayList<>();

    public static PlateFollowFragment getFragment() {
        PlateFollowFragment fragment = new PlateFollowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_plate_follow, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        isResume = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    private void lazyLoad() {
        if (isLoad || !isVisibleToUser || !isResume) return;
        isLoad = true;

        initView();
    }

    /**
     * PlateFollowChildFragment also calls this when its reloaded list comes back empty.
     */
    public void initView() {
        FollowListRequest request = new FollowListRequest(new DataCallback<Result<ArrayList<FollowListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FollowListBean>> response) {
                // A null rvData means the view was unbound before the reply came, so the other
                // views are null too.
                if (rvData == null) return;
                if (!response.isSuccess() || response.data == null || response.data.size() == 0) {
                    rlForeground.setVisibility(View.VISIBLE);
                    rlContainer.setVisibility(View.GONE);
                    // The config list is fetched without group ids.
                    initData(false, null);
                } else {
                    rlForeground.setVisibility(View.GONE);
                    rlContainer.setVisibility(View.VISIBLE);
                    // replace drops any child already in the container. commitAllowingStateLoss
                    // avoids the exception a normal commit raises when the reply arrives after the
                    // state was saved.
                    getChildFragmentManager().beginTransaction().replace(R.id.rl_container, PlateFollowChildFragment.getFragment()).commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Clearing isLoad lets the next visibility change or onAfterCreate try again.
                isLoad = false;
            }
        });
        request.setParam(0);
        request.doRequest(null);
    }

    /**
     * With isFollow false, this only loads the config list. With true, it sends groupIds and
     * switches to the child list if the reply has status 1.
     */
    private void initData(boolean isFollow, String groupIds) {
        PlateFollowConfigRequest request = new PlateFollowConfigRequest(new DataCallback<Result<ListData<PlateFollowConfigBean>>>() {
            @Override
            public void onSuccess(Result<ListData<PlateFollowConfigBean>> response) {
                if (response.isSuccess() && rvData != null) {
                    if (response.data == null)
                        return;
                    // Any other status, or a plain config load, keeps the foreground panel shown.
                    if (isFollow && response.data.status == 1) {
                        rlForeground.setVisibility(View.GONE);
                        rlContainer.setVisibility(View.VISIBLE);
                        getChildFragmentManager().beginTransaction().replace(R.id.rl_container, PlateFollowChildFragment.getFragment()).commitAllowingStateLoss();
                    } else {
                        rlForeground.setVisibility(View.VISIBLE);
                        rlContainer.setVisibility(View.GONE);
                    }
                    // An empty list keeps the entries already shown.
                    if (response.data.list == null || response.data.list.size() == 0)
                        return;
                    dataList.clear();
                    dataList.addAll(response.data.list);
                    // A new adapter is built on every non-empty reply, with this fragment handling
                    // its clicks.
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    FollowConfigAdapter followConfigAdapter = new FollowConfigAdapter(getContext(), dataList);
                    rvData.setAdapter(followConfigAdapter);
                    followConfigAdapter.setOnItemClick(PlateFollowFragment.this);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        if (!isFollow) {
            request.setParam();
        } else {
            request.setParam(groupIds);
        }
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Reset so that the next view loads again through lazyLoad.
        isLoad = false;
        isResume = false;
    }

    /**
     * 开启一键追踪
     */
    @Override
    public void onFollow() {
        // Example: checked entries with ids 12 and 34 build "12,34,", and the trailing comma is
        // cut so "12,34" is sent.
        if (dataList != null && dataList.size() != 0) {
            String GroupIds = "";
            for (PlateFollowConfigBean bean : dataList) {
                // Entries with an empty group_id are skipped even when checked, and no request is
                // made if no entry qualifies.
                if (!TextUtils.isEmpty(bean.group_id)) {
                    if (bean.isCheck) {
                        GroupIds = GroupIds + bean.group_id;
                        GroupIds = GroupIds + ",";
                    }
                }
            }
            if (!"".equals(GroupIds)) {
                initData(true, GroupIds.substring(0, GroupIds.length() - 1));
            }
        }
    }

    @Override
    public void onSkip() {
        // Does nothing when the parent is not a PlateContainerFragment.
        if (getParentFragment() != null && getParentFragment() instanceof PlateContainerFragment) {
            ((PlateContainerFragment) getParentFragment()).setCurrent(1);
        }
    }
}
