/*
 * Shows a list of price reminders with pull-to-refresh and an empty-state placeholder, and turns
 * deletions into server requests. ButterKnife fills the three view fields in onCreateView and
 * clears them in onDestroyView, which is why every network callback checks them for null. loadData
 * sends a MyRemindRequest on onResume, on every setUserVisibleHint call and on each pull, and on
 * success refills the row list and switches between the list and the placeholder. The adapter
 * reports deletions and selection state back through OnActionDelete. Deletions go to the server
 * through DeleteRemindRequest, and a failed delete triggers a reload.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.MyRemindListBean;
import com.welvivia.mytoken.model.remind.MyRemindPairBean;

import java.util.ArrayList;

public class MyRemindFragment extends BaseFragment implements MyRemindAdapter.OnActionDelete {
    /**
     * Bundle keys written in getFragment and read back in onAfterCreate.
     */
    private static final String MARKETNAME = "market_name";
    private static final String ISFIRST = "is_first";

    private boolean isFirst;
    private String marketName;
    /**
     * Handed to the adapter's constructor in onAfterCreate; loadData refills this object in place
     * and reassigns it only when no adapter exists yet.
     */
    private ArrayList<MyRemindPairBean> list = new ArrayList<>();
    private MyRemindAdapter adapter;

    // Bound by MyRemindFragment$$ViewBinder
    LinearLayout llEmpty;

    RecyclerView rvData;

    SwipeRefreshLayout layoutRefresh;

    /**
     * The arguments go in through setArguments so they come back with the fragment after
     * recreation; a fragment built any other way has no arguments, and onAfterCreate would fail
     * reading them.
     */
    public static MyRemindFragment getFragment(String marketName, boolean isFirst) {
        Bundle bundle = new Bundle();
        bundle.putString(MARKETNAME, marketName);
        bundle.putBoolean(ISFIRST, isFirst);
        MyRemindFragment fragment = new MyRemindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This setter and setAllChecked do nothing until onAfterCreate has created the adapter.
     */
    public void setIsShowSelected(boolean isShowSelected) {
        if (adapter != null) {
            adapter.isShowSelected(isShowSelected);
        }
    }

    public void setAllChecked(boolean isChecked) {
        if (adapter != null) {
            adapter.allSelected(isChecked);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent; bind then fills llEmpty, rvData and layoutRefresh through the
        // generated binder.
        View view = inflater.inflate(R.layout.fragment_my_remind_list, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        marketName = getArguments().getString(MARKETNAME);
        isFirst = getArguments().getBoolean(ISFIRST);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyRemindAdapter(AppApplication.getInstance(), list, this);
        rvData.setAdapter(adapter);
        // The spinner shown here stays until a loadData callback turns it off; the listener
        // reloads on each pull.
        layoutRefresh.setRefreshing(true);
        layoutRefresh.setOnRefreshListener(() -> loadData());
    }

    private void loadData() {
        MyRemindRequest request = new MyRemindRequest(new DataCallback<Result<MyRemindListBean>>() {
            @Override
            public void onSuccess(Result<MyRemindListBean> result) {
                // The response can arrive after onDestroyView, when the view fields are null.
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                if (result != null && result.data.data != null) {
                    if (llEmpty != null) {
                        // Example: a response with 0 rows shows the placeholder and hides the
                        // list; one with 3 rows does the reverse.
                        boolean isEmpty = result.data.data.isEmpty();
                        llEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        rvData.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    }
                    // Only reached if onAfterCreate has not created the adapter yet; the response
                    // list is then adopted as the row list.
                    if (adapter == null) {
                        list = result.data.data;
                        adapter = new MyRemindAdapter(AppApplication.getInstance(), result.data.data, MyRemindFragment.this);
                        if (rvData != null) {
                            rvData.setAdapter(adapter);
                        }
                    } else {
                        // Clearing first makes a reload replace the rows instead of appending; an
                        // empty response leaves the list cleared and still notifies the adapter.
                        list.clear();
                        if (result.data.data != null && result.data.data.size() > 0) {
                            list.addAll(result.data.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errno, String msg) {
                if (layoutRefresh != null) {
                    layoutRefresh.setRefreshing(false);
                }
                // On failure the placeholder appears only when no rows are held, so a failed
                // refresh keeps the rows already shown.
                if (llEmpty != null && list.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    rvData.setVisibility(View.GONE);
                }
            }
        });
        // The first tab sends null; any other tab sends its market name as the request's one
        // parameter.
        request.setParams(isFirst ? null : marketName);
        request.doRequest(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; callbacks that arrive later find null and skip their view work.
        ButterKnife.unbind(this);
    }

    private void deleteRequest(ArrayList<MyRemindBean> ids) {
        // A failure reloads the list from the server. The local list is updated without waiting for the server.
        DeleteRemindRequest request = new DeleteRemindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int code, String error) {
                loadData();
            }
        });
        // A success response is ignored, because the rows were already changed locally.
        request.setParams(ids);
        request.doRequest(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint each reload, so becoming visible can send more than one
        // request.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called for both visible and hidden changes, and each call reloads.
        loadData();
    }

    @Override
    public void delete(ArrayList<MyRemindBean> ids) {
        deleteRequest(ids);
        // If the adapter reports no rows left after the delete, the placeholder is shown.
        if (adapter.getDataCount() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openRemind(MyRemindBean myRemindBean) {

    }

    @Override
    public void closeRemind(MyRemindBean myRemindBean) {

    }

    @Override
    public void setDeleteBg(boolean isExist) {
        // The host must be MyRemindActivity, since the cast fails for any other activity; nothing
        // happens while the fragment is detached.
        if (isExist) {
            if (getActivity() != null) ((MyRemindActivity) getActivity()).setDeleteBackground(true);
        } else {
            if (getActivity() != null) ((MyRemindActivity) getActivity()).setDeleteBackground(false);
        }
    }

    public void deleteAll() {
        // Runs only with at least one selected row; for example, with 3 selected, the
        // delete_some_remind text is formatted with 3 for the confirm dialog.
        if (adapter != null && adapter.getDeleteIds().size() > 0) {
            DialogUtils.showNormalDialog(getContext(), "", String.format(ResourceUtils.getResString(R.string.delete_some_remind), adapter.getDeleteIds().size())
                    , ResourceUtils.getResString(R.string.confirm), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            // The request takes its ids from the adapter's selection before
                            // adapter.deleteAll changes the local rows.
                            deleteRequest(adapter.getDeleteIds());
                            adapter.deleteAll();
                            if (adapter.getDataCount() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onNeutral() {

                        }
                    });
        }
    }

    @Override
    public void whenDestroy() {

    }
}
