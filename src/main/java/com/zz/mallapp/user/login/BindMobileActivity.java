/*
 * Binds a mobile number to an account using an SMS code. Clicks on the send-code and submit labels
 * reach onViewClicked, which checks the fields and then calls getCode or submit. getCode asks
 * sendMsg for a code and, on success, starts a countdown that locks the send label until it ends.
 * submit sends the mobile, the code and the "no" extra to bindMobile, stores the returned
 * LoginBean through LoginUtils, and replaces this screen with MainActivity.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.RxCountDown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivity extends BaseMvpActivity {
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("绑定手机号");
    }

    /**
     * Shared handler for tv_send_code and tv_submit, which it tells apart by view id. Only
     * zero-length fields are rejected, so text made of spaces, or a number of the wrong length,
     * still goes to the server.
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
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        // Takes the "no" string carried by the Intent that started this screen; nothing in this
        // class sets it.
        map.put("no", getIntent().getStringExtra("no"));
        map.put("mobile", etMobile.getText().toString());
        map.put("code", etCode.getText().toString());

        ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean bean) {
                // The login is stored before MainActivity starts, and finish takes this screen off
                // the back stack.
                LoginUtils.setLoginInfo(bean);
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().bindMobile(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        map.put("type", "4");

        MsgSubscriber subscriber = new MsgSubscriber() {

            @Override
            public void onSuccess(String msg) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the label clickable.
                codeSuccess();
                msgToast(msg);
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
        RetrofitEngine.getInstence().API().sendMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Each value from RxCountDown.countdown(60) becomes the label text with 秒 appended, and the
     * label is made unclickable. When the stream completes, the label is enabled and clickable
     * again with the text 重新获取. An error reaches only the empty consumer, so the completion action
     * never runs and the label stays unclickable, showing its last text. The subscription is added
     * to the inherited disposables container.
     */
    public void codeSuccess() {
        disposables.add(RxCountDown.countdown(60).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {

                tvSendCode.setText(integer + "秒");
                tvSendCode.setClickable(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新获取");
                tvSendCode.setClickable(true);
            }
        }));
    }
}
