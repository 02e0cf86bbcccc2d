package com.welvivia.mytoken.copytrade.mycopytrade;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.model.CopyTradeListBean;

import java.util.Arrays;

/**
 * Asks for an invite code before a private copy trade can start.
 */
public class CopyTradeInputInviteCodeDialog extends Dialog {
    private final CopyTradeListBean.CopyTradeBean copyTradeBean;

    public CopyTradeInputInviteCodeDialog(Context context, CopyTradeListBean.CopyTradeBean copyTradeBean) {
        super(context);
        this.copyTradeBean = copyTradeBean;
        init();
    }

    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_input_invite_code);

        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        EditText et_code = (EditText) findViewById(R.id.et_code);
        TextView tv_error = (TextView) findViewById(R.id.tv_error);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            String inputCode = et_code.getText().toString().trim();
            // Replaces a missing code with an empty string so the equals() check cannot throw.
            // This also changes the shared bean.
            if (copyTradeBean.private_code == null) {
                copyTradeBean.private_code = "";
            }
            // Empty input is rejected first, because a missing code is stored as "". A non-empty
            // input passes only if it matches one of the comma-separated codes in private_code
            // exactly.
            if (TextUtils.isEmpty(inputCode) || !Arrays.asList(copyTradeBean.private_code.split(",")).contains(inputCode)) {
                // The error only becomes visible here and is never hidden again while the dialog
                // is open.
                tv_error.setVisibility(View.VISIBLE);
                return;
            }
            // Stored on the bean before it is passed on, so later screens can read the entered
            // code.
            copyTradeBean.my_private_code = inputCode;
            CopyTradeAgreementDialog.toCopyTrade(getContext(), copyTradeBean);
            dismiss();
        });
    }
}
