/*
 * Shows a fixed-width service fee dialog. It writes the "servicePrice" argument into two text
 * views, fills an introduction from a string resource when "rateString" is given, and closes from
 * the cancel icon.
 */
package com.welvivia.mytoken.assets.convert.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.ResourceUtils;

public class ServicePriceDialog extends DialogFragment {
    private ImageView tvCancel;
    private TextView tvServicePrice;
    private TextView tvExchangePrice;
    private TextView mTvRateIntroduce;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_service_price, null);
        dialog.setContentView(view);
        Bundle bundle = getArguments();
        String servicePriceStr = bundle.getString("servicePrice");
        String rateString = bundle.getString("rateString");
        mTvRateIntroduce = view.findViewById(R.id.tv_rate_introduce);
        tvServicePrice = view.findViewById(R.id.tvServicePrice);
        tvExchangePrice = view.findViewById(R.id.tvExchangePrice);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // An empty or missing fee string leaves both views with the layout's text.
        if (!TextUtils.isEmpty(servicePriceStr)) {
            tvServicePrice.setText(servicePriceStr);
            tvExchangePrice.setText(servicePriceStr);
        }
        if (!TextUtils.isEmpty(rateString)) {
            // rateString is passed as the format argument of service_price_introduce.
            mTvRateIntroduce.setText(ResourceUtils.getResString(R.string.service_price_introduce, rateString));
        }
        // dismissAllowingStateLoss closes without throwing if the host has already saved its
        // state.
        tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        return dialog;
    }

    /**
     * Outside touches do not cancel; the window is made transparent, takes its width from
     * service_width and wraps its height to the content.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = ResourceUtils.getDimen(R.dimen.service_width);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
