/*
 * Edits the push-notification settings of one item, identified by an id passed in the starting
 * Intent. onCreate wires the views and, after a short delay, fetches the item's detail. A
 * successful response fills the header and builds a PushItemAdapter, which is given this activity
 * as its PushSwitchListener. The header switch and that listener both feed onSwitchChange, which
 * keeps changeItems as the entries whose state differs from what was loaded. That list sets the
 * save button's color, decides whether back asks about unsaved changes, and is the payload sent by
 * save.
 */
package com.welvivia.mytoken.account.setting.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.OnClickListenerWithCheck;
import com.welvivia.mytoken.base.SearchEditText;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.InputMnagerUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.push.PushItemDetail;
import com.welvivia.mytoken.model.push.PushRule;
import com.welvivia.mytoken.model.push.PushStatus;
import com.welvivia.mytoken.push.SchemaUtils;

import java.util.ArrayList;

public class PushItemSettingActivity extends BaseToolbarActivity implements PushSwitchListener {
    RecyclerView rvData;
    SwipeRefreshLayout layoutRefresh;

    TextView tvName;
    ImageView imgFaq;
    Switch switchOpen;
    SearchEditText etSearch;
    TextView tvRule;
    LinearLayout layoutSearch;
    RelativeLayout layoutTop;
    TextView tvTitle;
    TextView tvEmpty;
    FrameLayout layoutVipTag;

    /**
     * Key of the boolean extra that save puts in the result Intent when the item's own on/off
     * status changed.
     */
    public static final String IS_OPEN = "isOpen";
    private static final String NAME = "name";
    private static final String ID = "id";

    /**
     * The two save-menu text colors. onSwitchChange switches between them depending on whether
     * changeItems is empty.
     */
    private int colorDisable;
    private int colorEnable;

    private String id;
    private String name;
    private PushItemDetail pushItemDetail;
    private PushItemListRequest itemListRequest;
    private PushItemAdapter pushItemAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * This is null until the first switch change. It holds at most one entry per (id, isSource)
     * pair, because onSwitchChange removes any match before it adds.
     */
    private ArrayList<PushStatus> changeItems;

    public static void toItemSetting(Context context, String id, String name) {
        // A requestCode of -1 means no result is wanted, so this overload always takes the
        // startActivity path.
        toItemSetting(context, id, name, -1);
    }

    public static void toItemSetting(Context context, String id, String name, int requestCode) {
        Intent intent = new Intent(context, PushItemSettingActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(ID, id);
        // A context that is not an Activity cannot call startActivityForResult. In that case, and
        // for -1, the screen is started as a new task, which Android requires when starting from a
        // non-Activity context.
        if (requestCode != -1 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_push_items);
        ButterKnife.bind(this);
        // The save menu is visible at once but drawn in the disabled color. Clicking it still
        // calls save, which does nothing while changeItems is empty.
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setText(ResourceUtils.getResString(R.string.save));
        tvRightMenu.setOnClickListener(new OnClickListenerWithCheck() {
            @Override
            public void onTrulyClick(View v) {
                save();
            }
        });
        colorEnable = ResourceUtils.getColor(R.color.blue);
        colorDisable = ResourceUtils.getColor(R.color.blue_menu_disable);
        tvRightMenu.setTextColor(colorDisable);
        linearLayoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.addItemDecoration(new DividerItemDecoration(this));

        // The load runs 200 ms later, after onCreate has returned, so id has already been read
        // from the Intent further down.
        layoutRefresh.postDelayed(() -> {
            layoutRefresh.setRefreshing(true);
            loadItemList();
        }, 200);

        // Pull-to-refresh reloads the list. However, the first successful load disables the
        // refresh layout.
        layoutRefresh.setOnRefreshListener(this::loadItemList);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after a successful load, so typing earlier is ignored.
                // tvEmpty appears when the trimmed filter leaves zero rows.
                String text = etSearch.getText().toString().trim();
                if (pushItemAdapter != null && tvEmpty != null) {
                    pushItemAdapter.filter(text);
                    if (pushItemAdapter.getItemCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Every scroll state change, including the start of a drag, hides the soft keyboard.
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                InputMnagerUtils.hideInput(etSearch);
            }
        });
        id = getIntent().getStringExtra(ID);
        name = getIntent().getStringExtra(NAME);
        // Without an id the item cannot be requested, so the screen closes.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        setTitle(name);
    }

