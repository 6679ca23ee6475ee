/*
 * Shows a full-width dialog at the bottom of the screen with two wheels. One wheel picks a date
 * among today and the next two days, and the other picks an hourly time between the start and end
 * times passed in. The constructor stores those times, binds the views through ButterKnife, sizes
 * the window, and then fills both wheels in initData, which needs the times stored first. Pressing
 * the submit view hands the listener both picks joined by a space and closes the dialog.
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
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.zz.mallapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonDialog{
    /**
     * These view fields are filled by ButterKnife.bind in the constructor and are null before it
     * runs.
     */
    @BindView(R.id.wheel_first)
    WheelView wheelFirst;
    @BindView(R.id.wheel_second)
    WheelView wheelSecond;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private Dialog mDialog;

    /**
     * Times in HH:mm form; getOpenTime parses them, so they must be set before initData runs.
     */
    private String startTime,endTime;

    private OnClickListener listener;


    public CommonDialog(Context context, String start,String end) {
        if (context == null) {
            return;
        }
        startTime = start;
        endTime = end;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_yuyue_time, null);
        // Binding has to come before initData, because initData reads the wheel fields.
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Full display width plus bottom gravity makes the dialog span the screen along its bottom
        // edge.
        lp.width = d.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        initData();
    }

    private void initData() {
        List<String> dates = new ArrayList<>();
        // Adding 24 hours once and twice to now gives tomorrow and the day after, so the wheel
        // always holds exactly three yyyy-MM-dd dates, starting with today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        dates.add(format.format(new Date()));
        dates.add(format.format(new Date(TimeUtils.getNowMills()+24*60*60*1000L)));
        dates.add(format.format(new Date(TimeUtils.getNowMills()+24*60*60*1000L*2)));

        wheelFirst.setData(dates);
        wheelFirst.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });

        wheelSecond.setData(getOpenTime());
    }

    // hourly slots from the opening time up to the closing time
    private List<String> getOpenTime() {
        List<String> list = new ArrayList<>();
        // The start string is added as given, before any parsing. If parsing fails, the list holds
        // only that entry.
        list.add(startTime);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime();
            // Steps one hour at a time while the next step stays at or before the end. Start 09:00
            // with end 12:00 gives 09:00, 10:00, 11:00, 12:00, while end 11:30 stops at 11:00. An
            // end at or before the start leaves only the start entry.
            while(true){
                if(start+60*60*1000>end){
                    break;
                }
                start+=60*60*1000;
                list.add(format.format(new Date(start)));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return list;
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

    /**
     * Sends the selected date and time joined by one space, a yyyy-MM-dd value followed by an
     * HH:mm value. The dialog then closes whether or not a listener is set.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if(listener!=null){
            listener.onSubmit(wheelFirst.getCurrentItem().toString()+" "+
                    wheelSecond.getCurrentItem().toString());
        }
        dismiss();
    }

    public interface OnClickListener {
        void onSubmit(String date);
    }
}
