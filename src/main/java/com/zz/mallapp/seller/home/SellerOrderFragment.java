/*
 * Shows a seller's paged order list for one status, fetched from the sellerOrderList endpoint.
 * initData turns the "type" argument into the status value the request sends, sets up the list and
 * loads page 1. initListener wires three actions: pull-to-refresh reloads from page 1, load-more
 * advances the page and appends rows, and two row buttons each confirm in a dialog and then post
 * status "1" or "2" to yidaodian and reload. The page field is the paging state shared by all
 * three actions: getData replaces the rows, loadMore appends to them, and a failed loadMore steps
 * the page back. Refreshes and status changes also post UserOrderRefreshEven on the default
 * EventBus.
 */
package com.zz.mallapp.seller.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.SellerOrderAdapter;
import com.zz.mallapp.bean.SellerOrderListBean;
import com.zz.mallapp.bean.UserOrderRefreshEven;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no presenter: each request goes straight through RetrofitEngine, runs on the io scheduler
 * and reports to an anonymous subscriber on the main thread.
 */
public class SellerOrderFragment extends BaseMvpFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page number sent with each list request. It starts at 1 and is reset to 1 by refresh and by
     * status changes. It is incremented before loadMore and decremented when that load fails.
     */
    private int page=1;
    /**
     * Status filter sent as "status". onCreate reads it from the "type" argument and initData
     * remaps it before the first request.
     */
    private int type;
    SellerOrderAdapter orderAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to have been created with an arguments Bundle; a missing "type" key
        // gives 0.
        type = getArguments().getInt( "type",0);
    }

    @Override
    protected void initData() {
        // Only tab values 3 and 4 are remapped, to -2 and -3. For example, type 3 makes getData
        // send status "-2". Every other value is sent unchanged.
        if (type==3) {
            type = -2;
        }
        if (type==4) {
            type = -3;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 0.7dp divider between rows in line_color.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.line_color),false, SizeUtils.dp2px(0), 0, 0, 0));
        orderAdapter = new SellerOrderAdapter();
        recyclerView.setAdapter(orderAdapter);
        getData();
    }

    @Override
    protected void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 so getData replaces the rows instead of appending, then tells
                // EventBus subscribers the order lists should refresh.
                page=1;
                getData();
                EventBus.getDefault().post(new UserOrderRefreshEven());
            }
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page before the request. loadMore's error paths step it back, so a
                // retry asks for the same page. For example, on page 2, reaching the end requests
                // page 3; if that fails, page returns to 2.
                page++;
                loadMore();
            }
        });
        // Only clicks on these two row views reach the child-click listener below.
        orderAdapter.addChildClickViewIds( R.id.tv_yidaodian,  R.id.tv_weidaodian);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_weidaodian:
                        // Only the dialog's right button acts: it sends status "2" for this row's
                        // order id. The left button does nothing here.
                        DFDialog weidaodianDialog = new DFDialog(mContext);
                        weidaodianDialog.setContent("确定用户未到店?");
                        weidaodianDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {
                            }

                            @Override
                            public void onRight() {
                                // Appends "" to the order id to pass it as a String.
                                yidaodianOrweidaodian(orderAdapter.getItem(position).getId()+"","2");
                            }
                        });
                        weidaodianDialog.show();
                        break;
                    case R.id.tv_yidaodian:
                        // Same confirm-then-send flow as the case above, but with status "1".
                        DFDialog yidaodianDialog = new DFDialog(mContext);
                        yidaodianDialog.setContent("确定用户已到店?");
                        yidaodianDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {
                            }

                            @Override
                            public void onRight() {
                                yidaodianOrweidaodian(orderAdapter.getItem(position).getId()+"","1");
                            }
                        });
                        yidaodianDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 已到店和未到店
     * */
    private void yidaodianOrweidaodian(String id,String status) {
        // Sends the order id and status as a form map. On success it shows the server message and
        // reloads from page 1 so the list reflects the change. onAfter hides the loading view
        // shown here.
        showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("status", status);
        MsgSubscriber subscriber = new MsgSubscriber() {

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
                page = 1;
                getData();
                // Other screens subscribed to this event refresh their order lists too.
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
        };
        RetrofitEngine.getInstence().API().yidaodian(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Requests the current page with the status filter and replaces the adapter's rows with the
     * result. It runs on the first load, on refresh and after a status change, so page is 1 on
     * each of those paths.
     */
    private void getData() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page+"");
        hashMap.put("status", type+"");
        showLoading();
        ModelSubscriber<SellerOrderListBean> modelSubscriber = new ModelSubscriber<SellerOrderListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // Stops the pull-to-refresh spinner whether or not a swipe started this request.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(SellerOrderListBean sellerOrderListBean) {
                // A null or empty order list clears the rows and shows the empty layout.
                if (sellerOrderListBean.getOrder()==null||sellerOrderListBean.getOrder().size()==0) {
                    orderAdapter.setNewInstance(null);
                    orderAdapter.setEmptyView(R.layout.empty_view);
                }else {
                    orderAdapter.setNewInstance(sellerOrderListBean.getOrder());
                }
                // next == 0 puts the load-more footer into its end state, so scrolling asks for no
                // further pages.
                if (sellerOrderListBean.getNext()==0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().sellerOrderList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber);

    }

    /**
     * Fetches the already-incremented page and appends its orders. Unlike getData, it does not
     * touch the swipe spinner.
     */
    private void loadMore() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page+"");
        hashMap.put("status", type+"");
        showLoading();
        ModelSubscriber<SellerOrderListBean> modelSubscriber = new ModelSubscriber<SellerOrderListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Marks the load-more footer failed so the user can try again, with the same page.
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(SellerOrderListBean sellerOrderListBean) {
                // next == 0 ends paging; any other value re-enables the footer for the next page.
                orderAdapter.addData(sellerOrderListBean.getOrder());
                if (sellerOrderListBean.getNext()==0) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    orderAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // Rolls back the page increment for a server error code, the same way the
                // HTTP-error path does.
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().sellerOrderList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber);

    }
}
