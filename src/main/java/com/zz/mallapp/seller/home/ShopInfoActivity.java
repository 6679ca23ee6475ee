/*
 * Lets a seller view and resubmit shop details: an intro text, a detail text and a set of images
 * held by a GridSelectView. initData loads the current details through getData, which fills the
 * three inputs and may relabel the submit button from the returned status. A submit click
 * validates both texts before submit posts them together with the grid's images, and a successful
 * post toasts the server message and closes the screen. Both requests run on the io scheduler and
 * deliver results on the main thread, where the views are touched.
 */
package com.zz.mallapp.seller.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.SettleStatusBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoActivity extends BaseMvpActivity {
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.grid_skill)
    GridSelectView gridSkill;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_info;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("店铺信息");
        // The title bar's right text opens AgreementActivity with a 'type' extra of 5.
        mTitleBar.setRightText("示例", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 5));
            }
        });
        getData();
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {

        // Only an empty string is rejected; text made of spaces passes and is sent as typed. The
        // intro is checked before the detail text, so with both empty only the intro message
        // shows.
        if (etDesc.getText().toString().isEmpty()) {
            msgToast("请输入店铺简介");
            return;
        }
        if (etContent.getText().toString().isEmpty()) {
            msgToast("请输入店铺详情");
            return;
        }
        submit();
    }

    private void getData() {
        // The shop info request carries no parameters; the map is sent empty.
        Map<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<SettleStatusBean>() {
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
            public void onSuccess(SettleStatusBean bean) {
                etDesc.setText(bean.getShop().getIntro());
                etContent.setText(bean.getShop().getContent());
                gridSkill.setData(bean.getShop().getJn_images());
                // Only statuses 1 and 3 change the button text, the latter with the server's cause
                // appended; any other status, or one isNotEmpty rejects, keeps the text from the
                // layout. The button stays clickable whatever its label.
                if (ObjectUtils.isNotEmpty(bean.getShop().getStatus()) && bean.getShop().getStatus() == 1) {
                    tvSubmit.setText("审核中");
                } else if (ObjectUtils.isNotEmpty(bean.getShop().getStatus()) && bean.getShop().getStatus() == 3) {
                    tvSubmit.setText("审核失败：" + bean.getShop().getCause());
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        RetrofitEngine.getInstence().API().shopInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    private void submit() {

        showLoading();
        Map<String, String> map = new HashMap<>();
        // The texts go in the map under 'intro' and 'content', while the images are read from the
        // grid when the request is built and passed as a separate argument.
        map.put("intro", etDesc.getText().toString());
        map.put("content", etContent.getText().toString());


        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String message) {
                // finish runs only on success; the error paths toast and leave the screen open
                // with the entered text intact.
                msgToast(message);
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
        RetrofitEngine.getInstence().API().sellerShopInfo(map, gridSkill.getData()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);

    }
}
