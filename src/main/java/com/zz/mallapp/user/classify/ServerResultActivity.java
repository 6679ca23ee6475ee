/*
 * Lists the services that match a search inside one shop. initData sets the title, builds the list
 * and at once calls getData, which sends the intent's id and keyword to shopServer and loads the
 * result into ShopServerAdapter. initListener opens ServerDetailActivity for a tapped row and
 * relies on the adapter that initData creates.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopServerAdapter;
import com.zz.mallapp.bean.ShopServerBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The services of shop "id" that match "keyword", from the shop page's search. A tap opens the
 * service.
 */
public class ServerResultActivity extends BaseMvpActivity {

    /**
     * Bound by ServerResultActivity_ViewBinding.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ShopServerAdapter serverAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_result;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("搜索结果");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A 0.7 dp line in the bg_layout colour with zero inset separates the rows.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mContext.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0), 0, 0, 0));
        serverAdapter = new ShopServerAdapter();
        recyclerView.setAdapter(serverAdapter);
        getData();
    }

    @Override
    public void initListener() {
        serverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item id is turned into a String extra with "" +, so an id of 12 is sent as
                // "12".
                startActivity(new Intent(mContext, ServerDetailActivity.class).putExtra("id", "" + serverAdapter.getItem(position).getId()));
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // A missing extra puts a null value into the map for that key.
        map.put("id", getIntent().getStringExtra("id"));
        map.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber<ShopServerBean> subscriber = new ModelSubscriber<ShopServerBean>() {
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
            public void onSuccess(ShopServerBean bean) {
                // A null or empty goods list shows empty_view and leaves the adapter's data
                // unchanged. Otherwise setNewInstance replaces the rows with the returned list.
                if (bean.getGoods() == null || bean.getGoods().size() == 0) {
                    serverAdapter.setEmptyView(R.layout.empty_view);
                } else {
                    serverAdapter.setNewInstance(bean.getGoods());
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The request runs on the io scheduler, and its results reach the adapter on the main
        // thread.
        RetrofitEngine.getInstence().API().shopServer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
