/*
 * Shows a centered dialog with cancel and submit views and reports which one was pressed. Back
 * press and outside taps cannot close it. After construction the caller sets a listener and calls
 * show. Either click calls the matching callback, if a listener is set, and then closes the
 * dialog.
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

import com.zz.mallapp.R;

public class LocationDialog implements View.OnClickListener {
    private Dialog mDialog;
    private TextView tvSubmit, tvCacel;
    private OnClickListener listener;


    /**
     * A null context returns with mDialog still null, so show and dismiss then do nothing.
     */
    public LocationDialog(Context context) {
        if (context == null) {
            return;
        }
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_location, null);
        tvCacel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Width is the display width minus 80 pixels, so a 1080 px display gives 1000.
        lp.width = d.getWidth() - 80;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        tvCacel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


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

    @Override
    public void onClick(View v) {
        // tv_cancel and tv_submit each close the dialog after their callback, and any other id
        // does nothing.
        switch (v.getId()){
            case R.id.tv_cancel:
                if(listener!=null){
                    listener.onCancel();
                }
                mDialog.dismiss();
                break;
            case R.id.tv_submit:
                if(listener!=null){
                    listener.onSubmit();
                }
                mDialog.dismiss();
                break;
        }
    }


    public interface OnClickListener {
        void onCancel();
        void onSubmit();


    }
}
