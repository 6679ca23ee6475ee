/*
 * Shows the seller's orders as five tabs in a scroll indicator over a pager, each page a new
 * SellerOrderFragment given its tab index as "type". The "position" intent extra picks the first
 * tab shown. The adapter builds the tab views and collects each tab's badge view in textViewList.
 * getOrderNum then fetches counts and fills the badges for tabs 1 to 4, and it runs again whenever
 * a UserOrderRefreshEven event arrives.
 */
package com.zz.mallapp.seller.home;

import android.annotation.SuppressLint;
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

/**
 * 商家订单列表：五个标签，每个是一个SellerOrderFragment，"position"选中打开的标签。
 */
public class SellerOrderActivity extends BaseMvpActivity {
    @BindView(R.id.indicator_view)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.view_pager)
    SViewPager viewPager;
    /**
     * Badge views in the order getViewForTab was called, so index i matches tab i only if each tab
     * is built once, in order.
     */
    List<TextView> textViewList = new ArrayList<>();
    private int position = 0;
    IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * getCount returns its length and onSuccess reads badge indexes 1 to 4, so the array and those
     * indexes must stay in step.
     */
    private String[] tabText = {"全部", "已预约", "待评价", "已超时", "未到店"};

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("订单列表");
        // Without the extra, position stays 0 and the first tab opens.
        position = getIntent().getIntExtra("position", position);
        viewPager.setCanScroll(true);
        int selectColor = getResources().getColor(R.color.colorTheme);
        int unSelectColor = getResources().getColor(R.color.black_content);
        indicatorView.setOnTransitionListener(new MyOnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(16, 14));

        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        inflater = LayoutInflater.from(mActivity);
        indicatorViewPager.setAdapter(new OrderIndicatorAdapter(getSupportFragmentManager()));
        // false switches to the tab without the page-change animation.
        indicatorViewPager.setCurrentItem(position, false);
        // The counts arrive asynchronously. If the tabs are not built yet, the size check in
        // onSuccess skips the badges.
        getOrderNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDada(UserOrderRefreshEven userOrderRefreshEven) {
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
            // Inflated against the tab container but not attached, so the indicator adds it itself
            // with the container's layout params.
            @SuppressLint("InflateParams")
            View contentView = inflater.inflate(R.layout.item_textview_unread, viewGroup, false);
            TextView tvText = contentView.findViewById(R.id.text_view);
            // Appended on every call and never replaced, so onSuccess uses the views from the
            // first five calls.
            textViewList.add(contentView.findViewById(R.id.tv_unread));
            tvText.setGravity(Gravity.CENTER);
            tvText.setText(tabText[i]);
            return contentView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // SellerOrderFragment turns the tab index into the order status it asks for.
            SellerOrderFragment fragment = new SellerOrderFragment();
            Bundle bundle = new Bundle();
            // position is autoboxed to an Integer before being stored.
            bundle.putSerializable("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabText.length;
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

    // 订单状态角标
    private void getOrderNum() {
        // Stays empty, so the counts request sends no parameters.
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
                // Skips the badges until all five tabs have added theirs. The first tab, 全部, never
                // gets a badge.
                if (textViewList.size() >= tabText.length) {
                    // Indexes 1 to 4 follow tabText: 已预约, 待评价, 已超时, 未到店.
                    setUnread(textViewList.get(1), model.getOrder().getYiyuyue());
                    setUnread(textViewList.get(2), model.getOrder().getDaipingjia());
                    setUnread(textViewList.get(3), model.getOrder().getYichaoshi());
                    setUnread(textViewList.get(4), model.getOrder().getWeidaodian());
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The network call runs on the IO scheduler, and the callbacks run on the main thread
        // where the badge views are changed.
        RetrofitEngine.getInstence().API().getOrderNumSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void setUnread(TextView textView, Integer num) {
        // A null, zero or negative count hides the badge, while a count of 3 shows "3".
        if (num != null && num > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(num + "");
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
