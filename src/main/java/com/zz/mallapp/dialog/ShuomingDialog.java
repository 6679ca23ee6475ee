/*
 * Shows a centred notice that cannot be cancelled, built from an AgreementBean: its title, an
 * update date and HTML content. Only the two buttons close it, and each first writes the
 * "jifenhuodong" preference. The cancel view stores 0 and calls the listener, while the submit
 * view stores the notice's updatetime and closes without calling it.
 */
package com.zz.mallapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AgreementBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShuomingDialog implements View.OnClickListener {
    private OnClickListener listener;
    private TextView tvTitle;
    private TextView tvCacel;
    private TextView tvContent;
    private TextView tvDate;
    private TextView tvSubmit;
    private Dialog mDialog;
    private AgreementBean model;

    public ShuomingDialog(Context mContext, AgreementBean model) {
        if (mContext == null) {
            return;
        }
        this.model = model;


        mDialog = new Dialog(mContext, R.style.custom_dialog_type);
        View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_shuoming, null);
        tvTitle = mCustomView.findViewById(R.id.tv_title);
        tvCacel = mCustomView.findViewById(R.id.tv_cancel);
        tvSubmit = mCustomView.findViewById(R.id.tv_submit);
        tvDate = mCustomView.findViewById(R.id.tv_date);
        tvContent = mCustomView.findViewById(R.id.tv_content);

        mDialog.setContentView(mCustomView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Leaves 80 pixels of total margin, so a 1080-pixel display gives a 1000-pixel dialog.
        lp.width = display.getWidth() - 80;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        tvCacel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Fills the views from model right away, so model and its danye must be non-null when the
        // dialog is built.
        getData();
    }

    private void getData() {
        tvTitle.setText(model.danye.title);
        try {
            // 秒级时间戳转为毫秒
            long t = String.valueOf(model.danye.updatetime).length() > 10 ? model.danye.updatetime : model.danye.updatetime * 1000;
            Date date = new Date(t);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            tvDate.setText(format.format(date));
        } catch (Exception e) {
        }

        // Html.fromHtml turns the content's markup into styled text.
        tvContent.setText(Html.fromHtml(model.danye.content));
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
        void onSubmit();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_cancel) {
            // The listener fires on this view, not on tv_submit.
            SPUtils.getInstance().put("jifenhuodong", 0L);
            if (listener != null) {
                listener.onSubmit();
            }
            mDialog.dismiss();

        } else if (i == R.id.tv_submit) {
            // Stores updatetime as received, not the millisecond value used for display.
            SPUtils.getInstance().put("jifenhuodong", model.danye.updatetime);
            mDialog.dismiss();
        }
    }
}
