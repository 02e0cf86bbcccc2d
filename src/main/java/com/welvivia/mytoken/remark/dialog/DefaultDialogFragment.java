/*
 * A two-button confirmation dialog. start places the message and button texts in the fragment's
 * arguments. Colors and click listeners are held in instance fields, which callers set before
 * show. onCreateDialog inflates the layout, and initView then applies the texts, colors and
 * handlers. The buttons never dismiss the dialog on their own, so each listener has to dismiss it.
 */
package com.welvivia.mytoken.remark.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;

public class DefaultDialogFragment extends DialogFragment {
    private AppCompatTextView mTvContent;
    private AppCompatTextView mTvCancel;
    private AppCompatTextView mTvNext;
    private OnCancelListener onCancelListener;
    private OnNextListener onNextListener;
    /**
     * A value of 0 means "keep the layout's color". Zero is therefore never applied, even though
     * it is a valid fully transparent color.
     */
    private int contentColor;
    private int cancelColor;
    private int nextColor;

    /**
     * Texts are kept only in the arguments bundle. initView reads them back when the dialog is
     * built.
     */
    public static DefaultDialogFragment start(String content, String cancelText, String nextText) {
        DefaultDialogFragment fragment = new DefaultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contentString", content);
        bundle.putString("cancelString", cancelText);
        bundle.putString("nextString", nextText);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setNextColor(int nextColor) {
        this.nextColor = nextColor;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_fragment_default, null);
        dialog.setContentView(view);
        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mTvContent = (AppCompatTextView) view.findViewById(R.id.tv_content);
        mTvCancel = (AppCompatTextView) view.findViewById(R.id.tv_cancel);
        mTvNext = (AppCompatTextView) view.findViewById(R.id.tv_next);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty or missing string leaves the layout's default text in place and also skips
            // that view's color.
            if (!TextUtils.isEmpty(bundle.getString("contentString"))) {
                mTvContent.setText(bundle.getString("contentString"));
                if (contentColor != 0)
                    mTvContent.setTextColor(contentColor);
            }
            if (!TextUtils.isEmpty(bundle.getString("cancelString"))) {
                mTvCancel.setText(bundle.getString("cancelString"));
                if (cancelColor != 0)
                    mTvCancel.setTextColor(cancelColor);
            }
            if (!TextUtils.isEmpty(bundle.getString("nextString"))) {
                mTvNext.setText(bundle.getString("nextString"));
                if (nextColor != 0)
                    mTvNext.setTextColor(nextColor);
            }
        }
        // The listener field is read at click time, so a listener set after show still takes
        // effect. A null listener makes the button do nothing.
        mTvCancel.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });
        mTvNext.setOnClickListener(v -> {
            if (onNextListener != null) {
                onNextListener.onNext();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // This blocks only dismissal by touching outside the dialog. Cancelability by the back key
        // is not changed here.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // The dialog window fills the whole screen. With the transparent background set above,
        // only the inflated layout is drawn.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }
}
