/*
 * Lets the user pick an appointment as a date plus a whole-hour slot inside the opening hours
 * given as "HH:mm" strings. The constructor binds the wheels with ButterKnife, sizes the window
 * and calls initData. The first wheel lists today, when slots remain, and the next two days; the
 * second wheel shows today's remaining hours or the full opening hours, depending on the selected
 * day. Submitting joins both selections as "yyyy-MM-dd HH:mm", passes the result to the listener
 * and closes the dialog.
 */
package com.zz.mallapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.zz.mallapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YuyueTimeDialog {
    private Dialog mDialog;
    @BindView(R.id.wheel_first)
    WheelView wheelFirst;
    @BindView(R.id.wheel_second)
    WheelView wheelSecond;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private OnClickListener listener;
    /**
     * Opening and closing times as "HH:mm"; if either is empty, no slots are produced.
     */
    private String startTime;
    private String endTime;

    public YuyueTimeDialog(Context context, String startTime, String endTime) {
        if (context == null) {
            return;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_yuyue_time, null);
        // Must run before initData, which fills wheelFirst and wheelSecond through these bound
        // fields.
        ButterKnife.bind(this, v);
        mDialog.setContentView(v);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initData();
    }

    private void initData() {
        List<String> firstData = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today is offered only while getTodayOpenTime returns non-null, that is, when at least
        // one slot is still ahead.
        if (null != getTodayOpenTime()) {
            firstData.add(sdf.format(new Date()));
        }
        // Adds the next two days as now plus 24 and 48 hours in milliseconds.
        firstData.add(sdf.format(new Date(TimeUtils.getNowMills() + 24 * 60 * 60 * 1000)));
        firstData.add(sdf.format(new Date(TimeUtils.getNowMills() + 24 * 60 * 60 * 1000 * 2)));
        wheelFirst.setData(firstData);
        wheelFirst.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                // Position 0 means today only when today was added to the list; otherwise both
                // entries are later days, so the second wheel keeps the full list set at the end
                // of initData.
                if (null != getTodayOpenTime()) {
                    if (position == 0) {
                        wheelSecond.setData(getTodayOpenTime());
                    } else {
                        wheelSecond.setData(getOpenTime());
                    }
                }
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
        // The starting selection is the first entry of the first wheel, so the second wheel begins
        // with the list for that day.
        if (null != getTodayOpenTime()) {
            wheelSecond.setData(getTodayOpenTime());
        } else {
            wheelSecond.setData(getOpenTime());
        }
    }

    /**
     * Lists each whole hour from startTime, rounded up, to endTime. For example, 08:30 to 11:00
     * gives 09:00, 10:00 and 11:00. A parse failure yields whatever was added before it, possibly
     * nothing.
     */
    private List<String> getOpenTime() {
        List<String> timeList = new ArrayList<>();
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return timeList;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1;
        try {
            d1 = sdf.parse(startTime);
            // Rounds a start that is not on the hour up to the next full hour, so 08:30 becomes
            // 09:00.
            if (d1.getMinutes() != 0) {
                d1.setHours(d1.getHours() + 1);
                d1.setMinutes(0);
            }
            long start = d1.getTime();
            Date d2 = sdf.parse(endTime);
            long end = d2.getTime();
            timeList.add(sdf.format(new Date(start)));
            // Steps one hour at a time and stops when the next step would pass endTime, so a 10:30
            // close ends the list at 10:00.
            while (start + 60 * 60 * 1000 <= end) {
                start = start + 60 * 60 * 1000;
                timeList.add(sdf.format(new Date(start)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeList;
    }

    /**
     * Works like getOpenTime but begins no earlier than the hour after the current one. It returns
     * null when that hour is later than the closing hour. It returns an empty list when either
     * time is missing or cannot be parsed.
     */
    private List<String> getTodayOpenTime() {
        List<String> timeList = new ArrayList<>();
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            return timeList;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1;
        Date d2;
        Date d3;
        try {
            d1 = sdf.parse(startTime);
            d2 = sdf.parse(endTime);
            d3 = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            return timeList;
        }
        if (d1.getMinutes() != 0) {
            d1.setHours(d1.getHours() + 1);
            d1.setMinutes(0);
        }
        long start = d1.getTime();
        long end = d2.getTime();
        // Compares hours only. With a close of 18:00, 17:40 still gives the 18:00 slot, since 18
        // is not greater than 18, while 18:05 gives 19 and returns null.
        if (d3.getHours() + 1 > d2.getHours()) {
            return null;
        }
        // If the next hour is no later than the rounded opening hour, the day begins at opening;
        // otherwise, at 14:20 with a 09:00 opening, it begins at 15:00.
        if (d3.getHours() + 1 <= d1.getHours()) {
            timeList.add(sdf.format(new Date(start)));
        } else {
            // The minutes are already zero from the rounding above, so start lands exactly on the
            // hour.
            d1.setHours(d3.getHours() + 1);
            start = d1.getTime();
            timeList.add(sdf.format(new Date(start)));
        }
        while (start + 60 * 60 * 1000 <= end) {
            start = start + 60 * 60 * 1000;
            timeList.add(sdf.format(new Date(start)));
        }
        return timeList;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void onViewClicked() {
        // Without opening hours the second wheel is empty and nothing is submitted.
        if (listener != null && wheelSecond.getCurrentItem() != null) {
            // The first wheel holds "yyyy-MM-dd" dates and the second "HH:mm" slots, so the
            // listener receives a value such as "2000-01-01 15:00" in that pattern.
            listener.onSubmit(wheelFirst.getCurrentItem().toString() + " " + wheelSecond.getCurrentItem().toString());
        }
        dismiss();
    }

    public interface OnClickListener {
        void onSubmit(String content);
    }

}
