/*
 * The fragment is the message tab. It shows an unread-dot flag and the newest notice of the
 * current type. While the user is logged in, both requests run once in initListener, again on
 * every onUserVisible, and again on swipe-to-refresh, and the two requests run side by side.
 * Tapping the notice row opens NoticeListActivity with the same type. The view fields are filled
 * by MessageFragment_ViewBinding before they are used here.
 */
package com.zz.mallapp.user.message;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.IsReadBean;
import com.zz.mallapp.bean.NoticeListBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.home.NoticeListActivity;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends LazyMvpFragment {
    // The notices' type: "1" the buyers', "2" the sellers' (MessageSellerFragment).
    protected String type = "1";

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only getData's onAfter clears the refreshing spinner, so the spinner stops when
                // the unread check ends, whatever the state of the notice request.
                getData();
                getLastData();
            }
        });
        layout_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current type is passed on, so the list opened matches the notices shown
                // here.
                startActivity(new Intent(mContext, NoticeListActivity.class).putExtra("type", type));
            }
        });
        // When logged out nothing is requested, and the views keep their layout defaults.
        if (LoginUtils.isLogin()){

            getData();
            getLastData();
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    LinearLayout layout_notice;
    TextView tvNoticeTitle;
    TextView tvNoticeContent;
    TextView tvNoticeTime;
    View redCircle;
    SwipeRefreshLayout swipeRefresh;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }
    private void getData(){
        // getData and getLastData each pair their own showLoading with a hideLoading in onAfter.
        showLoading();
        // The unread check is sent with an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        ModelSubscriber isReadBeanModelSubscriber = new ModelSubscriber<IsReadBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(IsReadBean model) {
                // A value of 1 shows the red dot, and any other value hides it.
                if (model.is_news == 1){
                    redCircle.setVisibility(View.VISIBLE);
                }else {
                    redCircle.setVisibility(View.GONE);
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
        };

        // 查询是否有未读消息
        RetrofitEngine.getInstence().API().isUnread(
                params
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReadBeanModelSubscriber);
    }

    private void getLastData(){
        Map<String, String> map = new HashMap<>();
        // The type selects which group of notices the server returns.
        map.put("type", type);
        showLoading();
        ModelSubscriber newsSubscriber = new ModelSubscriber<NoticeListBean>() {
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
            public void onSuccess(NoticeListBean bean) {
                // Only the first notice is shown. A null or empty list leaves the previous time
                // and content text in place.
                if (bean.getNews()!=null&&bean.getNews().size()>0) {
                    tvNoticeTime.setText(bean.getNews().get(0).createtime);
                    tvNoticeContent.setText(bean.getNews().get(0).title);
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence()
                .API()
                .newsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsSubscriber);
    }

    /**
     * This is left empty because the first load already happens in initListener.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // The data is reloaded each time this visibility hook fires while the user is logged in.
        if (LoginUtils.isLogin()){
            getData();
            getLastData();
        }
    }

}
