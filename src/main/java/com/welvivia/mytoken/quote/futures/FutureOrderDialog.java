/*
 * Lets the user pick a merge size in a small dialog: the current value and lower and upper bounds
 * arrive as arguments, two buttons double or halve the shown value within those bounds, and on
 * dismissal the final text goes back to the parent fragment through its onActivityResult. The
 * value lives only in tvNum's text, which is parsed again on every click.
 */
package com.welvivia.mytoken.quote.futures;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.tools.Utils;

public class FutureOrderDialog extends DialogFragment {
    public static final String COMBINENUM = "combine_num";
    TextView tvNum;
    TextView tvIncrease;
    TextView tvDecrease;

    /**
     * Use this factory rather than the constructor so the arguments read in onCreateView are
     * present; combineNum must be text that Double.parseDouble accepts or the first click throws.
     */
    public static FutureOrderDialog newInstance(String combineNum, double minSize, double maxSize) {
        FutureOrderDialog mainDialog = new FutureOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString(COMBINENUM, combineNum);
        bundle.putDouble("merge_size_min", minSize);
        bundle.putDouble("merge_size_max", maxSize);
        mainDialog.setArguments(bundle);
        return mainDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_future_order, container, false);
        ButterKnife.bind(this, view);
        double minSize = getArguments().getDouble("merge_size_min");
        double maxSize = getArguments().getDouble("merge_size_max");
        tvNum.setText(getArguments().getString(COMBINENUM));
        // Increase starts highlighted; each click highlights the pressed button and greys the
        // other.
        tvIncrease.setBackgroundColor(ResourceUtils.getColor(R.color.asset_tip_normal));
        tvIncrease.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvIncrease.setOnClickListener(v -> {
            tvIncrease.setBackgroundColor(ResourceUtils.getColor(R.color.asset_tip_normal));
            tvIncrease.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvDecrease.setBackgroundColor(ResourceUtils.getColor(R.color.lv_divider));
            tvDecrease.setTextColor(ResourceUtils.getColor(R.color.text_title));
            // Doubling is applied only if the result stays within maxSize; e.g. with 0.5 shown and
            // maxSize 2, clicks give 1.0, then 2.0, then stay at 2.0 since 4.0 exceeds the bound.
            // The text comes from double concatenation, so whole numbers show as "1.0".
            if (Double.parseDouble(tvNum.getText().toString()) * 2 <= maxSize) {
                tvNum.setText(Double.parseDouble(tvNum.getText().toString()) * 2 + "");
            }

        });
        tvDecrease.setOnClickListener(v -> {
            tvDecrease.setBackgroundColor(ResourceUtils.getColor(R.color.asset_tip_normal));
            tvDecrease.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvIncrease.setBackgroundColor(ResourceUtils.getColor(R.color.lv_divider));
            tvIncrease.setTextColor(ResourceUtils.getColor(R.color.text_title));
            // Halving mirrors this against minSize: with 0.5 shown and minSize 0.1, clicks give
            // 0.25, then 0.125, then stay because 0.0625 is below the bound.
            if (Double.parseDouble(tvNum.getText().toString()) / 2 >= minSize) {
                tvNum.setText(Double.parseDouble(tvNum.getText().toString()) / 2 + "");
            }

        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width is set here, once the dialog window exists, to three quarters of the screen in
        // integer arithmetic, e.g. 1080 px gives 810.
        params.width = Utils.getScreenWidth(getContext()) * 3 / 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The tvNum check skips the result when the views are already unbound; a dialog shown
        // without a parent fragment reports nothing.
        if (getParentFragment() != null && tvNum != null) {
            Intent intent = new Intent();
            intent.putExtra(COMBINENUM, tvNum.getText().toString());
            getParentFragment().onActivityResult(4369, 8738, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
