/*
 * Lets a seller reset a password through phone verification. Taps on the send-code and submit
 * views reach onViewClicked, which checks the inputs and then calls getCode or submit. Each of
 * those posts a string map through RetrofitEngine on the io scheduler and handles the reply on the
 * main thread. A successful code request starts a countdown in codeSuccess that locks the
 * send-code view until it ends. A successful submit closes the screen.
 */
package com.zz.mallapp.seller.login;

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

public class ChangePasswordSellerActivity extends BaseMvpActivity {


    /**
     * The matching _ViewBinding class assigns these view fields from the layout, so they are null
     * before binding and again after unbind.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;
    EditText etPassword;
    EditText etPasswordConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password_seller;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("修改密码");
    }

    @Override
    public void initListener() {

    }

    /**
     * Both clickable ids lead here. Each check returns early with a toast, so the network is
     * reached only once every earlier check passes. Emptiness is tested on the raw text, so a
     * field that holds only spaces counts as filled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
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
                // The password is already known to be non-empty, so an empty confirmation always
                // fails here. Otherwise the two strings must match exactly, including case and
                // spaces.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    msgToast("确认密码不同");
                    return;
                }
                submit();

                break;
        }
    }


    /**
     * Sends mobile, password and code to forgetPasswordSeller. The server's message is shown on
     * every outcome, but only onSuccess closes the activity.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        map.put("password", etPassword.getText().toString());
        map.put("code", etCode.getText().toString());
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                msgToast(s);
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
        // The request runs on the io scheduler and the callbacks arrive on the main thread, which
        // the toasts and finish need.
        RetrofitEngine.getInstence().API().forgetPasswordSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Requests a code from sendMsgSeller for the typed number with type "3". The countdown starts
     * only after the server reports success, so a failed request leaves the send-code view usable.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        map.put("type", "3");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                codeSuccess();
                msgToast(s);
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
        RetrofitEngine.getInstence().API().sendMsgSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Each value emitted by RxCountDown.countdown(60) becomes the send-code text with the seconds
     * suffix, and the view stays unclickable. On completion the view is enabled, made clickable
     * and given the retry text. The subscription is added to the shared disposables container.
     */
    public void codeSuccess() {

        disposables.add(RxCountDown.countdown(60).subscribe
                (new Consumer<Integer>() {
                     @Override
                     public void accept(Integer integer) throws Exception {
                         tvSendCode.setText(integer + "秒");
                         tvSendCode.setClickable(false);
                     }
                 },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                tvSendCode.setEnabled(true);
                                tvSendCode.setText("重新获取");
                                tvSendCode.setClickable(true);
                            }
                        }));
    }
}
