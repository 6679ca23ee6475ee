/*
 * Collects a star rating, review text and selected photos, and sends them as one request. A tap on
 * submit runs onViewClicked, which refuses empty text and then calls submit. submit builds a form
 * map from the intent's "id" extra, the text and the rating, and passes it with the photo grid's
 * data to the pingjia call. The request runs on an IO thread and its callbacks on the main thread.
 * A success posts a UserOrderRefreshEven on the default EventBus and closes the screen, while an
 * error only shows a toast and keeps the input.
 */
package com.zz.mallapp.user.mine;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.UserOrderRefreshEven;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PingjiaActivity extends BaseMvpActivity {

    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.grid_photo)
    GridSelectView gridPhoto;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("评价");
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Only zero-length text is refused; text made only of spaces is not empty, so it passes.
        if (etContent.getText().toString().isEmpty()) {
            msgToast("请输入评价内容");
            return;
        }
        submit();
    }

    private void submit() {
        // The loading shown here is hidden again in the subscriber's onAfter below.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("content", etContent.getText().toString());
        // String concatenation turns the float rating into text, so four stars is sent as "4.0"
        // and three and a half as "3.5".
        map.put("pingfen", ratingBar.getRating() + "");
        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // The event is posted before finish so that its subscribers can refresh while this
                // screen closes.
                EventBus.getDefault().post(new UserOrderRefreshEven());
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
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, because they touch views and show toasts.
        RetrofitEngine.getInstence().API().pingjia(map, gridPhoto.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);
    }
}
