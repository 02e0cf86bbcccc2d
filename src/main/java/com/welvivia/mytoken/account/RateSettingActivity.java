/*
 * Lets the user pick one of two rate settings, stored as 0 or 1, by tapping a row, with a check
 * mark showing the current choice. initView reads the value from SettingInstance to place the
 * mark, and each row tap writes the new value to both SettingHelper and SettingInstance before
 * broadcasting a refresh action.
 */
package com.welvivia.mytoken.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.DialogUtils;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class RateSettingActivity extends BaseToolbarActivity {


    ImageView ivBjDetail;
    ImageView imgCheckBj;
    ImageView ivInternationalDetail;
    ImageView imgCheckInternational;
    LinearLayout llBj;
    LinearLayout llInternation;


    public static void toRateSetting(Context context) {
        Intent intent = new Intent(context, RateSettingActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
        // Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onCreate() {
        setContentView(R.layout.activity_rate_setting);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.rate_setting);
        initView();
    }


    private void initView() {
        ivBjDetail.setOnClickListener(
                v -> DialogUtils.showToastDialog(this, ResourceUtils.getResString(R.string.bj_0_detail))
        );
        ivInternationalDetail.setOnClickListener(
                v -> DialogUtils.showToastDialog(this, ResourceUtils.getResString(R.string.international_0_detail))
        );
        // Only 1 selects the international mark; 0 or any other stored value shows the bj mark.
        if (SettingInstance.getRateSetting() == 1) {
            imgCheckInternational.setVisibility(View.VISIBLE);
            imgCheckBj.setVisibility(View.GONE);
        } else {
            imgCheckInternational.setVisibility(View.GONE);
            imgCheckBj.setVisibility(View.VISIBLE);
        }
        llBj.setOnClickListener(v -> {
            imgCheckBj.setVisibility(View.VISIBLE);
            imgCheckInternational.setVisibility(View.GONE);
            SettingHelper.setRateSetting(0);
            SettingInstance.setRateSetting(0);
            // The broadcast of com.welvivia.mytoken.refreshwebview is sent only after both stores
            // hold the new value, so any receiver reading either one sees it.
            sendBroadcast(new Intent("com.welvivia.mytoken.refreshwebview"));
        });
        llInternation.setOnClickListener(v -> {
            imgCheckInternational.setVisibility(View.VISIBLE);
            imgCheckBj.setVisibility(View.GONE);
            SettingHelper.setRateSetting(1);
            SettingInstance.setRateSetting(1);
            sendBroadcast(new Intent("com.welvivia.mytoken.refreshwebview"));
        });
    }

    @Override
    public void destroy() {

    }
}
