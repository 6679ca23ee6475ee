/*
 * Lets the user send a complaint or suggestion: the typed text and whatever the photo grid holds
 * go out in one request, and the screen closes once the server reports success. No presenter is
 * involved. The click handler checks the input and then calls submit, which calls the network
 * directly and shows each outcome as a toast.
 */
package com.zz.mallapp.user.mine;

import android.widget.EditText;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.widget.GridSelectView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends BaseMvpActivity {


    @BindView(R.id.grid_photo)
    GridSelectView gridPhoto;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public void initData() {
        mTitleBar.setTitle("投诉建议");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created, so the request is built and sent in submit instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

        // Only an empty box is rejected; text made of spaces passes and is sent as typed.
        if (etContent.getText().toString().isEmpty()) {
            msgToast("请输入内容");
            return;
        }
        submit();
    }

    private void submit() {
        // The loading indicator stays up until onAfter hides it, so the user sees progress for the
        // whole request.
        showLoading();
        Map<String, String> data = new HashMap<>();
        data.put("content", etContent.getText().toString());
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // Only success closes the screen; after an error the text and photos stay in place
                // for a retry.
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
        // The request runs on an IO thread and the results come back on the main thread, where the
        // toasts and finish may touch the UI.
        RetrofitEngine
                .getInstence()
                .API()
                .advice(data, gridPhoto.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }
}
