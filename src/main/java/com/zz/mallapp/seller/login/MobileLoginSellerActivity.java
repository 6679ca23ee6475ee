/*
 * Runs seller login by phone number and SMS code. initData fills the number from the incoming
 * content extra and attaches a drop-down of previously used numbers. onViewClicked dispatches
 * every tap: registration is gated behind the slide-to-unlock overlay, and login behind the
 * agreement checkbox. getCode and doLogin send string maps through RetrofitEngine on the io
 * scheduler and handle the replies on the main thread. A code success starts the send-code
 * countdown, and a login success is routed by the returned stu value.
 */
package com.zz.mallapp.seller.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.EditAdapter;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.dialog.PricavyDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.settle.SettleStatusActivity;
import com.zz.mallapp.user.login.AgreementActivity;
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

public class MobileLoginSellerActivity extends BaseMvpActivity {


    /**
     * MobileLoginSellerActivity_ViewBinding assigns these fields, so they are null before binding
     * and after unbind.
     */
    ImageView ivBack;
    TextView tvRegis;
    AutoCompleteTextView etMobile;
    EditText etCode;
    TextView tvSendCode;
    CheckBox rbXieyi;
    TextView tvYonghuxieyi;
    TextView tvTiaokuan;
    TextView tvLogin;
    TextView tvPasswordLogin;
    RelativeLayout rlUnlock;
    UnlockSlideView unlockView;

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_login_seller;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

        // A number passed under the content extra is prefilled. StringUtils.isEmpty treats null
        // and empty alike, so in either case the field is left untouched.
        String contents = getIntent().getStringExtra("content");

        if (!StringUtils.isEmpty(contents)) {
            etMobile.setText(contents);
        }

        // The stored history list feeds the suggestion drop-down of the AutoCompleteTextView.
        editAdapter = new EditAdapter(mContext, R.layout.popwindow_mobile_history, MobileHistoryManager.getMobileHistoryList());
        etMobile.setAdapter(editAdapter);
        editAdapter.setListener(new EditAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, String mobile) {
                // A delete removes the number from the stored history and from the adapter, then
                // closes the drop-down so the removed row does not stay on screen.
                MobileHistoryManager.deleteMobile(mobile);
                editAdapter.remove(mobile);
                etMobile.dismissDropDown();
            }
        });
        //下拉框垂直偏移
        etMobile.setDropDownVerticalOffset(10);
        //滑动解锁
        unlockView.setOnUnlockListener(() -> {
            //处理解锁成功事件
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * initData creates this adapter, and the delete listener refers to it, so initData must run
     * before any history row can be deleted.
     */
    EditAdapter editAdapter;


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regis:
                // Shows the unlock overlay and replaces the unlock listener set in initData. Only
                // a completed slide hides the overlay and opens registration, passing the typed
                // number as content.
                rlUnlock.setVisibility(View.VISIBLE);
                unlockView.setOnUnlockListener(() -> {
                    rlUnlock.setVisibility(View.GONE);
                    startActivity(new Intent(mContext, RegistSellerActivity.class).putExtra("content",etMobile.getText().toString()));
                });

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
            case R.id.tv_login:
                // Login needs the agreement box ticked. Without it, a dialog opens whose confirm
                // only ticks the box, so the user has to tap login again to proceed.
                if (rbXieyi.isChecked()) {
                    if (etMobile.getText().toString().length() == 0) {
                        msgToast("请输入手机号");
                        return;
                    }
                    if (etCode.getText().toString().length() == 0) {
                        msgToast("请输入验证码");
                        return;
                    }
                    doLogin();
                } else {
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

                }


                break;
            case R.id.tv_password_login:
                // Passes the typed number to the password login screen under content and closes
                // this one.
                startActivity(new Intent(mContext, SellerLoginActivity.class).putExtra("content",etMobile.getText().toString()));
                finish();
                break;
        }
    }

    /**
     * Stores the returned bean through LoginUtils.setLoginInfo with the value 2, opens
     * Main2Activity and closes this screen.
     */
    private void loginSuccess(LoginBean data) {
        LoginUtils.setLoginInfo(data, 2);
        startActivity(new Intent(mContext, Main2Activity.class));
        finish();
    }


    /**
     * The number is saved to history before the request is sent, so it is kept even when login
     * fails. The etCode text is sent under the password key together with type "2". The loading
     * view shown here is hidden in onAfter.
     */
    private void doLogin() {


        MobileHistoryManager.saveMobile(etMobile.getText().toString());
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        map.put("password", etCode.getText().toString());
        map.put("type", "2");
        showLoading();
        ModelSubscriber<LoginBean> mDoLoginSubscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(LoginBean bean) {
                // Routing by stu: 2 completes login, 0 opens SelectTypeActivity and 1 or 3 open
                // SettleStatusActivity, the last two carrying the bean as loginbean. Any other
                // value does nothing. Only the stu 2 path closes this screen.
                if (bean.stu == 2)
                    loginSuccess(bean);
                else if (bean.stu == 0)
                    startActivity(new Intent(mContext, SelectTypeActivity.class).putExtra("loginbean", bean));
                else if (bean.stu == 1 || bean.stu == 3)
                    startActivity(new Intent(mContext, SettleStatusActivity.class).putExtra("loginbean", bean));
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
        RetrofitEngine.getInstence().API().sellerLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDoLoginSubscriber);
    }


    /**
     * Follows the same flow as the send-code request elsewhere, but with type "1". The countdown
     * starts only on success, so a failure leaves the button active.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        map.put("type", "1");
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
     * Each value from RxCountDown.countdown(60) is shown on the send-code view with the seconds
     * suffix while the view stays unclickable. Completion enables it, makes it clickable again and
     * shows the retry text. The subscription is added to disposables.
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
