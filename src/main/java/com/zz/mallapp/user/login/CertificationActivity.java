/*
 * Submits real-name verification. onViewClicked requires a name and an ID number, then submit
 * posts them to certification together with the unchecked invite field. The request goes through
 * an OkHttpClient built for this one call, which carries the token of the LoginBean passed in as
 * the "bean" extra instead of going through the engine's API(). After success, loginSuccess
 * decides whether that bean still has to be stored as the login.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.interceptor.HeadersInterceptor;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.ApiService;
import com.zz.mallapp.net.LoggingInterceptor;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Real-name verification sends name, ID card number and the "yqm" field. Success calls
 * LoginUtils.setIsReal(1) and closes the page, first logging in with the bean if it is not the
 * stored login.
 */
public class CertificationActivity extends BaseMvpActivity {
    EditText etName;
    EditText etIdcard;
    EditText etInvite;
    TextView tvSubmit;

    /**
     * Read from the "bean" extra in initData. Its token is sent with the request and, after
     * success, compared with the stored token.
     */
    LoginBean loginBean;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("实名认证");
        loginBean = (LoginBean) getIntent().getSerializableExtra("bean");
    }

    public void onViewClicked() {
        // isEmpty rejects only zero-length text. The invite field is never checked and may be sent
        // empty.
        if (etName.getText().toString().isEmpty()) {
            msgToast("请输入真实姓名");
            return;
        }

        if (etIdcard.getText().toString().isEmpty()) {
            msgToast("请输入身份证号");
            return;
        }

        submit();
    }

    /**
     * When the bean's token equals the stored token, only finish runs, because that login is
     * already stored.
     */
    private void loginSuccess() {
        // A bean that is not the stored login comes from RegistSellerNewActivity, whose login is
        // stored only here, after the verification.
        if (!loginBean.token.equals(LoginUtils.getToken())) {
            loginBean.is_real = 1;
            LoginUtils.setLoginInfo(loginBean);
            startActivity(new Intent(mContext, MainActivity.class));
            // Closes the seller registration page, so going back from MainActivity does not return
            // to it.
            ActivityUtils.finishActivity(RegistSellerNewActivity.class);
        }
        finish();
    }

    private void submit() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("name", etName.getText().toString());
        map.put("card_no", etIdcard.getText().toString());
        map.put("yqm", etInvite.getText().toString());

        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // setIsReal runs before loginSuccess, so the flag is set even when the bean is
                // already the stored login and no new login is saved.
                LoginUtils.setIsReal(1);
                loginSuccess();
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

        //使用默认保存Cookie的,也可以自定义保存Cookie,
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext()));
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // The header uses the bean's token, not the stored one, so the request carries the bean's
        // login whether or not that login has been stored yet.
        headers.put("usertoken", loginBean.token);

        // Every timeout is Api.HTTP_TIME seconds. Interceptors run in the order they are added, so
        // the logging interceptor sees the request with the usertoken header already on it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)       //设置连接超时时间
                .readTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)          //设置读取超时时间
                .writeTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)         //设置写入超时时间
                .addInterceptor(new HeadersInterceptor(headers))        //添加头部信息
                .addInterceptor(new LoggingInterceptor())   //添加日志
                .build();

        // getRetrofit returns a builder. Giving it this client and building it yields an
        // ApiService that sends these headers, and it is used only for this call.
        RetrofitEngine.getInstence().getRetrofit()
                .client(okHttpClient)
                .build()
                .create(ApiService.class)
                .certification(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
