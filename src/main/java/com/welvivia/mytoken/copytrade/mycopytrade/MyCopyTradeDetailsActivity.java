/*
 * Shows the details of one copy-trade follow and lets the user finish it. The public static entry
 * fetches the lead plan data and the user's follow info side by side behind a progress dialog.
 * Only when both have arrived does it start the activity, passing them and the list item as
 * parcelable extras. onCreate reads those extras back, fills the header, works out the day count
 * and puts a following-positions page and a finished-positions page in a tabbed ViewPager with
 * pull-to-refresh and sharing. Finishing goes through a confirm dialog and a request, then updates
 * the header in place and reloads both pages.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.ShareTool;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatTools;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.copytrade.CopyTradeReceiverManager;
import com.welvivia.mytoken.copytrade.copytradelist.LeadTradeDataRequest;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.share.ShareDialogFragment;

import java.util.ArrayList;
import java.util.Objects;

public class MyCopyTradeDetailsActivity extends BaseToolbarActivity {
    ImageView iv_back;
    TextView tv_status;
    TextView tv_reserve_positions_notice;
    TextView tv_project_name;
    TextView tv_lead_trader;
    TextView tv_copy_tade_limit;
    TextView tv_copy_tade_platform;
    TextView tv_copy_tade_contract;
    TextView tv_copy_tade_api_key;
    TextView tv_finish_copy_trade;
    TextView tv_edit_copy_trade;
    TextView tv_profit_usdt;
    TextView tv_invest_usdt;
    TextView tv_profit_rate;
    TextView tv_copy_trade_days;
    TextView tv_copy_trade_start_time;
    SlidingTabLayout tl_title;
    ViewPager vp_container;
    AppBarLayout appBarLayout;
    SwipeRefreshLayout refreshlayout;
    ImageView iv_share;
    /**
     * Both fragments are kept as fields so pull-to-refresh and a successful finish can call
     * loadData on them directly.
     */
    private MyCopyTradeFollowingPositionFragment myCopyTradeFollowingPositionFragment;
    private MyCopyTradeFinishedPositionFragment myCopyTradeFinishedPositionFragment;

    private MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem;
    private LeadTradeDataBean.Data leadTradeDataBean;
    private MyCopyTradeInfoBean.Data myCopyTradeInfoBean;
    /**
     * Kept as a field because the share button reuses the same day count, which may be the default
     * text rather than a number.
     */
    private String copy_trade_days;

    /**
     * Runs two requests at once and opens the details screen only when both succeed. Any failure
     * or error dismisses the dialog and shows a toast instead.
     */
    public static void toMyCopyTradeDetails(Context context, MyCopyTradeListBean.MyCopyTradeItem itemBean) {
        ProgressDialog progressDialog = new ProgressDialog.Builder(context).create();
        // One-element arrays let the lambda and anonymous callbacks below change these locals,
        // which Java requires to be effectively final.
        final LeadTradeDataRequest[] leadTradeDataRequest = {null};
        final MyCopyTradeInfoRequest[] myCopyTradeInfoRequest = {null};
        final LeadTradeDataBean.Data[] leadTradeDataBean = {null};
        final MyCopyTradeInfoBean.Data[] myCopyTradeInfoBean = {null};
        // Counts successful responses. It reaches 2 only after both callbacks succeed, whichever
        // comes first, and only then does navigation happen.
        int[] requestCount0 = {0};
        // set cancel callback
        progressDialog.setOnDismissListener(dialog -> {
            if (leadTradeDataRequest[0] != null) {
                leadTradeDataRequest[0].cancelRequest();
                leadTradeDataRequest[0] = null;
            }
            if (myCopyTradeInfoRequest[0] != null) {
                myCopyTradeInfoRequest[0].cancelRequest();
                myCopyTradeInfoRequest[0] = null;
            }
        });
        progressDialog.show();
        DataCallback<Result<LeadTradeDataBean>> leadTradeDataCallback = new DataCallback<Result<LeadTradeDataBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeDataBean> result) {
                if (result.isSuccess(true)) {
                    // Only the first element of result.data is used.
                    leadTradeDataBean[0] = result.data.get(0);
                    requestCount0[0]++;
                    if (requestCount0[0] == 2) {
                        progressDialog.dismiss();
                        toMyCopyTradeDetails(context, itemBean, leadTradeDataBean[0], myCopyTradeInfoBean[0]);
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                progressDialog.dismiss();
                ToastUtils.makeToast(message);
            }
        };
        // Both requests are started one after the other without waiting, so their callbacks can
        // arrive in either order.
        leadTradeDataRequest[0] = new LeadTradeDataRequest(leadTradeDataCallback);
        leadTradeDataRequest[0].setParams(itemBean.master_plan_id);
        leadTradeDataRequest[0].doRequest(null);

        DataCallback<Result<MyCopyTradeInfoBean>> myCopyTradeInfoCallback = new DataCallback<Result<MyCopyTradeInfoBean>>() {
            @Override
            public void onSuccess(Result<MyCopyTradeInfoBean> result) {
                if (result.isSuccess(true)) {
                    myCopyTradeInfoBean[0] = result.data.get(0);
                    requestCount0[0]++;
                    if (requestCount0[0] == 2) {
                        progressDialog.dismiss();
                        toMyCopyTradeDetails(context, itemBean, leadTradeDataBean[0], myCopyTradeInfoBean[0]);
                    }
                } else {
                    progressDialog.dismiss();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int errCode, String message) {
                progressDialog.dismiss();
                ToastUtils.makeToast(message);
            }
        };
        myCopyTradeInfoRequest[0] = new MyCopyTradeInfoRequest(myCopyTradeInfoCallback);
        myCopyTradeInfoRequest[0].setParams(itemBean.id);
        myCopyTradeInfoRequest[0].doRequest(null);

    }

    /**
     * The three extra keys must match the ones read in onCreate.
     */
    private static void toMyCopyTradeDetails(Context context, MyCopyTradeListBean.MyCopyTradeItem itemBean, LeadTradeDataBean.Data leadTradeDataBean, MyCopyTradeInfoBean.Data myCopyTradeInfoBean) {
        Intent intent = new Intent(context, MyCopyTradeDetailsActivity.class);
        intent.putExtra("myCopyTradeItem", itemBean);
        intent.putExtra("leadTradeDataBean", leadTradeDataBean);
        intent.putExtra("myCopyTradeInfoBean", myCopyTradeInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_my_copy_trade_details);
        // Binding must follow setContentView, since the binder looks the ids up in the content
        // just set.
        ButterKnife.bind(this);
        //hide toolbar
        getSupportActionBar().hide();
        iv_back.setOnClickListener(view -> finish());
        myCopyTradeItem = getIntent().getParcelableExtra("myCopyTradeItem");
        leadTradeDataBean = getIntent().getParcelableExtra("leadTradeDataBean");
        myCopyTradeInfoBean = getIntent().getParcelableExtra("myCopyTradeInfoBean");
        // requireNonNull makes the screen fail at once if it was opened without the info extra.
        // Every later line reads that bean.
        tv_status.setText(Objects.requireNonNull(myCopyTradeInfoBean).isFinished() ? R.string.finished2 : R.string.following);
        // A stop_type of 1 shows the reserve-positions notice. finishCopyTradeReal sends "1" for
        // the same choice.
        tv_reserve_positions_notice.setVisibility(myCopyTradeInfoBean.stop_type == 1 ? View.VISIBLE : View.GONE);
        tv_project_name.setText(leadTradeDataBean.plan_name);
        tv_lead_trader.setText(leadTradeDataBean.master_name);
        // Shows the margin range as "min~max", each end passed through scaleDownTo2Decimals.
        tv_copy_tade_limit.setText(String.format("%s~%s", DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.min_follow_margin), DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.max_follow_margin)));
        tv_copy_tade_platform.setText(leadTradeDataBean.exchange);
        tv_copy_tade_api_key.setText(myCopyTradeInfoBean.apikey);
        tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeInfoBean.profit_total));
        tv_profit_rate.setText(DataFormatUtils.formatToPercent(myCopyTradeInfoBean.profit_ratio));
        tv_invest_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeInfoBean.principal));
        // times are in seconds; day count is rounded and counts the first day
        if (myCopyTradeInfoBean.isFinished()) {
            if (myCopyTradeInfoBean.end_time > 0 && myCopyTradeInfoBean.start_time > 0) {
                // The elapsed time is divided by 86400 as a float, then 1.5 is added and the
                // result truncated. For example, end - start = 259200 (3 days) gives 3 + 1.5 =
                // 4.5, which becomes 4. A follow of 43200 seconds gives 0.5 + 1.5, which is 2.
                copy_trade_days = "" + (int) ((myCopyTradeInfoBean.end_time - myCopyTradeInfoBean.start_time) / 86400.0F + 1.5F);
            } else {
                copy_trade_days = getString(R.string.default_text);
            }
        } else {
            // Converts milliseconds to seconds to match start_time. If start_time lies in the
            // future or is unset, the default text is shown instead.
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            if (myCopyTradeInfoBean.start_time > 0 && currentTimeMillis > myCopyTradeInfoBean.start_time) {
                copy_trade_days = "" + (int) ((currentTimeMillis - myCopyTradeInfoBean.start_time) / 86400.0F + 1.5F);
            } else {
                copy_trade_days = getString(R.string.default_text);
            }
        }
        tv_copy_trade_days.setText(getString(R.string.n_days, copy_trade_days));
        if (myCopyTradeInfoBean.start_time > 0) {
            // start_time is passed in seconds, as used in the day count above.
            tv_copy_trade_start_time.setText(DateFormatUtils.getDateTimeWithSeconds(myCopyTradeInfoBean.start_time));
        } else {
            tv_copy_trade_start_time.setText(R.string.default_text);
        }
        // The profit amount and rate are colored from their own values by getColorOrGray.
        tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeInfoBean.profit_total));
        tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeInfoBean.profit_ratio));
        tv_finish_copy_trade.setOnClickListener(v -> finishCopyTrade());
        tv_edit_copy_trade.setOnClickListener(v -> {
            CopyTradeStartActivity.toCopyTradeEdit(this, myCopyTradeItem, leadTradeDataBean, myCopyTradeInfoBean);
        });
        ((View) tv_finish_copy_trade.getParent()).setVisibility(!myCopyTradeInfoBean.isFinished() ? View.VISIBLE : View.GONE);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        vp_container.setOffscreenPageLimit(2);
        myCopyTradeFollowingPositionFragment = new MyCopyTradeFollowingPositionFragment();
        myCopyTradeFinishedPositionFragment = new MyCopyTradeFinishedPositionFragment();
        // The order matters. Index 0 is the following page and index 1 the finished page, which
        // finishCopyTradeReal selects with setCurrentItem(1).
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        fragments.add(myCopyTradeFollowingPositionFragment);
        fragments.add(myCopyTradeFinishedPositionFragment);

        vp_container.setAdapter(new MyCopyTradeDetailsPagerAdapter(getSupportFragmentManager(), fragments, myCopyTradeInfoBean));
        tl_title.setViewPager(vp_container);

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a downward
        // swipe on a collapsed bar scrolls it instead of refreshing.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> refreshlayout.setEnabled(verticalOffset == 0));

        refreshlayout.setOnRefreshListener(() -> {
            // The spinner is cleared after a fixed second, whether or not the loads have finished.
            // The null check covers the activity being unbound before the delay ends.
            refreshlayout.postDelayed(() -> {
                if (refreshlayout != null) {
                    refreshlayout.setRefreshing(false);
                }
            }, 1000);
            myCopyTradeFollowingPositionFragment.loadData();
            myCopyTradeFinishedPositionFragment.loadData(true);
        });

        iv_share.setOnClickListener(v -> {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            shareDialogFragment.setShareImg(true);
            // Splitting at "%" keeps only the number before the percent sign, so "12.5%" is shared
            // as "12.5". The amount and rate are taken from what the views currently show.
            shareDialogFragment.setShareData(ShareTool.getShareCopyTradeFormat(this, copy_trade_days, tv_profit_usdt.getText().toString(), tv_profit_rate.getText().toString().split("%")[0]), null, null, null, null);
            shareDialogFragment.show(getSupportFragmentManager(), "");
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The order matters. Old fragments are removed, then the new intent is stored so that
        // recreate runs onCreate against the new extras.
        super.onNewIntent(intent);
        clearFragments();
        setIntent(intent);
        recreate();
    }

    private void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A transaction is only begun and committed when there are fragments to remove.
        if (fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }
    }

    private void finishCopyTrade() {
        new CopyTradeFinishConfirmDialog(this, v -> {
            // The confirm dialog passes back a view whose tag holds the reserve-positions choice
            // as a Boolean.
            boolean isReservePositions = (boolean) v.getTag();
            finishCopyTradeReal(isReservePositions);
        }).show();

    }

    private void finishCopyTradeReal(boolean isReservePositions) {
        final CopyTradeFinishRequest[] finishReq = {null};
        // Same pattern as the entry method: dismissing the dialog cancels the finish request if it
        // is still running.
        ProgressDialog progressDialog = new ProgressDialog.Builder(this).create();
        progressDialog.setOnDismissListener(dialog -> {
            if (finishReq[0] != null) {
                finishReq[0].cancelRequest();
                finishReq[0] = null;
            }
        });
        progressDialog.show();
        finishReq[0] = new CopyTradeFinishRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                progressDialog.dismiss();
                // This call uses the no-argument isSuccess, unlike the entry callbacks, which pass
                // true.
                if (!result.isSuccess()) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // The header is updated locally instead of refetched. It shows finished status,
                // shows the notice only if positions were reserved and hides the finish button's
                // container.
                tv_status.setText(R.string.finished2);
                tv_reserve_positions_notice.setVisibility(isReservePositions ? View.VISIBLE : View.GONE);
                ((View) tv_finish_copy_trade.getParent()).setVisibility(View.GONE);
                refreshlayout.setRefreshing(true);
                refreshlayout.postDelayed(() -> {
                    if (refreshlayout != null) {
                        refreshlayout.setRefreshing(false);
                    }
                }, 1000);
                myCopyTradeFollowingPositionFragment.loadData();
                myCopyTradeFinishedPositionFragment.loadData(true);
                // Sends a broadcast through CopyTradeReceiverManager so other screens can react to
                // the finished follow. The pager then switches to the finished page.
                CopyTradeReceiverManager.sendCopyTradeFinishAction(MyCopyTradeDetailsActivity.this);
                vp_container.setCurrentItem(1);
            }

            @Override
            public void onError(int errCode, String message) {
                progressDialog.dismiss();
                ToastUtils.makeToast(message);
            }
        });
        // The reserve choice is sent as "1" and the other choice as "2". The follow is identified
        // by the info bean's api_service_id and follow_id.
        finishReq[0].setParams(myCopyTradeInfoBean.api_service_id, myCopyTradeInfoBean.follow_id, isReservePositions ? "1" : "2");
        finishReq[0].doRequest(null);
    }

    /**
     * Updates only the profit amount, rate, principal and their colors from the given bean.
     * Status, day count and the stored myCopyTradeInfoBean are left unchanged.
     */
    public void onRefresh(MyCopyTradeInfoBean.Data myCopyTradeInfoBean) {
        tv_profit_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeInfoBean.profit_total));
        tv_profit_rate.setText(DataFormatUtils.formatToPercent(myCopyTradeInfoBean.profit_ratio));
        tv_invest_usdt.setText(DataFormatUtils.scaleDownTo2Decimals(myCopyTradeInfoBean.principal));
        tv_profit_usdt.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeInfoBean.profit_total));
        tv_profit_rate.setTextColor(DataFormatTools.getColorOrGray(myCopyTradeInfoBean.profit_ratio));
    }

    @Override
    public void destroy() {
        // Unbinding nulls every view field, which is why the delayed refresh callbacks check
        // refreshlayout before use.
        ButterKnife.unbind(this);
    }
}
