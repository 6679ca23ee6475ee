/*
 * Shows a full-width dialog anchored to the bottom of the screen, where the user types text and
 * submits it as a question or an answer. The constructor inflates the layout, sizes the window and
 * routes taps on the cancel and submit views to onClick. show and dismiss do nothing when the
 * dialog was never built or is already in the wanted state. On submit, non-empty text goes to the
 * registered OnClickListener before the dialog closes, while empty text only raises a toast and
 * leaves the dialog open.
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
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;

public class TiwenDialog implements View.OnClickListener {
    private Dialog mDialog;

    private TextView tvTitle;
    private TextView tvSubmit;
    private TextView tvCacel;
    private EditText etContent;
    private OnClickListener listener;
    /**
     * Chooses the title only: 2 gives the question label, and any other value gives the answer
     * label.
     */
    private int type;

    public TiwenDialog(Context context, int type) {
        // With no context, mDialog stays null, so show and dismiss quietly do nothing.
        if (context == null) {
            return;
        }
        this.type = type;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_tiwen, null);
        tvTitle = v.findViewById(R.id.tv_title);
        tvCacel = v.findViewById(R.id.tv_cancel);
        tvSubmit = v.findViewById(R.id.tv_submit);
        etContent = v.findViewById(R.id.et_content);
        mDialog.setContentView(v);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // Matches the screen width, so a 1080 px wide display gives a 1080 px wide dialog.
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        if (type == 2) {
            tvTitle.setText("提问");
        } else {
            tvTitle.setText("回答");
        }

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
        // Only the cancel and submit views are wired to this listener in the constructor.
        switch (v.getId()) {
            case R.id.tv_send_code:
                dismiss();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // An empty entry keeps the dialog open and shows a prompt instead of calling the
                // listener.
                if (!content.isEmpty()) {
                    if (listener != null) {
                        listener.onSubmit(etContent.getText().toString());
                    }
                    // Closes even when no listener is set, so the typed text is then discarded.
                    mDialog.dismiss();
                } else {
                    ToastUtils.showToast(mDialog.getContext(), "请输入内容");
                }
                break;
            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the non-empty text the user entered when submit is tapped.
     */
    public interface OnClickListener {
        void onSubmit(String content);
    }
}
