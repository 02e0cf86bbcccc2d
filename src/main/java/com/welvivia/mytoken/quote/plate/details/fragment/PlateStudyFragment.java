/*
 * Lists courses for one plate group, named by the smart_group_id argument. Once the fragment is
 * both visible and past onAfterCreate, a fetch starts 500 ms later with the spinner showing, and
 * pull-to-refresh fetches again. Each non-empty response installs a new list adapter.
 * onDestroyView resets the flags so that a new view loads once more.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.plate.PlateCourseBean;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateStudyAdapter;
import com.welvivia.mytoken.quote.plate.details.request.PlateCourseRequest;

public class PlateStudyFragment extends BaseFragment {
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;
    private String smartGroupId;

    public static PlateStudyFragment getFragment(String smartGroupId) {
        PlateStudyFragment fragment = new PlateStudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("smart_group_id", smartGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_plate_study, null, false);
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
        // Both this flag and a true visible hint are needed; whichever comes last lets lazyLoad
        // run.
        isResume = true;
        lazyLoad();
    }

    /**
     * isLoad blocks repeat first loads until onDestroyView clears it.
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
        layoutRefresh.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        PlateCourseRequest request = new PlateCourseRequest(new DataCallback<Result<ListData<PlateCourseBean>>>() {
            @Override
            public void onSuccess(Result<ListData<PlateCourseBean>> result) {
                // Hidden in both callbacks, so a finished request always clears the spinner while
                // the view exists.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (!result.isSuccess() || rvData == null) {
                    return;
                }
                // A missing or empty list returns early and leaves any earlier adapter and its
                // rows on screen.
                if (result.data == null || result.data.list == null || result.data.list.size() == 0) {
                    return;
                }
                // A new layout manager and adapter are set on every non-empty response, including
                // each refresh.
                rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                PlateStudyAdapter adapter = new PlateStudyAdapter(getContext(), result.data.list);
                rvData.setAdapter(adapter);
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
            }
        });
        request.setParam(smartGroupId);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resetting both flags makes the next view wait for onAfterCreate and then load again.
        isLoad = false;
        isResume = false;
    }
}
