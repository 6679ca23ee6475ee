/*
 * Shows the user's favourites as one paged list of either shops or services, chosen by the "type"
 * extra (3 or absent means shops). initData creates both adapters and fetches page 1 of the chosen
 * kind, and the adapter is attached to the RecyclerView only when that first page succeeds. The
 * load-more listeners on both adapters raise the shared page counter and fetch the next page. The
 * new items are appended, paging ends when the server's next flag is 0, and the counter is rolled
 * back on failure. Every request also carries the "keyword" extra. Item clicks open a shop detail
 * screen or start a chat.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.MySeeAdapter;
import com.zz.mallapp.adapter.ShopListAdapter;
import com.zz.mallapp.bean.MyCollectServerBean;
import com.zz.mallapp.bean.MyCollectShopBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.util.Divider;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CollectResultActivity extends BaseMvpActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds service favourites; it is filled by getServer and loadMoreServer.
     */
    private MySeeAdapter serverAdapter;
    /**
     * Holds shop favourites; it is filled by getShop and loadMoreShop.
     */
    private ShopListAdapter shopListAdapter;
    /**
     * The last requested page, counted from 1; a failed load-more takes it back.
     */
    private int page = 1;

    @Override
    public void initData() {
        mTitleBar.setTitle("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mContext.getResources().getColor(R.color.bg_layout)
                , false, SizeUtils.dp2px(0), 0, 0, 0));
        // Both adapters are created even though only one is shown, because initListener calls into
        // both and so must run after this.
        shopListAdapter = new ShopListAdapter();
        serverAdapter = new MySeeAdapter();
        // Any type other than 3 selects services; with no extra, the default of 3 selects shops.
        if (getIntent().getIntExtra("type", 3) == 3) {//商家
            getShop();
        } else {//服务
            getServer();
        }
    }

    @Override
    public void initListener() {
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The numeric shop id becomes a string extra by concatenation, so id 42 is sent as
                // "42".
                ActivityUtils.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", "" + shopListAdapter.getItem(position).getId()));
            }
        });
        // Only taps on the tv_talk child are reported to the child-click listener below.
        shopListAdapter.addChildClickViewIds(R.id.tv_talk);
        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_talk) {
                    // The chat is started with the item's user_id as a string, not with its shop
                    // id.
                    App.getInstance().startChat(shopListAdapter.getItem(position).getUser_id() + "");
                }
            }
        });
        serverAdapter.addChildClickViewIds(R.id.layout_shop);
        serverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.layout_shop) {
                    // Service items pass their shop_id under the same "id" key that the shop list
                    // uses.
                    ActivityUtils.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", serverAdapter.getItem(position).getShop_id()));
                }
            }
        });
        shopListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter rises before the request so that the next page is asked for; after
                // page 1, this requests page 2.
                page++;
                loadMoreShop();
            }
        });
        serverAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMoreServer();
            }
        });
    }

    private void getShop() {
        // A fresh load always starts again from page 1, dropping any earlier paging.
        page = 1;
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<MyCollectShopBean>() {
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
            public void onSuccess(MyCollectShopBean bean) {
                // The adapter is attached only here, so if the first page fails the list has no
                // adapter and load-more can never fire.
                recyclerView.setAdapter(shopListAdapter);
                // setNewInstance replaces the whole list with the items of the first page.
                shopListAdapter.setNewInstance(bean.getShop());
                // A next value of 0 means there are no more pages, so load-more is closed at once;
                // otherwise the module stays ready to ask for page 2.
                if (bean.getNext() == 0) {
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .collectShop(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Does not touch page itself; it relies on the load-more listener having raised it just
     * before.
     */
    private void loadMoreShop() {
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<MyCollectShopBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Undoing the raise makes a retry ask for the same page: if page 2 fails, the
                // counter drops back to 1, and the next load-more asks for 2 again.
                page--;
                // Puts the load-more footer into its failed state so that loading can be tried
                // again.
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(MyCollectShopBean bean) {
                // New items are appended after those already shown.
                shopListAdapter.addData(bean.getShop());
                if (bean.getNext() == 0) {
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // Re-arms the module so that scrolling further asks for the following page.
                    shopListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // The same rollback as on a network error, so a server-side error code also lets
                // the same page be retried.
                page--;
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .collectShop(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Mirrors getShop for service favourites, attaching serverAdapter on success.
     */
    private void getServer() {
        page = 1;
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<MyCollectServerBean>() {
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
            public void onSuccess(MyCollectServerBean bean) {
                recyclerView.setAdapter(serverAdapter);
                // Service favourites are read from the bean's coll list.
                serverAdapter.setNewInstance(bean.getColl());
                if (bean.getNext() == 0) {
                    serverAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .collectServer(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void loadMoreServer() {
        Map<String, String> data = new HashMap<>();
        data.put("page", page + "");
        data.put("keyword", getIntent().getStringExtra("keyword"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<MyCollectServerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Rolls the page back exactly as loadMoreShop does, so the retry repeats the
                // failed page.
                page--;
                serverAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(MyCollectServerBean bean) {
                // Appends the next page of service items after those already shown.
                serverAdapter.addData(bean.getColl());
                if (bean.getNext() == 0) {
                    serverAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    serverAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                serverAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .collectServer(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_result;
    }
}
