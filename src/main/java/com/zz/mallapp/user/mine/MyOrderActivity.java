/*
 * Shows the user's orders as six swipeable tabs, each page an OrderFragment given its tab index
 * under the "type" argument. OrderIndicatorAdapter inflates every tab header and collects its
 * unread badge into textViewList. getOrderNum later fills those badges with per-status counts from
 * the server. The starting tab comes from the "position" intent extra, and each
 * UserOrderRefreshEven event re-runs the count request so the badges follow order changes.
 */
package com.zz.mallapp.user.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.OrderNumberBean;
import com.zz.mallapp.bean.UserOrderRefreshEven;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.widget.MyOnTransitionTextListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseMvpActivity {
    @BindView(R.id.indicator_view)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.view_pager)
    SViewPager viewPager;
    /**
     * Unread badge views in the order getViewForTab builds them; getOrderNum reads the badge for
     * tab i at index i.
     */
    List<TextView> textViewList = new ArrayList<>();
    /**
     * Tab to open first; it stays 0 when the intent carries no "position" extra.
     */
    private int position = 0;
    IndicatorViewPager indicatorViewPager;
    /**
     * Set in initData before the adapter is attached, because getViewForTab inflates with it.
     */
    private LayoutInflater inflater;

    @Override
    protected Boolean isEventBus() {
        return true;
    }
    @Override
    public void initData() {
        mTitleBar.setTitle("订单列表");
        mTitleBar.getRightImage().setImageResource(R.mipmap.icon_sousuo);
        mTitleBar.setRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchDataActivity.class));
            }
        });

        // The current value 0 acts as the default, so an intent without the extra opens the first
        // tab.
        position = getIntent().getIntExtra("position", position);
        viewPager.setCanScroll(true);
        int selectColor = getResources().getColor(R.color.colorTheme);
        int unSelectColor = getResources().getColor(R.color.black_content);
        indicatorView.setOnTransitionListener(new MyOnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(16, 14));

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        inflater = LayoutInflater.from(mActivity);
        indicatorViewPager.setAdapter(new OrderIndicatorAdapter(getSupportFragmentManager()));
        // Passing false jumps straight to the requested tab without a scroll animation.
        indicatorViewPager.setCurrentItem(position, false);
        // Counts are requested after the adapter is set, so the badge views can exist by the time
        // the reply arrives.
        getOrderNum();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDada(UserOrderRefreshEven userOrderRefreshEven){
        getOrderNum();
    }
    @Override
    public void initListener() {
    }

    private class OrderIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public OrderIndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public View getViewForTab(int i, View view, ViewGroup viewGroup) {
            // Inflated against the tab container for its layout params but not attached, so the
            // view is returned for the indicator to place.
            @SuppressLint("InflateParams")
            View contentView = inflater.inflate(R.layout.item_textview_unread, viewGroup,false);
            TextView tvText = contentView.findViewById(R.id.text_view);
            TextView tvUnread=contentView.findViewById(R.id.tv_unread);
            // Each call appends, so the list follows the order in which the indicator asks for
            // tabs.
            textViewList.add(tvUnread);
            tvText.setGravity(Gravity.CENTER);
            // Indexes 0 to 4 get their own labels; any other index, which is 5 given getCount of
            // 6, gets the last label.
            if (i == 0) {
                tvText.setText("全部");
            } else if (i==1){
                tvText.setText("已预约");
            }else if (i==2){
                tvText.setText("待评价");
            }else if (i==3){
                tvText.setText("已评价");
            }else if (i==4){
                tvText.setText("已超时");
            }else {
                tvText.setText("已取消");
            }
            return contentView;
        }

        /**
         * Each page gets a new OrderFragment whose "type" argument is its page index 0 to 5, boxed
         * to an Integer by putSerializable.
         */
        @Override
        public Fragment getFragmentForPage(int position) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("type",position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Six tabs, matching the six labels and the size check of 6 in getOrderNum.
            return 6;
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    private void getOrderNum() {
        // The count request carries no parameters, so the map stays empty.
        final Map<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderNumberBean>() {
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
            public void onSuccess(OrderNumberBean model) {
                int daiping = model.getOrder().getDaipingjia();
                int yichaoshi = model.getOrder().getYichaoshi();
                int yiyuyue = model.getOrder().getYiyuyue();
                int yiquxiao = model.getOrder().getYiquxiao();
                int yipingjia = model.getOrder().getYipingjia();
                // If the reply arrives before all six tab headers exist, no badge is touched; the
                // next refresh event requests the counts again.
                if (textViewList.size()>=6){
                    // Only tabs 1, 2 and 4 show counts, and a count of 0 or less hides the badge.
                    // Example: getYiyuyue returning 3 shows "3" on tab 1, while 0 hides that
                    // badge.
                    if (model.getOrder().getYiyuyue()>0){
                        textViewList.get(1).setVisibility(View.VISIBLE);
                        textViewList.get(1).setText(model.getOrder().getYiyuyue()+"");
                    }else {
                        textViewList.get(1).setVisibility(View.GONE);
                    }
                    if (model.getOrder().getDaipingjia()>0){
                        textViewList.get(2).setVisibility(View.VISIBLE);
                        textViewList.get(2).setText(model.getOrder().getDaipingjia()+"");
                    }else {
                        textViewList.get(2).setVisibility(View.GONE);
                    }
                    if (model.getOrder().getYichaoshi()>0){
                        textViewList.get(4).setVisibility(View.VISIBLE);
                        textViewList.get(4).setText(model.getOrder().getYichaoshi()+"");
                    }else {
                        textViewList.get(4).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().getOrderNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
