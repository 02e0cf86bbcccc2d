/*
 * Result screen shown after a successful payment. onCreate sets the layout, binds the two text
 * views through ButterKnife, sets the title and wires the taps. One view opens AssetWalletActivity
 * and the other opens HashCloudActivity on page 1. Back also goes to HashCloudActivity, on page 0.
 */
package com.welvivia.mytoken.cloud;

import android.content.Intent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.assets.wallet.AssetWalletActivity;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.library.tool.ResourceUtils;

/**
 * 下单成功
 */
public class CloudPaySucActivity extends BaseToolbarActivity {
    /**
     * Package-visible so that the ViewBinder can assign them.
     */
    TextView tvToWatch;
    TextView tvToPower;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_cloud_pay_suc);
        // Must run after setContentView and before initData, which uses these fields.
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    private void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResourceUtils.getResString(R.string.transfer_success_page));
        }
    }

    private void initData() {
        tvToWatch.setOnClickListener(v -> {
            Intent intentWallet = new Intent();
            intentWallet.setClass(CloudPaySucActivity.this, AssetWalletActivity.class);
            startActivity(intentWallet);
        });
        tvToPower.setOnClickListener(v -> {
            // Page 1 is the MinePowerFragment position in CloudFragmentAdapter. A user not logged
            // in by email goes to LoginActivity instead.
            HashCloudActivity.toHashCloud(CloudPaySucActivity.this, 1);
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * super is not called, so back does not finish this screen; it opens the cloud screen on its
     * first page.
     */
    @Override
    public void onBackPressed() {
        HashCloudActivity.toHashCloud(CloudPaySucActivity.this, 0);
    }

    private void loadData() {

    }
}
