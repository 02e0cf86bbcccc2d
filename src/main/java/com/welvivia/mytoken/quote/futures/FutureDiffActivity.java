/*
 * Shows futures price-difference entries fetched by FutureOTCListRequest in a RecyclerView and
 * opens FutureDiffDetailActivity for a tapped entry. onCreate binds the view, sets the toolbar
 * title and starts the single request. The adapter reports taps back through itemClick.
 */
package com.welvivia.mytoken.quote.futures;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.futures.FutureOTCListBean;
import com.welvivia.mytoken.quote.futures.info.FutureDiffDetailActivity;
import com.welvivia.mytoken.quote.futures.info.FutureOTCAdapter;
import com.welvivia.mytoken.quote.futures.info.FutureOTCListRequest;

import java.util.ArrayList;

public class FutureDiffActivity extends BaseToolbarActivity implements FutureOTCAdapter.OnAction {
    public static final String TAG_FAQ = "tag_faq";
    RecyclerView rvPriceDiff;
    private FutureOTCAdapter adapter;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_future_diff);
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.future_diff));
        loadData();
    }

    /**
     * The adapter is created only on the first successful result and only while the RecyclerView
     * is bound. Later results are ignored, and failed results or errors leave the list empty with
     * no message.
     */
    private void loadData() {
        FutureOTCListRequest request = new FutureOTCListRequest(new DataCallback<Result<ArrayList<FutureOTCListBean>>>() {
            @Override
            public void onSuccess(Result<ArrayList<FutureOTCListBean>> result) {
                if (result.isSuccess() && adapter == null) {
                    if (rvPriceDiff != null) {
                        adapter = new FutureOTCAdapter(FutureDiffActivity.this, result.data, FutureDiffActivity.this);
                        rvPriceDiff.setLayoutManager(new LinearLayoutManager(FutureDiffActivity.this));
                        rvPriceDiff.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        request.setListParams();
        request.doRequest(null);
    }

    @Override
    public void itemClick(String type, String title_left, String title_right, String marketId) {
        FutureDiffDetailActivity.toDiffDetailActivity(this, type, title_left, title_right, marketId);
    }

    @Override
    public void destroy() {

    }
}
