/*
 * Builds the dialog in onCreateDialog by inflating the notice layout, binding its four views and
 * then filling them from the arguments. onStart later makes the window transparent and
 * full-screen. initView must run before initData, because initData writes to the fields that
 * initData reads only after initView has set them. Both buttons close the dialog with
 * dismissAllowingStateLoss, so a click that arrives after the host has saved its state still
 * closes it instead of throwing.
 */
package com.welvivia.mytoken.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.main.notify.MainNotifyActivity;
import com.welvivia.mytoken.push.SchemaUtils;

/**
 * The notice the server posts for the main screen. Arguments: "title", "content" and an optional
 * "link". The detail button follows the link, or without one opens the whole notice in
 * MainNotifyActivity.
 */
public class MainNotifyDialog extends DialogFragment {

    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvContent;
    private AppCompatTextView mBtnDetail;
    private AppCompatImageView mImgDismiss;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_main_notify_notice, null);
        dialog.setContentView(view);
        // Must follow initView: initData dereferences the view fields, which would still be null
        // if the order were swapped.
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mTvTitle = view.findViewById(R.id.tv_notify_title);
        mTvContent = view.findViewById(R.id.tv_notify_content);
        mBtnDetail = view.findViewById(R.id.btn_notify_detail);
        mImgDismiss = view.findViewById(R.id.img_notify_dismiss);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments bundle all three values are null, which hides title and content and
        // sends the detail button to MainNotifyActivity with nulls.
        String title = bundle == null ? null : bundle.getString("title");
        String content = bundle == null ? null : bundle.getString("content");
        String link = bundle == null ? null : bundle.getString("link");
        mTvTitle.setText(title);
        // GONE rather than INVISIBLE, so an empty or null title leaves no blank gap above the
        // content.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content);
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // The listener captures link, title and content as they were read here; later changes to
        // the arguments do not reach it.
        mBtnDetail.setOnClickListener(view -> {
            // An empty string counts as no link, the same as null.
            if (!TextUtils.isEmpty(link)) {
                SchemaUtils.processSchemaMsg(getContext(), link, "");
            } else {
                MainNotifyActivity.start(getContext(), title, content);
            }
            // Runs after either branch, so the dialog closes whichever target was opened.
            dismissAllowingStateLoss();
        });
        mImgDismiss.setOnClickListener(view -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only the two buttons close it on purpose; a touch outside the card does nothing, while
        // the back key is left to the dialog's default.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // The layout draws its own dimmed backdrop and card, so the window is transparent and
            // covers the screen.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
