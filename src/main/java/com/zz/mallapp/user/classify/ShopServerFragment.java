/*
 * Shows a shop's service categories in one list and the services of the chosen category in a
 * second list, for the shop passed in as "bean". initData fills the categories from the shop data
 * and loads services for the first category. Tapping a category marks it selected and loads that
 * category's services, and tapping a service opens ServerDetailActivity. Each load sends the shop
 * id and the category id to shopServer and replaces the service list.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate1Adapter;
import com.zz.mallapp.adapter.ShopServerAdapter;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.bean.ShopServerBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopServerFragment extends LazyMvpFragment {


    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;

    private ShopDetailBean shopBean;
    /**
     * Left non-private together with serverAdapter; both are created in initData, before
     * initListener uses them.
     */
    Cate1Adapter cate1Adapter;
    ShopServerAdapter serverAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopBean = (ShopDetailBean) getArguments().getSerializable("bean");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_server;
    }

    @Override
    protected void initData() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        cate1Adapter = new Cate1Adapter();
        recyclerView1.setAdapter(cate1Adapter);
        serverAdapter = new ShopServerAdapter();
        recyclerView2.setAdapter(serverAdapter);
        // With no shop, both lists stay empty and no request is sent.
        if (shopBean != null) {
            cate1Adapter.setNewInstance(shopBean.getCate());
            // An empty category list sends no request, so the service list stays empty until a
            // category exists.
            if (shopBean.getCate().size() > 0) {
                // Loads services for the first category, so a first category id of 3 sends cid
                // "3".
                getData("" + shopBean.getCate().get(0).getId());
            }
        }

    }

    @Override
    protected void initListener() {
        cate1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is updated before the request, so the highlight moves at once and
                // the services arrive later.
                cate1Adapter.setSelect(position);
                getData("" + cate1Adapter.getItem(position).getId());
            }
        });
        serverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The service id goes to ServerDetailActivity as a String extra named "id".
                startActivity(new Intent(mContext, ServerDetailActivity.class).putExtra("id", "" + serverAdapter.getItem(position).getId()));
            }
        });
    }

    /**
     * cid is the category id as text. Loading shows while the request runs, and the response
     * replaces the services shown for the previous category.
     */
    private void getData(@NonNull String cid) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", "" + shopBean.getShop().getId());
        maps.put("cid", cid);
        showLoading();
        ModelSubscriber<ShopServerBean> subscriber = new ModelSubscriber<ShopServerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(@NonNull ApiException e) {
                // On a failure the toast appears, but the previous category's services stay in the
                // list.
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(@NonNull ShopServerBean bean) {
                serverAdapter.setNewInstance(bean.getGoods());
            }

            @Override
            public void onCodeError(int code, @NonNull String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API()
                .shopServer(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The visibility hooks are empty, because loading is driven by initData and by category taps.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * No presenter is used, because requests go through RetrofitEngine directly.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
