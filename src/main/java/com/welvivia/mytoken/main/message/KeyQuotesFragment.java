/*
 * Loads key quotes page by page through KeyQuoteRequest, whose reply wraps the items in a
 * ListData, into a RecyclerView. While nothing has loaded, it shows an empty-state layout whose
 * button calls PushMainSettingActivity.toMainSetting. onAfterCreate requests page 1, and the
 * adapter's load-more hook calls loadData(false) for later pages. onCreateView only binds views,
 * and the next reply with data attaches the adapter to whichever list is current. dataList is
 * shared with the adapter, and page is rewound when a load-more fails.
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
import com.welvivia.mytoken.main.message.adapter.KeyQuoteAdapter;
import com.welvivia.mytoken.main.message.request.KeyQuoteRequest;
import com.welvivia.mytoken.model.KeyQuoteBean;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * 重要快讯
 */
public class KeyQuotesFragment extends BaseFragment {
    /**
     * Set by the view binder; null once the view is unbound.
     */
    RecyclerView rvData;
    AppCompatTextView btnToOpen;
    LinearLayout llNoData;

    /**
     * The same list the adapter reads, so it is only cleared and appended to.
     */
    private ArrayList<KeyQuoteBean> dataList = new ArrayList<>();
    private KeyQuoteAdapter mAdapter;
    /**
     * The last requested page, reset to 1 on each refresh.
     */
    private int page;

    public static KeyQuotesFragment getFragment() {
        return new KeyQuotesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // No adapter is attached here; a rebuilt view stays empty until a reply with data arrives
        // in loadData.
        View view = inflater.inflate(R.layout.fragment_key_quotes, null, false);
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

    /**
     * change true reloads page 1 and replaces the list; false appends the next page.
     */
    public void loadData(boolean change) {
        KeyQuoteRequest request = new KeyQuoteRequest(new DataCallback<Result<ListData<KeyQuoteBean>>>() {
            @Override
            public void onSuccess(Result<ListData<KeyQuoteBean>> result) {
                // Early return on a failed reply, a destroyed view, a missing or empty list, or a
                // detached fragment.
                if (!result.isSuccess() || rvData == null
                        || result.data == null || result.data.list == null || result.data.list.size() == 0 || getContext() == null) {
                    if (dataList == null || dataList.size() == 0) {
                        if (rvData != null) {
                            rvData.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                            // getContext is checked again at click time because the fragment may
                            // have detached after the listener was set.
                            btnToOpen.setOnClickListener(v -> {
                                if (getContext() != null) {
                                    PushMainSettingActivity.toMainSetting(getContext());
                                }
                            });
                        }
                    }
                    // For a load-more, a successful empty page ends paging; any other failure
                    // undoes the page step so the same page is retried.
                    if (!change && mAdapter != null) {
                        mAdapter.completeLoading();
                        if (result.isSuccess() && (result.data == null || result.data.list == null || result.data.list.size() == 0)) {
                            mAdapter.setHasMore(false);
                        } else {
                            page--;
                        }
                    }
                    return;
                }
                rvData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                // A refresh drops earlier pages before appending page 1.
                if (change) {
                    dataList.clear();
                }
                dataList.addAll(result.data.list);
                // The adapter is created once and attached to each new view. The adapter shares
                // dataList, so later pages only need notifyDataSetChanged.
                if (mAdapter == null) {
                    mAdapter = new KeyQuoteAdapter(getContext(), dataList);
                    mAdapter.setLoadMoreInterface(() -> loadData(false));
                }
                // A view rebuilt after onDestroyView has no adapter yet, so it gets the layout
                // manager and adapter here; the same view only needs a refresh.
                if (rvData.getAdapter() != mAdapter) {
                    rvData.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvData.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.completeLoading();
                // a full page of 20 items means more may follow
                mAdapter.setHasMore(result.data.list.size() >= 20);
            }

            @Override
            public void onError(int code, String msg) {
                // Only a load-more rewinds page, e.g. a failed page 4 leaves page at 3.
                if (!change && mAdapter != null) {
                    page--;
                    mAdapter.completeLoading();
                }
            }
        });
        // Runs before the request is sent, so callbacks see the new value; e.g. from page 2, a
        // load-more sends 3.
        page = change ? 1 : page + 1;
        request.setParam(page);
        request.doRequest(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the adapter and list are kept.
        ButterKnife.unbind(this);
    }
}
