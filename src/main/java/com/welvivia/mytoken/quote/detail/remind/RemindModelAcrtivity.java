/*
 * Provides a screen for choosing how reminders alert the user: vibrate, ring or repeated ring. On
 * open it queries the saved configuration from the server. A reply with code 100 makes it post a
 * default configuration once, with vibrate on and the other two off. Any other reply stores the
 * config id, saves the three flags through SettingHelper and sets the switches to match. Each
 * switch tap saves all three flags locally and sends them with the stored id. The fields id and
 * isPost link the query and save callbacks.
 */
package com.welvivia.mytoken.quote.detail.remind;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.remind.RemindModelBean;
import com.welvivia.mytoken.widget.ToolbarView;

public class RemindModelAcrtivity extends BaseToolbarActivity {

    Switch switchVibrate;
    Switch switchRing;
    Switch switchRepeateRing;
    QueryRemindConfigRequest request;
    private String id;
    private boolean isPost;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launcher start the screen from a context that is not an
     * activity.
     */
    public static void toRemindModel(Context context) {
        Intent intent = new Intent(new Intent(context, RemindModelAcrtivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_remind_model);
        ButterKnife.bind(this);
        // The custom ToolbarView shows the title, so the default title is turned off to avoid
        // showing it twice.
        ToolbarView toolbarView = new ToolbarView(this);
        toolbarView.setTitle(R.string.remind_model);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(toolbarView);
        // All three switches share one handler. A Switch toggles before its click listener runs,
        // so addOrUpdate reads the new states.
        switchRepeateRing.setOnClickListener(v -> {
            addOrUpdate(null);
        });

        switchRing.setOnClickListener(v -> {
            addOrUpdate(null);
        });

        switchVibrate.setOnClickListener(v -> {
            addOrUpdate(null);
        });
        loadData();
    }

    private void loadData() {
        // The request is kept in a field so that destroy can cancel it. Each loadData call
        // replaces the previous one.
        request = new QueryRemindConfigRequest(new DataCallback<Result<RemindModelBean>>() {
            @Override
            public void onSuccess(Result<RemindModelBean> result) {
                if (result == null) return;
                // Trace of the first visit: the reply has code 100 and isPost is false, so a
                // default config is posted and isPost is set. That post succeeds with id still
                // null, so loadData runs again. If the server still answers 100, isPost now sends
                // it to the else branch instead of posting again.
                if (result.data.code == 100 && !isPost) {
                    addOrUpdate("1");
                    isPost = true;
                } else {
                    // The stored id makes later switch changes update this configuration.
                    id = result.data.id;
                    SettingHelper.saveReminderShake(result.data.reminderTypeShake);
                    SettingHelper.saveReminderVoice(result.data.reminderTypeVoice);
                    SettingHelper.saveReminderRepeateVoice(result.data.reminderTypeRepeateVoice);
                    // Only the exact string "1" turns a switch on; any other value turns it off.
                    if (result.data.reminderTypeShake.equals("1")) {
                        switchVibrate.setChecked(true);
                    } else {
                        switchVibrate.setChecked(false);
                    }

                    if (result.data.reminderTypeVoice.equals("1")) {
                        switchRing.setChecked(true);
                    } else {
                        switchRing.setChecked(false);
                    }

                    if (result.data.reminderTypeRepeateVoice.equals("1")) {
                        switchRepeateRing.setChecked(true);
                    } else {
                        switchRepeateRing.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        request.setParams();
        request.doRequest(null);
    }

    /**
     * A null type saves whatever the three switches currently show. A non-null type posts the
     * default of vibrate on, ring off and repeated ring off.
     */
    private void addOrUpdate(String type) {
        AddOrUpdateRemindConfig addOrUpdateRemindConfig = new AddOrUpdateRemindConfig(new DataCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // The config is reloaded only while its id is unknown, to fetch the id of a config
                // just created. Once the id is known, saves do not query again.
                if (id == null) {
                    loadData();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        if(type == null){
            if (switchVibrate.isChecked()) {
                SettingHelper.saveReminderShake("1");
            } else {
                SettingHelper.saveReminderShake("0");
            }

            if (switchRing.isChecked()) {
                SettingHelper.saveReminderVoice("1");
            } else {
                SettingHelper.saveReminderVoice("0");
            }

            if (switchRepeateRing.isChecked()) {
                SettingHelper.saveReminderRepeateVoice("1");
            } else {
                SettingHelper.saveReminderRepeateVoice("0");
            }

            // Arguments go in the order vibrate, ring, repeated ring, then the config id, with "1"
            // for on and "0" for off.
            addOrUpdateRemindConfig.setParams(switchVibrate.isChecked() ? "1" : "0"
                    , switchRing.isChecked() ? "1" : "0", switchRepeateRing.isChecked() ? "1" : "0",id);
        }else {
            // In the default branch only the vibrate switch and its local flag are updated. The
            // ring flags keep their earlier local values.
            switchVibrate.setChecked(true);
            SettingHelper.saveReminderShake(type);
            addOrUpdateRemindConfig.setParams("1","0","0",id);
        }

        addOrUpdateRemindConfig.doRequest(null);
    }

    @Override
    public void destroy() {
        // Only the latest query can be cancelled, because add-or-update requests are not kept in a
        // field.
        if (request != null)
            request.cancelRequest();
    }
}
