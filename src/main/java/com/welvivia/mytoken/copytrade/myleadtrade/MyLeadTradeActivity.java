/*
 * Shows the logged-in user's lead-trading summary and a paged list of their lead-trade projects.
 * onCreate binds the views, wires the click targets and the adapter, then calls loadData(true),
 * which fires the overview request and the first project page. Pull-to-refresh and onNewIntent
 * repeat that, while the adapter's load-more hook calls loadData(false) for the next page.
 * currentPage and listMyLeadTradeProjects are shared by these callbacks and the adapter, which
 * holds the same list instance. A broadcast receiver refetches the user and redraws the header,
 * and destroy cancels pending requests and unregisters it.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.AccountInfoActivity;
import com.welvivia.mytoken.account.UserInfoRequest;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.MyLeadTradeOverviewBean;
import com.welvivia.mytoken.model.MyLeadTradeProjectListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;
import java.util.Objects;

public class MyLeadTradeActivity extends BaseToolbarActivity {
    ImageView iv_back;
    AppBarLayout appBarLayout;
    SwipeRefreshLayout layoutRefresh;
    ImageView iv_head;
    TextView tv_name;
    TextView tv_new_project;
    TextView tv_update_time;
    TextView tv_current_commission;
    TextView tv_total_commission;
    TextView tv_current_followers;
    TextView tv_followers;
    TextView tv_current_assets;
    RecyclerView rvList;

    private MyLeadTradeProjectsAdapter myLeadTradeProjectsAdapter;
    /**
     * The adapter is built over this exact instance, so the list is only changed in place with
     * clear and addAll, followed by a notify call.
     */
    private final ArrayList<MyLeadTradeProjectListBean.MyLeadTradeProjectBean> listMyLeadTradeProjects = new ArrayList<>();
    /**
     * Last page merged into the list. A refresh sets it to 1 and each successful load-more adds
     * one, so the next load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * Each of these three fields keeps the latest request of its kind so destroy can cancel it.
     */
    private UserInfoRequest userInfoRequest;
    private MyLeadTradeProjectsListRequest myLeadTradeProjectsListRequest;
    private MyLeadTradeOverviewRequest myLeadTradeOverviewRequest;

    public static void toMyLeadTrade(Context context) {
        Intent intent = new Intent(context, MyLeadTradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_lead_trade);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(v -> finish());
        updateUserInfo();
        tv_name.setOnClickListener(v -> {
            startActivity(new Intent(this, AccountInfoActivity.class));
        });
        tv_new_project.setOnClickListener(v -> {
            PlatformAPIKeyListActivity.toChooseOrBindAPIKey(this, null);
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(() -> loadData(true));
        setAdapter();
        // The spinner is shown and hasMore is forced false before the first fetch; the first
        // successful page then sets hasMore from its size.
        layoutRefresh.setRefreshing(true);
        myLeadTradeProjectsAdapter.setHasMoreWithoutNotify(false);
        // Pull-to-refresh only while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, i) -> layoutRefresh.setEnabled(i == 0));
        loadData(true);
        // Registered here and unregistered in destroy, so the two calls must stay paired.
        registerReceiver(userInfoReceiver, new IntentFilter("com.welvivia.mytoken.user.messageChangeed"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData(true);
    }

    /**
     * Objects.requireNonNull throws if no user is logged in. The avatar is loaded circle-cropped
     * only when non-empty, so an empty value leaves the current image. A missing nickname falls
     * back to the numeric id, e.g. userId 10234 shows "10234".
     */
    private void updateUserInfo() {
        User user = User.getLoginUser();
        if (!TextUtils.isEmpty(Objects.requireNonNull(user).avatar)) {
            Glide.with(this).load(user.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_head);
        }
        if (!TextUtils.isEmpty(user.nickName)) {
            tv_name.setText(user.nickName);
        } else {
            tv_name.setText("" + user.userId);
        }
    }

    /**
     * Fills the header once per refresh. Amounts are cut to two decimals, the follower counts are
     * set as received and the timestamp is formatted with seconds.
     */
    private void loadMyLeadTradeOverview() {
        myLeadTradeOverviewRequest = new MyLeadTradeOverviewRequest(new DataCallback<Result<MyLeadTradeOverviewBean>>() {
            @Override
            public void onSuccess(Result<MyLeadTradeOverviewBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first entry of data is read, so the response must hold at least one.
                MyLeadTradeOverviewBean.Data data = result.data.get(0);
                tv_update_time.setText(getString(R.string.updated, DateFormatUtils.getDateTimeWithSeconds(data.ts)));
                tv_current_commission.setText(DataFormatUtils.scaleDownTo2Decimals(data.reward_current));
                tv_total_commission.setText(DataFormatUtils.scaleDownTo2Decimals(data.reward_total));
                tv_current_followers.setText(data.follows_current);
                tv_followers.setText(data.follows_total);
                tv_current_assets.setText(DataFormatUtils.scaleDownTo2Decimals(data.follow_asset_current));
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        myLeadTradeOverviewRequest.doRequest(null);
    }


    /**
     * A refresh also reloads the overview and requests page 1; otherwise it requests currentPage +
     * 1. Example: after a refresh currentPage is 1, so a load-more asks for page 2 and on success
     * sets currentPage to 2.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            loadMyLeadTradeOverview();
        }
        myLeadTradeProjectsListRequest = new MyLeadTradeProjectsListRequest(new DataCallback<Result<MyLeadTradeProjectListBean>>() {
            @Override
            public void onSuccess(Result<MyLeadTradeProjectListBean> result) {
                if (layoutRefresh == null) {
                    return;
                }
                // The spinner stops on every response, including a failed one.
                layoutRefresh.setRefreshing(false);
                if (!result.isSuccess(true)) {
                    myLeadTradeProjectsAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                ArrayList<MyLeadTradeProjectListBean.MyLeadTradeProjectBean> items = result.data.get(0).items;
                // A refresh replaces the whole list and resets the page. Null items leave the list
                // empty.
                if (isRefresh) {
                    currentPage = 1;
                    listMyLeadTradeProjects.clear();
                    if (items != null) {
                        listMyLeadTradeProjects.addAll(items);
                    }
                    myLeadTradeProjectsAdapter.notifyDataSetChanged();
                } else {
                    // A load-more clears the adapter's loading state and advances currentPage even
                    // when the page is empty or null.
                    myLeadTradeProjectsAdapter.completeLoading();
                    currentPage++;
                    if (items != null && items.size() > 0) {
                        listMyLeadTradeProjects.addAll(items);
                        myLeadTradeProjectsAdapter.notifyDataSetChanged();
                    }
                }
                // More pages are assumed only when this page came back full: 20 items sets hasMore
                // true and 7 sets it false. Null items leave hasMore unchanged.
                if (items != null) {
                    myLeadTradeProjectsAdapter.setHasMore(items.size() >= 20);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (layoutRefresh == null) {
                    return;
                }
                layoutRefresh.setRefreshing(false);
                // The list and currentPage are left unchanged, so the next load-more asks for the
                // same page again.
                myLeadTradeProjectsAdapter.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        myLeadTradeProjectsListRequest.setParams(isRefresh ? 1 : currentPage + 1);
        myLeadTradeProjectsListRequest.doRequest(null);
    }

    private void setAdapter() {
        myLeadTradeProjectsAdapter = new MyLeadTradeProjectsAdapter(this, listMyLeadTradeProjects);
        rvList.setAdapter(myLeadTradeProjectsAdapter);
        // The adapter's load-more hook feeds loadData(false), which drives pagination.
        myLeadTradeProjectsAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    /**
     * On a user-change broadcast, any in-flight user request is cancelled first so only the newest
     * response updates the header. A successful result is saved locally before updateUserInfo
     * redraws from User.getLoginUser. Errors are ignored.
     */
    private final BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (userInfoRequest != null) {
                userInfoRequest.cancelRequest();
                userInfoRequest = null;
            }
            userInfoRequest = new UserInfoRequest(new DataCallback<Result<User>>() {
                @Override
                public void onSuccess(Result<User> userResult) {
                    if (layoutRefresh == null) {
                        return;
                    }
                    if (!userResult.isSuccess(true)) {
                        return;
                    }
                    userResult.data.saveToLocal();
                    updateUserInfo();
                }

                @Override
                public void onError(int code, String errorMsg) {
                }
            });
            userInfoRequest.doRequest(null);
        }
    };

    @Override
    public void destroy() {
        // Unbinding nulls layoutRefresh, so any callback that still arrives after the cancels
        // below returns without touching views.
        ButterKnife.unbind(this);
        if (myLeadTradeOverviewRequest != null) {
            myLeadTradeOverviewRequest.cancelRequest();
            myLeadTradeOverviewRequest = null;
        }
        if (myLeadTradeProjectsListRequest != null) {
            myLeadTradeProjectsListRequest.cancelRequest();
            myLeadTradeProjectsListRequest = null;
        }
        if (userInfoRequest != null) {
            userInfoRequest.cancelRequest();
            userInfoRequest = null;
        }
        unregisterReceiver(userInfoReceiver);
    }
}
