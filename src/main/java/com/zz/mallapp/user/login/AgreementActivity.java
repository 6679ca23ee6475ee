/*
 * Shows one of several web pages in a WebView, chosen by the int "type" extra, and sets the title
 * bar to match. Type 3 also reveals a button for cancelling the account. That button opens
 * ZhuxiaoDialog to collect a code, then sends the code to the seller or the buyer cancellation
 * endpoint depending on LoginUtils.isSeller(). On success the open activities are finished, the
 * stored login is cleared and SelectRoleActivity is started. Requests run on the io scheduler and
 * their callbacks run on the main thread.
 */
package com.zz.mallapp.user.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AgreementBean;
import com.zz.mallapp.dialog.ZhuxiaoDialog;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户协议、隐私政策等
 */
public class AgreementActivity extends BaseMvpActivity {

    /**
     * Filled by AgreementActivity_ViewBinding from R.id.web_view and set back to null by its
     * unbind.
     */
    WebView mWebview;
    /**
     * Cancellation button from R.id.tv_zhuxiao. Its clicks reach onViewClicked, and initData sets
     * it visible only for type 3.
     */
    TextView tvZhuxiao;

    /**
     * Page selector read from the Intent in initData. getData also sends it as the "id" of its
     * request.
     */
    private int type = 1;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request here goes straight through RetrofitEngine.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // When the extra is absent this falls back to 1, the 用户协议 page.
        type = getIntent().getIntExtra("type", 1);

        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.getSettings().setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断当前的sdk版本号
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebview.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each visit fetch the page again instead of using the WebView cache.
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.getSettings().setAllowFileAccess(false);

        // This later call overrides the earlier enable, so the pages load with JavaScript off.
        mWebview.getSettings().setJavaScriptEnabled(false);         //关闭js支持

        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);    // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return false;
            }
        });


        // Types 1, 2, 5 and 6 each set a title and load a URL. Types 5 and 6 share the title 示例
        // but load different URLs. Any value other than these and 3 leaves the title unset and
        // loads nothing.
        if (type == 1) {
            mTitleBar.setTitle("用户协议");
            mWebview.loadUrl(Api.URL_YONGHU);
        } else if (type == 5) {
            mTitleBar.setTitle("示例");
            mWebview.loadUrl(Api.URL_SHOPINFO_EX);
        } else if (type == 6) {
            mTitleBar.setTitle("示例");
            mWebview.loadUrl(Api.URL_SHOP_EX);
        } else if (type == 2) {
            mTitleBar.setTitle("隐私政策");
            mWebview.loadUrl(Api.URL_YINSI);
        }

        // Type 3 is checked outside the chain above and is the only case that shows tvZhuxiao, so
        // the cancellation dialog can be reached only from this page.
        if (type == 3) {
            mTitleBar.setTitle("账号注销");
            tvZhuxiao.setVisibility(View.VISIBLE);
            mWebview.loadUrl(Api.URL_LOGOUT);
        }
    }

    /**
     * Sends the current type as "id" to the agreement endpoint and puts the returned danye.title
     * into the title bar. The loading indicator shown first is hidden again in onAfter.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + type);
        showLoading();

        ModelSubscriber<AgreementBean> subscriber = new ModelSubscriber<AgreementBean>() {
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
            public void onSuccess(AgreementBean bean) {
                mTitleBar.setTitle(bean.danye.title);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().agreement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Bound to tvZhuxiao's click. The dialog is given the stored mobile number and returns the
     * code the user submits. The stored role then decides which endpoint receives that code.
     */
    public void onViewClicked() {
        ZhuxiaoDialog dialog = new ZhuxiaoDialog(mContext, LoginUtils.getMobile());
        dialog.setListener(new ZhuxiaoDialog.OnClickListener() {
            @Override
            public void onSubmit(String code) {
                if (LoginUtils.isSeller()) {
                    submitSeller(code);
                } else {
                    submit(code);
                }
            }
        });
        dialog.show();
    }

    /**
     * Buyer cancellation, which posts the code to zhuxiao. Apart from the endpoint it matches
     * submitSeller.
     */
    private void submit(String code) {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {

                msgToast(msg);

                // The open activities are finished before the login is cleared and
                // SelectRoleActivity is started, so the role screen opens with no earlier page
                // behind it.
                ActivityUtils.finishAllActivities();

                LoginUtils.logout();
                startActivity(new Intent(mContext, SelectRoleActivity.class));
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

        RetrofitEngine.getInstence().API().zhuxiao(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Seller cancellation. It uses the same loading and success handling as submit but posts to
     * zhuxiaoSeller.
     */
    private void submitSeller(String code) {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("code", code);

        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {

                msgToast(msg);

                ActivityUtils.finishAllActivities();

                LoginUtils.logout();
                startActivity(new Intent(mContext, SelectRoleActivity.class));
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

        RetrofitEngine.getInstence().API().zhuxiaoSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
