/*
 * Lists browsing records that match the intent's "keyword" extra, one page at a time. initData
 * sets up the list and adapter, then loads page 1 with getData, which replaces the list contents.
 * The adapter's load-more callback raises page and calls loadMore, which appends the next page.
 * Both methods query the mySee endpoint with the current page and keyword, and a response whose
 * next value is 0 ends paging. Only loadMore moves page back on errors.
 */
package com.zz.mallapp.user.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.MySeeTitleAdapter;
import com.zz.mallapp.bean.MySeeBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SeeResultActivity extends BaseMvpActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MySeeTitleAdapter mySeeAdapter;
    /**
     * Holds the number of the page requested most recently; a failed load-more takes it back, so
     * the retry asks for that page again.
     */
    private int page = 1;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_result;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("浏览记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first argument is 0.7dp converted to pixels for the screen density; the other values
        // go to Divider as given.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f),
                mContext.getResources().getColor(R.color.bg_layout), false,
                SizeUtils.dp2px(0f),
                0,
                0, 0));
        mySeeAdapter = new MySeeTitleAdapter();
        recyclerView.setAdapter(mySeeAdapter);
        // The first page is requested after the adapter is attached, so onSuccess always has an
        // adapter to fill.
        getData();
    }

    @Override
    public void initListener() {
        // Each trigger moves page forward before the request; with page 1 shown, the first trigger
        // asks for page 2.
        mySeeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMore();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // page is 1 here, because the field starts at 1 and getData is called only from initData.
        map.put("page", page + "");
        map.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber<MySeeBean> subscriber = new ModelSubscriber<MySeeBean>() {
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
            public void onSuccess(MySeeBean bean) {
                // setNewInstance replaces any existing rows with this page's list instead of
                // appending.
                mySeeAdapter.setNewInstance(bean.getLiulan());
                // A next value of 0 on the first page ends loading more at once, so a one-page
                // result never asks for page 2.
                if (bean.getNext() == 0) {
                    mySeeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().mySee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    private void loadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber<MySeeBean> subscriber = new ModelSubscriber<MySeeBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Both error paths undo the increment and mark the load as failed, so the
                // adapter's retry runs onLoadMore again.
                page--;
                mySeeAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(MySeeBean bean) {
                // addData appends this page after the rows already shown.
                mySeeAdapter.addData(bean.getLiulan());
                if (bean.getNext() == 0) {
                    mySeeAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete re-arms the trigger, so reaching the end of the list again
                    // requests the following page.
                    mySeeAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                mySeeAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().mySee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
