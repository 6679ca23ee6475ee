// Stand-in for AndroidPicker's TimeWheelLayout (com.github.gzuliyujiang.wheelpicker), which no
// registry here serves: hour (00 to 23) and minute (00 to 59) wheels side by side, opening on 00:00
// unless a default is set.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = new WheelView(context);
        minuteWheel = new WheelView(context);
        TextView colon = new TextView(context);
        colon.setText(":");
        addView(hourWheel);
        addView(colon);
        addView(minuteWheel);
        hourWheel.setData(numbers(24));
        minuteWheel.setData(numbers(60));
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setDefaultPosition(time.getHour());
        minuteWheel.setDefaultPosition(time.getMinute());
    }

    /** 0 to 23. */
    public int getSelectedHour() {
        return hourWheel.getCurrentPosition();
    }

    public int getSelectedMinute() {
        return minuteWheel.getCurrentPosition();
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }
}
