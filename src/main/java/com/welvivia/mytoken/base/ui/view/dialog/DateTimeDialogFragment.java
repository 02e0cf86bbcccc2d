/*
 * Shows a no-title dialog for picking a date and a 24-hour time, starting from a time in seconds
 * passed as a fragment argument, and reports the picked moment back in seconds. The caller calls
 * setDateTime and setOnDateSelected, then shows the fragment. onCreateView inflates and binds the
 * views, onViewCreated fills the pickers and wires the buttons, and onDestroyView unbinds them. On
 * OK, the picker values are turned into text and parsed back through a shared SimpleDateFormat to
 * get epoch seconds.
 */
package com.welvivia.mytoken.base.ui.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.welvivia.mytoken.R;
import com.welvivia.mytoken.library.tool.PhoneUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeDialogFragment extends DialogFragment implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    DatePicker datePicker;
    TimePicker timerPicker;
    TextView tvCancel;
    TextView tvOk;
    private OnDateSelected onDateSelected;
    /**
     * Parses in the device's default time zone, so the reported seconds depend on that zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final String TAG_TIME = "timeTag";

    /**
     * The time is stored in the arguments Bundle rather than a field, so it survives the fragment
     * being recreated. It must be called before the view is created, or getArguments() in
     * onViewCreated returns null.
     */
    public void setDateTime(long t) {
        Bundle bundle = new Bundle();
        bundle.putLong(TAG_TIME, t);
        setArguments(bundle);
    }

    public void setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_time_picker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored value is in seconds, hence the multiplication by 1000 before any Calendar or
        // picker call.
        long initTime = getArguments().getLong(TAG_TIME);
        timerPicker.setIs24HourView(true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initTime * 1000);
        datePicker.setMaxDate(initTime * 1000);
        datePicker.setMaxDate(PhoneUtils.getTime() * 1000);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        // Android M added setHour and setMinute; older releases only have setCurrentHour and
        // setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timerPicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timerPicker.setMinute(calendar.get(Calendar.MINUTE));
        } else {
            timerPicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timerPicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }
        timerPicker.setOnTimeChangedListener(this);
        tvCancel.setOnClickListener((v -> dismiss()));
        tvOk.setOnClickListener((v -> {
            // With no listener set, OK leaves the dialog open instead of dismissing it.
            if (onDateSelected == null) {
                return;
            }
            // DatePicker months are zero-based, so index 0 is written as 1. Fields are not
            // zero-padded, for example "5" rather than "05", and the default lenient parse still
            // reads single-digit values against the yyyy-MM-dd HH:mm pattern.
            String date = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth() +
                    " " + timerPicker.getCurrentHour() + ":" + timerPicker.getCurrentMinute();
            try {
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(simpleDateFormat.parse(date));
                // Dividing by 1000 drops milliseconds and returns seconds, the same unit
                // setDateTime takes. Seconds are always zero because the pattern stops at minutes.
                long selectedTime = dateCalendar.getTimeInMillis() / 1000;
                onDateSelected.onDateTime(selectedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dismiss();
        }));
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

    public interface OnDateSelected {
        void onDateTime(long time);
    }
}
