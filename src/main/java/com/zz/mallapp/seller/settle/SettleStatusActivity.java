/*
 * Shows a seller's shop-application review state and the submitted details, fetched over the
 * network when the screen opens and on each pull-to-refresh. getData() builds its own
 * OkHttpClient, with a usertoken header taken from the login passed in the intent or from
 * LoginUtils. It then delivers the SettleStatusBean to setData() on the main thread. setData()
 * fills the bound views and chooses the status text and submit-button visibility. When the status
 * is approved, it saves the login and moves to Main2Activity. The submit button opens
 * SettleReSubmitActivity with the same login.
 */
package com.zz.mallapp.seller.settle;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.callenix.baselibrary.retrofit.exception.ApiException;

import com.callenix.baselibrary.retrofit.interceptor.HeadersInterceptor;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.SettleStatusBean;
import com.zz.mallapp.net.ApiService;
import com.zz.mallapp.net.LoggingInterceptor;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.seller.login.SellerLoginActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * description ：店铺入驻状态
 */
public class SettleStatusActivity extends BaseMvpActivity {

    /**
     * These views are assigned by SettleStatusActivity_ViewBinding, which is in the same package;
     * they are left package-private so that class can set them.
     */
    TextView tvStatus;
    TextView tvName;
    TextView tvId;
    GridSelectView gridLicense;
    GridSelectView gridSkill;
    TextView tvShop;
    GridSelectView gridLogo;
    RecyclerView recyclerCate;
    TextView tvArea1;
    TextView tvArea2;
    TextView tvArea3;
    LinearLayout layoutLicense;
    LinearLayout layoutSkill;
    LinearLayout layoutArea;
    TextView tvAddress;
    TextView tvGpsAddress;
    TextView tvLocation;
    TextView tvSubmit;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Shows the shop's categories in a four-column grid; setData() replaces its whole list on each
     * load.
     */
    Cate2Adapter cate2Adapter;

    /**
     * Latest response, kept by setData() and replaced on every successful refresh.
     */
    SettleStatusBean model;
    /**
     * Login passed in through the "loginbean" extra; it may be null, and getData() handles that
     * case.
     */
    LoginBean loginBean;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("等待审核");
        // A missing extra leaves this null, so getData() then reads the token from LoginUtils
        // instead.
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginbean");
        recyclerCate.setLayoutManager(new GridLayoutManager(mContext, 4));
        cate2Adapter = new Cate2Adapter();
        recyclerCate.setAdapter(cate2Adapter);
        // Initial load; later loads come only from pull-to-refresh.
        getData();
    }

    @Override
    public void initListener() {
        // The title-bar back image sends the user to the seller login screen and finishes this
        // one, rather than going back through the task stack.
        mTitleBar.getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SellerLoginActivity.class));
                finish();
            }
        });
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_status;
    }

    /**
     * The binding wires this to tvSubmit; it forwards the same login so the resubmit screen sends
     * the same token.
     */
    public void onViewClicked() {
        startActivity(new Intent(mContext, SettleReSubmitActivity.class).putExtra("loginbean", loginBean));
    }

    private void setData(SettleStatusBean model) {
        this.model = model;
        // Status 1 is "under review" and hides the submit button, 3 is "review failed" plus the
        // server's cause, and 2 is "approved". Any other value leaves the status text and button
        // as they were.
        if (model.getShop().getStatus() == 1) {
            tvStatus.setText("审核中");
            tvSubmit.setVisibility(View.GONE);
        } else if (model.getShop().getStatus() == 3) {
            tvStatus.setText("审核失败：" + model.getShop().getCause());
            tvSubmit.setVisibility(View.VISIBLE);
        } else if (model.getShop().getStatus() == 2) {
            tvStatus.setText("审核通过");
            tvSubmit.setVisibility(View.VISIBLE);
            // loginSuccess() finishes this activity, but the rest of setData() still fills views
            // on the finishing screen.
            loginSuccess(loginBean);
        }
        // Only type 2 shows the license images; every other type hides that section.
        if (model.getShop().getType() == 2) {
            layoutLicense.setVisibility(View.VISIBLE);
            gridLicense.setData(model.getShop().getYy_image());
        } else {
            layoutLicense.setVisibility(View.GONE);
        }
        // A null or empty skill-image list hides the whole skill section instead of showing an
        // empty grid.
        if (model.getShop().getJn_images() != null && model.getShop().getJn_images().size() > 0) {
            layoutSkill.setVisibility(View.VISIBLE);
            gridSkill.setData(model.getShop().getJn_images());
        } else {
            layoutSkill.setVisibility(View.GONE);
        }
        tvName.setText(model.getShop().getName());
        tvId.setText(model.getShop().getCard_no());
        tvShop.setText(model.getShop().getTitle());
        gridLogo.setData(model.getShop().getImage());
        tvAddress.setText(model.getShop().getAddress());
        tvArea1.setText(model.getShop().getDiqu());
        tvArea2.setText(model.getShop().getDiqu2());
        tvArea3.setText(model.getShop().getDiqu3());
        cate2Adapter.setNewInstance(model.getShop().getCate());
    }

    /**
     * Stores the login with mode 2 and then opens Main2Activity; finish() removes this screen so
     * back does not return to the review state.
     */
    private void loginSuccess(LoginBean loginBean) {
        LoginUtils.setLoginInfo(loginBean, 2);
        startActivity(new Intent(mContext, Main2Activity.class));
        finish();
    }

    private void getData() {
        // The status request sends no parameters; the shop is identified only by the usertoken
        // header and cookies.
        HashMap<String, String> params = new HashMap<>();
        showLoading();
        ModelSubscriber<SettleStatusBean> subscriber = new ModelSubscriber<SettleStatusBean>() {
            @Override
            public void onSuccess(SettleStatusBean data) {
                // Logs the whole response at error level before the views are filled.
                LogUtils.e("SettleStatusBean", data.toString());
                setData(data);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onCodeError(int code, String errorMsg) {
                msgToast(errorMsg);
            }

            @Override
            public void onAfter() {
                // Runs the base class's after-request handling before dismissing both the loading
                // dialog and the refresh spinner.
                super.onAfter();
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }
        };
        // Cookies are read from and written to a persistent store, so a session set on earlier
        // requests is reused here.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext()));
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        // The intent's login is preferred over the stored token, so a login not yet saved by
        // LoginUtils can still query its status.
        if (loginBean != null) {
            headerMaps.put("usertoken", loginBean.token);
        } else {
            headerMaps.put("usertoken", LoginUtils.getToken());
        }
        // A new client is built on every call, with 10-second connect, read and write timeouts.
        // HeadersInterceptor is added before LoggingInterceptor, so logging runs on the request
        // after the header interceptor has handled it.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor(headerMaps))
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The shared Retrofit builder gets this call's client, the request runs on the IO
        // scheduler, and results come back on the main thread so setData() can touch the views.
        RetrofitEngine.getInstence().getRetrofit()
                .client(httpClient)
                .build().create(ApiService.class)
                .getSettleStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
