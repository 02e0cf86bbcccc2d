/*
 * Shows the current UTC model choice and lets the user pick another one from a list dialog.
 * onCreate reads the options and their description from the cached config, builds the dialog
 * labels with an extra cancel entry, and starts from the saved choice or, if there is none, the
 * first option. A pick other than cancel or the current value is saved through SettingHelper and
 * shown again by setUpCurrent.
 */
package com.welvivia.mytoken.account.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.SettingHelper;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.ConfigData;
import com.welvivia.mytoken.model.UtcModel;
import com.welvivia.mytoken.model.UtcModelList;

import java.util.ArrayList;

public class ChangeSettingActivity extends BaseToolbarActivity {

    TextView tvPercentModel;
    LinearLayout layoutSelect;
    TextView tvDes;
    private ArrayList<UtcModel> configList;
    private String[] items;
    private UtcModel changType;
    private UtcModelList utcModelList;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_percent_model);
        ButterKnife.bind(this);
        utcModelList = ConfigData.getUtcModelList();
        if (utcModelList != null) {
            configList = utcModelList.utcModelList;
            // The array has one slot more than there are options, so with 3 options items has
            // length 4 and index 3 holds the cancel label.
            items = new String[configList.size() + 1];
            for (int i = 0; i < configList.size(); i++) {
                items[i] = configList.get(i).title;
            }
            // last entry cancels the dialog
            items[configList.size()] = ResourceUtils.getResString(R.string.cancel);
            tvDes.setText(utcModelList.description);
        }
        changType = SettingHelper.getChangeType();
        // When nothing was saved, the first option is shown but is not saved until the user picks
        // it.
        if (changType == null && configList != null && configList.size() > 0) {
            changType = configList.get(0);
        }
        setUpCurrent();
        layoutSelect.setOnClickListener(view -> {
            showSelectDialog();
        });
    }

    private void setUpCurrent() {
        if (changType != null) {
            tvPercentModel.setText(changType.title);
        }
    }

    private void showSelectDialog() {
        if (configList == null) {
            return;
        }
        DialogUtils.showListDialog(this, ResourceUtils.getResString(R.string.pls_select), items, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                // An index equal to the option count is the appended cancel entry, for example
                // which == 3 when there are 3 options.
                if (which == configList.size()) {
                    return;
                }
                UtcModel utcModel = configList.get(which);
                // Picking the option already in use changes nothing. changType is non-null here,
                // because onCreate defaults it whenever configList has entries.
                if (utcModel.value.equals(changType.value)) {
                    return;
                }
                changType = utcModel;
                SettingHelper.saveChangeType(changType);
                setUpCurrent();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
