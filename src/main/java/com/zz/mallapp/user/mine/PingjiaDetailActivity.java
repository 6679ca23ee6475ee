/*
 * Shows an already submitted review as read-only content. initData sets the title and calls
 * getData, which sends the intent's "id" extra to the pingjiaDetail call. On success, the content
 * text, rating bar and photo grid are filled from the returned comment. On an error, a toast is
 * shown and the views stay empty. The loading indicator is shown before the request and hidden in
 * onAfter.
 */
package com.zz.mallapp.user.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.PingjiaDetailBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PingjiaDetailActivity extends BaseMvpActivity {

    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.grid_photo)
    GridSelectView gridPhoto;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjia_detail;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("评价");
        getData();
    }

    @Override
    public void initListener() {

    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // getStringExtra gives null when the opener passed no "id", and that null goes into the
        // map as it is.
        map.put("id", getIntent().getStringExtra("id"));
        showLoading();
        ModelSubscriber<PingjiaDetailBean> subscriber = new ModelSubscriber<PingjiaDetailBean>() {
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
            public void onSuccess(PingjiaDetailBean detail) {
                // Every shown value comes from detail.comment, and the photo grid is filled here
                // through setData.
                tvContent.setText(detail.comment.getContent());
                // The float score goes to the rating bar as it is. For example, a score of 4 shows
                // four stars.
                ratingBar.setRating(detail.comment.getPingfen());
                gridPhoto.setData(detail.comment.getImages());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The request runs on an IO thread, and the callbacks return to the main thread so that
        // they can update views.
        RetrofitEngine.getInstence().API().pingjiaDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
