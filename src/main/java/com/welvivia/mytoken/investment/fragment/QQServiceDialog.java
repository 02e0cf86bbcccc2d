/*
 * Shows a customer service number in a full-screen dialog and lets the user copy it. The number
 * comes from the qq_service argument when arguments exist, otherwise from the default, and is
 * formatted into a string resource for display. Confirming copies it to the clipboard and toasts.
 * Every button, confirm included, closes the dialog, but touching outside does not.
 */
package com.welvivia.mytoken.investment.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;

//qq客服
public class QQServiceDialog extends DialogFragment {
    private AppCompatTextView mTvNumber;
    private ImageView mIvCancel;
    private TextView mTvCancel;
    private TextView mTvTrue;
    /**
     * Used only when no arguments bundle is set.
     */
    private String QQNumber = "100000001";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_qq_service, null);
        dialog.setContentView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            QQNumber = bundle.getString("qq_service");
        }
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvTrue = view.findViewById(R.id.tv_true);
        mIvCancel = view.findViewById(R.id.iv_cancel);
        mTvNumber = view.findViewById(R.id.tv_number);
        mTvNumber.setText(ResourceUtils.getResString(R.string.strategy_qq_service, QQNumber));

        mTvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        mTvTrue.setOnClickListener(v -> {
            // Copying needs API 23 or later, where getSystemService(Class) exists, plus an
            // attached activity. Otherwise the dialog just closes without copying or toasting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null && getActivity().getSystemService(ClipboardManager.class) != null) {
                ClipboardManager cm = getActivity().getSystemService(ClipboardManager.class);
                // "url" is only the clip's label; the copied text is the number.
                ClipData clip = ClipData.newPlainText("url", QQNumber);
                cm.setPrimaryClip(clip);
                ToastUtils.makeToast(ResourceUtils.getResString(R.string.copy_sus));
            }
            // The state-loss variant avoids an exception when dismissing after the host has saved
            // its state.
            dismissAllowingStateLoss();
        });

        mIvCancel.setOnClickListener(v -> dismissAllowingStateLoss());

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);
        }
        // Both dimensions match the parent and the background is transparent, so the layout alone
        // decides what appears across the window.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
    }
}
