/*
 * Shows the user's bound exchange API keys, lets them pick one, and forwards the choice to either
 * starting a copy trade or creating a lead-trade project. The static entry point first fetches the
 * list behind a progress dialog. If the list is empty it opens the bind screen; otherwise it opens
 * this screen with the list passed as an extra. The selected key's id, exchange and key live in
 * three fields. They are seeded from the first item and updated by row clicks and reloads. The
 * list instance is shared with the adapter, and whether copyTradeBean is null decides the notice
 * text and the confirm target.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.copytrade.mycopytrade.CopyTradeStartActivity;
import com.welvivia.mytoken.copytrade.myleadtrade.CreateLeadTradeProjectActivity;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;
import com.welvivia.mytoken.model.PlatformAPIKeyListBean;
import com.welvivia.mytoken.model.Result;

import java.util.ArrayList;

/**
 * 已经绑定的第三方平台API列表
 * 可能是选择API或者跳转到绑定第三方API
 * 跟踪条件列表传入CopyTradeBean,其它为null
 */
public class PlatformAPIKeyListActivity extends BaseToolbarActivity {
    ImageView iv_back;
    TextView tv_bind_api_notice;
    TextView tv_bind_new_api;
    TextView tv_confirm;
    RecyclerView rvList;
    SwipeRefreshLayout layoutRefresh;

    private PlatformAPIKeyListRequest platformAPIKeyListRequest;
    /**
     * This same list object is handed to the adapter, so after setAdapter it is only cleared and
     * refilled, never replaced.
     */
    private ArrayList<PlatformAPIKeyListBean.Data> platformAPIKeyListBean;
    private PlatformAPIKeyListAdapter platformAPIKeyListAdapter;
    /**
     * The three selection fields are always set together from one Data item, and they stay null
     * until the list has at least one item.
     */
    private String selectedAPIKeyId;
    private String selectedPlatform;
    private String selectedKey;
    private CopyTradeListBean.CopyTradeBean copyTradeBean;

