/*
 * Shows a six-column grid of app groups on top and a list of app entries below, for the smart
 * group id passed in the arguments. The first load waits until the view exists and the page is
 * visible. A DappProjectRequest then fills dataList with groups and contentList with the entries
 * of all groups, with repeated ids removed. Tapping a group swaps contentList for that group's
 * entries, and the all callback rebuilds the merged list. Both refill contentList in place because
 * bottomAdapter holds that same list instance.
 */
package com.welvivia.mytoken.quote.plate.details.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.PlateAppBean;
import com.welvivia.mytoken.model.PlateAppListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateAppBottomAdapter;
import com.welvivia.mytoken.quote.plate.details.adapter.PlateAppTopAdapter;
import com.welvivia.mytoken.quote.plate.details.request.DappProjectRequest;

import java.util.ArrayList;

public class PlateAppFragment extends BaseFragment implements PlateAppTopAdapter.OnItemClick {
    /**
     * Read from the arguments in onAfterCreate and sent as the request parameter. It stays null
     * when no arguments were set.
     */
    private String smartGroupId;
    /**
     * These fields are package-private so the generated ViewBinder can assign them and null them
     * on unbind.
     */
    RecyclerView rvTitle;
    RecyclerView rvContent;
    SwipeRefreshLayout layoutRefresh;

    private PlateAppTopAdapter topAdapter;
    private PlateAppBottomAdapter bottomAdapter;
    /**
     * This is the same list instance handed to PlateAppBottomAdapter, so it must be cleared and
     * refilled rather than replaced.
     */
    private ArrayList<PlateAppBean> contentList = new ArrayList<>();
    /**
     * Holds the groups from the last successful response. The same list is handed to
     * PlateAppTopAdapter and reused by onCallBackAll.
     */
    private ArrayList<PlateAppListBean> dataList = new ArrayList<>();
    /**
     * isLoad, isVisibleToUser and isResume together gate lazyLoad, and all three must line up
     * before the first request is sent.
     */
    private boolean isLoad = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    /**
     * Stores the id under the smart_group_id key, which onAfterCreate reads back.
     */
    public static PlateAppFragment getFragment(String smart_group_id) {
        PlateAppFragment fragment = new PlateAppFragment();
        Bundle bundle = new Bundle();
        bundle.putString("smart_group_id", smart_group_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_plate_app, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            smartGroupId = getArguments().getString("smart_group_id");
        }
        // isResume marks the view as ready. This keeps lazyLoad from touching layoutRefresh when a
        // visibility hint arrives before the view exists.
        isResume = true;
        lazyLoad();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ViewPager may call this before or after the view is created, so lazyLoad is tried both
        // here and in onAfterCreate, and whichever comes second starts the load.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        lazyLoad();
    }

    // Loads only once, after the view is created and the page has become visible
    private void lazyLoad() {
        // isLoad is set before the request is sent, so only one automatic load happens per view.
        // Later loads come from pull-to-refresh.
        if (isLoad || !isVisibleToUser || !isResume) {
            return;
        }
        isLoad = true;
        // The delayed task checks layoutRefresh again because the view may be destroyed and
        // unbound during the 500 ms wait.
        layoutRefresh.postDelayed(() -> {
            if (layoutRefresh == null) {
                return;
            }
            layoutRefresh.setRefreshing(true);
            initData();
        }, 500);
        // Pull-to-refresh reuses initData, which sends the same request with the same
        // smartGroupId.
        layoutRefresh.setOnRefreshListener(() -> initData());
    }

