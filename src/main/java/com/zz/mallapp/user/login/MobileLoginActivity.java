/*
 * Runs the phone-number login screen: the user logs in with a mobile number and SMS code, or
 * through WeChat authorization, and can also open registration, password login or guest entry. A
 * non-empty "user_id" intent extra switches the screen to its seller mode: registration and
 * third-party login are hidden, and the code, login and registration calls go to the seller
 * endpoints. WeChat login is split across calls: wechatLogin sends the authorization request, the
 * result comes back as a WeChat EventBus event in wechatEvent, and wechatHttp exchanges the openid
 * with the server. Every successful login ends in loginSuccess, which stores the session and opens
 * MainActivity.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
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
import com.zz.mallapp.util.RxCountDown;
import com.zz.mallapp.view.UnlockSlideView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MobileLoginActivity extends BaseMvpActivity {
    @BindView(R.id.tv_regis)
    TextView tvRegis;
    @BindView(R.id.et_mobile)
    AutoCompleteTextView etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.rb_xieyi)
    CheckBox rbXieyi;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_password_login)
    TextView tvPasswordLogin;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_wechat)
    LinearLayout layoutWechat;
    @BindView(R.id.rlUnlock)
    RelativeLayout rlUnlock;
    @BindView(R.id.unlockView)
    UnlockSlideView unlockView;

    /**
     * Created only in wechatLogin and unregistered in wechatEvent, so a WeChat event is expected
     * only after a WeChat login has been started from this screen.
     */
    IWXAPI wxAPI;
    @BindView(R.id.mobile_login_third)
    LinearLayout thirdLinear;


    /**
     * Fills the mobile field's drop-down with numbers saved by MobileHistoryManager; doLogin adds
     * to that history and the row delete listener removes from it.
     */
    EditAdapter editAdapter;

    @Override
    public void initData() {
        // The "content" extra prefills the number, letting the password login screen and others
        // hand over what the user already typed.
        String content = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(content)) {
            etMobile.setText(content);
        }
        // With a user_id present, this screen only serves an existing user id, so the sign-up link
        // and the WeChat row are hidden.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))){
            tvRegis.setVisibility(View.GONE);
            thirdLinear.setVisibility(View.GONE);
        }
        editAdapter =new EditAdapter(mContext,R.layout.popwindow_mobile_history,MobileHistoryManager.getMobileHistoryList());
        etMobile.setAdapter(editAdapter);
        editAdapter.setListener(new EditAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, String account) {
                // The number is removed from persisted history and from the adapter, and the
                // drop-down is closed so it does not keep showing the deleted row.
                MobileHistoryManager.deleteMobile(account);
                editAdapter.remove(account);
                etMobile.dismissDropDown();
            }
        });
        etMobile.setDropDownVerticalOffset(10);
        unlockView.setOnUnlockListener(new UnlockSlideView.OnUnlockListener() {
            @Override
            public void unlock() {

            }
        });

    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_mobile_logi;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(MobileLoginActivity.this, Color.parseColor("#E76421"));


    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }


    /**
     * layout_tourist has no field; the binder attaches the click for it by id alone.
     */
    @OnClick({R.id.iv_back, R.id.tv_regis, R.id.tv_send_code, R.id.tv_yonghuxieyi, R.id.tv_tiaokuan, R.id.tv_login, R.id.tv_password_login, R.id.layout_wechat,R.id.layout_tourist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regis:
                // Registration is gated behind the slide-to-unlock overlay; the target screen
                // opens only once the slider completes.
                rlUnlock.setVisibility(View.VISIBLE);
                unlockView.setOnUnlockListener(new UnlockSlideView.OnUnlockListener() {
                    @Override
                    public void unlock() {
                        rlUnlock.setVisibility(View.GONE);
                        // Plain users go to RegistActivity; with a user_id,
                        // RegistSellerNewActivity gets both the typed number and that id.
                        if (ObjectUtils.isEmpty(getIntent().getStringExtra("user_id"))){
                            startActivity(new Intent(mContext, RegistActivity.class).putExtra("content", etMobile.getText().toString()));
                        }else {
                            startActivity(new Intent(mContext, RegistSellerNewActivity.class).putExtra("content", etMobile.getText().toString()).putExtra("user_id",getIntent().getStringExtra("user_id")));
                        }
                    }
                });
                break;
            case R.id.tv_send_code:
                // Only emptiness is checked here; any number format rules are left to the server's
                // reply in getCode.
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
            case R.id.tv_login:
                // The agreement box must be ticked first; confirming the dialog ticks it but does
                // not log in, so the user taps login again.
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
                    return;
                }
                // Checks run in order agreement, number, code, and stop at the first failure with
                // a toast.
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
            case R.id.layout_wechat:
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
                    return;
                }
                // WeChat login has the same agreement gate, then also needs the slider; the
                // loading shown here is hidden by wechatEvent on failure or by the request's
                // onAfter in wechatHttp.
                rlUnlock.setVisibility(View.VISIBLE);
                unlockView.setOnUnlockListener(new UnlockSlideView.OnUnlockListener() {
                    @Override
                    public void unlock() {
                        rlUnlock.setVisibility(View.GONE);
                        showLoading();
                        wechatLogin();
                    }
                });

                break;
            case R.id.tv_password_login:
                // user_id is passed on even when null, so the password screen sees the same mode
                // as this one.
                startActivity(new Intent(mContext, LoginActivity.class).putExtra("content", etMobile.getText().toString()).putExtra("user_id", getIntent().getStringExtra("user_id")));
                finish();
                break;
            case R.id.layout_tourist:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                // Guest entry also closes SelectRoleActivity, so going back from MainActivity does
                // not return to the role choice.
                ActivityUtils.finishActivity(SelectRoleActivity.class);
                break;
        }
    }

    private void wechatLogin() {

        wxAPI = WXAPIFactory.createWXAPI(MobileLoginActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo" ;
        // The state is the current time in milliseconds as text, for example "1700000000000";
        // nothing in this class compares it with the response.
        req.state = String.valueOf(System.currentTimeMillis()) ;
        wxAPI.sendReq(req);
    }

    @Subscribe
    public void wechatEvent(WeChat weChat){
        // A non-zero code means WeChat did not authorize; the error text is shown and loading is
        // hidden here, because no request follows.
        if (weChat.getCode()!=0){
            msgToast("微信登录失败，"+weChat.getErrorMsg());
            hideLoading();
        }else {
            wechatHttp(weChat.getChatInfo());
        }
        // Runs on both branches, so each login attempt registers the app again in wechatLogin.
        wxAPI.unregisterApp();
    }


    private void wechatHttp(WeChatInfo chatInfo) {
        Map<String, String> params = new HashMap<>();
        // The server is sent the WeChat openid as "no" with type "1"; the user id is added only in
        // seller mode.
        params.put("no", chatInfo.getOpenid());
        params.put("type", "1");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))){
            params.put("user_id",getIntent().getStringExtra("user_id"));
        }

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
            public void onSuccess(LoginBean data) {
                // An empty token means the openid is not linked to any account yet, so the user is
                // sent to bind a mobile number with that openid, and this screen stays open
                // behind.
                if (StringUtils.isEmpty(data.token)) {
                    startActivity(new Intent(mContext, BindMobileActivity.class).putExtra("no", chatInfo.getOpenid()));
                } else {
                    loginSuccess(data);
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };

        RetrofitEngine.getInstence().API()
                .oauthLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    private void loginSuccess(LoginBean data) {
        // Login info is saved before MainActivity starts, so the next screen can read the session.
        LoginUtils.setLoginInfo(data);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void doLogin() {
        // The number enters the history before the request, so it is saved even when the login
        // fails.
        MobileHistoryManager.saveMobile(etMobile.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        // The SMS code is sent under the key "password", with type "2" telling the server it is a
        // code login.
        params.put("password", etCode.getText().toString());
        params.put("type", "2");
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))){
            params.put("user_id",getIntent().getStringExtra("user_id"));
        }
        showLoading();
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
            public void onSuccess(LoginBean data) {
                loginSuccess(data);
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        // The same params and subscriber serve both modes; only the endpoint differs, zcLogin with
        // a user_id and login without.
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))){
            RetrofitEngine.getInstence().API()
                    .zcLogin(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else{
            RetrofitEngine.getInstence().API()
                    .login(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }


    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString());
        // The request has type "1"; sendMsgSeller serves seller mode and sendMsg the plain one, as
        // in doLogin.
        params.put("type", "1");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the button usable.
                codeSuccess();
                msgToast(msg);
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        if (ObjectUtils.isNotEmpty(getIntent().getStringExtra("user_id"))){
            RetrofitEngine.getInstence().API()
                    .sendMsgSeller(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else{
            RetrofitEngine.getInstence().API()
                    .sendMsg(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }

    }


    public void codeSuccess() {
        // Counts down from 60 and shows each value as "N秒" while the button is not clickable; on
        // completion it is enabled again as "重新获取". The subscription goes into the base class's
        // disposables.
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
