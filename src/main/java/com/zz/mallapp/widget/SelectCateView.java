package com.zz.mallapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate1Adapter;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 分类选择：左边一级分类，右边所选一级下的二级分类，点二级分类回调 OnCateListener。
 * 数据用分类页缓存的 App.cate，没有时自己请求
 */
public class SelectCateView extends FrameLayout {

    private final Cate1Adapter cate1Adapter = new Cate1Adapter();
    private final Cate2Adapter cate2Adapter = new Cate2Adapter();
    private OnCateListener listener;

    public SelectCateView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_select_cate, this);
        RecyclerView recyclerView1 = view.findViewById(R.id.recycler_view1);
        RecyclerView recyclerView2 = view.findViewById(R.id.recycler_view2);
        recyclerView1.setLayoutManager(new LinearLayoutManager(context));
        recyclerView2.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView1.setAdapter(cate1Adapter);
        recyclerView2.setAdapter(cate2Adapter);
        cate1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                cate1Adapter.setSelect(position);
                cate2Adapter.setNewInstance(cate1Adapter.getSelectBean().getCate());
            }
        });
        cate2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    listener.onSelect(cate2Adapter.getItem(position));
                }
            }
        });
        if (App.cate != null) {
            setData(App.cate);
        } else {
            getData();
        }
    }

    private void setData(CateBean bean) {
        cate1Adapter.setNewInstance(bean.getCate());
        if (bean.getCate() != null && !bean.getCate().isEmpty()) {
            cate1Adapter.setSelect(0);
            cate2Adapter.setNewInstance(bean.getCate().get(0).getCate());
        }
    }

    private void getData() {
        ModelSubscriber<CateBean> subscriber = new ModelSubscriber<CateBean>() {
            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(getContext(), e.getMessage());
            }

            @Override
            public void onSuccess(CateBean bean) {
                App.cate = bean;
                setData(bean);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }
        };
        RetrofitEngine.getInstence().API().cateData(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void setListener(OnCateListener listener) {
        this.listener = listener;
    }

    public interface OnCateListener {
        void onSelect(CateBean.CateDataBean.CateChildBean childBean);
    }
}
