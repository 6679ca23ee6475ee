/*
 * Shows a shop's rating and its comment list. The shop arrives as the serialized "bean" argument
 * read in onCreate. initData uses it to fill the rating bar and the score text, then asks the
 * server for the comments by shop id and replaces the adapter contents with the result. The three
 * view fields are assigned by ShopPingjiaFragment_ViewBinding.
 */
package com.zz.mallapp.user.classify;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopPingjiaAdapter;
import com.zz.mallapp.bean.CommentBean;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopPingjiaFragment extends LazyMvpFragment {


    ScaleRatingBar ratingBar;
    TextView tvScore;
    RecyclerView recyclerView;

    private ShopDetailBean shopBean;

    private ShopPingjiaAdapter pingjiaAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a ShopDetailBean under "bean", because initData and getData
        // dereference it without a null check.
        shopBean = (ShopDetailBean) getArguments().getSerializable("bean");
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_pingjia;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pingjiaAdapter = new ShopPingjiaAdapter();
        recyclerView.setAdapter(pingjiaAdapter);

        // The bar and the text show the same pingfen value, the text in its plain string form.
        ratingBar.setRating(shopBean.getShop().getPingfen());
        tvScore.setText(shopBean.getShop().getPingfen()+"");

        getData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Sends only the shop id, so there is no paging and a single request loads the whole list.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", shopBean.getShop().getId() + "");
        showLoading();
        ModelSubscriber<CommentBean> subcreber = new ModelSubscriber<CommentBean>() {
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
            public void onSuccess(CommentBean commentBean) {

                // Replaces any previous comments with the returned list.
                pingjiaAdapter.setNewInstance(commentBean.getComments());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The request runs on the IO scheduler, and the callbacks come back on the main thread for
        // the adapter.
        RetrofitEngine.getInstence().API().commentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subcreber);
    }
}
