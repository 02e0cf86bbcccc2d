/*
 * Shows the user's price reminders and the global reminder settings, and sends each change to the
 * server. onCreate binds the views and wires the toolbar, edit-mode, select-all and delete
 * controls, then requests the switch state and the reminder configuration. onResume rebuilds the
 * mode summary from locally saved settings and reloads the reminder list. The list field is the
 * instance handed to the adapter, so loadData refills it in place and notifies the adapter. The
 * adapter calls back through the OnActionDelete methods to delete, enable or disable single
 * reminders and to recolour the delete button. The reminder-count picker reports back through
 * onActivityResult.
 */
package com.welvivia.mytoken.remind;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.DividerItemDecoration;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.User;
import com.welvivia.mytoken.model.remind.MyRemindBean;
import com.welvivia.mytoken.model.remind.MyRemindListBean;
import com.welvivia.mytoken.model.remind.MyRemindPairBean;
import com.welvivia.mytoken.model.remind.RemindModelBean;
import com.welvivia.mytoken.quote.detail.RemindNumberActivity;
import com.welvivia.mytoken.quote.detail.remind.AddOrUpdateRemindConfig;
import com.welvivia.mytoken.quote.detail.remind.CancelPriceReminderRequest;
import com.welvivia.mytoken.quote.detail.remind.ConfirmPriceReminderRequest;
import com.welvivia.mytoken.quote.detail.remind.DeleteRemindRequest;
import com.welvivia.mytoken.quote.detail.remind.GetUserRemindStatusRequest;
import com.welvivia.mytoken.quote.detail.remind.LocalService;
import com.welvivia.mytoken.quote.detail.remind.MyRemindAdapter;
import com.welvivia.mytoken.quote.detail.remind.MyRemindRequest;
import com.welvivia.mytoken.quote.detail.remind.QueryRemindConfigRequest;
import com.welvivia.mytoken.quote.detail.remind.RemindModelAcrtivity;
import com.welvivia.mytoken.quote.detail.remind.ReminderAlarmRequest;
import com.welvivia.mytoken.quote.detail.remind.SettingRemindActivity1;
import com.welvivia.mytoken.widget.ToolbarView;

import java.util.ArrayList;

/**
 * Implements the adapter's callback interface so that actions on a single row reach the server
 * through this screen.
 */
public class RemindSettingActivity extends BaseToolbarActivity implements MyRemindAdapter.OnActionDelete {
    /**
     * These view fields are package-private so that the binder can assign them in ButterKnife.bind
     * and null them again on unbind.
     */
    Switch switchOpenRemind;
    LinearLayout llRemindMode;
    LinearLayout llMyRemind;
    TextView textView;
    TextView tvEdit;
    TextView tvFinish;
    TextView tvNumber;
    LinearLayout llRemindNumber;
    RecyclerView rv;
    LinearLayout llEmpty;
    LinearLayout scroll;
    ImageView ivAllSelect;
    LinearLayout llAllCheck;
    TextView tvDelete;
    LinearLayout ll;

    /**
     * This instance is passed to the adapter in onCreate, and loadData clears and refills this
     * same list so the adapter sees the new rows.
     */
    private ArrayList<MyRemindPairBean> list = new ArrayList<>();
    MyRemindAdapter adapter;

