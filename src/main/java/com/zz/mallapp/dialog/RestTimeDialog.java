/*
 * Shows a bottom sheet with two date wheels, one for a start date and one for an end date. When
 * the submit view is tapped, both dates go to the registered listener as yyyy-MM-dd strings. The
 * constructor inflates the layout and binds the wheel and submit fields through ButterKnife before
 * initData uses them, so that order must hold. Submission is refused with a toast when the start
 * date falls after the end date.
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

import butterknife.ButterKnife;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RestTimeDialog {
    DateWheelLayout wheelFirst;
    DateWheelLayout wheelSecond;
    TextView tvSubmit;

    private Dialog mDialog;
    private OnClickListener listener;
    String sTime;
    String eTime;

    public RestTimeDialog(Context mContext, String sTime, String eTime) {
        // A null context leaves mDialog null; show and dismiss check for that and do nothing.
        if (mContext == null) {
            return;
        }
        this.sTime = sTime;
        this.eTime = eTime;
        mDialog = new Dialog(mContext, R.style.custom_dialog_type);
        View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rest_time, null);
        // Fills wheelFirst, wheelSecond and tvSubmit from the inflated view and routes submit taps
        // to onViewClicked; initData would hit null wheels if this ran later.
        ButterKnife.bind(this, mCustomView);
        mDialog.setContentView(mCustomView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        initData();
    }


    private void initData() {
        wheelFirst.setDateLabel("年", "月", "日");
        wheelSecond.setDateLabel("年", "月", "日");

        // 可选日期范围：2000-01-01 至 2030-01-01
        DateEntity start = new DateEntity();
        start.setYear(2000);
        start.setMonth(1);
        start.setDay(1);
        DateEntity end = new DateEntity();
        end.setYear(2030);
        end.setMonth(1);
        end.setDay(1);

        wheelFirst.setRange(start, end);
        wheelSecond.setRange(start, end);


        new SimpleDateFormat("HH:mm");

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

    public interface OnClickListener {
        void onSubmit(String startTime, String endTime);
    }


    /**
     * Does nothing without a listener, so the dialog stays open.
     */
    public void onViewClicked() {
        if (listener != null) {
            int year = wheelFirst.getSelectedYear();
            int month = wheelFirst.getSelectedMonth();
            int day = wheelFirst.getSelectedDay();
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Date date=new Date();
            date.setYear(year);
            date.setMonth(month);
            date.setDate(day);

            // Calendar.getInstance starts from the current time of day and only the date fields
            // are overwritten, so both calendars keep nearly the same time and the comparison
            // below reduces to comparing dates.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(Calendar.YEAR,year);
            // The wheel reports months as 1 to 12 while Calendar counts from 0, so March, selected
            // as 3, is stored as 2.
            calendar1.set(Calendar.MONTH,month-1);
            calendar1.set(Calendar.DAY_OF_MONTH,day);

            int year2 = wheelSecond.getSelectedYear();
            int month2 = wheelSecond.getSelectedMonth();
            int day2 = wheelSecond.getSelectedDay();
            Date d2=new Date();
            d2.setYear(year2);
            d2.setMonth(month2);
            d2.setDate(day2);

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(Calendar.YEAR,year2);
            calendar2.set(Calendar.MONTH,month2-1);
            calendar2.set(Calendar.DAY_OF_MONTH,day2);

            // calendar2 is created after calendar1, so picking the same day on both wheels never
            // counts as later and is accepted.
            if(calendar1.getTimeInMillis()>calendar2.getTimeInMillis()){
                ToastUtils.showToast(mDialog.getContext(),"开始时间不能晚于结束时间");
            }else {
                listener.onSubmit(s.format(calendar1.getTime()), s.format(calendar2.getTime()));
                dismiss();
            }
        }
    }
}
