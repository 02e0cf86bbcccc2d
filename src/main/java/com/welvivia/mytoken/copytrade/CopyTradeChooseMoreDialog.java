/*
 * Full-width bottom dialog offering three actions. Each action runs the caller's listener and then
 * closes the dialog. A tap on the root view also closes it, and the handle supports
 * slide-to-dismiss through BottomDialogSlideDismissHelper. All window setup and wiring happens in
 * init, which the constructor calls once the listeners and the dot flag are stored.
 */
package com.welvivia.mytoken.copytrade;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;

public class CopyTradeChooseMoreDialog extends Dialog {

    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener2;
    private final View.OnClickListener onClickListener3;
    private final boolean showMsgDot;

    public CopyTradeChooseMoreDialog(Context context, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2,
                                     View.OnClickListener onClickListener3, boolean showMsgDot) {
        super(context);
        this.onClickListener1 = onClickListener1;
        this.onClickListener2 = onClickListener2;
        this.onClickListener3 = onClickListener3;
        this.showMsgDot = showMsgDot;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Android requires requestFeature before setContentView, so this must stay ahead of the
        // layout inflation below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width sheet sized to its
        // content.
        attributes.width = -1;
        attributes.height = -2;
        attributes.windowAnimations = R.style.PopupBottomAnimation;
        window.setAttributes(attributes);
        // The transparent background removes the default window frame, so only the layout's own
        // background is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_choose_more);
        BottomDialogSlideDismissHelper.enableSlideDismiss(this,
                findViewById(R.id.ll_content), findViewById(R.id.iv_dismiss));
        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv1).setOnClickListener(v -> {
            // The caller's listener runs before the dialog closes. The listeners are not
            // null-checked, so passing null makes that row throw when tapped.
            onClickListener1.onClick(v);
            dismiss();
        });
        findViewById(R.id.tv2).setOnClickListener(v -> {
            onClickListener2.onClick(v);
            dismiss();
        });
        findViewById(R.id.rl3).setOnClickListener(v -> {
            onClickListener3.onClick(v);
            dismiss();
        });
        // The message dot next to the third row appears only when showMsgDot is true.
        findViewById(R.id.iv_dot).setVisibility(showMsgDot ? View.VISIBLE : View.GONE);

    }
}
