/*
 * Shows a full-width bottom dialog listing five sort options, tv1 to tv5, and highlights the one
 * at currentOrderPosition in blue. Each option has its own View.OnClickListener supplied by the
 * caller. A tap calls that listener with the tapped TextView and then dismisses. Tapping the root
 * area or sliding the sheet closes the dialog without calling any listener, so the current order
 * is kept.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.copytrade.BottomDialogSlideDismissHelper;

public class CopyTradeChooseOrderDialog extends Dialog {

    /**
     * One listener per option, in display order: onClickListener1 belongs to tv1, and so on up to
     * onClickListener5 for tv5.
     */
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener5;
    /**
     * Zero-based index of the highlighted option; 0 marks tv1 and 4 marks tv5, and any value
     * outside 0 to 4 leaves every option in its default color.
     */
    private final int currentOrderPosition;

    public CopyTradeChooseOrderDialog(Context context, int currentOrderPosition,
            View.OnClickListener onClickListener1,
            View.OnClickListener onClickListener2,
            View.OnClickListener onClickListener3,
            View.OnClickListener onClickListener4,
            View.OnClickListener onClickListener5
    ) {
        super(context);
        this.currentOrderPosition = currentOrderPosition;
        this.onClickListener1 = onClickListener1;
        this.onClickListener2 = onClickListener2;
        this.onClickListener3 = onClickListener3;
        this.onClickListener4 = onClickListener4;
        this.onClickListener5 = onClickListener5;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Must run before setContentView below, because Android refuses window features once
        // content exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopupBottomAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_choose_order);
        BottomDialogSlideDismissHelper
                .enableSlideDismiss(this, findViewById(R.id.ll_content), findViewById(R.id.iv_dismiss));
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv2 = findViewById(R.id.tv2);
        TextView tv3 = findViewById(R.id.tv3);
        TextView tv4 = findViewById(R.id.tv4);
        TextView tv5 = findViewById(R.id.tv5);
        // For example, a position of 2 colors only tv3; the remaining options keep the color from
        // the layout.
        if (currentOrderPosition == 0) {
            tv1.setTextColor(getContext().getColor(R.color.text_blue));
        } else if (currentOrderPosition == 1) {
            tv2.setTextColor(getContext().getColor(R.color.text_blue));
        } else if (currentOrderPosition == 2) {
            tv3.setTextColor(getContext().getColor(R.color.text_blue));
        } else if (currentOrderPosition == 3) {
            tv4.setTextColor(getContext().getColor(R.color.text_blue));
        } else if (currentOrderPosition == 4) {
            tv5.setTextColor(getContext().getColor(R.color.text_blue));
        }
        // Tapping outside the options closes the dialog without invoking any listener.
        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        // The caller's listener runs first and receives the tapped TextView as its view; the
        // dialog is dismissed only after it returns.
        tv1.setOnClickListener(v -> {
            onClickListener1.onClick(v);
            dismiss();
        });
        tv2.setOnClickListener(v -> {
            onClickListener2.onClick(v);
            dismiss();
        });
        tv3.setOnClickListener(v -> {
            onClickListener3.onClick(v);
            dismiss();
        });
        tv4.setOnClickListener(v -> {
            onClickListener4.onClick(v);
            dismiss();
        });
        tv5.setOnClickListener(v -> {
            onClickListener5.onClick(v);
            dismiss();
        });
    }
}
