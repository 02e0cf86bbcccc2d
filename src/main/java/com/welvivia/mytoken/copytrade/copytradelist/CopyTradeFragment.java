/*
 * Shows a paged, sortable and filterable list of copy-trade leaders, plus a header card whose
 * content depends on the signed-in user's role. loadData pages the list through
 * CopyTradeListRequest into listCopyTrade, which the adapter renders and extends through its
 * load-more hook. refreshCopyTradeRole fetches the role. For a lead trader or a follower it then
 * fetches the matching overview through refreshMyLeadTradeInfo or refreshMyCopyTradeInfo to fill
 * the card. Each request field holds at most one call in flight, because every new call cancels
 * the previous one. Login, logout and copy-trade broadcasts re-run these refreshes, and
 * whenDestroy cancels every request and unregisters every receiver.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.about.LanguageUtils;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.fragment.BaseFragment;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.copytrade.CopyTradeChooseMoreDialog;
import com.welvivia.mytoken.copytrade.CopyTradeReceiverManager;
import com.welvivia.mytoken.copytrade.CopyTradeRoleInfoRequest;
import com.welvivia.mytoken.copytrade.applyleadtrader.ApplyLeadTraderAgreementDialog;
import com.welvivia.mytoken.copytrade.msg.CopyTradeMsgActivity;
import com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeActivity;
import com.welvivia.mytoken.copytrade.mycopytrade.MyCopyTradeListRequest;
import com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeActivity;
import com.welvivia.mytoken.copytrade.myleadtrade.MyLeadTradeOverviewRequest;
import com.welvivia.mytoken.h5.H5WebInfoActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.CopyTradeRoleInfoBean;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.MyLeadTradeOverviewBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;

import java.util.ArrayList;
import java.util.Locale;

public class CopyTradeFragment extends BaseFragment {

    /**
     * The view fields are filled by the generated binder in onCreateView and set to null in
     * whenDestroy, so they hold views only between those two calls.
     */
    TextView tv_sort;
    ImageView iv_search;
    ImageView iv_filter;
    AppBarLayout appBarLayout;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;
    ImageView iv_message;
    ImageView iv_service;
    ConstraintLayout cl_apply_lead_trader;
    ConstraintLayout cl_top_card;
    TextView tv_gain_of_day_title;
    TextView tv_gain_of_day;
    TextView tv_total_gain_title;
    TextView tv_total_gain;
    TextView tv_entry;

    /**
     * The adapter keeps this list by reference. It is cleared and refilled in place and never
     * replaced, so the adapter always renders this same instance.
     */
    private final ArrayList<CopyTradeListBean.CopyTradeBean> listCopyTrade = new ArrayList<>();
    private CopyTradeAdapter copyTradeAdapter;
    private CopyTradeRoleInfoRequest roleInfoRequest;
    private MyCopyTradeListRequest myCopyTradeRequest;
    private MyLeadTradeOverviewRequest myLeadTradeRequest;
    private CopyTradeListRequest copyTradeListRequest;
    /**
     * These filter flags are kept so the filter dialog reopens with the current choices;
     * changeFilter derives currentFilter from them.
     */
    private boolean isHideFullProject;
    private boolean isOnlyShowInviteProject;
    /**
     * Holds the last page loaded. A refresh resets it to 1 and each load-more response advances
     * it, so the next load-more asks for currentPage + 1.
     */
    private int currentPage;
    /**
     * This is the sort key sent with every list request. Its default must match
     * currentOrderPosition 2, which the sort dialog maps to this same key.
     */
    private String currentOrder = "profit_30day";
    /**
     * A null value means no filter; otherwise it holds one or both server filter keys, joined by a
     * comma.
     */
    private String currentFilter;
    private int currentOrderPosition = 2;
    /**
     * Caches the role from the last successful role request, which getIsMaster answers from when
     * present. Logout clears it along with the two overview caches below.
     */
    private CopyTradeRoleInfoBean.Data copyTradeRoleInfoBean;
    private MyCopyTradeListBean.Data myCopyTradeListBean;
    private MyLeadTradeOverviewBean.Data myLeadTradeOverviewBean;
    /**
     * The copy-trade broadcasts set this flag so the list reloads once more on the next onResume.
     */
    private boolean isNeedRefreshOnResume;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The layout is inflated without a parent, and binding right after is what fills the view
        // fields used everywhere else.
        View view = inflater.inflate(R.layout.fragment_copy_trade, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAfterCreate(Bundle savedInstanceState) {
        // The more menu gets three handlers: the tutorial page, the customer service page and,
        // after a login check, the message list. The tutorial page is picked by the app's
        // configured language locale: the China locale gets one page and every other locale gets
        // the other.
        iv_message.setOnClickListener(v -> new CopyTradeChooseMoreDialog(getContext(), view -> {
            String url = LanguageUtils.getLogicConfigLanguage().locale.equals(Locale.CHINA) ?
                    "https://support.example/portal/zh/kb/%E5%90%88%E7%BA%A6%E8%B7%9F%E5%8D%95-%E5%B8%A6%E5%8D%95" :
                    "https://support.example/portal/en/kb/contract-copy-trading";
            H5WebInfoActivity.toH5Activity(getContext(), url, ResourceUtils.getResString(R.string.copy_trade_tutorial));
        }, view -> H5WebInfoActivity.toH5Activity(getContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service)), view -> {
            if (User.needLogin(getContext())) {
                return;
            }
            CopyTradeMsgActivity.toCopyTradeMsg(getContext());
        }, false).show());
        iv_service.setOnClickListener(v -> H5WebInfoActivity.toURL(requireContext(), ConfigData.getServiceAddress(), ResourceUtils.getResString(R.string.customer_service)));
        // Signed-out users see the apply-lead-trader banner at once. For signed-in users, the role
        // response decides whether it shows.
        if (!User.isLogin()) {
            cl_apply_lead_trader.setVisibility(View.VISIBLE);
        }
        // After the login check passes, the handler opens the application agreement and then
        // refreshes the role and the lead-trade overview.
        cl_apply_lead_trader.setOnClickListener(v -> {
            if (User.needLogin(getContext())) {
                return;
            }
            ApplyLeadTraderAgreementDialog.toApplyLeadTrader(getActivity());
            refreshCopyTradeRole(null);
            refreshMyLeadTradeInfo(null);
        });

        // Each option passes its dialog position, server sort key and button label. The position
        // is handed back to the dialog as the selected item the next time it opens.
        tv_sort.setOnClickListener(v -> new CopyTradeChooseOrderDialog(getContext(), currentOrderPosition,
                item -> changeOrder(0, "follow_count", R.string.max_followers),
                item -> changeOrder(1, "follow_profit", R.string.followers_gain),
                item -> changeOrder(2, "profit_30day", R.string.d30_pnl),
                item -> changeOrder(3, "profit_30day_ratio", R.string.d30_profit_rate),
                item -> changeOrder(4, "online_time", R.string.lead_trade_days)
        ).show());
        // Search needs the role because the search screen is opened with whether the user is a
        // lead trader. If the role request fails nothing opens, since onError is empty.
        iv_search.setOnClickListener(v -> {
            if (User.needLogin(getContext())) {
                return;
            }
            getIsMaster(new DataCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    CopyTradeSearchActivity.toCopyTradeSearch(getContext(), data);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            });
        });
        // The dialog receives the current flags so they open preselected, and it reports the
        // user's choice back through changeFilter.
        iv_filter.setOnClickListener(v -> new CopyTradeChooseFilterDialog(getContext(), this::changeFilter, isHideFullProject, isOnlyShowInviteProject).show());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull reloads page 1 and the role. The role refresh in turn refetches whichever
        // overview the user's role needs.
        layoutRefresh.setOnRefreshListener(() -> {
            loadData(true);
            refreshCopyTradeRole(null);
        });
        setAdapter();
        // The spinner shows before the first load, and load-more stays off until the first
        // response sets it through setHasMore.
        layoutRefresh.setRefreshing(true);
        copyTradeAdapter.setHasMoreWithoutNotify(false);
        // Pull-to-refresh is enabled only when the app bar is fully expanded, at offset 0. While
        // the bar is collapsed, a downward drag goes to the app bar and list instead of starting a
        // refresh.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> layoutRefresh.setEnabled(verticalOffset == 0));
        loadData(true);
        refreshCopyTradeRole(null);
        refreshMyCopyTradeInfo(null);
        refreshMyLeadTradeInfo(null);
        // Each of the four receivers registered here is unregistered in whenDestroy, so the two
        // lists must stay matched.
        CopyTradeReceiverManager.registerCopyTradeFinishReceiver(getContext(), copyTradeFinishReceiver);
        CopyTradeReceiverManager.registerCopyTradeStartReceiver(getContext(), copyTradeStartReceiver);
        User.registerLoginReceiver(getContext(), loginReceiver);
        User.registerLogoutReceiver(getContext(), logoutReceiver);
    }

    /**
     * Loads page 1 when isRefresh is true, otherwise the page after currentPage. Cancelling the
     * previous request first means only the latest load can change the list. For example, picking
     * a new sort while page 2 is loading drops page 2.
     */
    private void loadData(boolean isRefresh) {
        if (copyTradeListRequest != null) {
            copyTradeListRequest.cancelRequest();
            copyTradeListRequest = null;
        }
        copyTradeListRequest = new CopyTradeListRequest(new DataCallback<Result<CopyTradeListBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeListBean> result) {
                // A response that arrives after detach, or after unbind has nulled the views, is
                // dropped.
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                // On a failed result the load-more footer is closed and the list stays as it was.
                if (!result.isSuccess(true)) {
                    copyTradeAdapter.completeLoading();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first element of data is read, and its items may be null.
                ArrayList<CopyTradeListBean.CopyTradeBean> items = result.data.get(0).items;
                // A refresh always replaces the list and leaves it empty when items is null.
                // Load-more appends only non-empty pages, but it advances currentPage even when
                // the page is empty.
                if (isRefresh) {
                    currentPage = 1;
                    listCopyTrade.clear();
                    if (items != null) {
                        listCopyTrade.addAll(items);
                    }
                    copyTradeAdapter.notifyDataSetChanged();
                } else {
                    copyTradeAdapter.completeLoading();
                    currentPage++;
                    if (items != null && items.size() > 0) {
                        listCopyTrade.addAll(items);
                        copyTradeAdapter.notifyDataSetChanged();
                    }
                }
                // A page of at least 100 items means more may follow. For example, 100 items keeps
                // load-more on and 37 items turns it off. When items is null, the previous flag is
                // left unchanged.
                if (items != null) {
                    copyTradeAdapter.setHasMore(items.size() >= 100);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isDetached() || layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                copyTradeAdapter.completeLoading();
                ToastUtils.makeToast(errorMsg);
            }
        });
        // Example: after a refresh currentPage is 1, so load-more asks for page 2, and when page 2
        // succeeds currentPage becomes 2.
        copyTradeListRequest.setParams(isRefresh ? 1 : (currentPage + 1), currentOrder, currentFilter);
        copyTradeListRequest.doRequest(null);
    }

    private void setAdapter() {
        // The adapter gets the shared list and this fragment. Its load-more hook calls
        // loadData(false) to fetch the next page.
        copyTradeAdapter = new CopyTradeAdapter(getContext(), listCopyTrade, new String[]{""}, this, false);
        rvList.setAdapter(copyTradeAdapter);
        copyTradeAdapter.setLoadMoreInterface(() -> loadData(false));
    }

    /**
     * The position, key and label are set together so the dialog selection, the request and the
     * button text agree. The list then reloads from page 1.
     */
    private void changeOrder(int position, String order, int title) {
        currentOrderPosition = position;
        currentOrder = order;
        tv_sort.setText(title);
        layoutRefresh.setRefreshing(true);
        loadData(true);
    }

    /**
     * Maps the two flags to a filter string. Both flags give "inviter_code,no_full", one flag
     * gives its own key, and neither gives null. The list then reloads from page 1.
     */
    private void changeFilter(boolean onlyShowHas, boolean onlyShowInvite) {
        isHideFullProject = onlyShowHas;
        isOnlyShowInviteProject = onlyShowInvite;
        if (onlyShowHas && onlyShowInvite) {
            currentFilter = "inviter_code,no_full";
        } else if (onlyShowHas) {
            currentFilter = "no_full";
        } else if (onlyShowInvite) {
            currentFilter = "inviter_code";
        } else {
            currentFilter = null;
        }
        layoutRefresh.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the reload so one broadcast causes only one extra reload. The
        // role is refreshed on every resume either way.
        if (isNeedRefreshOnResume) {
            isNeedRefreshOnResume = false;
            loadData(true);
        }
        refreshCopyTradeRole(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The role is refreshed only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            refreshCopyTradeRole(null);
        }
    }

    /**
     * Without a callback the refresh is silent. With one, it shows a blocking progress dialog and
     * reports whether the user is a lead trader. Dismissing that dialog cancels the request, so
     * the callback never runs. When the user is signed out, it returns after cancelling any
     * pending request and never calls the callback.
     */
    private void refreshCopyTradeRole(DataCallback<Boolean> dataCallback) {
        if (roleInfoRequest != null) {
            roleInfoRequest.cancelRequest();
            roleInfoRequest = null;
        }
        if (!User.isLogin()) {
            return;
        }
        ProgressDialog loadingDialogTemp = null;
        if (dataCallback != null) {
            loadingDialogTemp = new ProgressDialog.Builder(getContext()).create();
            loadingDialogTemp.setOnDismissListener(dialog -> {
                if (roleInfoRequest != null) {
                    roleInfoRequest.cancelRequest();
                    roleInfoRequest = null;
                }
            });
            loadingDialogTemp.show();
        }
        // The dialog reference is copied into an effectively final local so the anonymous callback
        // below can capture it.
        ProgressDialog finalLoadingDialog = loadingDialogTemp;
        roleInfoRequest = new CopyTradeRoleInfoRequest(new DataCallback<Result<CopyTradeRoleInfoBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeRoleInfoBean> result) {
                if (finalLoadingDialog != null) {
                    finalLoadingDialog.dismiss();
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // is_master and is_follower are compared with "1". Any other value, including
                // null, counts as not having that role.
                copyTradeRoleInfoBean = result.data.get(0);
                if (dataCallback != null) {
                    dataCallback.onSuccess("1".equals(copyTradeRoleInfoBean.is_master));
                }
                // The lead-trader check comes first, so a user flagged as both gets the
                // lead-trader card.
                if ("1".equals(copyTradeRoleInfoBean.is_master)) {
                    cl_apply_lead_trader.setVisibility(View.GONE);
                    cl_top_card.setVisibility(View.VISIBLE);
                    tv_gain_of_day_title.setText(R.string.commission_to_be_paid);
                    tv_total_gain_title.setText(R.string.total_commission);
                    tv_gain_of_day.setText(R.string.default_text);
                    tv_total_gain.setText(R.string.default_text);
                    tv_entry.setText(R.string.my_lead_trade_projects);
                    cl_top_card.setOnClickListener(v -> MyLeadTradeActivity.toMyLeadTrade(getContext()));
                    // This local callback fills the card from the cached lead-trade overview. It
                    // runs once right away, so values from an earlier fetch replace the
                    // placeholders, and again when refreshMyLeadTradeInfo stores a new overview.
                    // With no cached overview, the placeholders stay until that response arrives.
                    DataCallback<Object> dataCallback = new DataCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            if (myLeadTradeOverviewBean != null) {
                                tv_gain_of_day.setText(DataFormatUtils.scaleDownTo2Decimals(myLeadTradeOverviewBean.reward_current));
                                tv_total_gain.setText(DataFormatUtils.scaleDownTo2Decimals(myLeadTradeOverviewBean.reward_total));
                                tv_gain_of_day.setTextColor(DataFormatTools.getColorOrGray(myLeadTradeOverviewBean.reward_current));
                                tv_total_gain.setTextColor(DataFormatTools.getColorOrGray(myLeadTradeOverviewBean.reward_total));
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    };
                    dataCallback.onSuccess(null);
                    refreshMyLeadTradeInfo(dataCallback);
                } else if ("1".equals(copyTradeRoleInfoBean.is_follower)) {
                    cl_apply_lead_trader.setVisibility(View.GONE);
                    cl_top_card.setVisibility(View.VISIBLE);
                    cl_top_card.setOnClickListener(v -> MyCopyTradeActivity.toMyCopyTrade(getContext()));
                    tv_gain_of_day_title.setText(R.string.gain_of_day_usdt);
                    tv_total_gain_title.setText(R.string.total_gain_usdt);
                    tv_gain_of_day.setText(R.string.default_text);
                    tv_total_gain.setText(R.string.default_text);
                    tv_entry.setText(R.string.my_copy_trade);
                    DataCallback<Object> dataCallback = new DataCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            if (myCopyTradeListBean != null) {
                                tv_gain_of_day.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeListBean.profitToday));
                                tv_total_gain.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeListBean.profitTotal));
                                tv_gain_of_day.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeListBean.profitToday));
                                tv_total_gain.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeListBean.profitTotal));
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    };
                    dataCallback.onSuccess(null);
                    refreshMyCopyTradeInfo(dataCallback);
                } else {
                    cl_apply_lead_trader.setVisibility(View.VISIBLE);
                    cl_top_card.setVisibility(View.GONE);
                }
            }

            // On error the dialog closes and a toast shows; the callback is not called, so the
            // caller gets no answer.
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (finalLoadingDialog != null) {
                    finalLoadingDialog.dismiss();
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        roleInfoRequest.doRequest(null);
    }

    /**
     * Cancels any earlier call, then stores the first element of the response in
     * myCopyTradeListBean before calling the callback. A signed-out user gets an early return
     * without the callback running.
     */
    public void refreshMyCopyTradeInfo(DataCallback<Object> dataCallback) {
        if (myCopyTradeRequest != null) {
            myCopyTradeRequest.cancelRequest();
            myCopyTradeRequest = null;
        }
        if (!User.isLogin()) {
            return;
        }
        myCopyTradeRequest = new MyCopyTradeListRequest(new DataCallback<Result<MyCopyTradeListBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTradeListBean> result) {
                // A response that arrives after detach is dropped with no toast and no callback.
                if (isDetached()) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                myCopyTradeListBean = result.data.get(0);
                if (dataCallback != null) {
                    dataCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isDetached()) {
                    return;
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        myCopyTradeRequest.doRequest(null);
    }

    /**
     * Follows the same pattern as refreshMyCopyTradeInfo, storing the lead-trade overview in
     * myLeadTradeOverviewBean before calling the callback.
     */
    private void refreshMyLeadTradeInfo(DataCallback<Object> dataCallback) {
        if (myLeadTradeRequest != null) {
            myLeadTradeRequest.cancelRequest();
            myLeadTradeRequest = null;
        }
        if (!User.isLogin()) {
            return;
        }
        myLeadTradeRequest = new MyLeadTradeOverviewRequest(new DataCallback<Result<MyLeadTradeOverviewBean>>() {
            @Override
            public void onSuccess(Result<MyLeadTradeOverviewBean> result) {
                if (isDetached()) {
                    return;
                }
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                myLeadTradeOverviewBean = result.data.get(0);
                if (dataCallback != null) {
                    dataCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isDetached()) {
                    return;
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        myLeadTradeRequest.doRequest(null);
    }

    /**
     * With a cached role, it answers at once and then refreshes the role in the background with no
     * dialog. Without one, it requests the role behind a progress dialog and answers from the
     * response. For example, a second tap on search opens at once using the cached role.
     */
    public void getIsMaster(DataCallback<Boolean> callback) {
        if (copyTradeRoleInfoBean != null) {
            callback.onSuccess("1".equals(copyTradeRoleInfoBean.is_master));
            refreshCopyTradeRole(null);
        } else {
            refreshCopyTradeRole(callback);
        }
    }

    /**
     * A finished copy trade reloads the list now and again on the next resume.
     */
    private final BroadcastReceiver copyTradeFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isNeedRefreshOnResume = true;
            loadData(true);
        }
    };
    /**
     * A started copy trade reloads the list and also refetches the role and the copy-trade
     * overview, so the header card is rebuilt.
     */
    private final BroadcastReceiver copyTradeStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isNeedRefreshOnResume = true;
            loadData(true);
            refreshCopyTradeRole(null);
            refreshMyCopyTradeInfo(null);
        }
    };
    /**
     * The broadcast is ignored if the user is still not logged in. Otherwise the banner is hidden
     * and the role and both overviews are refreshed.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!User.isLogin()) {
                return;
            }
            cl_apply_lead_trader.setVisibility(View.GONE);
            refreshCopyTradeRole(null);
            refreshMyCopyTradeInfo(null);
            refreshMyLeadTradeInfo(null);
        }
    };
    /**
     * Returns the header to its signed-out state and drops the cached role and overviews, so
     * getIsMaster cannot answer from the previous account. It also cancels the role and overview
     * requests in flight, so their late responses cannot fill the card.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cl_apply_lead_trader.setVisibility(View.VISIBLE);
            cl_top_card.setVisibility(View.GONE);
            copyTradeRoleInfoBean = null;
            myCopyTradeListBean = null;
            myLeadTradeOverviewBean = null;
            if (roleInfoRequest != null) {
                roleInfoRequest.cancelRequest();
                roleInfoRequest = null;
            }
            if (myCopyTradeRequest != null) {
                myCopyTradeRequest.cancelRequest();
                myCopyTradeRequest = null;
            }
            if (myLeadTradeRequest != null) {
                myLeadTradeRequest.cancelRequest();
                myLeadTradeRequest = null;
            }
        }
    };

    @Override
    public void whenDestroy() {
        // Unbinding first nulls the view fields; the list callbacks check layoutRefresh for null
        // for this reason. Then the four requests are cancelled and the four receivers from
        // onAfterCreate are unregistered.
        ButterKnife.unbind(this);
        if (roleInfoRequest != null) {
            roleInfoRequest.cancelRequest();
            roleInfoRequest = null;
        }
        if (myCopyTradeRequest != null) {
            myCopyTradeRequest.cancelRequest();
            myCopyTradeRequest = null;
        }
        if (myLeadTradeRequest != null) {
            myLeadTradeRequest.cancelRequest();
            myLeadTradeRequest = null;
        }
        if (copyTradeListRequest != null) {
            copyTradeListRequest.cancelRequest();
            copyTradeListRequest = null;
        }
        CopyTradeReceiverManager.unregisterCopyTradeFinishReceiver(getContext(), copyTradeFinishReceiver);
        CopyTradeReceiverManager.unregisterCopyTradeStartReceiver(getContext(), copyTradeStartReceiver);
        User.unregisterLoginReceiver(getContext(), loginReceiver);
        User.unregisterLogoutReceiver(getContext(), logoutReceiver);
    }
}
