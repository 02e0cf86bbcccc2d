/*
 * Full-screen dialog offering two or three chart choices, decided by the isThird argument, and
 * passing the chosen one to a ChooseTag callback. onCreateDialog inflates the layout, initView
 * fills the labels, then initData wires the clicks. Each tap reports a 1-based slot and its label,
 * then closes the dialog. The callback is read only at tap time, so it can be set after the dialog
 * is shown.
 */
package com.welvivia.mytoken.quote.defi;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ChooseChartDialog extends DialogFragment {

    private AppCompatTextView mTvFirstChart;
    private AppCompatTextView mTvSecondChart;
    private AppCompatTextView mTvThirdChart;
    private AppCompatTextView mTvCancel;

    /**
     * Resolved from string resources when the instance is created, not when it is shown.
     */
    public String[] secondTags = {ResourceUtils.getResString(R.string.lock_trend), ResourceUtils.getResString(R.string.dex_turnover_trend)};
    /**
     * Used instead of secondTags when isThird is true.
     */
    public String[] thirdTags = {ResourceUtils.getResString(R.string.borrow_lock_trend), ResourceUtils.getResString(R.string.loan_loan_trend), ResourceUtils.getResString(R.string.deposit_loan_trend)};

    ChooseTag chooseTag;
    //是否显示三个图表选项
    private boolean isThird;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(this.getContext(),
                R.layout.bottom_menu_defi_dialog, null);
        dialog.setContentView(view);
        initView(view);
        initData();
        return dialog;
    }

    private void initView(View view) {
        mTvFirstChart = view.findViewById(R.id.tv_first_chart);
        mTvSecondChart = view.findViewById(R.id.tv_second_chart);
        mTvThirdChart = view.findViewById(R.id.tv_third_chart);
        mTvCancel = view.findViewById(R.id.tv_cancel);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays false when there are no arguments, giving the two-choice layout.
            isThird = bundle.getBoolean("isThird");
        }

        // The click handlers read the label back from each view, not from these arrays, so the
        // text set here is what gets reported.
        if (isThird) {
            mTvFirstChart.setText(thirdTags[0]);
            mTvSecondChart.setText(thirdTags[1]);
            mTvThirdChart.setText(thirdTags[2]);
        } else {
            mTvFirstChart.setText(secondTags[0]);
            mTvSecondChart.setText(secondTags[1]);
            // The third view is hidden, so its click listener, still set in initData, cannot fire.
            mTvThirdChart.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mTvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        mTvFirstChart.setOnClickListener(v -> {
            String tag = mTvFirstChart.getText().toString().trim();
            // A blank label or a missing callback skips the report, but the dialog still closes;
            // for example, tapping the second label with isThird true sends 2 and the
            // loan_loan_trend string.
            if (!TextUtils.isEmpty(tag) && chooseTag != null) {
                chooseTag.callBack(1, tag);
            }
            dismissAllowingStateLoss();
        });

        mTvSecondChart.setOnClickListener(v -> {
            String tag = mTvSecondChart.getText().toString().trim();
            if (!TextUtils.isEmpty(tag) && chooseTag != null) {
                chooseTag.callBack(2, tag);
            }
            dismissAllowingStateLoss();
        });

        mTvThirdChart.setOnClickListener(v -> {
            String tag = mTvThirdChart.getText().toString().trim();
            if (!TextUtils.isEmpty(tag) && chooseTag != null) {
                chooseTag.callBack(3, tag);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        // Fills the screen; the transparent background set above lets the layout decide what
        // shows.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void setChooseTag(ChooseTag chooseTag) {
        this.chooseTag = chooseTag;
    }

    /**
     * Public, unlike the chain dialog's callback, so callers in other packages can implement it.
     */
    public interface ChooseTag {
        void callBack(int position, String tag);
    }
}
