/*
 * Shows one status-filtered list of the user's orders in a pull-to-refresh RecyclerView and lets
 * the user act on each order through its row buttons. The status comes from the "type" argument
 * read in onCreate, is remapped once in initData, and is sent with every list request. getData
 * reloads page 1 and replaces the adapter contents, while loadMore appends the page held in the
 * shared page counter and rolls that counter back when a request fails. Each order action (arrival
 * status, cancel, reschedule) confirms in a dialog, posts a request, then reloads the list and
 * posts a UserOrderRefreshEven, which refreshDada answers by reloading page 1.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpFragment;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its two views are filled in by OrderFragment_ViewBinding. createPresenter returns null, so the
 * network calls below are made directly through RetrofitEngine.
 */
public class OrderFragment extends BaseMvpFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created in initData, and initListener dereferences it, so initData must have run before
     * initListener.
     */
    OrderAdapter orderAdapter;

    /**
     * Holds the tab index from the arguments until initData runs, and the order status value sent
     * as "status" in list requests after that.
     */
    private int type;
    /**
     * The 1-based page number of the last list request. getData resets it to 1, and loadMore's
     * callers increment it before the request.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, or this line throws. A missing "type" key gives 0,
        // which initData leaves as it is.
        type = getArguments().getInt("type", 0);
    }

    @Override
    protected void initData() {
        // Tab indexes 5 and 4 map to the server's order statuses -1 and -2
        if (type == 5) {
            type = -1;
        } else if (type == 4) {
            type = -2;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderAdapter = new OrderAdapter();
        recyclerView.setAdapter(orderAdapter);

        getData();
    }

    @Override
    protected Boolean isEventBus() {
        // Opts this fragment into EventBus, which refreshDada needs in order to receive
        // UserOrderRefreshEven.
        return true;
    }

    @Override
    protected void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData also sets page to 1, and its onAfter stops this refresh spinner.
                page = 1;
                getData();
                // Other order lists that subscribe to this event reload too. This fragment's own
                // refreshDada also runs, which issues a second getData.
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A failed request is undone in loadMore's error callbacks. For example, page goes
                // from 2 to 3, the request fails, and page returns to 2, so the next scroll asks
                // for page 3 again.
                page++;
                loadMore();
            }
        });
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row opens the shop page, passing the shop id rather than the order id
                // as a string extra.
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", "" + orderAdapter.getItem(position).getShop_id()));
            }
        });
        // Only the ids listed here reach onItemChildClick. A new row button must be registered
        // here as well as given a case below.
        orderAdapter.addChildClickViewIds(R.id.tv_quxiaoyuyue, R.id.tv_genggaiyuyue, R.id.tv_yidaodian, R.id.tv_weidaodian, R.id.tv_pingjia, R.id.tv_chakanpingjia);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_yidaodian:
                        DFDialog arrivedDialog = new DFDialog(mContext);
                        arrivedDialog.setContent("确定您已到店?");
                        arrivedDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onRight() {
                                // The tv_yidaodian button sends status "1" and tv_weidaodian sends
                                // "2". The item at position is read when the user confirms, not
                                // when the dialog opens.
                                yidaodianOrweidaodian("" + orderAdapter.getItem(position).getId(), "1");

                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                        arrivedDialog.show();
                        break;
                    case R.id.tv_weidaodian:
                        DFDialog notArrivedDialog = new DFDialog(mContext);
                        notArrivedDialog.setContent("确定您未到店?");
                        notArrivedDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onRight() {
                                yidaodianOrweidaodian("" + orderAdapter.getItem(position).getId(), "2");

                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                        notArrivedDialog.show();
                        break;
                    case R.id.tv_quxiaoyuyue:
                        DFDialog cancelDialog = new DFDialog(mContext);
                        cancelDialog.setContent("您确定要取消预约吗?");
                        cancelDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onRight() {
                                // Cancels by order id. The confirm button triggers the request,
                                // and the left button does nothing here.
                                cancelYuyue("" + orderAdapter.getItem(position).getId());

                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                        cancelDialog.show();
                        break;
                    case R.id.tv_genggaiyuyue:
                        // The dialog is seeded with the order's stime and etime. The time string
                        // it hands back is sent unchanged as "time".
                        YuyueTimeDialog timeDialog = new YuyueTimeDialog(mContext, orderAdapter.getItem(position).getStime(), orderAdapter.getItem(position).getEtime());
                        timeDialog.setListener(new YuyueTimeDialog.OnClickListener() {
                            @Override
                            public void onSubmit(String time) {
                                yuyueChange("" + orderAdapter.getItem(position).getId(), time);

                            }
                        });
                        timeDialog.show();
                        break;
                    case R.id.tv_pingjia:
                        // Both review screens receive the order id as a string extra.
                        startActivity(new Intent(mContext, PingjiaActivity.class).putExtra("id", "" + orderAdapter.getItem(position).getId()));
                        break;

                    case R.id.tv_chakanpingjia:
                        startActivity(new Intent(mContext, PingjiaDetailActivity.class).putExtra("id", "" + orderAdapter.getItem(position).getId()));
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDada(UserOrderRefreshEven even) {
        getData();
    }

    /**
     * Sends one arrival status for an order. On success it shows the server's message, reloads
     * this list and notifies the other lists. On a code or HTTP error it only shows the message.
     */
    private void yidaodianOrweidaodian(String id, String status) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                // The loading indicator shown at the start is hidden here rather than in each
                // result branch.
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        // The request is subscribed on the io scheduler and observed on the main thread, because
        // every callback above touches views.
        RetrofitEngine.getInstence().API()
                .yidaodianAndWeidaodian(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Follows the same flow as yidaodianOrweidaodian, but sends only the order id.
     */
    private void cancelYuyue(String id) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .cancelYuyue(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Follows the same flow, sending the order id together with the time chosen in
     * YuyueTimeDialog.
     */
    private void yuyueChange(String id, String time) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("time", time);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                msgToast(data);
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .yuyueChange(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getData() {
        // Forcing page to 1 means any caller, whether refresh, an event or an action, restarts the
        // list from the first page.
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("status", "" + type);

        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // The swipe spinner is cleared on every outcome here, so a failed refresh does not
                // leave it spinning.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(OrderListBean bean) {
                // A null or empty order list clears the adapter and shows R.layout.empty_view
                // instead of old rows.
                if (bean.getOrder() == null || bean.getOrder().size() == 0) {
                    orderAdapter.setNewInstance(null);
                    orderAdapter.setEmptyView(R.layout.empty_view);
                } else {
                    orderAdapter.setNewInstance(bean.getOrder());
                }
                // When next is 0, no further page exists, so load-more is ended and onLoadMore is
                // not triggered.
                if (bean.getNext() == 0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        RetrofitEngine.getInstence().API()
                .myOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests the page already incremented by the load-more listener and appends the result.
     * Unlike getData, it does not touch the swipe spinner.
     */
    private void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("status", "" + type);

        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());

                // Steps page back so the failed page is requested again. loadMoreFail lets the
                // user retry from the footer.
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(OrderListBean bean) {
                // A null order list adds nothing, but the load-more state is still set from next.
                if (bean.getOrder() != null) {
                    orderAdapter.addData(bean.getOrder());
                }
                if (bean.getNext() == 0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Marks this page as done so the module can call onLoadMore again when the
                    // user reaches the end.
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);

                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API()
                .myOrderList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
