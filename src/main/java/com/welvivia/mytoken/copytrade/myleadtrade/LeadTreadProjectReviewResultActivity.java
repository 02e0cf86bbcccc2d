/*
 * Shows the outcome of a lead-trade project review. The caller passes a status code and whether it
 * came from the creation flow, and onCreate picks the matching texts. Back navigation either just
 * closes the screen or, after creation, opens the lead-trade list and closes the API key list
 * screen before finishing.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.utils.mode.ActivityUtil;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;

public class LeadTreadProjectReviewResultActivity extends BaseToolbarActivity {
    ImageView iv_back;
    TextView tv_result;
    TextView tv_result_notice;

    /**
     * Review status from the intent; only 1 (approved) and 3 (rejected) change the texts, and any
     * other value leaves the texts as the layout sets them.
     */
    private int status = 0;
    private boolean isFromCreate = true;

    public static void toLeadTradeProjectReviewResult(Context context, boolean isFromCreate, int status) {
        Intent intent = new Intent(context, LeadTreadProjectReviewResultActivity.class);
        intent.putExtra("isFromCreate", isFromCreate);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_lead_trade_project_review_result);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });

        // A missing extra counts as true, so an intent without it takes the creation-flow back
        // path.
        isFromCreate = getIntent().getBooleanExtra("isFromCreate", true);
        status = getIntent().getIntExtra("status", 0);

        if (status == 1) {
            tv_result.setText(R.string.result_approved);
            tv_result_notice.setText(R.string.create_lead_trade_review_result_approved);
        } else if (status == 3) {
            tv_result.setText(R.string.result_rejected);
            tv_result_notice.setText(R.string.create_lead_trade_review_result_rejected);
        }

    }

    @Override
    public void onBackPressed() {
        // From creation, the lead-trade screen is opened and the API key list activity is closed
        // through ActivityUtil before this one finishes; otherwise only this screen closes.
        if (isFromCreate) {
            MyLeadTradeActivity.toMyLeadTrade(this);
            ActivityUtil.getInstance().finishActivity(PlatformAPIKeyListActivity.class);
        }

        this.finish();
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
