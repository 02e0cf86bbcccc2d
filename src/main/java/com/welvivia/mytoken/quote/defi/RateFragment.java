/*
 * Shows a list of DeFi rate groups for a subject taken from the fragment arguments.
 * `onAfterCreate` reads the subject, enables nested scrolling, starts a `RateRequest`, and
 * registers two broadcast receivers that redraw the list. A successful response replaces the
 * contents of `dataList` and feeds one shared `RateAdapter`. `onDestroyView` unbinds the views and
 * unregisters both receivers.
 */
package com.welvivia.mytoken.quote.defi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.defi.RateBean;

import java.util.ArrayList;

public class RateFragment extends BaseFragment {
    /**
     * These view fields are package-private so that `RateFragment$$ViewBinder` can set and clear
     * them.
     */
    AppCompatTextView loanPool;
    AppCompatTextView tvProfitYear;
    AppCompatTextView tvThirtyDays;
    RelativeLayout rlSort;
    RecyclerView rvData;
    /**
     * This stays null without arguments, and `RateRequest` then sends no subject.
     */
    private String subject;
    private RateAdapter mAdapter;
    private LinearLayoutManager llManager;
    private ArrayList<ListData<RateBean>> dataList = new ArrayList<>();
    /**
     * Neither receiver reloads data; each only asks the adapter to redraw the rows it already has.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };
    private BroadcastReceiver utcModelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_rate, null);
        // The views must be bound here, before `initData` calls `rvData` in `onAfterCreate`.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        initView();
        initData();
        loadData();
        if (getActivity() != null) {
            // The receivers are registered on the activity, so `onDestroyView` must unregister
            // them on an activity as well.
            getActivity().registerReceiver(receiver, new IntentFilter("red_up"));
            getActivity().registerReceiver(utcModelReceiver, new IntentFilter("com.welvivia.mytoken.refreshwebview"));
        }
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            subject = bundle.getString("subject");
        }
    }

    private void initData() {
        rvData.setNestedScrollingEnabled(true);
    }

    private void loadData() {
        RateRequest request = new RateRequest(new DataCallback<Result<ArrayList<ListData<RateBean>>>>() {
            @Override
            public void onSuccess(Result<ArrayList<ListData<RateBean>>> result) {
                // A failed response, an empty list, or a destroyed view returns early and keeps
                // the rows already shown.
                if (!result.isSuccess()) {
                    return;
                }

                if (result.data == null || result.data.size() == 0) {
                    return;
                }

                if (rvData == null) {
                    return;
                }

                // Replaces the contents of the list the adapter already holds.
                dataList.clear();
                dataList.addAll(result.data);
                // The adapter is created once; each new view gets a layout manager and the adapter.
                if (mAdapter == null) {
                    mAdapter = new RateAdapter(getContext(), dataList);
                }
                // When the view was re-created, `rvData` has no adapter yet and gets a fresh
                // layout manager plus the existing adapter. Otherwise only a refresh is needed.
                if (rvData.getAdapter() != mAdapter) {
                    llManager = new LinearLayoutManager(getContext());
                    rvData.setLayoutManager(llManager);
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int resultCode, String msg) {

            }
        });
        // The subject must be set before `doRequest` for it to be sent.
        request.setParam(subject);
        request.doRequest(null);
    }

    @Override
    public void whenDestroy() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // `unregisterReceiver` throws `IllegalArgumentException` for a receiver that is not
        // registered, for example when `getActivity()` was null during `onAfterCreate`. The catch
        // keeps that from crashing the teardown.
        try {
            if (receiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }
            if (utcModelReceiver != null && getActivity() != null) {
                getActivity().unregisterReceiver(utcModelReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
