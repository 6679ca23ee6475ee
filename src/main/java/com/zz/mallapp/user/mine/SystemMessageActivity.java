/*
 * Paged list of system messages fetched with RetrofitEngine's systemMessage call. initData sets up
 * the list and fetches the current page, and that result replaces the adapter contents.
 * initListener hooks the adapter's load-more module, so each load-more increments page and appends
 * the next page. Both requests run on the io scheduler, deliver on the main thread, keep the
 * loading indicator up until onAfter, and stop paging when next is 0. A failed load-more steps
 * page back, so the next attempt asks for the same page again.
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
import com.zz.mallapp.adapter.SystemMessageAdapter;
import com.zz.mallapp.bean.SystemMessageBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The buyer's paged system message list; the seller's twin is SystemMessagSellerActivity.
 */
public class SystemMessageActivity extends BaseMvpActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 1-based page number sent as "page". It is incremented before each load-more request.
     */
    private int page = 1;

    /**
     * Created in initData. initListener uses its load-more module, so the adapter must exist
     * before initListener runs.
     */
    SystemMessageAdapter systemMessageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

        mTitleBar.setTitle("系统消息");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));// 布局管理器。
        // Draws a 0.7dp line in the bg_layout colour under every row except the last (showLast is
        // false), with no insets or extra gaps.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0), 0, 0, 0));
        systemMessageAdapter = new SystemMessageAdapter();
        recyclerView.setAdapter(systemMessageAdapter);
        getData();
    }

    @Override
    public void initListener() {

        // The adapter calls this when the list reaches its end. page is advanced before the
        // request, so loadMore sends the next number; for example, 1 becomes 2.
        systemMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMore();
            }
        });
    }

    /**
     * Loads the first page and replaces the adapter's list. A null or empty list shows empty_view
     * instead.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // On the first load page is still 1, so the first page is requested.
        map.put("page", page + "");
        showLoading();
        // hideLoading is placed in onAfter rather than in each outcome, pairing it with the
        // showLoading call above.
        ModelSubscriber subscriber = new ModelSubscriber<SystemMessageBean>() {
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
            public void onSuccess(SystemMessageBean bean) {
                if (bean.getXiaoxi() == null || bean.getXiaoxi().size() == 0) {
                    systemMessageAdapter.setEmptyView(R.layout.empty_view);
                } else {
                    systemMessageAdapter.setNewInstance(bean.getXiaoxi());
                }
                // A next value of 0 ends paging. After loadMoreEnd the listener no longer fires,
                // so a result that fits on one page never requests page 2.
                if (bean.getNext() == 0) {
                    systemMessageAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        // Runs the request on the io scheduler and delivers callbacks on the main thread, because
        // they touch the adapter and show toasts.
        RetrofitEngine.getInstence().API().systemMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the page number the load-more listener already advanced and appends the result to
     * the list.
     */
    private void loadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<SystemMessageBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Undoes the increment from onLoadMore, so the next attempt, which increments
                // again, asks for the same page. For example, a failed page 3 returns page to 2,
                // and the retry asks for 3 again.
                page--;
                systemMessageAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(SystemMessageBean bean) {
                systemMessageAdapter.addData(bean.getXiaoxi());
                // loadMoreComplete keeps the listener armed for the next page, while loadMoreEnd
                // stops paging.
                if (bean.getNext() == 0) {
                    systemMessageAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    systemMessageAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
                // Same rollback as onHttpError, here for error codes the server returns.
                page--;
                systemMessageAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().systemMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
