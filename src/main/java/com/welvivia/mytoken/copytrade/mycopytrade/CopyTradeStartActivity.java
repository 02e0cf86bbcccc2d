/*
 * Opens the follow-setup page from two entry points and renders it. toCopyTradeEdit fetches only
 * the account assets for an existing follow, while the public toCopyTradeStart fetches the
 * lead-trade data and the account assets in parallel. Both show a progress dialog whose dismissal
 * cancels any request still held, and both end in the private toCopyTradeStart, which packs
 * everything into Intent extras. onCreate reads those extras back, hands them to a
 * CopyTradeStartPagerAdapter behind the tab strip, and fills the header views from the lead-trade
 * data.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DataFormatUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.copytrade.copytradelist.LeadTradeDataRequest;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeAccountAssetsBean;
import com.welvivia.mytoken.model.LeadTradeDataBean;
import com.welvivia.mytoken.model.MyCopyTradeInfoBean;
import com.welvivia.mytoken.model.MyCopyTradeListBean;
import com.welvivia.mytoken.model.Result;

import java.util.Objects;

/**
 * 一键跟单界面
 */
public class CopyTradeStartActivity extends BaseToolbarActivity {

    /**
     * CopyTradeStartActivity$$ViewBinder assigns these during ButterKnife.bind in onCreate, so
     * they are null before that call and after destroy.
     */
    ImageView iv_back;
    TextView tv_project_name;
    TextView tv_lead_trader;
    TextView tv_copy_tade_limit;
    TextView tv_copy_tade_platform;
    TextView tv_copy_tade_contract;
    TextView tv_copy_tade_api_key;

    SlidingTabLayout tl_title;

    ViewPager vp_container;

    /**
     * These are filled from the Intent extras in onCreate. myCopyTradeItem and myCopyTradeInfoBean
     * are null on the new-follow path and set only when editing.
     */
    private MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem;
    private LeadTradeDataBean.Data leadTradeDataBean;
    private MyCopyTradeInfoBean.Data myCopyTradeInfoBean;
    private String balance;
    private String myPrivateCode;
    private String apiKeyId;
    private String apiKey;

