/*
 * The constructor builds a full-width bottom dialog, binds the wheels and the button with
 * ButterKnife and seeds both wheels from the given times. show and dismiss check the dialog's
 * state, setListener stores a single callback, and onViewClicked checks the two wheel times and
 * passes them on before closing.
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

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Bottom sheet with two time wheels for the opening and closing time of the shop. The wheels start
 * at the given HH:mm times, and submit reports both as HH:mm strings.
 */
public class YingyeTimeDialog {
    TimeWheelLayout wheelFirst;
    TimeWheelLayout wheelSecond;
    TextView tvSubmit;

    private Dialog mDialog;
    private OnClickListener listener;

    public YingyeTimeDialog(Context mContext, String sTime, String eTime) {
        // A null context leaves mDialog and the views unset; show and dismiss check mDialog for
        // this case.
        if (mContext == null) {
            return;
        }
        mDialog = new Dialog(mContext, R.style.custom_dialog_type);
        View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_yingye_time, null);
        // Binding must come before setTime below, which reads wheelFirst and wheelSecond.
        ButterKnife.bind(this, mCustomView);
        mDialog.setContentView(mCustomView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the width to the full display so the sheet spans the screen at the bottom.
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        setTime(wheelFirst, sTime);
        setTime(wheelSecond, eTime);
    }

    /**
     * A missing or unparsable time leaves the wheel at 00:00.
     */
    private void setTime(TimeWheelLayout wheel, String time) {
        if (time == null) {
            return;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // Parses with a new SimpleDateFormat on each call, so "09:30" gives hour 9 and minute
            // 30. Only hour and minute are copied, and lenient parsing turns "25:00" into hour 1.
            calendar.setTime(new SimpleDateFormat("HH:mm").parse(time));
            TimeEntity entity = new TimeEntity();
            entity.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            entity.setMinute(calendar.get(Calendar.MINUTE));
            wheel.setDefaultValue(entity);
        } catch (ParseException e) {
            e.printStackTrace();
        }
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
        /**
         * Both arguments are zero-padded HH:mm strings.
         */
        void onSubmit(String stime, String etime);
    }

    /**
     * Runs on a tap of the submit button and does nothing unless a listener is set. The opening
     * time must come before the closing time.
     */
    public void onViewClicked() {
        if (listener != null) {
            // Compares minutes since midnight: 09:30 gives 570 and 18:00 gives 1080, so 570 < 1080
            // passes.
            int start = wheelFirst.getSelectedHour() * 60 + wheelFirst.getSelectedMinute();
            int end = wheelSecond.getSelectedHour() * 60 + wheelSecond.getSelectedMinute();
            // Equal times fail too, and a range that crosses midnight, such as 22:00 to 02:00, is
            // rejected.
            if (start >= end) {
                ToastUtils.showToast(mDialog.getContext(), "开始时间需早于结束时间");
            } else {
                // Rebuilds the strings from the minute counts: 570 / 60 = 9 and 570 % 60 = 30 give
                // 09:30. The dialog closes only after the listener returns.
                listener.onSubmit(String.format("%02d:%02d", start / 60, start % 60), String.format("%02d:%02d", end / 60, end % 60));
                dismiss();
            }
        }
    }
}
