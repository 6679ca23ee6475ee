/*
 * Shows the user's browsing history as one of two paged lists, visited shops or visited services,
 * in a single RecyclerView whose adapter is swapped as the user changes tabs. The tab is held in
 * type, read first from the launching intent and then changed by the two tab labels. getShop and
 * getData load page 1 and replace a list, while loadMoreShop and loadMore, fired by each adapter's
 * load-more module, append the next page. Both lists share the page counter and the optional
 * keyword filter, so a tab switch restarts paging at 1.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.MySeeShopTitleAdapter;
import com.zz.mallapp.adapter.MySeeTitleAdapter;
import com.zz.mallapp.bean.MySeeBean;
import com.zz.mallapp.bean.MySeeShopBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MySeeActivity extends BaseMvpActivity {
    /**
     * tvShop and tvServer act as tab labels: the selected one gets the theme colour and the other
     * the normal text colour.
     */
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_server)
    TextView tvServer;

    /**
     * page is the number of the most recent page requested and is shared by both lists; type
     * defaults to 6, so a launch without the extra opens on shops.
     */
    private int page = 1, type = 6;
    /**
     * Optional search filter taken from the intent; when null, no keyword parameter is sent.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_see;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both adapters are built once in initData and reused, so each keeps its own rows and
     * load-more state across tab switches.
     */
    MySeeTitleAdapter mySeeAdapter;
    private MySeeShopTitleAdapter shopTitleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Reading the extras here lets a search screen reopen this activity filtered and on a
        // chosen tab; a missing type falls back to 6.
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 6);
        mTitleBar.setTitle("浏览记录");
        mTitleBar.getRightImage().setImageResource(R.mipmap.icon_sousuo);
        mTitleBar.setRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current tab so the search screen knows which list it is searching.
                startActivity(new Intent(mContext, SearchDataActivity.class).putExtra("type", type));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The separator is 0.7dp converted to pixels, drawn in the bg_layout colour.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mContext.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0), 0, 0, 0));
        mySeeAdapter = new MySeeTitleAdapter();
        shopTitleAdapter = new MySeeShopTitleAdapter();
        // type 6 shows visited shops, any other value shows visited services
        if (type == 6) {
            tvShop.setTextColor(ColorUtils.getColor(R.color.colorTheme));
            tvServer.setTextColor(ColorUtils.getColor(R.color.black_word));
            getShop();
        } else {
            tvServer.setTextColor(ColorUtils.getColor(R.color.colorTheme));
            tvShop.setTextColor(ColorUtils.getColor(R.color.black_word));
            getData();
        }
    }


    @Override
    public void initListener() {
        // Each listener advances page before requesting, so after page 1 the first scroll to the
        // end asks for page 2; the failure handlers undo that step.
        shopTitleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ++page;
                loadMoreShop();
            }
        });
        mySeeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ++page;
                loadMore();
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request is made directly through RetrofitEngine in this
        // activity.
        return null;
    }

    @OnClick({R.id.tv_shop, R.id.tv_server})
    public void onViewClicked(View view) {
        // Tapping a tab, even the one already shown, sets type, recolours the labels and reloads
        // from page 1.
        switch (view.getId()) {
            case R.id.tv_shop:
                type = 6;
                tvShop.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvServer.setTextColor(ColorUtils.getColor(R.color.black_word));
                getShop();
                break;
            case R.id.tv_server:
                // 2 is the type value used for the service tab; initData treats every value other
                // than 6 the same way.
                type = 2;
                tvServer.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvShop.setTextColor(ColorUtils.getColor(R.color.black_word));
                getData();
                break;
        }
    }

    private void getShop() {
        // Resetting the shared page makes later load-more requests continue from page 1 of this
        // list, even if the other tab had paged further.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        if (keyword != null) map.put("keyword", keyword);
        // The loading indicator is shown before each request and hidden in onAfter.
        showLoading();
        ModelSubscriber<MySeeShopBean> subscriber = new ModelSubscriber<MySeeShopBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(MySeeShopBean bean) {
                // A reply that comes after the user has moved to the service tab is dropped.
                if (type != 6) {
                    return;
                }
                recyclerView.setAdapter(shopTitleAdapter);
                // setNewInstance replaces all earlier rows; when next is 0 there are no more
                // pages, and loadMoreEnd stops the load-more module from firing.
                shopTitleAdapter.setNewInstance(bean.getShop());
                if (bean.getNext() == 0)
                    shopTitleAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onHttpError(ApiException e) {
                // On a failed first page the old rows stay and only a toast is shown; page stays
                // at 1.
                msgToast(e.getMessage());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // Work runs on the io scheduler and results are observed on the main thread, so the
        // callbacks can touch views directly.
        RetrofitEngine.getInstence().API().mySeeShop(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void loadMoreShop() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        if (keyword != null) map.put("keyword", keyword);
        showLoading();
        ModelSubscriber<MySeeShopBean> subscriber = new ModelSubscriber<MySeeShopBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(MySeeShopBean bean) {
                // addData appends to the rows already shown; loadMoreComplete re-arms the module
                // for the next page when next is non-zero.
                shopTitleAdapter.addData(bean.getShop());
                if (bean.getNext() == 0)
                    shopTitleAdapter.getLoadMoreModule().loadMoreEnd();
                else
                    shopTitleAdapter.getLoadMoreModule().loadMoreComplete();
            }


            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Stepping page back keeps the counter on the last page that arrived, so a retry
                // after loadMoreFail asks for the same page again: a failing request for page 3
                // leaves page at 2, and the retry increments it back to 3.
                page--;
                shopTitleAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                shopTitleAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().mySeeShop(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void getData() {
        // Same first-page flow as getShop, but it calls mySee and fills the service adapter.
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        if (keyword != null) map.put("keyword", keyword);
        showLoading();
        ModelSubscriber<MySeeBean> subscriber = new ModelSubscriber<MySeeBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(MySeeBean bean) {
                // Drops the reply if the user switched back to the shop tab before it arrived, so
                // the shop list is not replaced.
                if (type == 6) {
                    return;
                }
                mySeeAdapter.setNewInstance(bean.getLiulan());
                recyclerView.setAdapter(mySeeAdapter);
                if (bean.getNext() == 0)
                    mySeeAdapter.getLoadMoreModule().loadMoreEnd();
            }


            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().mySee(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void loadMore() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        if (keyword != null) map.put("keyword", keyword);
        showLoading();
        ModelSubscriber<MySeeBean> subscriber = new ModelSubscriber<MySeeBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(MySeeBean bean) {
                // Appends the services under liulan to the service list.
                mySeeAdapter.addData(bean.getLiulan());
                if (bean.getNext() == 0)
                    mySeeAdapter.getLoadMoreModule().loadMoreEnd();
                else
                    mySeeAdapter.getLoadMoreModule().loadMoreComplete();
            }


            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Same rollback as in loadMoreShop: page returns to the last loaded page before
                // the module is marked failed.
                page--;
                mySeeAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                mySeeAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().mySee(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
