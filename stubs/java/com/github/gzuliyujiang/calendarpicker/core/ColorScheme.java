// Stand-in for AndroidPicker's ColorScheme (com.github.gzuliyujiang.calendarpicker), which no
// registry here serves: the colours of a CalendarPicker.
package com.github.gzuliyujiang.calendarpicker.core;

import android.graphics.Color;

public class ColorScheme {
    private int daySelectBackgroundColor = Color.parseColor("#FF4081");
    private int dayStressTextColor = Color.parseColor("#FF4081");

    /** Colour of the confirm button, which takes the chosen range. */
    public ColorScheme daySelectBackgroundColor(int color) {
        this.daySelectBackgroundColor = color;
        return this;
    }

    public int daySelectBackgroundColor() {
        return daySelectBackgroundColor;
    }

    /** Colour of the line naming the chosen start and end dates. */
    public ColorScheme dayStressTextColor(int color) {
        this.dayStressTextColor = color;
        return this;
    }

    public int dayStressTextColor() {
        return dayStressTextColor;
    }
}
