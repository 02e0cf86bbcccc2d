/*
 * Shows a confirmation dialog for stopping one running grid order. newInstance puts the order into
 * the fragment arguments, and onCreateView reads it back to fill in the pair, the side with its
 * leverage and the signed total profit. Cancel only dismisses the dialog; confirm passes that same
 * bean to whatever OnAction was given through setOnAction. onResume sets the window size, because
 * the dialog window only exists at that point.
 */
package com.welvivia.mytoken.wallet.contractgrid;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.base.tools.MoneyUtils;
import com.welvivia.mytoken.library.tool.ResourceUtils;
import com.welvivia.mytoken.model.bean.InserviceListBean;
import com.welvivia.mytoken.tools.Utils;

/**
 * Asks before a running grid order is stopped. It shows the order's pair, side, leverage and total
 * profit; confirm hands the order to OnAction, which dismisses the dialog and sends the stop.
 */
public class FinishOrderDialog extends DialogFragment {
    /**
     * Key of the argument that carries the order from newInstance to onCreateView.
     */
    private static final String ORDER = "finish_order";

    /**
     * Kept only in this field and not in the arguments, so a dialog rebuilt by the system has no
     * listener until setOnAction is called again, and confirm then does nothing.
     */
    private OnAction onAction;

    /**
     * The order is passed as a parcelable argument rather than a field, so it is still there when
     * the fragment is recreated.
     */
    public static FinishOrderDialog newInstance(InserviceListBean listBean) {
        FinishOrderDialog finishOrderDialog = new FinishOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ORDER, listBean);
        finishOrderDialog.setArguments(bundle);
        return finishOrderDialog;
    }

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it is called in
        // onCreate and not later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_finish_grid_order, container, false);
        TextView tvPair = view.findViewById(R.id.tv_finish_pair);
        TextView tvOrientation = view.findViewById(R.id.tv_finish_orientation);
        TextView tvProfit = view.findViewById(R.id.tv_finish_profit);
        // Assumes the dialog was made through newInstance; without those arguments this line
        // fails.
        InserviceListBean listBean = getArguments().getParcelable(ORDER);
        // Shown like the list row: "BTC_USDT" as "BTCUSDT", side 1 long and 2 short.
        tvPair.setText(listBean.getPair() == null ? "" : listBean.getPair().replace("_", ""));
        // Any side other than 1 or 2 gets empty text, so leverage 10 then shows as " 10X".
        String side = listBean.getOrder_side() == 1 ? ResourceUtils.getResString(R.string.inservice_more)
                : listBean.getOrder_side() == 2 ? ResourceUtils.getResString(R.string.inservice_short) : "";
        tvOrientation.setText(side + " " + listBean.getLeverage_real() + "X");
        // Only side 2 is drawn red; side 1 and any unknown side are green.
        tvOrientation.setTextColor(ResourceUtils.getColor(listBean.getOrder_side() == 2 ? R.color.red : R.color.green));
        double totalProfit = listBean.getTotal_profit();
        // Zero and positive profits get a "+" prefix, and negatives get no prefix.
        tvProfit.setText((totalProfit < 0 ? "" : "+") + MoneyUtils.formatUpTo8Decimals(totalProfit) + " USDT");
        view.findViewById(R.id.tv_finish_cancel).setOnClickListener(v -> dismiss());
        // Confirm does not dismiss the dialog itself; that is left to the listener.
        view.findViewById(R.id.tv_finish_confirm).setOnClickListener(v -> {
            if (onAction != null) {
                onAction.finishOrder(listBean);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three quarters of the screen width, like the other grid dialogs.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // On a screen 1080 px wide this gives 810 px; the height follows the content.
        layoutParams.width = Utils.getScreenWidth(getContext()) * 3 / 4;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    public interface OnAction {
        void finishOrder(InserviceListBean listBean);
    }
}
