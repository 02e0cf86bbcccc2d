/*
 * Shows a full-width bottom dialog with two switches, "hide full projects" and "only show invited
 * projects", preset from the constructor values, and reports the chosen pair through
 * OnClickListener. Confirm passes the current switch states, reset always passes false for both,
 * and each then dismisses the dialog. Tapping the root area, or sliding via
 * BottomDialogSlideDismissHelper, closes it without calling the listener, so the caller's filters
 * stay unchanged.
 */
package com.welvivia.mytoken.copytrade.copytradelist;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.copytrade.BottomDialogSlideDismissHelper;
import com.welvivia.mytoken.quote.detail.monitor.SwitchButton;

public class CopyTradeChooseFilterDialog extends Dialog {

    private final boolean isHideFullProject;
    private final boolean isOnlyShowInviteProject;
    private final OnClickListener onClickListener;

    public CopyTradeChooseFilterDialog(Context context, OnClickListener onClickListener,
            boolean isHideFullProject, boolean isOnlyShowInviteProject) {
        super(context);
        this.onClickListener = onClickListener;
        this.isHideFullProject = isHideFullProject;
        this.isOnlyShowInviteProject = isOnlyShowInviteProject;
        // init runs inside the constructor, so the window is configured and the content set before
        // any show() call.
        init();
    }

    private void init() {
        Window window = getWindow();
        // Must come before setContentView below; Android rejects requestFeature once content has
        // been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopupBottomAnimation;
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own drawing visible around the
        // full-width content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_copy_trade_choose_filter);
        BottomDialogSlideDismissHelper
                .enableSlideDismiss(this, findViewById(R.id.ll_content), findViewById(R.id.iv_dismiss));
        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        SwitchButton sb_hide_full_project = ((SwitchButton) findViewById(R.id.sb_hide_full_project));
        SwitchButton sb_only_show_invite_project = ((SwitchButton) findViewById(R.id.sb_only_show_invite_project));
        sb_hide_full_project.setChecked(isHideFullProject);
        sb_only_show_invite_project.setChecked(isOnlyShowInviteProject);
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
                    // Reset ignores the switches and always reports both filters off.
                    onClickListener.onClick(false, false);
                    dismiss();
                }
        );
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    onClickListener.onClick(sb_hide_full_project.isChecked(), sb_only_show_invite_project.isChecked());
                    dismiss();
                }
        );
    }


    /**
     * Callback receiving the two filter flags; it is invoked at most once per dialog, because
     * every path that calls it also dismisses.
     */
    public interface OnClickListener {

        void onClick(boolean isHideFullProject, boolean isOnlyShowInviteProject);
    }
}