    private void loadItemList() {
        // Each call builds a new request. On success it replaces pushItemDetail and installs a
        // fresh adapter.
        itemListRequest = new PushItemListRequest(new DataCallback<Result<PushItemDetail>>() {
            @Override
            public void onSuccess(Result<PushItemDetail> result) {
                if (PushItemSettingActivity.this.layoutRefresh != null) {
                    PushItemSettingActivity.this.layoutRefresh.setRefreshing(false);
                }
                if (result.isSuccess(true)) {
                    // Turning off the refresh layout after a good load stops further
                    // pull-to-refresh reloads.
                    PushItemSettingActivity.this.layoutRefresh.setEnabled(false);
                    pushItemDetail = result.data;
                    setUpHeader();
                    pushItemAdapter = new PushItemAdapter(PushItemSettingActivity.this, pushItemDetail, PushItemSettingActivity.this);
                    rvData.setAdapter(pushItemAdapter);
                } else {
                    ToastUtils.makeToast(result.getErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (PushItemSettingActivity.this.layoutRefresh != null) {
                    PushItemSettingActivity.this.layoutRefresh.setRefreshing(false);
                }
                ToastUtils.makeToast(errorMsg);
            }
        });
        itemListRequest.setParams(id);
        itemListRequest.doRequest(null);
    }

    /**
     * Fills the header from pushItemDetail and decides the visibility of the search bar against
     * the group title. It does nothing when no detail has been loaded.
     */
    private void setUpHeader() {
        if (pushItemDetail == null) return;

        layoutTop.setVisibility(View.VISIBLE);
        tvName.setText(pushItemDetail.name);
        setTitle(pushItemDetail.name);

        if (pushItemDetail.needShowTips()) {
            imgFaq.setVisibility(View.VISIBLE);
            imgFaq.setOnClickListener((v) -> {
                // The two hint modes are checked independently, so an item flagged for both shows
                // the dialog and also processes the scheme.
                if (pushItemDetail.isByToast()) {
                    DialogUtils.showToastDialog(PushItemSettingActivity.this, pushItemDetail.hintContent);
                }
                if (pushItemDetail.isByScheme()) {
                    SchemaUtils.processSchemaMsg(PushItemSettingActivity.this, pushItemDetail.hintContent, "");
                }
            });
        } else {
            imgFaq.setVisibility(View.GONE);
        }
        PushRule pushRule = pushItemDetail.pushRule;
        // A rule with a positive limit shows the clickable rule text and the search bar in place
        // of the title. Without such a rule, only id "5" keeps the search bar.
        if (pushRule != null && pushRule.getLimit() > 0) {
            tvRule.setText(pushItemDetail.getRuleText());
            tvRule.setTextColor(pushItemDetail.getRuleTextColor());
            tvRule.setOnClickListener((v) -> pushItemDetail.dealRuleClick(PushItemSettingActivity.this));
            layoutSearch.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            if (!"5".equals(id)) {
                layoutSearch.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                layoutSearch.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);

            }
        }

        // The VIP tag is shown only for rules that require VIP. Tapping it runs the same check
        // that blocks save.
        if (pushRule != null && pushRule.isVipRequired()) {
            layoutVipTag.setVisibility(View.VISIBLE);
            layoutVipTag.setOnClickListener(new OnClickListenerWithCheck() {
                @Override
                public void onTrulyClick(View v) {
                    processVipAlert();
                }
            });
        } else {
            layoutVipTag.setVisibility(View.GONE);
        }
        // The listener is attached before setChecked below. The equality guard makes that initial
        // setChecked return early, so loading never records a change.
        switchOpen.setOnCheckedChangeListener((compoundButton, b) -> {
            if (pushItemDetail.isOpen == b) {
                return;
            }
            pushItemDetail.setOpen(b);
            if (pushItemAdapter != null) {
                // The adapter is told that the whole item is closed whenever the header switch is
                // off.
                pushItemAdapter.setSourceClosed(!pushItemDetail.isOpen);
            }
            onSwitchChange(pushItemDetail);
        });
        switchOpen.setChecked(pushItemDetail.isOpen);

        // Keeps the sticky title in step with the group of the first visible row. The title stays
        // hidden while the search bar is visible.
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // These guards skip the update before data arrives, on an empty or filtered-out
                // list, and for a position past the current item count.
                if (pushItemDetail == null) return;
                if (pushItemAdapter == null || pushItemAdapter.getItemCount() == 0) return;
                if (position >= pushItemAdapter.getItemCount()) return;
                if (TextUtils.isEmpty(pushItemAdapter.getGroupName(position))) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(pushItemAdapter.getGroupName(position));
                    tvTitle.setVisibility(layoutSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onBackPressed() {
        // When changes exist, Save runs save, which finishes only after a successful submit.
        // Cancel finishes without saving, and the neutral action leaves the screen open.
        if (hasChanged()) {
            DialogUtils.showNormalDialog(this, "", ResourceUtils.getResString(R.string.push_setting_changed_tips),
                    ResourceUtils.getResString(R.string.save),
                    ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            save();
                        }

                        @Override
                        public void onNegative() {
                            finish();
                        }

                        @Override
                        public void onNeutral() {

                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Submits changeItems and closes the screen on success. It does nothing when there are no
     * changes, and it stops at the VIP alert when that alert is shown.
     */
    private void save() {
        if (changeItems != null && changeItems.size() > 0) {
            if (processVipAlert()) {
                return;
            }
            PushSetSubmitRequest request = new PushSetSubmitRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    if (result.isSuccess()) {
                        // The result is set only when the header item itself changed. For example,
                        // turning the header switch from on to off returns IS_OPEN false, while
                        // changing only rows returns no result Intent.
                        if (pushItemDetail != null && pushItemDetail.isStatusChanged()) {
                            Intent intent = new Intent();
                            intent.putExtra(IS_OPEN, pushItemDetail.isOpen);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    } else {
                        ToastUtils.makeToast(result.getErrorMsg());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils.makeToast(errorMsg);
                }
            });
            request.setParams(changeItems);
            request.doRequest(this);
        }
    }

    /**
     * Returns true after showing the VIP-only dialog. That happens when a logged-in non-VIP user
     * meets a rule that requires VIP. With no logged-in user, or with no such rule, it returns
     * false. It reads pushItemDetail without a null check, so the item must already be loaded.
     */
    private boolean processVipAlert() {
        User user = User.getLoginUser();
        if (user != null && !user.isVip() && pushItemDetail.pushRule != null && pushItemDetail.pushRule.isVipRequired()) {
            DialogUtils.showNormalDialog(this, "",
                    ResourceUtils.getResString(R.string.push_setting_vip_only_alert),
                    ResourceUtils.getResString(R.string.confirm),
                    ResourceUtils.getResString(R.string.cancel),
                    "",
                    new DialogUtils.OnAction() {
                        @Override
                        public void onPositive() {
                            // Confirm opens the configured VIP link through the scheme handler.
                            SchemaUtils.processSchemaMsg(PushItemSettingActivity.this, ConfigData.getVipLink(), "");
                        }

                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onNeutral() {

                        }


                    });
            return true;
        }
        return false;
    }

    private boolean hasChanged() {
        return changeItems != null && changeItems.size() > 0;
    }

    @Override
    public void onSwitchChange(PushStatus pushStatus) {
        if (changeItems == null) {
            changeItems = new ArrayList<>();
        }
        PushStatus item = null;
        for (PushStatus changeItem : changeItems) {
            if (TextUtils.equals(changeItem.id, pushStatus.id) && changeItem.isSource() == pushStatus.isSource()) {
                item = changeItem;
            }
        }
        if (item != null) {
            changeItems.remove(item);
        }
        if (pushStatus.isStatusChanged()) {
            changeItems.add(pushStatus);
        }
        if (hasChanged()) {
            tvRightMenu.setTextColor(colorEnable);
        } else {
            tvRightMenu.setTextColor(colorDisable);
        }
        // For items with search, every change refreshes the adapter's rule-limit flag and the rule
        // text. The adapter is used here without a null check, so it must already exist.
        if (pushItemDetail.showSearch()) {
            pushItemAdapter.setRuleLimit(pushItemDetail.isRuleLimit());
            tvRule.setText(pushItemDetail.getRuleText());
        }
    }
}
