/*
 * Shows the balance and a paged Jifen list with a cash action. initData builds the adapter, then
 * loads the balance and the first page. The load-more listener advances page and loadMore appends
 * the next page, stepping page back on failure. moneyBean keeps the last balance response and
 * gates the cash action. A RESULT_OK return from CashActivity under request 1001 reloads both the
 * list and the balance. Requests run on the io scheduler with callbacks on the main thread.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.JifenListAdapter;
import com.zz.mallapp.bean.JifenListBean;
import com.zz.mallapp.bean.JifenMoneyBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class JifenActivity extends BaseMvpActivity {
    TextView tvMoney;
    TextView tvCash;
    RecyclerView recyclerView;

    private JifenListAdapter jifenListAdapter;
    /**
     * Number of the last page requested; getData resets it to 1 and loadMore uses it after the
     * listener has advanced it.
     */
    private int page = 1;
    /**
     * Null until getMoney succeeds; the cash action does nothing while it is null.
     */
    JifenMoneyBean moneyBean;

    @Override
    public void initData() {
        mTitleBar.setTitle("积分");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        jifenListAdapter = new JifenListAdapter();
        // The adapter must exist before getData's callback and initListener touch it, so this
        // setup comes first.
        recyclerView.setAdapter(jifenListAdapter);
        getMoney();
        getData();
    }

    @Override
    public void initListener() {
        jifenListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before loadMore reads it: after page 1, page 2 is requested.
                page++;
                loadMore();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returns no presenter; requests are made directly from the activity.
        return null;
    }

    private void getMoney() {
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<JifenMoneyBean>() {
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
            public void onSuccess(JifenMoneyBean bean) {
                moneyBean = bean;
                // Unlike the invite screen, this shows the balance with a "¥" prefix.
                tvMoney.setText("¥"+bean.getUser().getMoney());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().money(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getData() {
        // Reloading replaces the list, so start again from the first page
        page = 1;
        Map map = new HashMap();
        map.put("page", "" + page);
        showLoading();
        ModelSubscriber<JifenListBean> subscriber = new ModelSubscriber<JifenListBean>() {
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
            public void onSuccess(JifenListBean bean) {
                // The first page replaces any earlier contents rather than being appended.
                jifenListAdapter.setNewInstance(bean.getLog());
                // A next of 0 marks the list as ended so no further load-more fires. Otherwise the
                // module's state is left unchanged here.
                if (bean.getNext() == 0) {
                    jifenListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().jifenList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadMore() {
        Map map = new HashMap();
        // Uses the page already advanced by the listener.
        map.put("page", "" + page);
        showLoading();
        ModelSubscriber<JifenListBean> subscriber = new ModelSubscriber<JifenListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Steps back so a retry asks for the same page: if page 4 fails, page becomes 3,
                // and the next attempt requests 4 again.
                page--;
                jifenListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(JifenListBean bean) {
                jifenListAdapter.addData(bean.getLog());
                if (bean.getNext() == 0) {
                    jifenListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    jifenListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                jifenListAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().jifenList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Bound to tv_cash by the binding. It passes the balance and getMin_tixian to CashActivity as
     * the "money" extra under request 1001.
     */
    public void onViewClicked() {
        if (moneyBean!=null){
            String info = "可提现金额¥"+moneyBean.getUser().getMoney()+"最低提现金额¥"+moneyBean.getUser().getMin_tixian();
            startActivityForResult(new Intent(mContext, CashActivity.class).putExtra("money", info), 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both reloads run only for a RESULT_OK return from request 1001. getData restarts the
        // list at page 1.
        if (requestCode == 1001&&resultCode == RESULT_OK){
            getData();
            getMoney();
        }
    }
}
