/*
 * Shows a seller's list of service entries in a paged, filterable RecyclerView and lets the seller
 * change their status or delete them. A five-tab indicator and the search box set the status and
 * keyword filters. A filter change, pull-to-refresh, search, EventBus refresh event or successful
 * edit calls getData, which resets page to 1 and replaces the list. The adapter's load-more module
 * calls loadMore to append the next page. The fields page and status are shared by both requests,
 * so a load-more reuses the last filter chosen. Row buttons change one item, and selecting rows
 * opens an edit bar whose batch actions work on the adapter's current selection.
 */
package com.zz.mallapp.seller.server;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ServerSellerAdapter;
import com.zz.mallapp.bean.SellerServerBean;
import com.zz.mallapp.bean.ServerListRefreshEvent;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServerSellerFragment extends BaseMvpFragment {

    /**
     * View fields are package-visible so ServerSellerFragment_ViewBinding can assign them; they
     * are null until that binding runs and again after it is unbound.
     */
    EditText etSearch;
    TextView tvSearch;
    FixedIndicatorView indicatorView;
    RecyclerView recyclerView;
    TextView tvAdd;
    TextView tvUp;
    TextView tvDown;
    TextView tvDelete;
    TextView tvCancel;
    LinearLayout layoutEdit;
    SwipeRefreshLayout swipeRefresh;
    ServerSellerAdapter serverSellerAdapter;

    /**
     * Number of the last page requested: getData resets it to 1, onLoadMore raises it before
     * calling loadMore, and loadMore lowers it again on failure.
     */
    private int page = 1;
    /**
     * Status filter sent with list requests, holding the selected tab index as a string, from "0"
     * for the first tab to "4" for the last.
     */
    private String status = "0";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_seller;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request in this fragment goes straight through
        // RetrofitEngine.
        return null;
    }

    @Override
    protected Boolean isEventBus() {
        // Turning EventBus on is what lets refresh(ServerListRefreshEvent) receive events.
        return true;
    }
    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        serverSellerAdapter = new ServerSellerAdapter();
        recyclerView.setAdapter(serverSellerAdapter);

        // Tab styling: the selected title uses the theme color at size 16 and the others use
        // black_content at 14, and a 35dp-wide ColorBar in the theme color marks the selected tab.
        int selectColor = getResources().getColor(R.color.colorTheme);
        int unSelectColor = getResources().getColor(R.color.black_content);
        indicatorView.setSplitMethod(0);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16, 14));
        ColorBar colorBar = new ColorBar(mActivity, mActivity.getResources().getColor(R.color.colorTheme), SizeUtils.dp2px(2));
        colorBar.setWidth(SizeUtils.dp2px(35f));
        indicatorView.setScrollBar(colorBar);
        indicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_textview, parent, false);
                textView.setGravity(Gravity.CENTER);
                // Positions map to titles: 0 全部 (all), 1 已上架 (listed), 2 已下架 (delisted), 3 审核中
                // (under review), and any other position, here only 4, gets 未通过 (not approved).
                if (position == 0) {
                    textView.setText("全部");
                } else if (position == 1) {
                    textView.setText("已上架");
                } else if (position == 2) {
                    textView.setText("已下架");
                } else if (position == 3) {
                    textView.setText("审核中");
                } else {
                    textView.setText("未通过");
                }
                return textView;
            }

            @Override
            public int getCount() {
                // Five tabs, so status only takes the values "0" to "4".
                return 5;
            }
        });
        indicatorView.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // The tab index becomes the status filter directly; for example, selecting the
                // third tab sends status "2", and getData restarts from page 1.
                status = select + "";
                getData();
            }
        });
        // First load uses status "0" and whatever text the search box holds.
        getData();
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    return true;
                }
                return false;
            }
        });
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        serverSellerAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request so that loadMore sends the next page number;
                // if the request fails, loadMore rolls it back.
                page++;
                loadMore();
            }
        });

        serverSellerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the editor for the tapped item and passes its id as a string extra named
                // "id".
                startActivity(new Intent(mContext, ServerEditActivity.class).putExtra("id",serverSellerAdapter.getItem(position).getId()+""));
            }
        });
        // Only the child views registered here report clicks to the listener below.
        serverSellerAdapter.addChildClickViewIds(R.id.tv_shangjia, R.id.tv_xiajia,R.id.iv_select);
        serverSellerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                String id = serverSellerAdapter.getItem(position).getId() + "";
                switch (view.getId()) {
                    case R.id.tv_shangjia:
                        // The row buttons send status "1" (tv_shangjia) and "2" (tv_xiajia), the
                        // same values that tv_up and tv_down send for a batch.
                        upAndDown(id,"1");
                        break;
                    case R.id.tv_xiajia:
                        upAndDown(id,"2");
                        break;
                    case R.id.iv_select:
                        // After the adapter's selection changes, isEdit decides whether the edit
                        // bar is shown or hidden; the hide path also calls clearEdit on the
                        // adapter.
                        serverSellerAdapter.clickSelect(position);
                        if(serverSellerAdapter.isEdit()){
                            showEditPop();
                        }else{
                            hideEditPop();
                        }
                        break;
                }
            }
        });
    }

    public void showEditPop() {
        layoutEdit.setVisibility(View.VISIBLE);
    }

    public void hideEditPop() {
        // Cancel and every successful batch action end here, so the adapter is reset through
        // clearEdit as well as the bar being hidden.
        serverSellerAdapter.clearEdit();
        layoutEdit.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, so getData can touch views; any ServerListRefreshEvent posted
     * on the bus reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ServerListRefreshEvent event) {
        getData();
    }

    /**
     * Click handler for the search and add buttons, wired up by ServerSellerFragment_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                getData();
                break;
            case R.id.tv_add:
                startActivity(new Intent(mContext, AddServerActivity.class));
                break;
        }
    }

    /**
     * Click handler for the edit bar; each batch action passes the adapter's getSelect() string as
     * the id parameter.
     */
    public void onViewEditClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                hideEditPop();
                break;
            case R.id.tv_delete:
                deleteServerBatch(serverSellerAdapter.getSelect());
                break;
            case R.id.tv_down:
                upAndDownBatch(serverSellerAdapter.getSelect(),"2");
                break;
            case R.id.tv_up:
                upAndDownBatch(serverSellerAdapter.getSelect(),"1");
                break;
        }
    }

    /**
     * Changes status for the selected items in one request. On success the edit bar is closed and
     * the list reloaded from page 1; on error only a toast appears and the selection stays.
     */
    private void upAndDownBatch(String id, String status) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                // hideLoading sits in onAfter rather than in each outcome callback, matching the
                // showLoading call at the start.
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                hideEditPop();
                getData();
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
        // The request runs on the io scheduler and its callbacks on the main thread, because the
        // subscriber touches views.
        RetrofitEngine.getInstence().API().upAndDownBatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);
    }

    /**
     * Deletes the selected items, with the same success and error handling as upAndDownBatch.
     */
    private void deleteServerBatch(String id) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                hideEditPop();
                getData();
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
        RetrofitEngine.getInstence().API().deleteServerBatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);
    }


    /**
     * Status change for a single row from its button; unlike the batch calls it leaves edit mode
     * alone and only reloads on success.
     */
    private void upAndDown(String id, String status) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                getData();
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
        RetrofitEngine.getInstence().API().upAndDown(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);
    }

    /**
     * Reloads from page 1 with the current status and keyword, replacing the adapter's data
     * instead of appending to it.
     */
    private void getData() {
        // Resetting page here means the next load-more asks for page 2.
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page + "");
        // The keyword is sent even when the box is empty.
        params.put("keyword", etSearch.getText().toString());
        showLoading();
        ModelSubscriber<SellerServerBean> subscriber = new ModelSubscriber<SellerServerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // Stops the pull-to-refresh spinner, since getData is also the refresh handler.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(SellerServerBean data) {
                serverSellerAdapter.setNewInstance(data.getGoods());
                // A next value of 0 marks the last page and ends load-more; for any other value
                // the module state is left unchanged here.
                if (data.getNext() == 0) {
                    serverSellerAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().serverSellerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches page number page with the same filters as getData and appends the results to the
     * list.
     */
    private void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", page + "");
        params.put("keyword", etSearch.getText().toString());
        showLoading();
        ModelSubscriber<SellerServerBean> subscriber = new ModelSubscriber<SellerServerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Rolls back the increment made in onLoadMore, so a retry asks for the same page;
                // for example, page goes from 2 to 3 on scroll, the request fails, and it returns
                // to 2. loadMoreFail marks the module's load as failed.
                page--;
                serverSellerAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(SellerServerBean data) {
                serverSellerAdapter.addData(data.getGoods());
                // A next value of 0 ends paging; any other value reports completion so further
                // scrolling can request the next page.
                if (data.getNext() == 0) {
                    serverSellerAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    serverSellerAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // Same rollback as on an HTTP error, so a server-side error code does not skip a
                // page.
                page--;
                serverSellerAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        // Uses the same endpoint as getData; only the page number and the append-versus-replace
        // handling differ.
        RetrofitEngine.getInstence().API().serverSellerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