    private GetUserRemindStatusRequest statusRequest;
    /**
     * Holds the server id of the reminder configuration, set by loadConfig and sent by postData.
     * Until the config query succeeds it is null, so a count change made before then sends a null
     * id.
     */
    private String id;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void toRemindSetting(Context context) {
        Intent intent = new Intent(new Intent(context, RemindSettingActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remind_setting);
        // The bind call must come after setContentView, because the views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.remind_tag);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The custom ToolbarView supplies the title, so the action bar's own title is turned off
        // and the custom view is shown in its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//自定义的工具栏不需要系统提供的标题
        getSupportActionBar().setCustomView(toolbarView);

        // 0x8888 is the request code that onActivityResult matches to read the count chosen in the
        // picker.
        llRemindNumber.setOnClickListener(v -> RemindNumberActivity.toRemindNumber(RemindSettingActivity.this, 0x8888));

        // tvRightMenu is inherited from BaseToolbarActivity and is repurposed here as the
        // add-reminder button.
        tvRightMenu.setVisibility(View.VISIBLE);
        tvRightMenu.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvRightMenu.setText(ResourceUtils.getResString(R.string.add_remind));
        tvRightMenu.setOnClickListener(v -> startActivity(new Intent(this, SettingRemindActivity1.class)));

        llRemindMode.setOnClickListener(v -> RemindModelAcrtivity.toRemindModel(RemindSettingActivity.this));

        // Entering edit mode swaps the Edit and Finish buttons, shows the bottom action bar and
        // tells the adapter to show selection marks.
        tvEdit.setOnClickListener(v -> {
            tvEdit.setVisibility(View.GONE);
            tvFinish.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            adapter.isShowSelected(true);
        });
        tvFinish.setOnClickListener(v -> {
            tvEdit.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            tvFinish.setVisibility(View.GONE);
            adapter.isShowSelected(false);
            // Resetting the icon to level 1 means the next edit session starts with select-all
            // off.
            ivAllSelect.getDrawable().setLevel(1);
        });

        // Drawable level 1 is the not-all-selected state and level 2 the all-selected state; the
        // handler below toggles between them and colours the delete button to match.
        ivAllSelect.getDrawable().setLevel(1);
        llAllCheck.setOnClickListener(v -> {
            if (ivAllSelect.getDrawable().getLevel() == 1) {
                ivAllSelect.getDrawable().setLevel(2);
                adapter.allSelected(true);
                tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            } else {
                ivAllSelect.getDrawable().setLevel(1);
                adapter.allSelected(false);
                tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.help_button_view));
            }
        });

        // remind_times defaults to 1, and values 1, 2 and 3 map to once, twice and always. Any
        // other value leaves the layout's text in place. loadConfig later overwrites this label
        // from the server.
        int times = PreferenceUtils.getPrefInt("remind_times", 1);
        if (times == 1) {
            tvNumber.setText(ResourceUtils.getResString(R.string.one_times));
        } else if (times == 2) {
            tvNumber.setText(ResourceUtils.getResString(R.string.two_times));
        } else if (times == 3) {
            tvNumber.setText(ResourceUtils.getResString(R.string.always));
        }

        //删除
        tvDelete.setOnClickListener(v -> {
            // Deletes the ids the adapter collected and reloads the list on success. A failure is
            // ignored, so the rows stay as they were.
            DeleteRemindRequest request = new DeleteRemindRequest(new DataCallback<Result>() {
                @Override
                public void onSuccess(Result result) {
                    loadData();
                }

                @Override
                public void onError(int errorType, String errorMsg) {

                }
            });
            request.setParams(adapter.getDeleteIds());
            request.doRequest(null);
        });

        // The adapter must exist before the status request is sent, because that callback calls
        // setSourceClosed on it.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRemindAdapter(AppApplication.getInstance(), list, this);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(this));

