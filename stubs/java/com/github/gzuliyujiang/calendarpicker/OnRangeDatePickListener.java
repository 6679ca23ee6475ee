// Stand-in for AndroidPicker's OnRangeDatePickListener (com.github.gzuliyujiang.calendarpicker),
// which no registry here serves: receives the range a CalendarPicker confirms.
package com.github.gzuliyujiang.calendarpicker;

import java.util.Date;

public interface OnRangeDatePickListener {
    void onRangeDatePicked(Date startDate, Date endDate);
}
