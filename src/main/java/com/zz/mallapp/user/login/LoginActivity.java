/*
 * Runs the login screen, which offers two routes: mobile number with password, and WeChat
 * authorisation. For password login, onViewClicked checks the form, then doLogin saves the number
 * to history, stores or removes the remembered password under the key "m" plus the number, and
 * posts the login request. For WeChat login, the screen sends an SDK auth request and waits for a
 * WeChat event on EventBus; wechatEvent then passes the openid to oauthLogin. Both routes end in
 * loginSuccess, unless the oauth result has no token, in which case the user goes to
 * BindMobileActivity. A user_id extra from the launching intent is passed on to registration,
 * mobile login and the login request.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.EditAdapter;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.WeChat;
import com.zz.mallapp.bean.WeChatInfo;
import com.zz.mallapp.dialog.PricavyDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.MobileHistoryManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseMvpActivity {

    ImageView ivBack;

    TextView tvRegis;
    AutoCompleteTextView etMobile;
    EditText etPassword;
    CheckBox rbXieyi;
    CheckBox rbSave;

    TextView tvYonghuxieyi;
    TextView tvTiaokuan;
    TextView tvMobileLogin;
    TextView tvForget;
    LinearLayout layoutWechat;

    /**
     * A fresh API object is created for each WeChat login and unregistered when the result event
     * arrives.
     */
    IWXAPI wxAPI;

    @Override
    public void initData() {
        // The "content" extra prefills the number; this screen passes the current number to other
        // login screens under the same key.
        String mobile = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
        }
        // The dropdown lists saved numbers. The delete listener removes an entry both from
        // MobileHistoryManager's store and from the adapter, so the removal lasts.
        editAdapter = new EditAdapter(mContext, R.layout.popwindow_mobile_history, MobileHistoryManager.getMobileHistoryList());
        etMobile.setAdapter(editAdapter);
        editAdapter.setListener(new EditAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, String account) {
                MobileHistoryManager.deleteMobile(account);
                editAdapter.remove(account);
                etMobile.dismissDropDown();
            }
        });
        // Places the dropdown 10 pixels below the field.
        etMobile.setDropDownVerticalOffset(10);
    }


    @Override
    public void initListener() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fill in the password saved for this mobile number, if any
                String pwd = SPUtils.getInstance().getString("m" + s.toString(), "");
                // The saved password is looked up on every text change, so typing "138" queries
                // the key "m138". An empty result leaves the password field unchanged.
                if (!pwd.isEmpty()) {
                    etPassword.setText(pwd);
                    // Moves the cursor to the end of the filled-in password.
                    etPassword.setSelection(pwd.length());
                }
            }
        });
    }

    /**
     * The adapter is created in initData and used by the delete listener to drop rows.
     */
    EditAdapter editAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected Boolean isEventBus() {
        // Returns true to take part in the base activity's EventBus handling, which the @Subscribe
        // method wechatEvent needs.
        return true;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat:
                // If the agreement box is unchecked, the dialog only ticks it on confirm. The user
                // must tap WeChat again to start the login.
                if (!rbXieyi.isChecked()) {
                    PricavyDialog dialog = new PricavyDialog(mContext);
                    dialog.setListener(new PricavyDialog.OnDialogClickListener() {
                        @Override
                        public void onSure() {
                            rbXieyi.setChecked(true);
                        }

                        @Override
                        public void onFail() {

                        }


                    });
                    dialog.show();
                } else {
                    // The loading indicator is hidden either on the failure branch of wechatEvent
                    // or in the oauth subscriber's onAfter.
                    showLoading();
                    wechatLogin();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_tourist:
                // Finishing both this screen and SelectRoleActivity keeps Back from returning to
                // the login flow in guest mode.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                ActivityUtils.finishActivity(SelectRoleActivity.class);
                break;
            case R.id.tv_regis:
                // Without a user_id extra the user gets plain registration. With one, the seller
                // registration screen receives the user_id along with the typed number.
                if (ObjectUtils.isEmpty(getIntent().getStringExtra("user_id"))) {
                    startActivity(new Intent(mContext, RegistActivity.class).putExtra("content", etMobile.getText().toString()));
                } else {
                    startActivity(new Intent(mContext, RegistSellerNewActivity.class).putExtra("content", etMobile.getText().toString()).putExtra("user_id", getIntent().getStringExtra("user_id")));
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.tv_mobile_login:
                startActivity(new Intent(mContext, MobileLoginActivity.class)
                        .putExtra("content", etMobile.getText().toString())
                        .putExtra("user_id", getIntent().getStringExtra("user_id")));
                // This screen closes because mobile login replaces it rather than stacking on top
                // of it.
                finish();
                break;
            case R.id.tv_yonghuxieyi:
                // The type extra tells AgreementActivity which document to show: 1 here and 2 for
                // the terms link below.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_tiaokuan:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_login:
                if (!rbXieyi.isChecked()) {
                    PricavyDialog dialog = new PricavyDialog(mContext);
                    dialog.setListener(new PricavyDialog.OnDialogClickListener() {
                        @Override
                        public void onSure() {
                            rbXieyi.setChecked(true);
                        }

                        @Override
                        public void onFail() {

                        }


                    });
                    dialog.show();
                    // Unlike the WeChat branch, this branch returns, so ticking the box through
                    // the dialog still needs a second tap on login.
                    return;
                }
                if (etMobile.getText().toString().length() == 0) {
                    msgToast("请输入手机号");
                    return;
                }
                if (etPassword.getText().toString().length() == 0) {
                    msgToast("请输入密码");
                    return;
                }
                // This is the last case, so no break is needed after it.
                doLogin();

        }
    }

    private void wechatLogin() {
        // Each attempt creates and registers the API before sending the SendAuth request.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is the current time in milliseconds, giving each request a different value.
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    @Subscribe
    public void wechatEvent(WeChat weChat) {
        // A code of 0 means success and continues to the server exchange, which hides loading in
        // its onAfter. Any other code shows the SDK's error and hides loading here.
        if (weChat.getCode() == 0)
            wechatHttp(weChat.getChatInfo());
        else {
            msgToast("微信登录失败，" + weChat.getErrorMsg());
            hideLoading();
        }
        // Unregistering runs on both branches, after every result event.
        wxAPI.unregisterApp();
    }

    private void wechatHttp(WeChatInfo chatInfo) {
        Map<String, String> params = new HashMap<>();
        // The WeChat openid is sent under "no", together with the type value "1".
        params.put("no", chatInfo.getOpenid());
        params.put("type", "1");
        ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // No token means the WeChat account is not yet bound to a mobile number
                if (StringUtils.isEmpty(loginBean.token)) {
                    // The openid is passed on so the binding screen can link it to a mobile
                    // number.
                    startActivity(new Intent(mContext, BindMobileActivity.class)
                            .putExtra("no", chatInfo.getOpenid())
                    );
                } else {
                    loginSuccess(loginBean);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Hides the loading indicator shown before wechatLogin, whatever the outcome.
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
        RetrofitEngine.getInstence().API().oauthLogin(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void loginSuccess(LoginBean loginBean) {
        // Login info is stored before MainActivity starts, so the main screen can read it.
        LoginUtils.setLoginInfo(loginBean);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void doLogin() {
        // The number is added to history before the request, so it stays there even if login
        // fails.
        MobileHistoryManager.saveMobile(etMobile.getText().toString());
        if (rbSave.isChecked()) {
            SPUtils.getInstance().put("m" + etMobile.getText().toString(), etPassword.getText().toString());
        } else {
            // Unchecking "save password" deletes any password stored earlier for this number, not
            // just this time's.
            SPUtils.getInstance().remove("m" + etMobile.getText().toString());
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("type", "1");
        // user_id is sent only when the launching intent supplied a non-empty one.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))) {
            params.put("user_id", getIntent().getStringExtra("user_id"));
        }
        // Loading starts after the local storage steps and is hidden in onAfter.
        showLoading();
        ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                loginSuccess(loginBean);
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
        // The request runs on the IO scheduler, and its callbacks run on the main thread for the
        // toasts and navigation.
        RetrofitEngine.getInstence().API().login(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
