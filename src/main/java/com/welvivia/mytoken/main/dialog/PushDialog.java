/*
 * Shows a prompt that leads to the push-notification settings. The open button starts
 * PushMainSettingActivity and then closes the prompt, and the close icon only dismisses it.
 * onStart makes the window ignore outside touches, gives it a transparent background, and
 * stretches it to match the parent in both directions.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.account.setting.push.PushMainSettingActivity;

public class PushDialog extends DialogFragment {

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvContent;
    private AppCompatTextView mBtnOpen;
    private AppCompatImageView mImgDismiss;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_push, null);
        dialog.setContentView(view);
        initView(view);
        initData();


        return dialog;
    }


    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mBtnOpen = view.findViewById(R.id.btn_open);
        mImgDismiss = view.findViewById(R.id.img_dismiss);
    }

    private void initData() {
        // Opens the settings screen and then dismisses the prompt, so it is not left showing
        // behind that screen.
        mBtnOpen.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), PushMainSettingActivity.class));
            dismissAllowingStateLoss();
        });
        mImgDismiss.setOnClickListener(view -> {
            dismissAllowingStateLoss();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // 必须设置宽度和高度, 否则dialog无法填充满rootview
        Dialog dialog = getDialog();
        // Outside touches are ignored, so the two buttons are the tap targets that close the
        // prompt.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent background is applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics metric = new DisplayMetrics();
        if(getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        }
        // MATCH_PARENT for both width and height lets the dialog layout cover the whole screen.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(width, height);
    }
}