        statusRequest = new GetUserRemindStatusRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result == null) return;
                // result.data is cast to boolean, so the server must return a non-null Boolean.
                // The value is saved locally, shown on the switch and passed to the adapter as the
                // inverse of closed.
                if ((boolean) result.data) {
                    SettingHelper.saveReminderSwitch(true);
                    switchOpenRemind.setChecked(true);
                    adapter.setSourceClosed(false);
                } else {
                    SettingHelper.saveReminderSwitch(false);
                    switchOpenRemind.setChecked(false);
                    adapter.setSourceClosed(true);
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        statusRequest.setParams();
        statusRequest.doRequest(null);

        // loadConfig fills the mode summary and the count label from the server's copy of the
        // configuration.
        loadConfig();

        // Turning the switch on saves the setting, starts LocalService and sends the new state.
        // Turning it off only asks for confirmation; nothing is saved until the user confirms.
        switchOpenRemind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SettingHelper.saveReminderSwitch(true);
                //启动前台服务
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, LocalService.class));
                } else {
                    startService(new Intent(this, LocalService.class));
                }
                updateRemind();
                adapter.setSourceClosed(false);
            } else {
                // The off path shows a confirm dialog. Confirming saves false, stops LocalService
                // and sends "0". Cancelling re-checks the switch, which fires this listener again
                // with true, so the on path runs once more.
                DialogUtils.showNormalDialog(this, ResourceUtils.getResString(R.string.price_remind_setting_toast),
                        ResourceUtils.getResString(R.string.price_remind_setting_toast_content),
                        ResourceUtils.getResString(R.string.kline_hide), ResourceUtils.getResString(R.string.cancel), new DialogUtils.OnAction() {
                            @Override
                            public void onPositive() {
                                SettingHelper.saveReminderSwitch(false);
                                Intent intent = new Intent(RemindSettingActivity.this, LocalService.class);
                                stopService(intent);
                                // updateRemind reads isChecked, which is already false here, so it
                                // sends "0".
                                updateRemind();
                                adapter.setSourceClosed(true);
                            }

                            @Override
                            public void onNegative() {
                                switchOpenRemind.setChecked(true);
                            }

                            @Override
                            public void onNeutral() {

                            }
                        });

            }

        });

    }

    @Override
    public void destroy() {

    }

    /**
     * Fetches the logged-in user's reminders and does nothing when no user is logged in. A null
     * result or a null list shows the empty view. A non-null list, even an empty one, hides the
     * empty view and shows the RecyclerView. The null checks on llEmpty skip view changes once the
     * views have been unbound.
     */
    final void loadData() {
        MyRemindRequest request = new MyRemindRequest(new DataCallback<Result<MyRemindListBean>>() {
            @Override
            public void onSuccess(Result<MyRemindListBean> result) {
                if (result == null || result.data.data == null) {
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                } else {
                    if (llEmpty != null) {
                        llEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                    // The adapter is normally created in onCreate before onResume first calls
                    // this, so the else branch is the usual path.
                    if (adapter == null) {
                        list = result.data.data;
                        adapter = new MyRemindAdapter(AppApplication.getInstance(), result.data.data, RemindSettingActivity.this);
                        rv.setAdapter(adapter);
                    } else {
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter was built with this instance. With a non-null empty list, for
                        // example, the rows are cleared and the RecyclerView stays visible with
                        // nothing in it.
                        list.clear();
                        if (result.data.data != null && result.data.data.size() > 0) {
                            list.addAll(result.data.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        User user = User.getLoginUser();
        if (user != null) {
            request.setParams(String.valueOf(user.userId));
            request.doRequest(null);
        }
    }

    /**
     * Handles only the count picker's request code, and accepts any result code as long as data is
     * present. Types 1 and 2 are saved and sent as "1" and "2", while type 3 is sent as "100". For
     * example, current_type 2 sets the label to twice, stores remind_times 2 and posts "2". An
     * absent extra defaults to 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x8888 == requestCode) {
            if (data != null) {
                int currentType = data.getIntExtra("current_type", 1);
                if (currentType == 1) {
                    tvNumber.setText(ResourceUtils.getResString(R.string.one_times));
                    PreferenceUtils.setPrefInt("remind_times", 1);
                    postData("1");
                } else if (currentType == 2) {
                    tvNumber.setText(ResourceUtils.getResString(R.string.two_times));
                    PreferenceUtils.setPrefInt("remind_times", 2);
                    postData("2");
                } else if (currentType == 3) {
                    tvNumber.setText(ResourceUtils.getResString(R.string.always));
                    PreferenceUtils.setPrefInt("remind_times", 3);
                    postData("100");
                }
            }
        }
    }

    /**
     * Queries the server configuration, stores its id and builds the mode summary. Each flag equal
     * to "1" adds its label, and "+" is inserted only between labels. For example, shake "1",
     * voice "0" and repeat "1" gives vibrate+repeat. reminderType 1 and 2 show once and twice, and
     * any other value, including 100, shows always.
     */
    private void loadConfig() {
        QueryRemindConfigRequest request = new QueryRemindConfigRequest(new DataCallback<Result<RemindModelBean>>() {
            @Override
            public void onSuccess(Result<RemindModelBean> result) {
                if (result.isSuccess()) {
                    id = result.data.id;
                    StringBuilder stringBuilder = new StringBuilder();

                    if ("1".equals(result.data.reminderTypeShake)) {
                        stringBuilder.append(ResourceUtils.getResString(R.string.vibrate));
                    }
                    if ("1".equals(result.data.reminderTypeVoice)) {
                        if (stringBuilder.toString().length() > 0) {
                            stringBuilder.append("+");
                            stringBuilder.append(ResourceUtils.getResString(R.string.remind_rington));
                        } else {
                            stringBuilder.append(ResourceUtils.getResString(R.string.remind_rington));
                        }
                    }
                    if ("1".equals(result.data.reminderTypeRepeateVoice)) {
                        if (stringBuilder.toString().length() > 0) {
                            stringBuilder.append("+");
                            stringBuilder.append(ResourceUtils.getResString(R.string.repeate_ring));
                        } else {
                            stringBuilder.append(ResourceUtils.getResString(R.string.repeate_ring));
                        }
                    }
                    textView.setText(stringBuilder.toString());
                    if (result.data.reminderType == 1) {
                        tvNumber.setText(ResourceUtils.getResString(R.string.one_times));
                    } else if (result.data.reminderType == 2) {
                        tvNumber.setText(ResourceUtils.getResString(R.string.two_times));
                    } else {
                        tvNumber.setText(ResourceUtils.getResString(R.string.always));
                    }
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    /**
     * Sends the chosen count together with the loaded config id. The response is ignored, so the
     * local label and remind_times stay changed even if the server rejects the update.
     */
    private void postData(String times) {
        AddOrUpdateRemindConfig config = new AddOrUpdateRemindConfig(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        config.setParams(times, id);
        config.doRequest(this);
    }

    /**
     * Rebuilds the mode summary from locally saved settings each time the screen returns, then
     * reloads the list so that reminders added on another screen appear. Shake counts as on when
     * it is "1" or empty, while voice and repeat count only when they are "1". For example, shake
     * "", voice "1" and repeat "0" gives vibrate+ringtone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StringBuilder stringBuilder = new StringBuilder();
        if (SettingHelper.getReminderShake().equals("1") || TextUtils.isEmpty(SettingHelper.getReminderShake())) {
            stringBuilder.append(ResourceUtils.getResString(R.string.vibrate));
        }
        if (SettingHelper.getReminderVoice().equals("1")) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("+");
                stringBuilder.append(ResourceUtils.getResString(R.string.remind_rington));
            } else {
                stringBuilder.append(ResourceUtils.getResString(R.string.remind_rington));
            }
        }
        if (SettingHelper.getReminderRepeateVoice().equals("1")) {
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.append("+");
                stringBuilder.append(ResourceUtils.getResString(R.string.repeate_ring));
            } else {
                stringBuilder.append(ResourceUtils.getResString(R.string.repeate_ring));
            }
        }
        textView.setText(stringBuilder.toString());
        loadData();
    }

    //刷新提醒
    public void updateRemind() {
        ReminderAlarmRequest request = new ReminderAlarmRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        request.setParams(switchOpenRemind.isChecked() ? "1" : "0");
        request.doRequest(null);
    }

    /**
     * Deletes the reminders the adapter passes in. Unlike the delete button, this path does not
     * reload the list on success.
     */
    @Override
    public void delete(ArrayList<MyRemindBean> ids) {
        DeleteRemindRequest request = new DeleteRemindRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        request.setParams(ids);
        request.doRequest(null);
    }

    @Override
    public void setDeleteBg(boolean enable) {
        if (enable) {
            setDeleteBackground(true);
        } else {
            setDeleteBackground(false);
        }
    }

    @Override
    public void closeRemind(MyRemindBean myRemindBean) {
        CancelPriceReminderRequest request = new CancelPriceReminderRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        request.setParams(String.valueOf(myRemindBean.id),
                String.valueOf(myRemindBean.currencyInfoId),
                String.valueOf(myRemindBean.currencyType));
        request.doRequest(null);
    }

    @Override
    public void openRemind(MyRemindBean myRemindBean) {
        ConfirmPriceReminderRequest request = new ConfirmPriceReminderRequest(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }
        });
        request.setParams(String.valueOf(myRemindBean.id),
                String.valueOf(myRemindBean.currencyInfoId),
                String.valueOf(myRemindBean.currencyType));
        request.doRequest(null);
    }

    /**
     * Uses the same two colours as the select-all handler: blue when deletion is possible,
     * help_button_view otherwise.
     */
    public void setDeleteBackground(boolean enable) {
        if (enable) {
            tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.blue));
            return;
        }
        tvDelete.setBackgroundColor(ResourceUtils.getColor(R.color.help_button_view));
    }
}
