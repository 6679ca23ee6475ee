/*
 * The activity is a report screen. Its button checks that the text is not empty, then posts the
 * text, the "id" intent extra as uid, and the photos from gridPhoto. The request goes to the
 * seller endpoint or the user endpoint depending on LoginUtils.isSeller. A loading indicator
 * covers the request, the server's message or error is toasted, and the screen finishes only on
 * success.
 */
package com.zz.mallapp.user.message;

import android.widget.EditText;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.tencent.qcloud.tuikit.tuichat.TUICustom;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class JubaoActivity extends BaseMvpActivity {



    @Override
    public void initData() {
        mTitleBar.setTitle("举报");
    }

    public void onViewClicked() {
        // Only an empty string is rejected, so input made of spaces alone still submits.
        if (etContent.getText().toString().isEmpty()){
            msgToast("请输入内容");
            return;
        }
        submit();
    }

    /**
     * These fields are package-private so that JubaoActivity_ViewBinding can assign them, and they
     * are null after unbind.
     */
    EditText etContent;
    GridSelectView gridPhoto;
    private void submit(){
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("content", etContent.getText().toString());
        // If the intent carries no "id" extra, uid is put as null, which HashMap accepts.
        map.put("uid", getIntent().getStringExtra("id"));
        // The same subscriber is used by both branches, and the loading shown above is hidden in
        // its onAfter.
        MsgSubscriber msgSubscriber = new MsgSubscriber(){
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
                finish();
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
        // Both endpoints receive the same map and photo list. Work runs on the io scheduler and
        // the results are observed on the main thread, so the toasts and finish run on the UI
        // thread.
        if (LoginUtils.isSeller()){
            RetrofitEngine.getInstence()
                    .API()
                    .sellerjubao(map, gridPhoto.getData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msgSubscriber);
        }else {
            RetrofitEngine.getInstence()
                    .API()
                    .jubao(map, gridPhoto.getData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msgSubscriber);
        }


    }
    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used, and submit calls the API directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    public void initListener() {

    }
}
