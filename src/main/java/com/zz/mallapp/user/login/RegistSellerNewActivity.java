/*
 * Drives the seller registration screen, which takes only a mobile and an SMS code; views come
 * from RegistSellerNewActivity_ViewBinding and clicks reach onViewClicked. After the agreement and
 * field checks, doLogin posts the mobile, the code and the launching intent's user_id to the
 * zcLogin endpoint. The returned LoginBean's is_real field picks the next screen:
 * CertificationActivity with the bean, or loginSuccess, which stores the bean and opens
 * MainActivity. Sending a code uses the same request and countdown(60) lock on the send-code view
 * as RegistActivity.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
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
 * 卖家注册
 */
public class RegistSellerNewActivity extends BaseMvpActivity {

    /**
     * Package-private for the binding class, which assigns them and later nulls them; this screen
     * has no password views.
     */
    EditText etMobile;
    EditText etCode;
    TextView tvSendCode;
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
        // No presenter; requests go straight through RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_seller_new;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    @Override
    public void initData() {
        // A non-empty "content" extra prefills the mobile field.
        String content = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(content)) {
            etMobile.setText(content);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * rb_xieyi is bound here too but has no case, so a click on it only toggles the box.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regis:
                // While the agreement box is unchecked the dialog shows and the tap ends;
                // confirming only ticks the box, so register must be tapped again.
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
                // Only emptiness is tested, first the mobile and then the code; the first failure
                // toasts and returns.
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                if (etCode.getText().toString().length() == 0) {
                    msgToast("请输入验证码");
                    return;
                }
                doLogin();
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
     * Stores the login before starting MainActivity, then finishes this screen.
     */
    private void loginSuccess(LoginBean loginBean) {
        LoginUtils.setLoginInfo(loginBean);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void doLogin() {
        Map<String, String> maps = new HashMap<>();
        maps.put("mobile", etMobile.getText().toString());
        maps.put("code", etCode.getText().toString());
        // user_id is read from the launching intent, not from any view; without that extra, the
        // map holds null for it.
        maps.put("user_id", getIntent().getStringExtra("user_id"));
        // Hidden again in onAfter; the error callbacks only toast.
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
                // is_real == 0 opens CertificationActivity with the bean instead of MainActivity.
                // On that path CertificationActivity stores the login and finishes this screen
                // once verified. Any other value goes to loginSuccess.
                if (loginBean.is_real == 0) {
                    startActivity(new Intent(mContext, CertificationActivity.class).putExtra("bean", loginBean));
                    // Finishes any open LoginActivity and MobileLoginActivity so they do not sit
                    // below CertificationActivity; this screen is not finished here.
                    ActivityUtils.finishActivity(LoginActivity.class);
                    ActivityUtils.finishActivity(MobileLoginActivity.class);
                } else {
                    loginSuccess(loginBean);
                }
            }

            @Override
            public void onCodeError(int errorCode, String errorMsg) {
                msgToast(errorMsg);
            }
        };
        // Subscribed on the io scheduler and observed on the main thread, so the callbacks can
        // start activities and toast.
        RetrofitEngine.getInstence().API()
                .zcLogin(maps)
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
        // The type is the fixed string "2"; only the mobile comes from input.
        maps.put("type", "2");
        MsgSubscriber codeSubscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The countdown begins only after a successful send; errors just toast.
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
     * Runs RxCountDown.countdown(60) and keeps the subscription in disposables. Each value s is
     * written as s plus 秒 and makes the send-code view unclickable; completion makes the view
     * enabled and clickable again and shows 重新获取.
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
