/*
 * Shows a paged list of the user's orders that match the "keyword" extra of the launching intent,
 * always requesting status "0". initData builds the adapter and loads page 1, and initListener
 * then wires load-more, row taps and the per-row action buttons onto that adapter. initListener
 * reads orderAdapter, which only initData creates, so initData has to run first. Cancel,
 * reschedule and arrival actions each call their own endpoint. On success each action reloads page
 * 1 and posts a UserOrderRefreshEven on the default EventBus. The page field is the shared paging
 * state.
 */
package com.zz.mallapp.user.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.OrderAdapter;
import com.zz.mallapp.bean.OrderListBean;
import com.zz.mallapp.bean.UserOrderRefreshEven;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.dialog.YuyueTimeDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.classify.ShopDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 按关键字搜索的订单列表
 */
public class OrderResultActivity extends BaseMvpActivity {

    /**
     * Filled in by OrderResultActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * 1-based page number sent as "page". getData resets it to 1, and load-more raises it before
     * requesting. A failed load-more lowers it again, so the retry asks for the same page: after
     * page 2 has loaded a scroll makes it 3, and an error puts it back to 2.
     */
    private int page = 1;
    OrderAdapter orderAdapter;

    /**
     * No presenter is used; every request in this class is made directly through RetrofitEngine.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_result;
    }

    /**
     * Builds the list with a vertical LinearLayoutManager and a fresh OrderAdapter, then starts
     * the first page load.
     */
    @Override
    public void initData() {
        mTitleBar.setTitle("全部");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter();
        recyclerView.setAdapter(orderAdapter);
        getData();
    }

