/*
 * Registers a seller account from a mobile number, SMS code and password, then sends the user on
 * according to the status the server returns. The mobile field can be prefilled from a "content"
 * extra, which SellerLoginActivity sets when it opens this screen. Tapping send-code posts the
 * mobile to sendMsgSeller, and a successful send starts a countdown on that same button. Tapping
 * register checks the agreement box, mobile, code and matching passwords, in that order, before
 * posting to regisSeller. Both requests run on the io scheduler and deliver results on the main
 * thread, so their callbacks can update views directly.
 */
package com.zz.mallapp.seller.login;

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
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.settle.SettleStatusActivity;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.RxCountDown;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegistSellerActivity extends BaseMvpActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Doubles as the countdown display: codeSuccess rewrites its text and clickability while the
     * countdown runs.
     */
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    /**
     * Registration is blocked until this box is checked; confirming the dialog is the other way it
     * gets checked.
     */
    @BindView(R.id.rb_xieyi)
    CheckBox rbXieyi;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;
    @BindView(R.id.tv_regis)
    TextView tvRegis;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; both requests are built and subscribed directly in this activity.
        return null;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist2;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // A missing or empty extra leaves the field blank, since StringUtils.isEmpty treats null
        // and "" alike.
        String mobile = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(mobile))
            etMobile.setText(mobile);
    }

    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.rb_xieyi, R.id.tv_yonghuxieyi, R.id.tv_tiaokuan, R.id.tv_regis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Only emptiness is checked; any non-empty text is sent as the mobile number.
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tv_yonghuxieyi:
                // Both agreement links open AgreementActivity, told apart only by the "type"
                // extra: 1 here, 2 for the other link.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_tiaokuan:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_regis:
                // The agreement check comes first, so with the box unchecked the dialog appears
                // even if every field is empty. Confirming only ticks the box, and the user must
                // tap register again.
                if (!rbXieyi.isChecked()) {
                    PricavyDialog pricavyDialog = new PricavyDialog(mContext);
                    pricavyDialog.setListener(new PricavyDialog.OnDialogClickListener() {
                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void onSure() {
                            rbXieyi.setChecked(true);
                        }
                    });
                    pricavyDialog.show();
                    return;
                }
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
                // Exact string comparison, so a filled password with an empty or differently
                // spaced confirmation stops here.
                if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
                    msgToast("确认密码不同");
                    return;
                }
                // Despite its name, doLogin performs the registration request.
                doLogin();
                break;
        }
    }

    /**
     * Stores the result with the one-argument LoginUtils call (the password login screen passes an
     * extra 2), opens the seller main screen and closes this one.
     */
    private void loginSuccess(LoginBean loginBean) {
        LoginUtils.setLoginInfo(loginBean);
        startActivity(new Intent(mContext, Main2Activity.class));
        finish();
    }

    /**
     * Sends mobile, password and code to regisSeller; the loading indicator shown here is hidden
     * in onAfter.
     */
    private void doLogin() {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", etMobile.getText().toString());
        param.put("password", etPassword.getText().toString());
        param.put("code", etCode.getText().toString());
        showLoading();
        // Routes on loginBean.stu. With 0, it opens type selection and also closes both login
        // screens, so back does not return to them. With 1 or 3, it opens the status screen and
        // leaves this one open. Any other value leaves the user here.
        ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (loginBean.stu == 2) {//已认证直接登陆
                    loginSuccess(loginBean);
                    finish();
                } else if (loginBean.stu == 0) {//未认证开通
                    startActivity(new Intent(mContext, SelectTypeActivity.class).putExtra("loginbean", loginBean));
                    finish();
                    // ActivityUtils.finishActivity closes the named activity if it is in the
                    // activity stack.
                    ActivityUtils.finishActivity(SellerLoginActivity.class);
                    ActivityUtils.finishActivity(MobileLoginSellerActivity.class);

                } else if (loginBean.stu == 1 || loginBean.stu == 3) {//申请中或驳回跳转申请结果
                    startActivity(new Intent(mContext, SettleStatusActivity.class).putExtra("loginbean", loginBean));
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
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
        RetrofitEngine.getInstence().API().regisSeller(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Requests an SMS code for the typed mobile. The countdown starts only after the server
     * reports success, so a failed send leaves the button tappable.
     */
    private void getCode() {
        Map<String, String> param = new HashMap<>();
        param.put("mobile", etMobile.getText().toString());
        param.put("type", "2");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String result) {
                codeSuccess();
                msgToast(result);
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
        RetrofitEngine.getInstence().API().sendMsgSeller(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Counts 60 steps with RxCountDown. Each value is shown with a seconds suffix and the button
     * is made unclickable. On completion, the retry text and clickability are restored.
     */
    public void codeSuccess() {
        RxCountDown.countdown(60).subscribe(integer -> {
            tvSendCode.setText(integer + "秒");
            tvSendCode.setClickable(false);
        }, throwable -> {
        }, () -> {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
        });
    }
}
