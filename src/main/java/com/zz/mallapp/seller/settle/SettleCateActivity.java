/*
 * initData reads the already-chosen categories from the "data" extra, sets up both lists and
 * fetches the categories with an empty parameter map. The result fills the left list and shows the
 * first category's children on the right. Tapping a left row selects it and swaps in its children.
 * Tapping a right row ends the screen with that child unless the duplicate check stops it.
 */
package com.zz.mallapp.seller.settle;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate1Adapter;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Picks one platform category for the settle form: top-level categories on the left, the selected
 * one's children on the right. A child tap returns it as "cate" unless it is already in the "data"
 * list the form passed in.
 */
public class SettleCateActivity extends BaseMvpActivity {
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    Cate1Adapter cate1Adapter;
    Cate2Adapter cate2Adapter;
    /**
     * Categories the form already holds. It is null when the caller passed no "data" extra, in
     * which case any child can be returned.
     */
    List<CateBean.CateDataBean.CateChildBean> data;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_cate;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("选择类目");
        data = (List<CateBean.CateDataBean.CateChildBean>) getIntent().getSerializableExtra("data");
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        // Children are laid out three to a row.
        recyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
        cate1Adapter = new Cate1Adapter();
        cate2Adapter = new Cate2Adapter();
        recyclerView1.setAdapter(cate1Adapter);
        recyclerView2.setAdapter(cate2Adapter);
        getData();
    }

    @Override
    public void initListener() {
        cate1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // setSelect comes before getSelectBean, so the children taken are those of the row
                // just tapped, and they replace whatever the right list showed.
                cate1Adapter.setSelect(position);
                cate2Adapter.setNewInstance(cate1Adapter.getSelectBean().getCate());
            }
        });
        cate2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CateBean.CateDataBean.CateChildBean cate = cate2Adapter.getItem(position);
                // Chosen items come back as deserialized copies, so they are matched by id.
                if (data != null) {
                    for (CateBean.CateDataBean.CateChildBean item : data) {
                        // A duplicate shows a toast and keeps the screen open so another child can
                        // be picked; the scan stops at the first match.
                        if (item.getId() == cate.getId()) {
                            msgToast("该类目已选择");
                            return;
                        }
                    }
                }
                // Only one child is returned per visit, and RESULT_OK tells the caller the "cate"
                // extra is present.
                setResult(RESULT_OK, new Intent().putExtra("cate", cate));
                finish();
            }
        });
    }

    private void getData() {
        showLoading();
        ModelSubscriber<CateBean> subscriber = new ModelSubscriber<CateBean>() {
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
            public void onSuccess(CateBean cateBean) {
                // The left list takes the returned list even when it is null or empty. Only a
                // non-empty list lets the right pane start on the first category's children;
                // otherwise the right pane stays empty.
                cate1Adapter.setNewInstance(cateBean.getCate());
                if (cateBean.getCate() != null && cateBean.getCate().size() > 0) {
                    cate2Adapter.setNewInstance(cateBean.getCate().get(0).getCate());
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // An empty map is sent, so the request carries no parameters.
        RetrofitEngine.getInstence().API().cateData(new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
