/*
 * A withdrawal form. The user enters an Alipay account name, account number and amount, and these
 * are posted to the cash endpoint. On success the screen returns RESULT_OK to its caller and
 * closes. The minimum-amount label is filled from the "money" intent extra. Validation in the
 * click handler must pass before submit builds the request, and every server or network outcome is
 * shown as a toast.
 */
package com.zz.mallapp.user.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.net.RetrofitEngine;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CashActivity extends BaseMvpActivity {

    /**
     * 支付宝名称
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * 支付宝账号
     */
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_min_cash)
    TextView tvMinCash;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void initData() {
        mTitleBar.setTitle("提现");
        // The label shows the caller's "money" extra exactly as passed.
        tvMinCash.setText(getIntent().getStringExtra("money"));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

        // Fields are checked in the order name, account, amount, and the first empty one stops the
        // submit with its own prompt; the amount is not compared with the minimum here.
        if (etName.getText().toString().isEmpty()) {
            msgToast("请输入账号姓名");
            return;
        }
        if (etAccount.getText().toString().isEmpty()) {
            msgToast("请输入账号");
            return;
        }
        if (etMoney.getText().toString().isEmpty()) {
            msgToast("请输入金额");
            return;
        }
        submit();
    }

    private void submit() {
        showLoading();
        // The cash endpoint receives the keys alipay_name, alipay_no and money; the amount goes
        // out as the raw typed string.
        Map<String, String> data = new HashMap<>();
        data.put("alipay_name", etName.getText().toString());
        data.put("alipay_no", etAccount.getText().toString());
        data.put("money", etMoney.getText().toString());
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // RESULT_OK tells a caller that started this screen for a result that the
                // withdrawal was accepted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                // After an error the form stays filled, so the user can correct it and retry.
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .cash(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
