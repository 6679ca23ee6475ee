/*
 * Shows a centered notice with a title, HTML-formatted content and one submit view. The user has
 * to press that view, because back press and outside taps do not cancel the dialog. The
 * constructor stores the title and content, builds the window and then calls getData to fill the
 * texts. Pressing submit notifies the listener, if one is set, and closes the dialog.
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

import com.zz.mallapp.R;

public class ContentDialog implements View.OnClickListener {
    private Dialog mDialog;
    private TextView tvTitle,tvSubmit,tvContent;

    private String title,content;

    private OnClickListener listener;


    public ContentDialog(Context context,String title,String content) {
        if (context == null) {
            return;
        }

        this.title = title;
        this.content = content;

        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvContent = view.findViewById(R.id.tv_content);
        mDialog.setContentView(view);
        // Neither back press nor touching outside closes this dialog; only tv_submit or dismiss
        // does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Width is the display width minus 80 pixels, so a 1080 px display gives 1000.
        lp.width = d.getWidth()-80;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        tvSubmit.setOnClickListener(this);

        getData();
    }

    private void getData() {
        tvTitle.setText(title);
        // Content is parsed as HTML, so tags in it show as formatting instead of literal text.
        tvContent.setText(Html.fromHtml(content));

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
        switch (v.getId()){
            case R.id.tv_submit:
                if(listener!=null){
                    listener.onSubmit();
                }
                // The dialog closes even when no listener is set.
                mDialog.dismiss();
                break;
        }
    }


    public interface OnClickListener {
        void onSubmit();
    }
}
