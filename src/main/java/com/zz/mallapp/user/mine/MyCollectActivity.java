/*
 * Shows the user's collected shops or collected services in one RecyclerView and switches between
 * two adapters when a tab text view is tapped. The type field (3 for the shop tab, 4 for the
 * service tab) marks the active list, is passed to the search screen, and lets a late first-page
 * reply be ignored. getShop and getServer reset the shared page counter to 1 and replace the list.
 * Each adapter's load-more listener raises page and calls loadMoreShop or loadMoreServer to append
 * the next page, and a failure lowers page again. initListener needs the adapters that initData
 * creates.
 */
package com.zz.mallapp.user.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyCollectActivity extends BaseMvpActivity {

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_server)
    TextView tvServer;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Next page number to request, shared by both tabs: getShop and getServer reset it to 1, and
     * the load-more paths move it up or down.
     */
    private int page=1;
    /**
     * Holds 3 while the shop tab is active and 4 while the service tab is; the starting value 3
     * matches the shop list that initData loads first.
     */
    private int type=3;
    /**
     * The adapters are built once and put into recyclerView only when their first page arrives, so
     * each keeps its own data and load-more state across tab changes.
     */
    private ShopListAdapter shopListAdapter;
    private MySeeAdapter serverAdapter;
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("我的收藏");
        mTitleBar.getRightImage().setImageResource(R.mipmap.icon_sousuo);
        mTitleBar.setRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the current tab type, so it opens for whichever list
                // is showing when the icon is tapped.
                startActivity(new Intent(mContext, SearchDataActivity.class).putExtra("type",type));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mContext.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0.0f), 0, 0, 0));
        shopListAdapter=new ShopListAdapter();
        serverAdapter=new MySeeAdapter();

        // The shop tab is the starting tab, which matches type's initial value 3.
        getShop();
    }

    @Override
    public void initListener() {
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The detail screen takes the shop id as a string, so the numeric id is
                // concatenated onto an empty string.
                ActivityUtils.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id",""+shopListAdapter.getItem(position).getId()));
            }
        });
        // Only views registered here reach the child-click listener below, and the id check inside
        // selects the talk button among them.
        shopListAdapter.addChildClickViewIds(R.id.tv_talk);
        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.tv_talk){
                    // Starts a chat with the account behind the tapped shop, passing its user id
                    // as text.
                    App.getInstance().startChat(""+shopListAdapter.getItem(position).getUser_id());
                }
            }
        });
        serverAdapter.addChildClickViewIds(R.id.layout_shop);
        serverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.layout_shop){
                    // A service item opens the detail screen of its shop, with the item's shop id
                    // passed directly as the extra.
                    ActivityUtils.startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id",serverAdapter.getItem(position).getShop_id()));
                }
            }
        });
        shopListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with page 1 on screen this sets page to 2 before the request; if that
                // request fails, loadMoreShop sets it back to 1, so the next attempt asks for page
                // 2 again.
                page++;
                loadMoreShop();
            }
        });
        serverAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same counter as the shop list; getServer has already reset it to 1 when this tab
                // was opened.
                page++;
                loadMoreServer();
            }
        });
    }
    @OnClick({R.id.tv_shop, R.id.tv_server})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                // Setting type before fetching means any getServer reply still pending drops
                // itself, because its onSuccess checks for 4.
                type=3;
                tvShop.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvServer.setTextColor(ColorUtils.getColor(R.color.black_word));

                getShop();
                break;
            case R.id.tv_server:
                type=4;
                tvServer.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvShop.setTextColor(ColorUtils.getColor(R.color.black_word));

                getServer();
                break;
        }
    }
    /**
     * Loads page 1 of collected shops and makes shopListAdapter the visible adapter holding that
     * data.
     */
    private void getShop(){
        // Starting again at 1 also discards any page count left over from scrolling the other tab.
        page=1;
        final Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        // Paired with the hideLoading call in onAfter below.
        showLoading();
        ModelSubscriber subscriber=new ModelSubscriber<MyCollectShopBean>() {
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
            public void onSuccess(MyCollectShopBean model) {
                // A reply that comes after the user has moved to the service tab is dropped.
                if (type != 3) {
                    return;
                }
                // The adapter is attached only on success, so after an error the previous list
                // stays on screen.
                recyclerView.setAdapter(shopListAdapter);
                // setNewInstance replaces the adapter's whole data list, which drops any pages
                // appended earlier.
                shopListAdapter.setNewInstance(model.getShop());
                // A next value of 0 means the server has no further page, and loadMoreEnd stops
                // the load-more listener from asking for one.
                if (model.getNext()==0){
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };

        RetrofitEngine.getInstence().API()
                     .collectShop(map)
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(subscriber);
    }
    /**
     * Appends the page held in page to the shop list; the load-more listener has already raised
     * page before calling this.
     */
    private void loadMoreShop(){
        final Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        showLoading();
        ModelSubscriber subscriber=new ModelSubscriber<MyCollectShopBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Rolls back the increment so the failed page is requested again rather than
                // skipped, and loadMoreFail puts the load-more footer into its failed state.
                page--;
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(MyCollectShopBean model) {
                // addData appends, so earlier pages stay in place above the new items.
                shopListAdapter.addData(model.getShop());
                if (model.getNext()==0){
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    // loadMoreComplete re-arms the load-more trigger so the next scroll to the end
                    // requests the following page.
                    shopListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // A server error code gets the same rollback as an HTTP error, leaving page at the
                // last page that loaded.
                page--;
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }
        };

        RetrofitEngine.getInstence().API()
                      .collectShop(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(subscriber);
    }
    /**
     * Works like getShop for collected services: page 1, serverAdapter, and the coll list from the
     * reply.
     */
    private void getServer(){
        page=1;
        final Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        showLoading();
        ModelSubscriber subscriber=new ModelSubscriber<MyCollectServerBean>() {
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
            public void onSuccess(MyCollectServerBean model) {
                // Like the shop reply, this is dropped when the user has moved back to the shop
                // tab while it was loading.
                if (type != 4) {
                    return;
                }
                recyclerView.setAdapter(serverAdapter);
                serverAdapter.setNewInstance(model.getColl());
                if (model.getNext()==0){
                    serverAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };

        RetrofitEngine.getInstence().API()
                      .collectServer(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(subscriber);
    }

    /**
     * Appends the next page of collected services, using serverAdapter in the same way
     * loadMoreShop uses shopListAdapter.
     */
    private void loadMoreServer(){
        final Map<String,String> map=new HashMap<>();
        map.put("page",page+"");
        showLoading();
        ModelSubscriber subscriber=new ModelSubscriber<MyCollectServerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Undoes the listener's increment so a retry asks for the same page.
                page--;
                serverAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(MyCollectServerBean model) {
                serverAdapter.addData(model.getColl());
                if (model.getNext()==0){
                    serverAdapter.getLoadMoreModule().loadMoreEnd();
                }else {
                    serverAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                // Same rollback for an error code returned by the server.
                page--;
                serverAdapter.getLoadMoreModule().loadMoreFail();
            }
        };

        RetrofitEngine.getInstence().API()
                      .collectServer(map)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(subscriber);
    }

}
