// Stand-in for AndroidPicker's CalendarPicker (com.github.gzuliyujiang.calendarpicker), which no
// registry here serves: a dialog over the platform's CalendarView for choosing a date range. The
// first tapped day is the start, the next one (not before it) the end; a tap after that starts
// again. The confirm button hands a complete range to the listener.
package com.github.gzuliyujiang.calendarpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarPicker {
    private final Dialog dialog;
    private final CalendarView calendarView;
    private final TextView rangeText;
    private final TextView confirmButton;
    private OnRangeDatePickListener onRangeDatePickListener;
    private Date startDate;
    private Date endDate;

    public CalendarPicker(Activity activity) {
        dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        calendarView = new CalendarView(activity);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            onDayPicked(calendar.getTime());
        });
        rangeText = new TextView(activity);
        rangeText.setGravity(Gravity.CENTER);
        rangeText.setPadding(0, 24, 0, 24);
        confirmButton = new TextView(activity);
        confirmButton.setText("确定");
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(0, 32, 0, 32);
        confirmButton.setOnClickListener(v -> {
            if (startDate == null || endDate == null) {
                return;
            }
            if (onRangeDatePickListener != null) {
                onRangeDatePickListener.onRangeDatePicked(startDate, endDate);
            }
            dialog.dismiss();
        });
        layout.addView(calendarView);
        layout.addView(rangeText);
        layout.addView(confirmButton);
        dialog.setContentView(layout);
        setColorScheme(new ColorScheme());
        updateText();
    }

    private void onDayPicked(Date date) {
        if (startDate == null || endDate != null || date.before(startDate)) {
            startDate = date;
            endDate = null;
        } else {
            endDate = date;
        }
        updateText();
    }

    private void updateText() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        rangeText.setText("开始：" + (startDate == null ? "" : format.format(startDate))
                + "    结束：" + (endDate == null ? "" : format.format(endDate)));
    }

    /** The days that can be picked. */
    public void setRangeDate(Date minDate, Date maxDate) {
        calendarView.setMinDate(minDate.getTime());
        calendarView.setMaxDate(maxDate.getTime());
    }

    public void setSelectedDate(long startTimeInMillis, long endTimeInMillis) {
        calendarView.setDate(startTimeInMillis);
        startDate = new Date(startTimeInMillis);
        endDate = new Date(endTimeInMillis);
        updateText();
    }

    public void setColorScheme(ColorScheme colorScheme) {
        confirmButton.setBackgroundColor(colorScheme.daySelectBackgroundColor());
        rangeText.setTextColor(colorScheme.dayStressTextColor());
    }

    public void setOnRangeDatePickListener(OnRangeDatePickListener listener) {
        this.onRangeDatePickListener = listener;
    }

    public void show() {
        dialog.show();
    }
}