    private void initData() {
        DappProjectRequest request = new DappProjectRequest(new DataCallback<Result<ListData<PlateAppListBean>>>() {
            @Override
            public void onSuccess(Result<ListData<PlateAppListBean>> result) {
                // The spinner is stopped on both success and error, before any other check.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess()) {
                    // A null rvContent means the view was unbound while the request was running,
                    // so the response is dropped.
                    if (rvContent == null) {
                        return;
                    }
                    dataList.clear();
                    dataList.addAll(result.data.list);
                    if (dataList == null || dataList.size() == 0) {
                        return;
                    } else {
                        topAdapter = new PlateAppTopAdapter(dataList, getContext());
                        contentList.clear();
                        ArrayList<PlateAppBean> list = new ArrayList<>();
                        // Example: groups A with ids [x, y] and B with ids [y, z] are merged into
                        // [x, y, y, z], and removeDuplicate leaves [x, y, z].
                        for (PlateAppListBean bean : dataList) {
                            // A null or empty group is skipped; the other groups are still
                            // collected.
                            if (bean == null || bean.list == null || bean.list.size() == 0) {
                                continue;
                            }
                            list.addAll(bean.list);
                        }
                        // removeDuplicate edits the list in place, so its return value is not
                        // needed here.
                        removeDuplicate(list);
                        contentList.addAll(list);
                        if (contentList == null || contentList.size() == 0) {
                            return;
                        } else {

                            bottomAdapter = new PlateAppBottomAdapter(getActivity(), contentList);
                            // Each successful response sets new layout managers and adapters,
                            // replacing those from any earlier load.
                            rvTitle.setLayoutManager(new GridLayoutManager(getContext(), 6));
                            rvTitle.setAdapter(topAdapter);
                            rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvContent.setAdapter(bottomAdapter);
                            // The click listener is set after both adapters exist, so onClick and
                            // onCallBackAll always find them.
                            topAdapter.setOnItemClick(PlateAppFragment.this);
                        }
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

        // setParam must come before doRequest, which is called here with a null argument.
        request.setParam(smartGroupId);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. Resetting isLoad and isResume lets a recreated view run
        // lazyLoad again.
        super.onDestroyView();
        ButterKnife.unbind(this);
        isLoad = false;
        isResume = false;
    }

    @Override
    public void onClick(int position, PlateAppListBean plateAppListBean) {
        // Ignores a null or empty group and negative positions. Otherwise the bottom list shows
        // only that group's entries, and the top adapter is told which position is selected.
        if (plateAppListBean == null || position < 0 || plateAppListBean.list == null || plateAppListBean.list.size() == 0) {
            return;
        }
        contentList.clear();
        contentList.addAll(plateAppListBean.list);
        topAdapter.refreshAdapter(position);
        bottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBackAll() {
        // Rebuilds the same merged, deduplicated list as the first load, using the stored
        // dataList.
        ArrayList<PlateAppBean> list = new ArrayList<>();
        for (PlateAppListBean bean : dataList) {
            if (bean == null || bean.list == null || bean.list.size() == 0) {
                continue;
            }
            list.addAll(bean.list);
        }
        removeDuplicate(list);

        contentList.clear();
        contentList.addAll(list);
        // When the merge is empty, the top selection is left as it was.
        if (contentList == null || contentList.size() == 0) {
            return;
        } else {
            // Position 0 is passed to refreshAdapter when the full merged list is restored.
            topAdapter.refreshAdapter(0);
            bottomAdapter.notifyDataSetChanged();
        }
    }

    // Removes entries whose id already appeared earlier in the list
    public static ArrayList<PlateAppBean> removeDuplicate(ArrayList<PlateAppBean> list) {
        // Keeps the first occurrence of each id. j runs from the end down to i + 1, so removing
        // index j never shifts an index still to be visited. Entries that are null or have an
        // empty id are never compared and always stay. Example: ids [a, b, a, a] lose index 3 and
        // then index 2, leaving [a, b].
        for (int i = 0; i < list.size(); i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).id) && list.get(j) != null && !TextUtils.isEmpty(list.get(j).id)) {
                    if (list.get(i).id.equals(list.get(j).id)) {
                        list.remove(j);
                    }
                }
            }
        }
        return list;
    }
}
