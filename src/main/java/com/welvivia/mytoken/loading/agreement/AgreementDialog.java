/*
 * Shows a dialog fragment whose content is inflated from the agreement layout in onCreateDialog.
 * In onStart it changes the window: outside touches no longer close it, the background becomes
 * transparent, and the width comes from the agreement_width dimension while the height wraps the
 * content. The window changes come after super.onStart(), which is when a DialogFragment shows its
 * dialog.
 */
package com.welvivia.mytoken.loading.agreement;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class AgreementDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View v = View.inflate(getContext(), R.layout.dialog_agreement, null);
        dialog.setContentView(v);
        initView(v);
        initData();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not showing a dialog, and getActivity() is null
        // once detached, so each window change is guarded.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            if (getDialog().getWindow() != null && getActivity() != null) {
                getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // The width comes from a dimension resource, not from the display size, so the
                // dialog keeps that width on any screen.
                int width = ResourceUtils.getDimen(R.dimen.agreement_width);
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void initView(View v) {
    }

    private void initData() {
    }
}
