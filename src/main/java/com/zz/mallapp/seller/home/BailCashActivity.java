/*
 * Collects an account name and account number and submits them as a withdrawal request.
 * onViewClicked, wired to the submit button by the view binding, validates both fields and then
 * calls submit, which posts them and closes the screen on success.
 */
package com.zz.mallapp.seller.home;

import android.widget.EditText;
import android.widget.TextView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BailCashActivity extends BaseMvpActivity {
    EditText etName;
    EditText etAccount;
    TextView tvSubmit;


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bail_cash;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("提现");
    }

    @Override
    public void initListener() {
    }

    /**
     * Checks the name before the account, so with both fields empty only the name hint is shown.
     * The check rejects only an empty string: a name of three spaces passes.
     */
    public void onViewClicked() {
        if (etName.getText().toString().isEmpty()) {
            msgToast("请输入账号姓名");
        } else if (etAccount.getText().toString().isEmpty()) {
            msgToast("请输入账号");
        } else {
            submit();
        }
    }

    /**
     * The fields go out as typed, without trimming, under the keys alipay_name and alipay_no. The
     * loading indicator is hidden in onAfter. On success the server's message is shown and the
     * activity finishes; errors leave the form open for another try.
     */
    private void submit() {
        showLoading();
        Map<String, String> map=new HashMap<>();
        map.put("alipay_name",etName.getText().toString());
        map.put("alipay_no",etAccount.getText().toString());
        MsgSubscriber subscriber=new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                finish();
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
        RetrofitEngine.getInstence().API().cashSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
