/*
 * Runs the registration screen: it reads mobile, SMS code, password and its confirmation from
 * views that RegistActivity_ViewBinding assigns into the package-private fields, and every click
 * is routed to onViewClicked. A register tap must pass the agreement checkbox and the field
 * checks; doRegist then posts the form to the regis endpoint, and loginSuccess stores the returned
 * LoginBean before MainActivity opens. A send-code tap calls getCode, and a successful send starts
 * the countdown in codeSuccess, which locks the send-code view until the countdown completes.
 * There is no presenter; each request is subscribed on the io scheduler and observed on the main
 * thread so its callbacks can touch views.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.dialog.PricavyDialog;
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

/**
 * 注册
 */
public class RegistActivity extends BaseMvpActivity {

    /**
     * Package-private so the binding class in this package can assign them; they stay null until
     * that binding runs and are reset to null by its unbind.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;
    EditText etPassword;
    EditText etPasswordConfirm;
    CheckBox rbXieyi;
    TextView tvYonghuxieyi;
    TextView tvTiaokuan;
    TextView tvRegis;

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created; both requests below are made directly through RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_new;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    @Override
    public void initData() {
        // An optional "content" extra prefills the mobile field; a missing or empty extra leaves
        // the field as laid out.
        String content = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(content)) {
            etMobile.setText(content);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * rb_xieyi is also bound to this method but has no case, so a click on it only toggles the
     * checkbox itself.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regis:
                // The agreement box gates registration: while it is unchecked, the dialog is shown
                // and the method returns. Confirming the dialog only ticks the box, so the user
                // must tap register again to go on.
                if (!rbXieyi.isChecked()) {
                    PricavyDialog pricavyDialog = new PricavyDialog(mContext);
                    pricavyDialog.setListener(new PricavyDialog.OnDialogClickListener() {
                        @Override
                        public void onSure() {
                            rbXieyi.setChecked(true);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                    pricavyDialog.show();
                    return;
                }
                // Checks run in order and the first failure toasts and stops; only length is
                // tested, so a field of spaces passes.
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
                // Exact string comparison: "abc" and "abc " differ and stop registration here.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    msgToast("确认密码不同");
                    return;
                }
                doRegist();
                break;
            case R.id.tv_send_code:
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tv_yonghuxieyi:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_tiaokuan:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
                break;
        }
    }

    /**
     * Login info is saved before MainActivity starts, and finish() drops this screen from the back
     * stack.
     */
    private void loginSuccess(LoginBean loginBean) {
        LoginUtils.setLoginInfo(loginBean);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void doRegist() {
        // The request body is built from the view texts at the moment of the tap.
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", etMobile.getText().toString());
        maps.put("password", etPassword.getText().toString());
        maps.put("code", etCode.getText().toString());
        // Paired with hideLoading in onAfter below; the error callbacks only toast.
        showLoading();
        ModelSubscriber<LoginBean> loginSubscriber = new ModelSubscriber<LoginBean>() {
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
            public void onSuccess(LoginBean loginBean) {
                loginSuccess(loginBean);
            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                msgToast(errorMsg);
            }
        };
        // The request runs on the io scheduler and its results return on the main thread, which
        // the toasts and startActivity need.
        RetrofitEngine.getInstence().API()
                .regis(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", etMobile.getText().toString());
        // The type value is sent as the fixed string "2"; only the mobile comes from input.
        maps.put("type", "2");
        MsgSubscriber codeSubscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The countdown starts only on success; on either error the send-code view stays
                // as it was.
                codeSuccess();
                msgToast(result);
            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                msgToast(errorMsg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .sendMsg(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(codeSubscriber);
    }


    /**
     * Subscribes to RxCountDown.countdown(60) and keeps the subscription in disposables. Each
     * emitted value s is shown as s followed by 秒 and the view is made unclickable, so repeat taps
     * cannot request another code meanwhile. Completion re-enables the view, restores the 重新获取
     * text and makes it clickable again.
     */
    public void codeSuccess() {
        disposables.add(RxCountDown.countdown(60)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) throws Exception {
                        tvSendCode.setText(s + "秒");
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
