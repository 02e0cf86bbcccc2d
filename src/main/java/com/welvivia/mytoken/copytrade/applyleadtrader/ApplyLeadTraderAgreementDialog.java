/*
 * Shows a one-time agreement before a lead-trader application, then routes the user according to
 * their existing application. toApplyLeadTrader reads a stored flag: if it is false the dialog
 * appears, and if true the dialog is skipped and the lookup runs at once. Agreeing stores the flag
 * and calls getLeadTraderApplyDetail, which fetches the user's applications and opens the form,
 * the review screen or the result screen. Cancel or a tap on the root layout only dismisses,
 * leaving the flag false so the dialog shows again next time.
 */
package com.welvivia.mytoken.copytrade.applyleadtrader;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.base.ui.view.dialog.ProgressDialog;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.LeadTraderApplyDetailBean;
import com.welvivia.mytoken.model.Result;

/**
 * 申请交易员协议弹窗
 */
public class ApplyLeadTraderAgreementDialog extends Dialog {
    /**
     * Kept so the OK handler can start the lookup from the context the dialog was built with.
     */
    private final Context context;

    public static void toApplyLeadTrader(Context context) {
        boolean isAgree = PreferenceUtils.getPrefBoolean
                ("isLeadTradeAgreementAgree", false);
        if (!isAgree) {
            ApplyLeadTraderAgreementDialog dialog = new ApplyLeadTraderAgreementDialog(context);
            dialog.show();
        } else {
            getLeadTraderApplyDetail(context);
        }
    }

    public ApplyLeadTraderAgreementDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * requestFeature must run before setContentView, or Android throws. The window is made full
     * width with a transparent background so the layout's own root fills it.
     */
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_lead_trade_agreement);

        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The flag is written before the lookup starts, so agreement is remembered even if the
        // request then fails.
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            PreferenceUtils.setPrefBoolean("isLeadTradeAgreementAgree", true);
            getLeadTraderApplyDetail(context);
            dismiss();
        });
    }

    /**
     * Dismissing the progress dialog, whether by a reply or early, cancels the lookup through the
     * one-element array.
     */
    public static void getLeadTraderApplyDetail(Context context) {
        final LeadTraderApplyDetailRequest[] request = {null};
        ProgressDialog progressDialog = new ProgressDialog.Builder(context).create();
        progressDialog.setOnDismissListener(dialog -> {
            if (request[0] != null) {
                request[0].cancelRequest();
                request[0] = null;
            }
        });
        progressDialog.show();
        request[0] = new LeadTraderApplyDetailRequest(new DataCallback<Result<LeadTraderApplyDetailBean>>() {
            @Override
            public void onSuccess(Result<LeadTraderApplyDetailBean> result) {
                progressDialog.dismiss();
                // An empty list means no application yet, which opens the form. Otherwise only the
                // first entry is read: status 1 opens the review screen, and any other status
                // opens the result screen with that entry.
                if (result.isSuccess(true)) {
                    if (result.data.isEmpty()) {
                        //申请交易员
                        ApplyLeadTraderActivity.toApplyLeadTrader(context);
                    } else {
                        LeadTraderApplyDetailBean.Data data = result.data.get(0);
                        if (data.status == 1) {
                            //审核中页面
                            ApplyLeadTraderCheckingActivity.toApplyLeadTraderChecking(context);
                        } else {
                            //成功与失败二合一展示页面
                            ApplyLeadTraderResultActivity.toApplyLeadTraderResult(context, data);
                        }
                    }
                } else {
                    ToastUtils.makeToast(result.getI18nErrorMsg());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtils.makeToast(errorMsg);
            }
        });
        request[0].doRequest(null);
    }
}
