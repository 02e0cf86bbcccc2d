/*
 * Shows a paged, server-sorted list of monitored coins, and lets the user change the sort by
 * tapping one of three column headers. onCreate binds the views, wires the header taps and the add
 * button, and loads the first page. It then registers a receiver that reloads whenever an
 * "update_monitoring_list" broadcast arrives. Every reload and every further page goes through
 * loadData, which builds a MonitoringListRequest from the shared sort, direction and page fields.
 * A refresh bumps requestSeq so that callbacks from older requests are ignored, and destroy
 * unregisters the receiver.
 */
package com.welvivia.mytoken.quote.detail.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.login.LoginActivity;
import com.welvivia.mytoken.model.ListData;
import com.welvivia.mytoken.model.MonitoringBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;

public class MonitoringListActivity extends BaseToolbarActivity {

    RecyclerView rvData;
    AppCompatTextView tvAddCoin;

    private MonitorListAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference; loadData clears it and appends to it in
     * place, then notifies the adapter.
     */
    private ArrayList<MonitoringBean> dataList = new ArrayList<>();
    /**
     * Last page number requested; loadData pre-increments it so the first page sent is 1, and a
     * failed load-more steps it back.
     */
    private int page = 0;
    private Drawable orderNormal, orderAsc, orderDesc;
    AppCompatTextView tvMarketValue;
    AppCompatTextView tvPrice;
    AppCompatTextView tvRealizationRate;
    /**
     * Sort state of the column in mFlag: 0 unsorted, 1 ascending, 2 descending; loadData sends
     * both 0 and 1 as "asc".
     */
    private int direction = 0;
    private String sort = "rank";
    /**
     * Column that the sort state belongs to (0 market value, 1 price, 2 realization rate); it
     * starts at 0, so the first tap on market value takes the same-column branch of cycleSort.
     */
    private int mFlag;

    /**
     * The three sortable headers, filled by initView; cycleSort resets every one except the tapped
     * header.
     */
    private ArrayList<AppCompatTextView> textList = new ArrayList<>();

    /**
     * Bumped on every refresh; responses to requests sent before the latest refresh are dropped.
     */
    private int requestSeq;

    /**
     * Opens the list only for a user logged in by email; anyone else is sent to the login screen.
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
     */
    public static void start(Context context) {
        User user = User.getLoginUser();
        if (user == null || !user.isLoginByEmail()) {
            LoginActivity.toLogin(context);
            return;
        }
        Intent intent = new Intent(context, MonitoringListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_monitoring_list);
        // Binding must come before initView and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.value_realization);
        }
        orderNormal = ResourceUtils.getDrawable(R.drawable.arrow_default);
        orderAsc = ResourceUtils.getDrawable(R.drawable.sort_arrow_up);
        orderDesc = ResourceUtils.getDrawable(R.drawable.sort_arrow_down);
        textList.add(tvMarketValue);
        textList.add(tvPrice);
        textList.add(tvRealizationRate);