    /**
     * This is the edit path. It reuses the stored follow's api_service_id and apikey, passes an
     * empty private code, and fetches only the account assets before opening the page.
     */
    public static void toCopyTradeEdit(Context context, MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem, LeadTradeDataBean.Data leadTradeDataBean, MyCopyTradeInfoBean.Data myCopyTradeInfoBean) {
        ProgressDialog dialog = new ProgressDialog.Builder(context).create();
        // A one-element array lets the dismiss listener and the callback, which can only capture
        // effectively final locals, see and clear the request created after them.
        CopyTradeAccountAssetsRequest[] requests = new CopyTradeAccountAssetsRequest[1];
        // The listener is registered before the request starts, so any dismissal cancels the
        // request that is still held.
        dialog.setOnDismissListener(dialog1 -> {
            if (requests[0] != null) {
                requests[0].cancelRequest();
                requests[0] = null;
            }
        });
        dialog.show();
        requests[0] = new CopyTradeAccountAssetsRequest(new DataCallback<Result<CopyTradeAccountAssetsBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeAccountAssetsBean> result) {
                // The dialog is dismissed first on both outcomes. This also runs the listener,
                // which cancels requests[0] and clears it.
                dialog.dismiss();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // Only the first entry of result.data is used as the assets. The arguments follow
                // the private overload's order: private code, then key id, then key text.
                toCopyTradeStart(context, "", myCopyTradeInfoBean.api_service_id, myCopyTradeInfoBean.apikey, myCopyTradeItem, leadTradeDataBean, myCopyTradeInfoBean, result.data.get(0));
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        });
        requests[0].setParams(myCopyTradeInfoBean.api_service_id);
        requests[0].doRequest(null);
    }

    /**
     * This is the new-follow path. Both requests start at once and may answer in either order, so
     * each success callback stores its part and bumps the shared counter, and whichever reply
     * arrives second opens the page. A failure on either side dismisses the dialog, and the
     * dismiss listener then cancels the other request.
     */
    public static void toCopyTradeStart(Context context, String leadTradeId, String myPrivateCode, String apiKeyId, String apiKey) {
        ProgressDialog dialog = new ProgressDialog.Builder(context).create();
        LeadTradeDataRequest[] leadTradeDataRequests = new LeadTradeDataRequest[1];
        CopyTradeAccountAssetsRequest[] requests = new CopyTradeAccountAssetsRequest[1];
        final LeadTradeDataBean.Data[] leadTradeDataBean = new LeadTradeDataBean.Data[1];
        final CopyTradeAccountAssetsBean.Data[] copyTradeAccountAssetsBean = new CopyTradeAccountAssetsBean.Data[1];
        // both requests must succeed before the page is opened
        final int[] succeedCount = {0};
        dialog.setOnDismissListener(dialog1 -> {
            if (leadTradeDataRequests[0] != null) {
                leadTradeDataRequests[0].cancelRequest();
                leadTradeDataRequests[0] = null;
            }
            if (requests[0] != null) {
                requests[0].cancelRequest();
                requests[0] = null;
            }
        });
        dialog.show();
        DataCallback<Result<LeadTradeDataBean>> resultDataCallback = new DataCallback<Result<LeadTradeDataBean>>() {
            @Override
            public void onSuccess(Result<LeadTradeDataBean> result) {
                if (!result.isSuccess(true)) {
                    dialog.dismiss();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // This keeps only the first entry of result.data.
                leadTradeDataBean[0] = result.data.get(0);
                succeedCount[0]++;
                // Example: if the assets reply arrives first, the counter goes from 0 to 1 and
                // nothing opens. This reply then makes it 2, so the page opens with both stored
                // parts.
                if (succeedCount[0] == 2) {
                    dialog.dismiss();
                    // Passing null for myCopyTradeItem and myCopyTradeInfoBean marks this as a new
                    // follow rather than an edit, which onCreate relies on.
                    toCopyTradeStart(context, myPrivateCode, apiKeyId, apiKey, null, leadTradeDataBean[0], null, copyTradeAccountAssetsBean[0]);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        };
        // This request starts before the assets request is built. The counter makes the order of
        // the two callbacks irrelevant.
        leadTradeDataRequests[0] = new LeadTradeDataRequest(resultDataCallback);
        leadTradeDataRequests[0].setParams(leadTradeId);
        leadTradeDataRequests[0].doRequest(null);
        DataCallback<Result<CopyTradeAccountAssetsBean>> requestResponseDataCallback = new DataCallback<Result<CopyTradeAccountAssetsBean>>() {
            @Override
            public void onSuccess(Result<CopyTradeAccountAssetsBean> result) {
                if (!result.isSuccess(true)) {
                    dialog.dismiss();
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // This is the assets half of the pair; it mirrors the lead-trade callback above.
                copyTradeAccountAssetsBean[0] = result.data.get(0);
                succeedCount[0]++;
                if (succeedCount[0] == 2) {
                    dialog.dismiss();
                    toCopyTradeStart(context, myPrivateCode, apiKeyId, apiKey, null, leadTradeDataBean[0], null, copyTradeAccountAssetsBean[0]);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        };
        requests[0] = new CopyTradeAccountAssetsRequest(requestResponseDataCallback);
        // The assets are looked up for the same API key id that is later passed to the page.
        requests[0].setParams(apiKeyId);
        requests[0].doRequest(null);
    }

    /**
     * This is the shared end point of both flows. onCreate reads the three beans back with
     * getParcelableExtra, so they must be Parcelable, and null ones are allowed.
     */
    private static void toCopyTradeStart(Context context, String myPrivateCode, String apiKeyId, String apiKey, MyCopyTradeListBean.MyCopyTradeItem myCopyTradeItem, LeadTradeDataBean.Data leadTradeDataBean, MyCopyTradeInfoBean.Data myCopyTradeInfoBean, CopyTradeAccountAssetsBean.Data copyTradeAccountAssetsBean) {
        Intent intent = new Intent(context, CopyTradeStartActivity.class);
        intent.putExtra("myPrivateCode", myPrivateCode);
        intent.putExtra("apiKeyId", apiKeyId);
        intent.putExtra("apiKey", apiKey);
        intent.putExtra("myCopyTradeItem", myCopyTradeItem);
        intent.putExtra("leadTradeDataBean", leadTradeDataBean);
        intent.putExtra("myCopyTradeInfoBean", myCopyTradeInfoBean);
        // The page is not opened when the server returns no balance.
        if (copyTradeAccountAssetsBean.balance == null) {
            return;
        }
        // balance was already checked for null above, so requireNonNull here cannot throw.
        // onCreate reads it back as a String extra.
        intent.putExtra("balance", Objects.requireNonNull(copyTradeAccountAssetsBean.balance));
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_copy_trade_start);
        // This must follow setContentView so the binder can find the views. Every view it binds is
        // required, so a layout missing one fails here.
        ButterKnife.bind(this);
        // The page uses its own header with iv_back in place of the action bar.
        getSupportActionBar().hide();

        iv_back.setOnClickListener(v -> finish());
        myPrivateCode = getIntent().getStringExtra("myPrivateCode");
        apiKeyId = getIntent().getStringExtra("apiKeyId");
        apiKey = getIntent().getStringExtra("apiKey");
        myCopyTradeItem = getIntent().getParcelableExtra("myCopyTradeItem");
        leadTradeDataBean = getIntent().getParcelableExtra("leadTradeDataBean");
        myCopyTradeInfoBean = getIntent().getParcelableExtra("myCopyTradeInfoBean");
        // Every extra read here is written by the private toCopyTradeStart.
        balance = getIntent().getStringExtra("balance");

        // Up to two pages on each side of the current one stay alive, so switching tabs does not
        // rebuild the neighbouring pages.
        vp_container.setOffscreenPageLimit(2);
        vp_container.setAdapter(new CopyTradeStartPagerAdapter(getSupportFragmentManager(), myPrivateCode, apiKeyId, myCopyTradeItem, leadTradeDataBean, myCopyTradeInfoBean, balance));
        // This must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        tl_title.setViewPager(vp_container);

        tv_project_name.setText(leadTradeDataBean.plan_name);
        tv_lead_trader.setText(leadTradeDataBean.master_name);
        // This shows the allowed margin range as min~max, with each bound passed through
        // scaleDownTo2Decimals.
        tv_copy_tade_limit.setText(String.format("%s~%s", DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.min_follow_margin), DataFormatUtils.scaleDownTo2Decimals(leadTradeDataBean.max_follow_margin)));
        tv_copy_tade_platform.setText(leadTradeDataBean.exchange);
        tv_copy_tade_api_key.setText(apiKey);

        // Only the edit path carries myCopyTradeInfoBean. When its follow_mode is 2 the pager
        // opens on the second page, and the null check keeps the new-follow path on page 0.
        if (myCopyTradeInfoBean != null && 2 == myCopyTradeInfoBean.follow_mode) {
            vp_container.setCurrentItem(1);
        }
    }

    /**
     * This clears the bound view fields through the binder's unbind.
     */
    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
