// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker), which no
// registry here serves: year, month and day wheels side by side, each followed by its label, kept
// within a date range. It opens on today, or on the range's nearer end when today is outside it.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity start;
    private DateEntity end;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = new WheelView(context);
        yearLabel = new TextView(context);
        monthWheel = new WheelView(context);
        monthLabel = new TextView(context);
        dayWheel = new WheelView(context);
        dayLabel = new TextView(context);
        addView(yearWheel);
        addView(yearLabel);
        addView(monthWheel);
        addView(monthLabel);
        addView(dayWheel);
        addView(dayLabel);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {
            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (view == yearWheel) {
                    fillMonths(getSelectedYear(), getSelectedMonth());
                }
                fillDays(getSelectedYear(), getSelectedMonth(), getSelectedDay());
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {
            }
        };
        yearWheel.setOnWheelChangedListener(listener);
        monthWheel.setOnWheelChangedListener(listener);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setRange(date(year - 10, 1, 1), date(year + 10, 12, 31));
    }

    public void setDateLabel(String year, String month, String day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        long now = key(year, month, day);
        DateEntity open = now < key(start.getYear(), start.getMonth(), start.getDay()) ? start
                : now > key(end.getYear(), end.getMonth(), end.getDay()) ? end : date(year, month, day);
        yearWheel.setData(numbers(start.getYear(), end.getYear()));
        yearWheel.setDefaultPosition(open.getYear() - start.getYear());
        fillMonths(open.getYear(), open.getMonth());
        fillDays(open.getYear(), open.getMonth(), open.getDay());
    }

    public int getSelectedYear() {
        return (Integer) yearWheel.getCurrentItem();
    }

    /** 1 to 12. */
    public int getSelectedMonth() {
        return (Integer) monthWheel.getCurrentItem();
    }

    public int getSelectedDay() {
        return (Integer) dayWheel.getCurrentItem();
    }

    /** Fills the month wheel with the year's months inside the range, keeping month if it is one. */
    private void fillMonths(int year, int month) {
        int first = year == start.getYear() ? start.getMonth() : 1;
        int last = year == end.getYear() ? end.getMonth() : 12;
        monthWheel.setData(numbers(first, last));
        monthWheel.setDefaultPosition(Math.max(first, Math.min(last, month)) - first);
    }

    private void fillDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int last = year == end.getYear() && month == end.getMonth()
                ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setData(numbers(first, last));
        dayWheel.setDefaultPosition(Math.max(first, Math.min(last, day)) - first);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100 + day;
    }

    private static DateEntity date(int year, int month, int day) {
        DateEntity date = new DateEntity();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }
}