        tvAddCoin.setOnClickListener(view -> MonitoringCoinActivity.start(MonitoringListActivity.this));
    }

    private void initData() {

        // Flags 0 to 2 identify the column for cycleSort; the strings are the sort_field values
        // sent to the server.
        tvMarketValue.setOnClickListener(view -> cycleSort(tvMarketValue, "current_cap", 0));
        tvPrice.setOnClickListener(view -> cycleSort(tvPrice, "price", 1));
        tvRealizationRate.setOnClickListener(view -> cycleSort(tvRealizationRate, "realize_change", 2));


        loadData(true);
        // Registered after the first load; each broadcast with this action triggers a full reload
        // from page 1.
        registerReceiver(receiver, new IntentFilter("update_monitoring_list"));
    }

    // Repeated taps on the same column cycle: ascending -> descending -> unsorted
    public void cycleSort(AppCompatTextView appCompatTextView, String value, int flag) {
        // Example: from the initial state (mFlag 0, direction 0), a tap on price takes the else
        // branch and sets direction 1, sort "price" and the up arrow. A second tap hits case 1 and
        // sets direction 2, which is sent as "desc". A third tap resets to direction 0 with sort
        // null.
        if (mFlag == flag) {
            switch (direction) {
                case 0:
                    direction++;
                    sort = value;
                    appCompatTextView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    appCompatTextView.setCompoundDrawables(null, null, orderAsc, null);
                    break;
                case 1:
                    direction++;
                    sort = value;
                    appCompatTextView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
                    appCompatTextView.setCompoundDrawables(null, null, orderDesc, null);
                    break;
                case 2:
                    direction = 0;
                    sort = null;
                    appCompatTextView.setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    appCompatTextView.setCompoundDrawables(null, null, orderNormal, null);
                    break;
            }
        } else {
            // Switching to another column always restarts at ascending, whatever direction the
            // previous column had.
            direction = 1;
            mFlag = flag;
            sort = value;
            appCompatTextView.setCompoundDrawables(null, null, orderAsc, null);
            appCompatTextView.setTextColor(ResourceUtils.getColor(R.color.text_blue));
        }

        // Every other header goes back to the grey colour and the neutral arrow, so at most one
        // header shows a sort.
        if (textList != null) {
            for (int i = 0; i < textList.size(); i++) {
                if (appCompatTextView != textList.get(i)) {
                    textList.get(i).setTextColor(ResourceUtils.getColor(R.color.text_sub_title));
                    textList.get(i).setCompoundDrawables(null, null, orderNormal, null);
                }
            }
        }
        // Any sort change reloads the list from the first page.
        loadData(true);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    };

    public void loadData(boolean isRefresh) {
        // A refresh takes a new sequence number, while a load-more reuses the current one. A
        // load-more still in flight is therefore dropped once a refresh starts.
        final int seq = isRefresh ? ++requestSeq : requestSeq;

        MonitoringListRequest request = new MonitoringListRequest(new DataCallback<Result<ListData<MonitoringBean>>>() {
            @Override
            public void onSuccess(Result<ListData<MonitoringBean>> result) {
                // The response belongs to a request sent before the latest refresh, so it is
                // ignored; otherwise it could overwrite or extend the newer list.
                if (seq != requestSeq) {
                    return;
                }
                if (rvData != null && mAdapter != null) {
                    mAdapter.completeLoading();
                    if (result.isSuccess() && result.data != null) {
                        // A full page of 20, the size MonitoringListRequest asks for, means more
                        // may follow; a shorter page ends paging.
                        mAdapter.setHasMore(result.data.list != null && result.data.list.size() >= 20);
                    }
                }
                if (result.isSuccess() && result.data != null && result.data.list != null && result.data.list.size() != 0) {
                    if (rvData != null) {
                        if (isRefresh) {
                            dataList.clear();
                        }
                        dataList.addAll(result.data.list);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // The adapter and layout manager are created only on the first
                            // non-empty response; later responses just notify the existing
                            // adapter.
                            mAdapter = new MonitorListAdapter(MonitoringListActivity.this, dataList);
                            rvData.setLayoutManager(new LinearLayoutManager(MonitoringListActivity.this));
                            rvData.setAdapter(mAdapter);
                            mAdapter.setHasMore(result.data.list.size() >= 20);
                            // Reaching the end of the list asks for the next page through
                            // loadData(false).
                            mAdapter.setLoadMoreInterface(() -> loadData(false));
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                if (rvData != null && mAdapter != null) {
                    mAdapter.completeLoading();
                }
                // Undoes the increment made when this load-more was sent, so the next attempt asks
                // for the same page again.
                if (!isRefresh) {
                    page--;
                }
            }

        });

        // A refresh restarts the numbering; with the pre-increment below, the request asks for
        // page 1.
        if (isRefresh) {
            page = 0;
        }
        // The page is incremented here, after the callback above is built; that callback reads the
        // page only on failure.
        request.setParams(sort, (direction == 1 || direction == 0) ? "asc" : "desc", String.valueOf(++page));

        request.doRequest(null);

    }

    @Override
    public void destroy() {
        // Any exception from unregistering, such as one for a receiver that was never registered,
        // is printed and otherwise ignored.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
