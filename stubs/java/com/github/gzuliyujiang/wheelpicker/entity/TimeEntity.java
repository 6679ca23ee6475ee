// Stand-in for AndroidPicker's TimeEntity (com.github.gzuliyujiang.wheelpicker), which no registry
// here serves: a time of day, hour 0 to 23.
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    private int hour;
    private int minute;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
