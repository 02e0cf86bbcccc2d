/*
 * Shows the review-pending screen, reached after a successful submit or when the first listed
 * application has status 1. Its only action is the back arrow, which finishes the activity.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;

/**
 * 申请交易员审核中页面
 */
public class ApplyLeadTraderCheckingActivity extends BaseToolbarActivity {
    ImageView iv_back;

    public static void toApplyLeadTraderChecking(Context context) {
        Intent intent = new Intent(context, ApplyLeadTraderCheckingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_apply_lead_trader_checking);
        // Bound after setContentView so iv_back can be found. It is unbound again in destroy.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
