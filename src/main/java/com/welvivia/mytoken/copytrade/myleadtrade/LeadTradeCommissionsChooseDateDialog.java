/*
 * A bottom sheet that lets the user pick a start and end date for a commission query. It shows
 * both given dates, opens a system date picker for either one, and refuses a choice that would put
 * the start after the end. The chosen millisecond values and their strings live in fields until
 * the search button passes them to OnChosenDateListener. Cancelling or tapping the root closes the
 * sheet without a callback.
 */
package com.welvivia.mytoken.copytrade.myleadtrade;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.DateFormatUtils;
import com.welvivia.mytoken.library.tool.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LeadTradeCommissionsChooseDateDialog extends Dialog {

    private long startDate;
    private long endDate;
    private String startDateStr;
    private String endDateStr;
    /**
     * Parses picked dates to local midnight in the device's default time zone; the pattern also
     * accepts the unpadded month and day that the pickers produce.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private final OnChosenDateListener onChosenDateListener;

    public LeadTradeCommissionsChooseDateDialog(Context context, OnChosenDateListener onChosenDateListener, long startDate, long endDate) {
        super(context);
        this.onChosenDateListener = onChosenDateListener;
        this.startDate = startDate;
        this.endDate = endDate;
        init();
    }

    private void init() {
        Window dialogWindow = getWindow();
        // Must run before setContentView below, since a window feature cannot be requested once
        // content has been added.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        // Zero decor padding, together with full width and a transparent background, lets the
        // layout span the screen edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.PopupBottomAnimation;

        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_lead_trade_commissions_choose_date);

        findViewById(R.id.rl_root).setOnClickListener(v -> dismiss());
        TextView tv_start_date = findViewById(R.id.tv_start_date);
        TextView tv_end_date = findViewById(R.id.tv_end_date);
        // The first labels use DateFormatUtils, while picked dates are shown in the yyyy-M-d form
        // built in the picker callbacks, so the two can look different.
        startDateStr = DateFormatUtils.getGitUpdateSlashDate(startDate);
        endDateStr = DateFormatUtils.getGitUpdateSlashDate(endDate);
        tv_start_date.setText(startDateStr);
        tv_end_date.setText(endDateStr);

        tv_start_date.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startDate);
            // monthOfYear from the picker is zero-based, hence the +1: index 0 becomes "1". A
            // start later than the current end is refused and leaves every field unchanged, while
            // a start equal to the end is allowed.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), 0, (view, year, monthOfYear, dayOfMonth) -> {
                String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                long date;
                try {
                    date = sdf.parse(dateStr).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (date > endDate) {
                    ToastUtils.makeToast(R.string.end_date_notice);
                    return;
                }
                startDateStr = dateStr;
                startDate = date;
                tv_start_date.setText(dateStr);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        tv_end_date.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endDate);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), 0, (view, year, monthOfYear, dayOfMonth) -> {
                String dateStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                long date;
                try {
                    date = sdf.parse(dateStr).getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // This mirrors the start check: an end earlier than the current start is refused
                // with the same notice, and an equal one is kept.
                if (date < startDate) {
                    ToastUtils.makeToast(R.string.end_date_notice);
                    return;
                }
                endDateStr = dateStr;
                endDate = date;
                tv_end_date.setText(dateStr);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // Reports the current values, which are still the first ones for any date not changed,
            // and then closes.
            onChosenDateListener.onChosen(startDate, endDate, startDateStr, endDateStr);
            dismiss();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }


    public interface OnChosenDateListener {
        void onChosen(long startDate, long endDate, String startDateStr, String endDateStr);
    }
}
