/*
 * Shows a paged list of exchange post cards. onAfterCreate requests page 0, and the adapter's
 * load-more hook calls loadData(false) for the next page; page is advanced before each request and
 * stepped back when a load-more fails. A non-empty response shows the list, while an empty or
 * unsuccessful one shows the empty view only if nothing is loaded yet; in both cases btnToOpen
 * opens push settings. View fields are bound in onCreateView and cleared in onDestroyView, which
 * is why the callbacks check rvData.
 */
package com.welvivia.mytoken.main.message;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.setting.push.PushMainSettingActivity;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.main.message.adapter.ExchangePostAdapter;
import com.welvivia.mytoken.main.message.request.ExchangePostRequest;
import com.welvivia.mytoken.model.ExchangePostCard;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

public class ExchangePostCardFragment extends BaseFragment {
    public static ExchangePostCardFragment getFragment() {
        return new ExchangePostCardFragment();
    }

    RecyclerView rvData;
    AppCompatTextView btnToOpen;
    LinearLayout llNoData;

    /**
     * Handed to the adapter, so changes here reach the list after notifyDataSetChanged.
     */
    private ArrayList<ExchangePostCard> dataList = new ArrayList<>();
    private ExchangePostAdapter mAdapter;
    /**
     * Index of the last requested page, 0 for a refresh.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_exchange_post_card, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        loadData(true);
    }

    @Override
    public void whenDestroy() {

    }

    public void loadData(boolean refresh) {
        ExchangePostRequest request = new ExchangePostRequest(new DataCallback<Result<ListData<ExchangePostCard>>>() {
            @Override
            public void onSuccess(Result<ListData<ExchangePostCard>> data) {
                // A non-null rvData means the view still exists and a non-null getContext that the
                // fragment is attached; an empty list falls to the else branch.
                if (data.isSuccess() && rvData != null && data.data != null && data.data.list != null
                        && data.data.list.size() != 0 && getContext() != null) {
                    rvData.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);

                    btnToOpen.setOnClickListener((openView) -> {
                        if (getContext() != null)
                            PushMainSettingActivity.toMainSetting(getContext());
                    });
                    if (refresh)
                        dataList.clear();
                    dataList.addAll(data.data.list);

                    // The adapter is built on the first non-empty response and then reused; later
                    // responses only notify it because it wraps the same dataList.
                    if (mAdapter == null) {
                        mAdapter = new ExchangePostAdapter(getContext(), dataList);
                        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                        rvData.setAdapter(mAdapter);
                        mAdapter.setLoadMoreInterface(() -> {
                            loadData(false);
                        });
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    mAdapter.completeLoading();
                    // A page of 20 or more items means more may follow: 20 items keep load-more
                    // on, 13 turn it off.
                    mAdapter.setHasMore(data.data.list.size() >= 20);

                } else if ((dataList == null || dataList.size() == 0) && rvData != null) {
                    rvData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);

                    btnToOpen.setOnClickListener((openView) -> {
                        if (getContext() != null)
                            PushMainSettingActivity.toMainSetting(getContext());
                    });
                }

            }

            @Override
            public void onError(int errCode, String message) {
                // Only a failed load-more rolls back page, so the next load-more asks for the same
                // page again: page 2 fails, drops to 1, and the retry requests 2; the page > 0
                // check keeps it from going below 0.
                if (!refresh) {
                    if (page > 0)
                        page--;
                    if (mAdapter != null)
                        mAdapter.completeLoading();
                }
            }
        });
        // page is set before sending, so a refresh restarts at 0 and a load-more asks for the page
        // after the last one.
        page = refresh ? 0 : page + 1;
        request.setParam(page);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
