/*
 * Collects a lead-trade project's details, checks them and posts them to the server. Callers start
 * the screen through toCreateLeadTradeProject, which passes apiKeyId and platform as extras.
 * onCreate binds the views, reads those extras and attaches the back and save handlers. save
 * requires all seven inputs to be non-empty and the per-user minimum to be at least 5. saveReal
 * then sends the trimmed texts in a CreateLeadTradeProjectRequest, shows a progress dialog whose
 * dismissal cancels that request, and opens the review-result screen on success.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.activity.BaseToolbarActivity;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;

import java.math.BigDecimal;

public class CreateLeadTradeProjectActivity extends BaseToolbarActivity {
    ImageView iv_back;
    EditText et_set_project_name;
    EditText et_edit_lead_trade_project_introduce;
    EditText et_receive_rebates_address;
    EditText et_amount_upper_limit;
    EditText et_user_min_limit;
    EditText et_user_max_limit;
    EditText et_set_copy_trade_user_count_limit;
    TextView tv_save;

    /**
     * Both values are read from the starting intent in onCreate and are forwarded unchanged as
     * api_service_id and exchange. Each is null if the starter left that extra out.
     */
    private String apiKeyId;
    private String platform;

    /**
     * The extra keys used here must match the ones onCreate reads back.
     */
    public static void toCreateLeadTradeProject(Context mContext, String apiKeyId, String platform) {
        Intent intent = new Intent(mContext, CreateLeadTradeProjectActivity.class);
        intent.putExtra("apiKeyId", apiKeyId);
        intent.putExtra("platform", platform);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_create_lead_trade_project);
        // Binding has to follow setContentView, because the views are found in the inflated
        // layout. It also has to come before the listeners, since the fields are null until then.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        iv_back.setOnClickListener(v -> finish());

        apiKeyId = getIntent().getStringExtra("apiKeyId");
        platform = getIntent().getStringExtra("platform");

        tv_save.setOnClickListener(v -> save());
    }

    private void save() {
        // Every input is trimmed first, so whitespace-only text counts as empty and shows the
        // please_input_full_info toast. Only the minimum limit is parsed. The other fields are
        // sent exactly as typed.
        if (!TextUtils.isEmpty(et_set_project_name.getText().toString().trim())
                && !TextUtils.isEmpty(et_edit_lead_trade_project_introduce.getText().toString().trim())
                && !TextUtils.isEmpty(et_receive_rebates_address.getText().toString().trim())
                && !TextUtils.isEmpty(et_amount_upper_limit.getText().toString().trim())
                && !TextUtils.isEmpty(et_user_min_limit.getText().toString().trim())
                && !TextUtils.isEmpty(et_user_max_limit.getText().toString().trim())
                && !TextUtils.isEmpty(et_set_copy_trade_user_count_limit.getText().toString().trim())) {

            //进行跟单最低限制校验
            BigDecimal userMinLimit;
            try {
                // "abc" throws here, and "4.99" parses but fails the check below. Both cases show
                // the same notice toast and stop.
                userMinLimit = new BigDecimal(et_user_min_limit.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtils.makeToast(R.string.user_copy_trade_min_limit_notice);
                return;
            }
            // compareTo returns 0 for "5" or "5.00", so exactly 5 passes. Only values below 5 are
            // rejected.
            if (userMinLimit.compareTo(new BigDecimal("5")) < 0) {
                ToastUtils.makeToast(R.string.user_copy_trade_min_limit_notice);
                return;
            }
            saveReal();
        } else {
            ToastUtils.makeToast(R.string.please_input_full_info);
        }
    }

    private void saveReal() {
        // A one-element array gives the dismiss lambda a final reference whose content can still
        // be set after the request is built.
        final CreateLeadTradeProjectRequest request[] = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(this).create();
        // Any dismissal runs this handler, including the ones the callbacks make. It calls
        // cancelRequest on the stored request and clears the slot, so a later pass finds nothing
        // to cancel.
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        progressDialog.show();
        request[0] = new CreateLeadTradeProjectRequest(new DataCallback<Result<JsonElement>>() {
            @Override
            public void onSuccess(Result<JsonElement> result) {
                // The dialog is dismissed before the branch, so it closes whether the server
                // accepted or rejected the plan.
                progressDialog.dismiss();
                if (result.isSuccess()) {
                    // On success, opens the review-result screen with true and 0. This activity is
                    // not finished here.
                    LeadTreadProjectReviewResultActivity.toLeadTradeProjectReviewResult(CreateLeadTradeProjectActivity.this, true, 0);
                } else {
                    // A server-side rejection arrives through onSuccess, and its localized error
                    // text is shown.
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(msg);
            }
        });
        // Arguments follow setParams' parameter order, not the on-screen order. The upper-limit
        // field is passed seventh, as followMarginTotal, after the user-count limit.
        request[0].setParams(et_set_project_name.getText().toString().trim(),
                et_edit_lead_trade_project_introduce.getText().toString().trim(),
                et_receive_rebates_address.getText().toString().trim(),
                et_user_min_limit.getText().toString().trim(),
                et_user_max_limit.getText().toString().trim(),
                et_set_copy_trade_user_count_limit.getText().toString().trim(),
                et_amount_upper_limit.getText().toString().trim(), apiKeyId, platform);
        // Parameters are set before this call so they are present when the request is sent.
        request[0].doRequest(null);
    }

    @Override
    public void destroy() {
        // Releases the bound views through the binder's unbind, which nulls every field.
        ButterKnife.unbind(this);
    }
}