    @Override
    public void initListener() {
        //加载更多
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before loadMore so the request asks for the next page; loadMore's error
                // handlers undo this.
                page++;
                loadMore();
            }
        });
        //item点击事件
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row opens the shop, not the order. The numeric shop id is turned into a
                // String by the "" + concatenation.
                startActivity(new Intent(mContext, ShopDetailActivity.class)
                        .putExtra("id", "" + orderAdapter.getItem(position).getShop_id()));
            }
        });
        /**
         添加订单一行的子view点击事件，
         */
        orderAdapter.addChildClickViewIds(R.id.tv_quxiaoyuyue, R.id.tv_genggaiyuyue,
                R.id.tv_yidaodian, R.id.tv_weidaodian, R.id.tv_pingjia, R.id.tv_chakanpingjia);
        // Only the view ids registered just above reach this listener. Each case reads the order
        // at the clicked position.
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_quxiaoyuyue://取消预约
                        // Left button only closes the dialog; right button sends the cancel
                        // request for this order.
                        DFDialog cancelDialog = new DFDialog(mContext);
                        cancelDialog.setContent("您确定要取消预约吗?");
                        cancelDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {
                            }

                            @Override
                            public void onRight() {
                                // The item is looked up when the user confirms, using the position
                                // captured at click time.
                                cancelYuyue("" + orderAdapter.getItem(position).getId());
                            }
                        });
                        cancelDialog.show();
                        break;
                    case R.id.tv_genggaiyuyue://更改预约
                        // The dialog is seeded with the order's stime and etime, and onSubmit
                        // passes the chosen time string on unchanged to yuyueChange.
                        YuyueTimeDialog timeDialog =
                                new YuyueTimeDialog(mContext, orderAdapter.getItem(position).getStime(), orderAdapter.getItem(position).getEtime());
                        timeDialog.setListener(new YuyueTimeDialog.OnClickListener() {
                            @Override
                            public void onSubmit(String time) {
                                yuyueChange("" + orderAdapter.getItem(position).getId(), time);
                            }
                        });
                        timeDialog.show();
                        break;
                    case R.id.tv_weidaodian://未到店
                        DFDialog notArrivedDialog = new DFDialog(mContext);
                        notArrivedDialog.setContent("确定您未到店?");
                        notArrivedDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {
                            }

                            @Override
                            public void onRight() {
                                // "2" marks the order as not arrived, matching the status values
                                // documented on yidaodianOrweidaodian.
                                yidaodianOrweidaodian("" + orderAdapter.getItem(position).getId(), "2");
                            }
                        });
                        notArrivedDialog.show();
                        break;
                    case R.id.tv_yidaodian://已到店
                        DFDialog arrivedDialog = new DFDialog(mContext);
                        arrivedDialog.setContent("确定您已到店?");
                        arrivedDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {
                            }

                            @Override
                            public void onRight() {
                                // "1" marks the order as arrived.
                                yidaodianOrweidaodian("" + orderAdapter.getItem(position).getId(), "1");
                            }
                        });
                        arrivedDialog.show();
                        break;
                    case R.id.tv_pingjia://评价
                        // Rating and viewing a rating both pass the order id, unlike the row tap,
                        // which passes the shop id.
                        startActivity(new Intent(mContext, PingjiaActivity.class)
                                .putExtra("id", "" + orderAdapter.getItem(position).getId()));
                        break;
                    case R.id.tv_chakanpingjia://查看评价
                        startActivity(new Intent(mContext, PingjiaDetailActivity.class)
                                .putExtra("id", "" + orderAdapter.getItem(position).getId()));
                        break;
                }
            }
        });
    }

    /**
     * 更改到店状态
     *
     * @param id
     * @param status 1:已到店，2:未到店
     */
    @SuppressLint("CheckResult")
    private void yidaodianOrweidaodian(String id, String status) {
        // The loading indicator shown here is hidden in onAfter.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        // On success the server's message is shown, page 1 is reloaded (which resets page), and
        // subscribers to UserOrderRefreshEven are told to refresh.
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the
        // adapter and toasts can be touched there. The returned value of subscribe is not kept,
        // hence the CheckResult suppression.
        RetrofitEngine.getInstence().API().yidaodianAndWeidaodian(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 取消预约
     *
     * @param id
     */
    @SuppressLint("CheckResult")
    private void cancelYuyue(String id) {
        // Sends only the order id. Success and error handling are the same as for the
        // arrival-status change.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        RetrofitEngine.getInstence().API().cancelYuyue(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 更改预约时间
     *
     * @param id
     * @param time
     */
    @SuppressLint("CheckResult")
    private void yuyueChange(String id, String time) {
        // Sends the order id together with the time string picked in YuyueTimeDialog.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("time", time);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        RetrofitEngine.getInstence().API().yuyueChange(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @SuppressLint("CheckResult")
    private void getData() {
        // Reset so that a later load-more continues from page 2.
        page = 1;
        // Raw Map. If the intent has no "keyword" extra, getStringExtra gives null and the map
        // holds a null value.
        Map map = new HashMap<>();
        map.put("page", "" + page);
        map.put("status", "0");
        map.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data) {
                // A null or empty order list drops the old rows and shows the empty layout.
                if (data.getOrder() == null || data.getOrder().size() == 0) {
                    orderAdapter.setNewInstance(null);
                    orderAdapter.setEmptyView(R.layout.empty_view);
                } else {
                    // setNewInstance replaces every row, so earlier pages are dropped.
                    orderAdapter.setNewInstance(data.getOrder());
                }
                // A next value of 0 means there are no more pages, and loadMoreEnd stops further
                // load-more calls. Any other value leaves the load-more state as it is.
                if (data.getNext() == 0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }

            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        RetrofitEngine.getInstence().API().myOrderList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 分页加载更多
     */
    private void loadMore() {
        // Builds the same parameters as getData, but with the current page value instead of 1.
        Map map = new HashMap<>();
        map.put("page", "" + page);
        map.put("status", "0");
        map.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean data) {
                // New rows are appended; a null list adds nothing, but next is still checked.
                if (data.getOrder() != null) {
                    orderAdapter.addData(data.getOrder());
                }
                if (data.getNext() == 0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // loadMoreComplete lets the next scroll to the bottom fire onLoadMore again.
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // Undo the increment made before the request, and mark load-more as failed so it
                // can be retried.
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        RetrofitEngine.getInstence().API().myOrderList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
