/*
 * Signs a seller in with mobile number and password, then sends the user on according to the
 * returned status. The mobile field offers a drop-down of previously used numbers from
 * MobileHistoryManager, and each entry can be deleted. A text watcher fills the password whenever
 * SPUtils holds one under "s" plus the typed number. doLogin records the number in history, then
 * saves or removes that password entry according to the save checkbox. It then posts the mobile,
 * password and a type to sellerLogin.
 */
package com.zz.mallapp.seller.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.EditAdapter;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.dialog.PricavyDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.settle.SettleStatusActivity;
import com.zz.mallapp.user.login.ChangePasswordActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.MobileHistoryManager;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SellerLoginActivity extends BaseMvpActivity {
    @BindView(R.id.et_mobile)
    AutoCompleteTextView etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_mobile_login)
    TextView tvMobileLogin;
    @BindView(R.id.tv_regis)
    TextView tvRegis;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_xieyi)
    CheckBox rbXieyi;
    @BindView(R.id.tv_yonghuxieyi)
    TextView tvYonghuxieyi;
    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;

    @BindView(R.id.rb_save)
    CheckBox rbSave;

    /**
     * Kept as a field so the delete callback can remove rows from the drop-down it backs.
     */
    EditAdapter editAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_login;
    }



    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#E76421"));
    }

    @Override
    public void initData() {
        String mobile = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(mobile)) {
            etMobile.setText(mobile);
        }
        // Rows come from the stored history. Deleting a row removes the number from storage and
        // from the adapter, then closes the list.
        editAdapter = new EditAdapter(mContext, R.layout.popwindow_mobile_history, MobileHistoryManager.getMobileHistoryList());
        etMobile.setAdapter(editAdapter);
        editAdapter.setListener(new EditAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position, String mobile) {
                MobileHistoryManager.deleteMobile(mobile);
                editAdapter.remove(mobile);
                etMobile.dismissDropDown();
            }
        });
        // Places the list 10 pixels below the field.
        etMobile.setDropDownVerticalOffset(10);
    }


    @Override
    public void initListener() {
        // afterTextChanged runs on every edit, including picking a number from the drop-down.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The key is "s" plus the exact field text, matching what doLogin writes. A number
                // with no saved entry leaves the password field as it is rather than clearing it.
                String psw = SPUtils.getInstance().getString("s" + editable.toString(), "");
                if (!psw.isEmpty()) {
                    etPassword.setText(psw);
                    // Moves the cursor to the end of the filled password.
                    etPassword.setSelection(psw.length());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_yonghuxieyi, R.id.tv_tiaokuan, R.id.tv_login, R.id.tv_forget, R.id.tv_mobile_login, R.id.tv_regis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget://忘记密码
                startActivity(new Intent(mContext, ChangePasswordSellerActivity.class));
                break;
            case R.id.tv_login://登陆
                // As in registration, an unchecked box shows the dialog and ends the click.
                // Confirming the dialog only ticks the box.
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
                if (etPassword.getText().toString().length() == 0) {
                    msgToast("请输入密码");
                    return;
                }
                doLogin();
                break;
            case R.id.tv_mobile_login://手机验证码登陆
                // Opens SMS-code login with the typed number and closes this screen; the register
                // link below keeps this screen open.
                startActivity(new Intent(mContext, MobileLoginSellerActivity.class).putExtra("content", etMobile.getText().toString()));
                finish();
                break;
            case R.id.tv_regis://注册
                startActivity(new Intent(mContext, RegistSellerActivity.class).putExtra("content", etMobile.getText().toString()));
                break;
        }
    }

    private void loginSuccess(LoginBean loginBean) {
        // Passes 2 as the second argument; the registration screen uses the one-argument call.
        LoginUtils.setLoginInfo(loginBean, 2);
        startActivity(new Intent(mContext, Main2Activity.class));
        finish();
    }

    private void doLogin() {
        // History and the saved password are updated before the request is sent, so they change
        // even when the login fails.
        MobileHistoryManager.saveMobile(etMobile.getText().toString());
        // With the box unchecked, any password stored earlier for this number is removed.
        if (rbSave.isChecked())
            SPUtils.getInstance().put("s" + etMobile.getText().toString(), etPassword.getText().toString());
        else
            SPUtils.getInstance().remove("s" + etMobile.getText().toString());
        Map<String, String> param = new HashMap<>();
        param.put("mobile", etMobile.getText().toString());
        param.put("password", etPassword.getText().toString());
        param.put("type", "1");
        showLoading();
        // Routes on stu as registration does, but this screen stays open for stu 0, 1 or 3, so
        // back returns here. Any other value does nothing.
        ModelSubscriber<LoginBean> subscriber = new ModelSubscriber<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                if (loginBean.stu == 2) {//已认证直接登陆
                    loginSuccess(loginBean);
                } else if (loginBean.stu == 0) {//未认证开通
                    startActivity(new Intent(mContext, SelectTypeActivity.class).putExtra("loginbean", loginBean));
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
        // The request runs on the io scheduler and the callbacks run on the main thread, which
        // lets them update views.
        RetrofitEngine.getInstence().API().sellerLogin(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