    /**
     * copyTradeBean为null则表示筛选带单员过来的
     *
     * @param copyTradeBean 跟单条件，可能为null
     */
    public static void toChooseOrBindAPIKey(Context context, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        ProgressDialog dialog = new ProgressDialog.Builder(context).create();
        dialog.show();
        PlatformAPIKeyListRequest platformAPIKeyListRequest = new PlatformAPIKeyListRequest(new DataCallback<Result<PlatformAPIKeyListBean>>() {
            @Override
            public void onSuccess(Result<PlatformAPIKeyListBean> result) {
                dialog.dismiss();
                // A failed result shows its localized error message and opens no screen.
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                PlatformAPIKeyListBean platformAPIKeyListBean = result.data;
                // An empty result sends the user straight to binding a key instead of showing an
                // empty list.
                if (platformAPIKeyListBean.isEmpty()) {
                    BindPlatformAPIKeyActivity.toBindPlatformAPIKey(context, copyTradeBean);
                } else {
                    // The fetched list is passed along, so the new screen does not need to load it
                    // again.
                    PlatformAPIKeyListActivity.toPlatformAPIKeyList(context, platformAPIKeyListBean, copyTradeBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        });
        // Dismissing the dialog cancels the pending request. The listener is attached here because
        // it has to reference the request variable.
        dialog.setOnDismissListener(dialog1 -> platformAPIKeyListRequest.cancelRequest());
        // Uses the same "1" value for the free parameter as loadData.
        platformAPIKeyListRequest.setParams("1");
        platformAPIKeyListRequest.doRequest(null);
    }

    public static void toPlatformAPIKeyList(Context context, PlatformAPIKeyListBean platformAPIKeyListBean,
                                            CopyTradeListBean.CopyTradeBean copyTradeBean) {
        Intent intent = new Intent(context, PlatformAPIKeyListActivity.class);
        // When the list is null the extra is omitted, and onCreate then falls back to an empty
        // list and loads it itself.
        if (platformAPIKeyListBean != null)
            intent.putParcelableArrayListExtra("platformAPIKeyListBean", platformAPIKeyListBean);
        intent.putExtra("copyTradeBean", copyTradeBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        // Registers the activity with ActivityUtil; destroy removes it again.
        ActivityUtil.getInstance().addActivity(this);
        setContentView(R.layout.activity_platform_api_key_list);
        // Must run before any view field below is used, since the fields are null until bound.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        platformAPIKeyListBean = getIntent().getParcelableArrayListExtra("platformAPIKeyListBean");
        if (platformAPIKeyListBean == null)
            platformAPIKeyListBean = new ArrayList<>();
        copyTradeBean = getIntent().getParcelableExtra("copyTradeBean");

        iv_back.setOnClickListener(v -> {
            finish();
        });
        tv_bind_new_api.setOnClickListener(v -> {
            BindPlatformAPIKeyActivity.toBindPlatformAPIKey(this, copyTradeBean);
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        layoutRefresh.setOnRefreshListener(this::loadData);
        // With no list passed in, the screen starts in the refreshing state and fetches. Otherwise
        // the first item is preselected, so confirm has a key even without a row click.
        if (platformAPIKeyListBean.isEmpty()) {
            layoutRefresh.setRefreshing(true);
            loadData();
        } else {
            PlatformAPIKeyListBean.Data data = platformAPIKeyListBean.get(0);
            selectedAPIKeyId = data.id;
            selectedPlatform = data.exchange;
            selectedKey = data.key;
        }
        // The adapter is built after the preselection so that it receives the selected id. For an
        // empty list that id is null until loadData sets it.
        setAdapter();
        platformAPIKeyListAdapter.setHasMoreWithoutNotify(false);
        //区分一下文字，是跟单动作还是选择带单员后的跟单动作
        if (copyTradeBean == null) tv_bind_api_notice.setText(R.string.select_api_to_lead_trade_notice);
        tv_confirm.setOnClickListener(v -> {
            // Only emptiness is checked, because every path that fills the list with items also
            // sets the selection fields.
            if (platformAPIKeyListBean.isEmpty()) {
                ToastUtils.makeToast(R.string.please_choose_api_key);
                return;
            }
            // Copy trade passes the trade id, its private code, the key id and the key. A
            // lead-trade project gets the key id and the exchange instead.
            if (copyTradeBean != null) {//为copyTradeBean不为空表示跟单
                CopyTradeStartActivity.toCopyTradeStart(this, copyTradeBean.id, copyTradeBean.my_private_code,
                        selectedAPIKeyId, selectedKey);
            } else {//为copyTrade为空创建带单项目
                CreateLeadTradeProjectActivity.toCreateLeadTradeProject(this, selectedAPIKeyId, selectedPlatform);
            }
        });
    }

    /**
     * Fetches the list again, replaces the shared list's contents, and keeps the current selection
     * if its id is still present; otherwise it selects the first item. Example: with "b" selected
     * and a result of [a, c], the selection becomes a. With an empty result, the old selection
     * fields are left as they are.
     */
    void loadData() {
        // Stored in a field so that destroy can cancel it.
        platformAPIKeyListRequest = new PlatformAPIKeyListRequest(new DataCallback<Result<PlatformAPIKeyListBean>>() {
            @Override
            public void onSuccess(Result<PlatformAPIKeyListBean> result) {
                // layoutRefresh is null once the views are unbound, so a response arriving after
                // destroy is ignored.
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                platformAPIKeyListAdapter.completeLoading();
                if (!result.isSuccess(true)) {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                    return;
                }
                // The list is cleared and refilled in place because the adapter holds this same
                // list.
                platformAPIKeyListBean.clear();
                platformAPIKeyListBean.addAll(result.data);
                if (!platformAPIKeyListBean.isEmpty()) {
                    boolean containsSelectedId = false;
                    // The search runs only when an id is already selected; a null or empty id
                    // falls straight through to selecting the first item.
                    if (!TextUtils.isEmpty(selectedAPIKeyId))
                        for (PlatformAPIKeyListBean.Data data : platformAPIKeyListBean) {
                            if (data.id.equals(selectedAPIKeyId)) {
                                containsSelectedId = true;
                                break;
                            }
                        }
                    if (TextUtils.isEmpty(selectedAPIKeyId) || !containsSelectedId) {
                        PlatformAPIKeyListBean.Data data = platformAPIKeyListBean.get(0);
                        selectedAPIKeyId = data.id;
                        selectedPlatform = data.exchange;
                        selectedKey = data.key;
                    }
                }
                // Pushes the possibly changed selection to the adapter. Otherwise the adapter's
                // copy changes only on its own row clicks.
                platformAPIKeyListAdapter.setSelectedAPIKeyId(selectedAPIKeyId);
                platformAPIKeyListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                if (layoutRefresh == null) return;
                layoutRefresh.setRefreshing(false);
                platformAPIKeyListAdapter.completeLoading();
                ToastUtils.makeToast(msg);
            }
        });
        platformAPIKeyListRequest.setParams("1");
        platformAPIKeyListRequest.doRequest(null);
    }

    /**
     * 实例化Adapter
     */
    private void setAdapter() {
        // One listener serves every row. The adapter sets the row's Data as the clicked view's tag
        // before calling it, and the view id tells a select from a delete.
        platformAPIKeyListAdapter = new PlatformAPIKeyListAdapter(this, platformAPIKeyListBean, selectedAPIKeyId, v -> {
            if (v.getId() == R.id.rl_root) {//选中
                PlatformAPIKeyListBean.Data data = (PlatformAPIKeyListBean.Data) v.getTag();
                selectedAPIKeyId = data.id;
                selectedPlatform = data.exchange;
                selectedKey = data.key;
            } else if (v.getId() == R.id.tv_delete_api_key) {//删除
                // A one-element array gives the dialog listener and the callbacks a shared,
                // mutable reference from inside lambdas. Setting it to null after cancelling makes
                // repeated dismissals do nothing.
                final DeletePlatformAPIKeyRequest[] deleteRequest = {null};
                ProgressDialog dialog = new ProgressDialog.Builder(this).create();
                // The listener is attached before the request exists, so a dismiss before the
                // assignment finds null and does nothing.
                dialog.setOnDismissListener(dialog1 -> {
                    if (deleteRequest[0] != null) {
                        deleteRequest[0].cancelRequest();
                        deleteRequest[0] = null;
                    }
                });
                dialog.show();
                deleteRequest[0] = new DeletePlatformAPIKeyRequest(new DataCallback<Result<JsonElement>>() {
                    @Override
                    public void onSuccess(Result<JsonElement> result) {
                        // Skips all work once the views are unbound.
                        if (layoutRefresh == null) return;
                        dialog.dismiss();
                        if (!result.isSuccess()) {
                            ToastUtils.makeToast(result.getI18nErrorMsg());
                            return;
                        }
                        // After a delete the list is reloaded. If the deleted key was the selected
                        // one, loadData moves the selection to the first remaining item.
                        layoutRefresh.setRefreshing(true);//自动刷新一下
                        loadData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (layoutRefresh == null) return;
                        dialog.dismiss();
                        ToastUtils.makeToast(msg);
                    }
                });
                // Sends the id of the Data that the adapter put on the clicked view's tag.
                deleteRequest[0].setParams(((PlatformAPIKeyListBean.Data) v.getTag()).id);
                deleteRequest[0].doRequest(null);
            }
        });
        rvList.setAdapter(platformAPIKeyListAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Replaces the intent and recreates the activity, so its setup runs again with the new
        // intent's extras.
        recreate();
    }

    @Override
    public void destroy() {
        ActivityUtil.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
        if (platformAPIKeyListRequest != null) {
            platformAPIKeyListRequest.cancelRequest();
            platformAPIKeyListRequest = null;
        }
    }
}
