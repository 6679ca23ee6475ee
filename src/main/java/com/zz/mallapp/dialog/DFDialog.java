/*
 * Wraps an Android Dialog that shows a content text, an optional tip and up to two buttons, and
 * builds and sizes it in the constructor. Callers fill the texts with setContent, setTip and the
 * button setters, optionally register an OnClickListener, and then call show. Either button click
 * reports to the listener, if one is set, and always closes the dialog.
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

public class DFDialog implements View.OnClickListener {
    private Dialog mDialog;
    private Context mContext;
    private TextView tvLeft,tvRight,tvTip,tvContent;
    private View lineButton,linewButtonLayout;

    /**
     * Optional; when it is null, clicks still close the dialog.
     */
    private OnClickListener listener;


    /**
     * A null context returns at once and leaves every field null, so show, dismiss and
     * setCancelable then do nothing. Otherwise back press and outside taps cancel the dialog until
     * setCancelable changes that.
     */
    public DFDialog(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
        tvContent = view.findViewById(R.id.tv_content);
        tvTip = view.findViewById(R.id.tv_tip);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        lineButton = view.findViewById(R.id.view_button_line);
        linewButtonLayout = view.findViewById(R.id.view_button_layout_line);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Three quarters of the display width, truncated, so 1080 px gives 810.
        lp.width = (int) (d.getWidth() * 0.75);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setCancelable(boolean cancelable,boolean outside){
        if(mDialog!=null){
            mDialog.setCancelable(cancelable);
            mDialog.setCanceledOnTouchOutside(outside);
        }
    }

    /**
     * Setting the text also switches its color to R.color.black_content.
     */
    public void setLeftText(String text){
        tvLeft.setText(text);
        tvLeft.setTextColor(mContext.getResources().getColor(R.color.black_content));
    }

    public void setRightText(String text){
        tvRight.setText(text);
        tvRight.setTextColor(mContext.getResources().getColor(R.color.black_content));
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    /**
     * Every call makes the tip view visible, even when the tip is an empty string.
     */
    public void setTip(String tip){
        tvTip.setText(tip);
        tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * Each null side hides its button and the divider line, and both null also hides the button
     * area line. ("Close", null) leaves just the left button. Non-null texts on both sides only
     * update the labels and keep any earlier hiding in place.
     */
    public void setBtnText(String lText,String rText){
        if(rText == null){
            tvRight.setVisibility(View.GONE);
            lineButton.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(lText);
        }

        if(lText == null){
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            lineButton.setVisibility(View.GONE);
        }

        if(lText == null&&rText == null){
            linewButtonLayout.setVisibility(View.GONE);
        }

        if(lText!=null){
            tvLeft.setText(lText);
        }

        if(rText!=null){
            tvRight.setText(rText);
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

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. The listener runs before the dialog closes, so the
        // dialog is still showing during the callback.
        switch (v.getId()){
            case R.id.tv_left:
                if(listener!=null){
                    listener.onLeft();
                }
                mDialog.dismiss();
                break;
            case R.id.tv_right:
                if(listener!=null){
                    listener.onRight();
                }
                mDialog.dismiss();
                break;
        }
    }


    /**
     * Neither callback carries data; each only signals which button was pressed.
     */
    public interface OnClickListener {
        void onLeft();
        void onRight();
    }
}
