/*
 * Collects a settlement applicant's name, ID number, optional referrer name and mobile and, for
 * type 2, business licence image URLs, checks the required fields and posts them to the settleInfo
 * API. On success it opens ShopPerfectActivity with the returned key, the login bean and the type.
 * The activity finishes itself when a SettleSubmitSuccessEven arrives over EventBus. Its view
 * fields are filled by SettleInfoActivity_ViewBinding, which also routes submit taps to
 * onViewClicked.
 */
package com.zz.mallapp.seller.settle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.SettleInfoBean;
import com.zz.mallapp.bean.SettleSubmitSuccessEven;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入驻信息
 */
public class SettleInfoActivity extends BaseMvpActivity {
    EditText etName;
    EditText etIdcard;
    EditText etRecommendName;
    EditText etRecommendMobile;
    GridSelectView gridLicense;
    LinearLayout layoutLicense;
    GridSelectView gridSelect;
    TextView tvSubmit;

    private int type;
    private LoginBean loginBean;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("入驻信息");
        // Without a "type" extra the type is 2. Type 1 hides the licence section and any other
        // value shows it, but only 2 also requires and uploads licence images.
        type = getIntent().getIntExtra("type", 2);
        loginBean= (LoginBean) getIntent().getSerializableExtra("loginbean");
        if (type == 1) {
            //个人
            layoutLicense.setVisibility(View.GONE);
        } else {
            //商家
            layoutLicense.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Boolean isEventBus() {
        // Returning true opts this screen into EventBus delivery, which onSubmitSuccess relies on.
        return true;
    }

    /**
     * MAIN mode runs finish() on the UI thread, so this screen closes when a later step of the
     * settlement flow posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitSuccess(SettleSubmitSuccessEven event) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_info;
    }

    public void onViewClicked() {

        // Checks stop at the first empty field, so only one toast shows at a time. Only an empty
        // string is rejected; spaces pass.
        if (etName.getText().toString().isEmpty()) {
            msgToast("请输入姓名");
            return;
        }

        if (etIdcard.getText().toString().isEmpty()) {
            msgToast("请输入身份证号");
            return;
        }

        // The licence is required only for type 2, even when the section is visible for another
        // type.
        if (type == 2) {
            if (gridLicense.getUrls().isEmpty()) {
                msgToast("请选择营业执照");
                return;
            }
        }

        submit();
    }


    private void submit() {
        // Both referrer fields are always sent, even when empty. yy_image carries the URL
        // collection exactly as getUrls returns it.
        Map map = new HashMap<>();
        map.put("type", "" + type);
        map.put("name", etName.getText().toString());
        map.put("card_no", etIdcard.getText().toString());
        map.put("yq_name", etRecommendName.getText().toString());
        map.put("yq_mobile", etRecommendMobile.getText().toString());
        if (type == 2) {
            map.put("yy_image", gridLicense.getUrls());
        }

        // The loading indicator shown here is hidden in onAfter, after its super call.
        showLoading();
        ModelSubscriber<SettleInfoBean> subscriber = new ModelSubscriber<SettleInfoBean>() {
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
            public void onSuccess(SettleInfoBean bean) {
                // The returned key goes to the next screen along with the same login bean and
                // type.
                startActivity(new Intent(mContext, ShopPerfectActivity.class)
                        .putExtra("key", bean.key)
                        .putExtra("loginbean", loginBean)
                .putExtra("type", type));
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };

        // The form map and gridSelect's data go in one request. The work runs on Schedulers.io,
        // and callbacks arrive on the main thread so they can show toasts and start activities.
        RetrofitEngine.getInstence().API().settleInfo(map, gridSelect.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
