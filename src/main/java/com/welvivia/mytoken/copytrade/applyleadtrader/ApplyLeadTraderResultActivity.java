/*
 * Shows the outcome of a lead-trader application from a detail object passed in the launching
 * intent. toApplyLeadTraderResult stores the data under the extra key that onCreate reads back, so
 * both places must use the same key. onCreate inflates the layout, binds the views through
 * ButterKnife and hides the action bar. It then uses the status to pick the texts, the rejected
 * icons and where the action button leads. destroy unbinds the views.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;
import com.welvivia.mytoken.model.LeadTraderApplyDetailBean;

import java.util.Objects;

public class ApplyLeadTraderResultActivity extends BaseToolbarActivity {

    ImageView iv_back;
    TextView tv_result;
    TextView tv_result_notice;
    TextView tv_condition_result1;
    TextView tv_condition_result2;
    TextView tv_condition_result3;
    TextView tv_condition_result4;
    TextView tv_condition_result5;
    TextView tv_condition_result6;
    TextView tv_result_action;

    /**
     * The data is read back with getParcelableExtra, so it has to travel in the intent as a
     * Parcelable.
     */
    public static void toApplyLeadTraderResult(Context context, LeadTraderApplyDetailBean.Data data) {
        Intent intent = new Intent(context, ApplyLeadTraderResultActivity.class);
        intent.putExtra("leadTraderApplyDetailBean", data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_apply_lead_trader_result);
        // Binding must follow setContentView, since the binder looks up each view in the inflated
        // layout and fails if one is absent.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(view -> finish());
        LeadTraderApplyDetailBean.Data detailBean =
                getIntent().getParcelableExtra("leadTraderApplyDetailBean");
        // requireNonNull throws a NullPointerException right here when the activity was started
        // without the extra, rather than failing later on a field access.
        if (Objects.requireNonNull(detailBean).status == 2) {//拒绝
            tv_result.setText(R.string.result_rejected);
            tv_result_notice.setText(R.string.apply_lead_trader_rejected_notice);
            tv_result_action.setText(R.string.apply_again);
            // Each condition row gets the rejected icon according to the fail_type code; rows left
            // alone keep whatever the layout gives them.
            if (detailBean.fail_type.contains("1")) {
                tv_condition_result1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            if (detailBean.fail_type.equals("2")) {
                tv_condition_result2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            if (detailBean.fail_type.equals("3")) {
                tv_condition_result3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            if (detailBean.fail_type.equals("4")) {
                tv_condition_result4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            if (detailBean.fail_type.equals("5")) {
                tv_condition_result5.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            if (detailBean.fail_type.equals("6")) {
                tv_condition_result6.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
            }
            // Finishing after starting the application form removes this result screen, so going
            // back from the form does not return here.
            tv_result_action.setOnClickListener(view -> {
                ApplyLeadTraderActivity.toApplyLeadTrader(this);
                finish();
            });
        } else {
            // Any status other than 2 keeps the layout's texts, and the button leads to choosing
            // or binding an API key, passing null as the second argument.
            tv_result_action.setOnClickListener(view -> {
                PlatformAPIKeyListActivity.toChooseOrBindAPIKey(this, null);
                finish();
            });
        }
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }
}
