/*
 * Shows a shop's view, order and collection counts, and lets the user narrow a second set of
 * counts to a date range. initData loads once with no range. Picking a range in the calendar
 * dialog stores it in the fields below and reloads through getData, which sends any range to
 * shopData and fills the text views from the result.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ShopDataBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 店铺数据：浏览、订单、收藏的总数、昨日和今日，以及所选日期段内的筛选数。
 */
public class SellerDataActivity extends BaseMvpActivity {
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_coll)
    TextView tvColl;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shaixuan)
    TextView tvShaixuan;

    /**
     * Milliseconds of the last picked range. 0 means nothing has been picked yet, and
     * onViewClicked uses that to skip restoring a selection.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;
    /**
     * The range as yyyy-MM-dd strings sent to the server. They are null until the first pick and
     * are then always set together.
     */
    private String stime;
    private String etime;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_data;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("店铺数据");
        getData();
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_date)
    public void onViewClicked() {
        CalendarPicker picker = new CalendarPicker(mActivity);
        Calendar calendar = Calendar.getInstance();
        Date endDate = calendar.getTime();
        // endDate was taken before this shift, so the pickable span runs from one year ago to now.
        calendar.add(Calendar.YEAR, -1);
        picker.setRangeDate(calendar.getTime(), endDate);
        // Reopening the picker shows the previous range selected instead of an empty one.
        if (startTimeInMillis != 0) {
            picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        }
        picker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(ColorUtils.getColor(R.color.colorTheme))
                .dayStressTextColor(ColorUtils.getColor(R.color.colorTheme)));
        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                // Only the calendar day is kept in the strings sent to the server, while the
                // millisecond fields keep the full time for reselecting.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                startTimeInMillis = startDate.getTime();
                endTimeInMillis = endDate.getTime();
                stime = simpleDateFormat.format(startDate);
                etime = simpleDateFormat.format(endDate);
                tvDate.setText(stime + "~" + etime);
                getData();
            }
        });
        picker.show();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Checking stime alone is enough because etime is set in the same listener. With no range
        // the map is empty and the request carries no filter.
        if (stime != null) {
            map.put("stime", stime);
            map.put("etime", etime);
        }
        showLoading();
        ModelSubscriber<ShopDataBean> subscriber = new ModelSubscriber<ShopDataBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(ShopDataBean bean) {
                // view, order and coll are read without null checks. shaixuan is only shown when
                // present; otherwise tvShaixuan keeps whatever text it had.
                tvView.setText(count("浏览量", bean.getView().getTotal(), bean.getView().getZuori(), bean.getView().getJinri()));
                tvOrder.setText(count("订单量", bean.getOrder().getTotal(), bean.getOrder().getZuori(), bean.getOrder().getJinri()));
                tvColl.setText(count("收藏量", bean.getColl().getTotal(), bean.getColl().getZuori(), bean.getColl().getJinri()));
                if (bean.getShaixuan() != null) {
                    tvShaixuan.setText("浏览量 " + bean.getShaixuan().getView() + "　订单量 " + bean.getShaixuan().getOrder()
                            + "　收藏量 " + bean.getShaixuan().getColl());
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException ex) {
                msgToast(ex.getMessage());
            }
        };
        // The request runs on the IO scheduler and the subscriber's callbacks run on the main
        // thread, which the text view updates need.
        RetrofitEngine.getInstence().API().shopData(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * count("浏览量", 120, 5, 3) returns the name, a newline, then 120, 5 and 3 each after its label,
     * with full-width spaces between them.
     */
    private String count(String name, int total, int zuori, int jinri) {
        return name + "\n总计 " + total + "　昨日 " + zuori + "　今日 " + jinri;
    }
}
