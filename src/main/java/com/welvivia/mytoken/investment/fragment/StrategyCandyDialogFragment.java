/*
 * Asks the user to confirm trying a strategy: it shows the strategy name and candy count from its
 * arguments and, on confirm, sends a TryOutRequest for the strategy and pair ids. onCreateDialog
 * reads the arguments before initView, because initView formats its text from name and candyNum. A
 * successful result shows a toast, calls the registered listener and dismisses the dialog. Either
 * cancel control dismisses without sending a request.
 */
package com.welvivia.mytoken.investment.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.network.DataCallback;
import com.welvivia.mytoken.investment.request.TryOutRequest;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;
import com.welvivia.mytoken.model.Result;
import com.welvivia.mytoken.model.TradingSignalBean;

public class StrategyCandyDialogFragment extends DialogFragment {
    private TextView mTvCancel;
    private TextView mTvTrue;
    private ImageView mIvCancel;
    private AppCompatTextView mTvName;
    private String name;
    private String strategyId;
    private String pairId;
    private String candyNum;
    onSucessListener onSucessListener;

    /**
     * Takes no arguments and is called only after a result whose isSuccess is true.
     */
    public interface onSucessListener {
        void callBack();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_strategy_candy_dialog, null);
        dialog.setContentView(view);
        // Reads the keys strategy_id, pair_id, name and candy_num. Without arguments all four stay
        // null, and the text and the request use those nulls.
        Bundle arguments = getArguments();
        if (arguments != null) {
            strategyId = arguments.getString("strategy_id");
            pairId = arguments.getString("pair_id");
            name = arguments.getString("name");
            candyNum = arguments.getString("candy_num");
        }

        initView(view);
        return dialog;
    }

    private void initView(View view) {
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvTrue = (TextView) view.findViewById(R.id.tv_true);
        mIvCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
        // strategy_indrotuce is formatted with name first and candyNum second; both must be read
        // before this runs.
        mTvName.setText(ResourceUtils.getResString(R.string.strategy_indrotuce, name, candyNum));
        mTvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        mTvTrue.setOnClickListener(v -> {
            doRequest();
        });
        mIvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    /**
     * Each tap on the confirm button builds and sends a new request; nothing stops a second tap
     * while one is still pending.
     */
    private void doRequest() {
        TryOutRequest request = new TryOutRequest(new DataCallback<Result<TradingSignalBean>>() {
            @Override
            public void onSuccess(Result<TradingSignalBean> result) {
                // A result that is not successful does nothing, leaving the dialog open with no
                // message.
                if (result.isSuccess()) {
                    ToastUtils.makeToast("试用成功");
                    if (onSucessListener != null) {
                        onSucessListener.callBack();
                    }
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(int code, String message) {
                // An error with an empty message shows no toast and leaves the dialog open.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.makeToast(message);
                }
            }
        });
        request.setParam(strategyId, pairId);
        request.doRequest(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // -1 is MATCH_PARENT for both width and height, so with the transparent background the
        // layout fills the window.
        dialog.getWindow().setLayout(-1, -1);
    }

    /**
     * May be null; the success path checks before calling it. Set it before the user confirms, or
     * that success is not reported.
     */
    public void setOnSucessListener(StrategyCandyDialogFragment.onSucessListener onSucessListener) {
        this.onSucessListener = onSucessListener;
    }
}
