/*
 * Gates the start of copy trading behind a one-time agreement. toCopyTrade checks a stored
 * preference flag and either shows this dialog or goes straight to choosing or binding an API key.
 * The dialog's OK button stores the flag and then goes the same way, so later calls skip the
 * dialog.
 */
package com.welvivia.mytoken.copytrade.mycopytrade;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.copytrade.apikey.PlatformAPIKeyListActivity;
import com.welvivia.mytoken.library.tool.PreferenceUtils;
import com.welvivia.mytoken.model.CopyTradeListBean;

public class CopyTradeAgreementDialog extends Dialog {
    private final CopyTradeListBean.CopyTradeBean copyTradeBean;
    private final Context context;

    /**
     * This is the usual entry point. Only OK changes the flag, so cancelling or tapping outside
     * shows the dialog again next time.
     */
    public static void toCopyTrade(Context context, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        boolean agree = PreferenceUtils.getPrefBoolean("isCopyTradeAgreementAgree", false);
        if (!agree) {
            new CopyTradeAgreementDialog(context, copyTradeBean).show();
        } else {
            PlatformAPIKeyListActivity.toChooseOrBindAPIKey(context, copyTradeBean);
        }
    }

    public CopyTradeAgreementDialog(Context context, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        super(context);
        this.context = context;
        this.copyTradeBean = copyTradeBean;
        init();
    }

    private void init() {
        Window window = getWindow();
        // requestFeature must run before setContentView, because Android rejects feature requests
        // once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // With a full-width window and a transparent background, the layout draws its own
        // backdrop, and rl_root fills that area.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_agreement);

        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The flag is stored before navigating, so the agreement counts as accepted even if
            // the next screen is left without binding a key.
            PreferenceUtils.setPrefBoolean("isCopyTradeAgreementAgree", true);
            PlatformAPIKeyListActivity.toChooseOrBindAPIKey(context, copyTradeBean);
            dismiss();
        });
    }
}
