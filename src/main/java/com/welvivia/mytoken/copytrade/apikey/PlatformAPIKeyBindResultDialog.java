/*
 * Shows the outcome of a key bind as a full-width dialog and, on success, sends the user on to the
 * key list. The constructor stores all four arguments before calling init, which reads them to
 * pick texts and icons. A failure marks the rebate as 0% and both checks with the failed icon.
 * Tapping the backdrop only dismisses; OK also navigates and finishes the hosting activity, but
 * only after a success.
 */
package com.welvivia.mytoken.copytrade.apikey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.CopyTradeListBean;

public class PlatformAPIKeyBindResultDialog extends Dialog {
    private Context context;
    private boolean isSucceed;
    private CopyTradeListBean.CopyTradeBean copyTradeBean;
    private boolean isToLeadTrade;

    public PlatformAPIKeyBindResultDialog(Context context, boolean isSucceed, CopyTradeListBean.CopyTradeBean copyTradeBean, boolean isToLeadTrade) {
        super(context);
        this.context = context;
        this.isSucceed = isSucceed;
        this.copyTradeBean = copyTradeBean;
        this.isToLeadTrade = isToLeadTrade;
        init();
    }

    private void init() {
        Window window = getWindow();
        // requestFeature must come before setContentView, which Android otherwise rejects, so the
        // window setup stays ahead of inflating the layout.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_platform_api_key_bind_result);
        TextView tvResult = findViewById(R.id.tv_result);
        TextView tvAllowContractTrade = findViewById(R.id.tv_allow_contract_trade);
        if (!isSucceed) {
            TextView tvCurrentAccountRebatePercent = findViewById(R.id.tv_current_account_rebate_percent);
            TextView tvRestrictIpAccess = findViewById(R.id.tv_restrict_ip_access);
            tvResult.setText(isToLeadTrade ? R.string.api_key_bind_failed2 : R.string.api_key_bind_failed);
            tvCurrentAccountRebatePercent.setText("0%");
            tvAllowContractTrade.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_failed), null, null, null);
            tvRestrictIpAccess.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_failed), null, null, null);
        } else {
            tvResult.setText(isToLeadTrade ? R.string.api_key_bind_succeed2 : R.string.api_key_bind_succeed);
        }
        // Set in both outcomes, so lead-trade mode always shows the read-only label here.
        tvAllowContractTrade.setText(isToLeadTrade ? R.string.only_read : R.string.allow_contract_trade);
        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (isSucceed) {
                // copyTradeBean is passed only outside lead-trade mode, as on the API key
                // fragment's success path.
                PlatformAPIKeyListActivity.toPlatformAPIKeyList(context, null, isToLeadTrade ? null : copyTradeBean);
            }
            dismiss();
            // finish is called only when the dialog was built with an Activity context; with any
            // other context the tap just closes the dialog.
            if (isSucceed && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }
}
