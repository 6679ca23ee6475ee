/*
 * Runs a password-reset screen where the user enters a mobile number, requests an SMS code, and
 * then submits that code with a new password typed twice. onViewClicked checks the form. getCode
 * asks sendMsg to send a code and, if the server accepts, starts a 60-step countdown on the
 * send-code label. submit posts the mobile, password and code to forgetPassword and closes the
 * screen when the server accepts. Both requests run on the IO scheduler and report on the main
 * thread, so their subscribers can update views and show toasts directly.
 */
package com.zz.mallapp.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.RxCountDown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseMvpActivity {

    /**
     * These view fields are assigned by ChangePasswordActivity_ViewBinding and set back to null by
     * its unbind.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;
    EditText etPassword;
    EditText etPasswordConfirm;


    @Override
    public void initData() {
        mTitleBar.setTitle("修改密码");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter; the activity makes both network calls itself.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }


    /**
     * The binding wires both tv_send_code and tv_submit to this handler. Each check returns after
     * its toast, so only a form that passes every check reaches getCode or submit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only an empty field is rejected here; the number's format is left to the server.
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tv_submit:
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    msgToast("请输入验证码");
                    return;
                }
                if (etPassword.getText().toString().length() == 0) {
                    msgToast("请设置密码");
                    return;
                }
                // The two texts must match exactly. An empty confirmation against a typed password
                // fails here, and an empty password was already rejected above.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    msgToast("确认密码不同");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        // Only the first password field is sent; the confirmation field is used only in the match
        // check.
        params.put("password", etPassword.getText().toString());
        params.put("code", etCode.getText().toString());
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String info) {
                msgToast(info);
                // On success the screen closes. On either error path the form stays filled so the
                // user can correct it and retry.
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it for the toasts and finish().
        RetrofitEngine.getInstence().API().forgetPassword(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        params.put("type", "3");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String info) {
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the label clickable for another try.
                codeSuccess();
                msgToast(info);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().sendMsg(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * RxCountDown.countdown(60) drives the label once per emission. The subscription is added to
     * the activity's disposables collection rather than left unowned.
     */
    public void codeSuccess() {
        disposables.add(RxCountDown.countdown(60).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                tvSendCode.setText(integer + "秒");
                // Making the label unclickable on every tick stops repeat code requests while the
                // countdown runs.
                tvSendCode.setClickable(false);

            }
        }, new Consumer<Throwable>() {
            // An error ends the stream without running the completion action below.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {

            @Override
            public void run() throws Exception {
                // On completion the label is clickable again with retry text, so the user can
                // request another code.
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取");
                tvSendCode.setClickable(true);
            }
        }));
    }

}
