/*
 * Shows a centered confirmation dialog that is three quarters of the screen width. It displays the
 * account's mobile number, asks the server to send a verification code, and hands the entered code
 * to a listener. The send-code tap picks a seller or non-seller request based on the login role.
 * Each request runs on an IO thread and reports its outcome as a toast on the main thread.
 * Submitting requires a non-empty code, and the listener runs before the dialog closes.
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

import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ZhuxiaoDialog implements View.OnClickListener {
    private Dialog mDialog;

    private TextView tvMobile;
    private TextView tvSubmit;
    private TextView tv_send_code;
    private EditText etCode;
    private OnClickListener listener;
    private String mobile;
    private View lineButton;
    private View linewButtonLayout;
    /**
     * Kept for the toasts raised from network callbacks and from the empty-code check.
     */
    private Context mContext;

    public ZhuxiaoDialog(Context context, String mobile) {
        // With no context, mDialog stays null, so show and dismiss quietly do nothing.
        if (context == null) {
            return;
        }
        this.mContext = context;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_zhuxiao, null);
        tvMobile = v.findViewById(R.id.tv_mobile);
        tvSubmit = v.findViewById(R.id.tv_submit);
        tv_send_code = v.findViewById(R.id.tv_send_code);
        etCode = v.findViewById(R.id.et_code);
        mDialog.setContentView(v);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mDialog.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // On a 1080 px wide screen this gives (int)(1080 * 0.75) = 810 px.
        lp.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Uses the constructor argument directly, so the mobile field is not needed for the label.
        tvMobile.setText("本账号：" + mobile);
        // Only the send-code and submit views are wired here, so a tap outside the dialog or the
        // back key is the way to cancel.
        tv_send_code.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Seller and non-seller accounts use different endpoints for the same code
                // request.
                if (LoginUtils.isSeller()) {
                    getCodeSeller();
                } else {
                    getCode();
                }
                break;
            case R.id.tv_submit:
                // Leaves the dialog open and shows a prompt when no code was typed.
                if (etCode.getText().toString().isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入验证码");
                    return;
                }
                if (listener != null) {
                    listener.onSubmit(etCode.getText().toString());
                }
                // Closes even when no listener is set.
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Requests a verification code for a non-seller account with an empty parameter map. Success,
     * server error codes and HTTP failures are each shown as a toast of the returned message.
     */
    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String model) {
                ToastUtils.showToast(mContext, model);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        };
        // The request runs on the IO scheduler, and the callbacks are delivered on the Android
        // main thread so that they can show toasts.
        RetrofitEngine.getInstence().API()
                .sendMsgZhuxiao(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getCode, but calls the seller endpoint.
     */
    private void getCodeSeller() {
        HashMap<String, String> params = new HashMap<>();
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String model) {
                ToastUtils.showToast(mContext, model);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .sendMsgZhuxiaoSeller(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Receives the non-empty verification code typed by the user when submit is tapped.
     */
    public interface OnClickListener {
        void onSubmit(String content);
    }
}
