/*
 * Shows a paged list of notices of one type and lets the user open a notice or mark them all read.
 * initData reads the type from the intent, sets up the list and the title-bar action, then loads
 * page 1 through getData. getData replaces the list, loadMore appends the next page, and read
 * marks everything read and then calls getData again. The page counter and type are shared by all
 * three requests. initListener uses the adapter built in initData, so it must run after it.
 */
package com.zz.mallapp.user.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.HomeNoticeAdapter;
import com.zz.mallapp.bean.NoticeListBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class NoticeListActivity extends BaseMvpActivity {


    RecyclerView recyclerNotice;
    /**
     * The default is replaced in initData by the intent extra "type", which all three requests
     * then send.
     */
    private String type="1";

    HomeNoticeAdapter noticeAdapter;


    /**
     * Page last requested. getData resets it to 1 and each loadMore advances it by one, stepping
     * back when that request fails.
     */
    private int page=1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }



    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("公告列表");
        // The right-hand title text is the "mark all read" action, which goes through read.
        mTitleBar.setRightText("全部已读",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                read();
            }
        });
        type=getIntent().getStringExtra("type");
        recyclerNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerNotice.setNestedScrollingEnabled(false);
        // The divider thickness is 0.7dp converted to pixels and uses the line_color resource.
        recyclerNotice.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.line_color),false,SizeUtils.dp2px(0f),0,0,0));
        noticeAdapter=new HomeNoticeAdapter();
        recyclerNotice.setAdapter(noticeAdapter);
        getData();
    }

    @Override
    public void initListener() {
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the detail screen with the tapped item's id. It then sets is_du to 1 on
                // the local item and redraws only that row, so the change shows without a new
                // request.
                startActivity(new Intent(mContext,NoticeDetailActivity.class).putExtra("id",noticeAdapter.getItem(position).id));
                noticeAdapter.getItem(position).is_du=1;
                noticeAdapter.notifyItemChanged(position);
            }
        });
        // The adapter's load-more module calls this when it asks for the next page. Once
        // loadMoreEnd has been called it stops asking.
        noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

    }

    /**
     * Sends the current type to readNews. On success it toasts the server message and reloads from
     * page 1 so the list reflects the new state. On errors it only toasts.
     */
    private void read(){
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", type);

        MsgSubscriber msgSubscriber = new MsgSubscriber() {

            @Override
            public void onAfter() {
                // Hides the spinner shown at the start of read.
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
                getData();
            }

            @Override
            public void onCodeError(int code, String errmsg) {

                msgToast(errmsg);
            }

            @Override
            public void onHttpError(ApiException e) {

                msgToast(e.getMessage());
            }
        };
        // The request runs on the io scheduler and results come back on the main thread, where the
        // adapter and toasts can be touched.
        RetrofitEngine.getInstence().API()
                .readNews(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgSubscriber);
    }

    /**
     * Reloads from the first page. setNewInstance swaps in the whole list instead of appending to
     * it.
     */
    private void getData(){
        page=1;
        Map<String,String > map=new HashMap<>();
        map.put("page",page+"");
        map.put("type",type);
        showLoading();
        ModelSubscriber<NoticeListBean> listSubscriber = new ModelSubscriber<NoticeListBean>() {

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
            public void onSuccess(NoticeListBean lists) {
                noticeAdapter.setNewInstance(lists.getNews());
                // A next value of 0 means no further page. For example, a first page with next ==
                // 0 ends loading at once, so scrolling never calls loadMore.
                if (lists.getNext() == 0) {
                    noticeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String errmsg) {
                msgToast(errmsg);
            }
        };

        RetrofitEngine.getInstence().API()
                .newsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }

    /**
     * The counter is raised before the map is built, so the request carries the new page. After
     * getData, the first loadMore asks for page 2.
     */
    private void loadMore(){
        page++;
        Map<String,String > map=new HashMap<>();
        map.put("page",page+"");
        map.put("type",type);
        showLoading();
        ModelSubscriber<NoticeListBean> listSubscriber = new ModelSubscriber<NoticeListBean>() {

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Stepping back together with loadMoreFail lets a retry ask for the same page
                // again. For example, if page 3 fails, page returns to 2 and the next loadMore
                // requests 3 again.
                page--;
                noticeAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(NoticeListBean lists) {
                // Appends the new rows. Then either loadMoreEnd stops further requests when next
                // is 0, or loadMoreComplete re-arms the module for the next page.
                noticeAdapter.addData(lists.getNews());
                if (lists.getNext() == 0) {
                    noticeAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    noticeAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String errmsg) {
                msgToast(errmsg);
                // Same rollback as for an HTTP error, so a server-side error does not skip a page.
                page--;
                noticeAdapter.getLoadMoreModule().loadMoreFail();
            }
        };

        RetrofitEngine.getInstence().API()
                .newsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }
}
