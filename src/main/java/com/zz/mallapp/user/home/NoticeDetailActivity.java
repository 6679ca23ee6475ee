/*
 * Shows one notice, picked by the "id" Intent extra, in a WebView loaded from Api.URL_NOTICE plus
 * that id. initData configures the WebView, starts the page load, and then calls getData. getData
 * posts the user token and the id to newsDetail; its callbacks handle only the loading indicator
 * and error toasts.
 */
package com.zz.mallapp.user.home;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.NoticeDetailBean;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailActivity extends BaseMvpActivity {

    /**
     * Filled by NoticeDetailActivity_ViewBinding; initData dereferences it, so binding must come
     * before initData.
     */
    WebView mWebview;

    @Override
    public void initData() {
        mTitleBar.setTitle("公告详情");

        mWebview.getSettings().setJavaScriptEnabled(true);// 启用JS
        mWebview.getSettings().setSupportZoom(true); // 支持缩放
        mWebview.getSettings().setBuiltInZoomControls(true); //true 出现的缩放工具 ,false  不能缩放
        mWebview.getSettings().setUseWideViewPort(true);// 适应屏幕
        // TEXT_AUTOSIZING exists only from API 19, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        mWebview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        mWebview.getSettings().setAllowFileAccess(false);// 禁止访问文件
        // This later call overrides the earlier enable, so pages load with JavaScript off.
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        // Returning true after loadUrl keeps every followed link inside this WebView instead of
        // handing it to another app.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // If the extra is missing, string concatenation appends "null" to the URL.
        mWebview.loadUrl(Api.URL_NOTICE + getIntent().getStringExtra("id"));

        getData();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initListener() {

    }

    /**
     * Sends usertoken and id; a missing id extra goes into the map as a null value.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("usertoken", LoginUtils.getToken());
        map.put("id", getIntent().getStringExtra("id"));

        showLoading();

        ModelSubscriber modelSubscriber = new ModelSubscriber<NoticeDetailBean>() {
            @Override
            public void onHttpError(ApiException error) {
                msgToast(error.getMessage());
            }


            // Hides the loading indicator that getData showed just before subscribing.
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
            public void onSuccess(NoticeDetailBean bean) {

            }
        };

        RetrofitEngine.getInstence()
                .API()
                .newsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }
}
