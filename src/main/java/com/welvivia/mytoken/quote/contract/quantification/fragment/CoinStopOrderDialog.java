package com.welvivia.mytoken.quote.contract.quantification.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvivia.mytoken.R;

/**
 * 币本位网格停止确认弹窗: asks before a grid is stopped, and on confirm hands its id to
 * OnAction.finishCoinOrder.
 */
public class CoinStopOrderDialog extends DialogFragment {
    private static final String TAG_ID = "grid_id";
    private OnAction onAction;

    /**
     * The id travels in the arguments, so it is kept when the dialog is recreated.
     */
    public static CoinStopOrderDialog newInstance(String id) {
        CoinStopOrderDialog dialog = new CoinStopOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ID, id);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coin_stop_order, container, false);
        view.findViewById(R.id.tv_stop_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_stop_confirm).setOnClickListener(v -> {
            // onAction is not kept when the dialog is recreated; then confirm only closes it.
            if (onAction != null) {
                onAction.finishCoinOrder(getArguments().getString(TAG_ID));
            }
            dismiss();
        });
        return view;
    }

    public interface OnAction {
        void finishCoinOrder(String id);
    }
}
