/*
 * Drives the seller's home screen. It loads the shop summary, the order badge count and the
 * latest-message flag from the server, shows them in the bound views and reloads them on
 * pull-to-refresh, when the page becomes visible to the user, and after any successful hours edit.
 * The field model holds the last loaded HomeSellerBean, and the hours-editing dialogs stay closed
 * until it is set. Clicks open other seller screens or edit business and rest hours through
 * dialogs. Tapping switch re-runs the login call for the stored user id, then restarts
 * MainActivity and closes the current activity.
 */
package com.zz.mallapp.seller.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.github.gzuliyujiang.calendarpicker.CalendarPicker;
import com.github.gzuliyujiang.calendarpicker.OnRangeDatePickListener;
import com.github.gzuliyujiang.calendarpicker.core.ColorScheme;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.HomeNoticeAdapter;
import com.zz.mallapp.bean.HomeSellerBean;
import com.zz.mallapp.bean.LastMsgBean;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.OrderNumberBean;
import com.zz.mallapp.dialog.RestTimeDialog;
import com.zz.mallapp.dialog.YingyeTimeDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.home.NoticeDetailActivity;
import com.zz.mallapp.user.home.NoticeListActivity;
import com.zz.mallapp.user.login.MobileLoginActivity;
import com.zz.mallapp.util.Divider;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.OrderView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// 卖家主页
public class HomeSellerFragment extends LazyMvpFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_huiyuanzhongxin)
    TextView tvHuiyuanzhongxin;
    @BindView(R.id.tv_dianpuxinxi)
    TextView tvDianpuxinxi;
    @BindView(R.id.tv_ruzhuxinxi)
    TextView tvRuzhuxinxi;
    @BindView(R.id.tv_xinyong)
    TextView tvXinyong;
    @BindView(R.id.tv_baozhengjin)
    TextView tvBaozhengjin;
    @BindView(R.id.tv_fuwufenlei)
    TextView tvFuwufenlei;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_wenda)
    TextView tvWenda;
    @BindView(R.id.tv_dianpushuju)
    TextView tvDianpushuju;
    @BindView(R.id.iv_shop)
    RCImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_yingyeshij)
    TextView tvYingyeshij;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_shop_status)
    TextView tvShopStatus;
    @BindView(R.id.tv_notice_more)
    TextView tvNoticeMore;
    @BindView(R.id.tv_order_all)
    OrderView tvOrderAll;
    @BindView(R.id.tv_order_yiyuyue)
    OrderView tvOrderYiyuyue;
    @BindView(R.id.tv_order_daipingjia)
    OrderView tvOrderDaipingjia;
    @BindView(R.id.tv_order_yichaoshi)
    OrderView tvOrderYichaoshi;
    @BindView(R.id.recycler_notice)
    RecyclerView recyclerNotice;
    @BindView(R.id.iv_edit_time)
    ImageView ivEditTime;
    @BindView(R.id.iv_edit_rest)
    ImageView ivEditRest;
    @BindView(R.id.red_iv)
    ImageView redIv;
    @BindView(R.id.iv_tongzhi)
    ImageView ivTongzhi;

    /**
     * Created in initData and filled by setData with the notices from each home response; the item
     * click listener reads entries from it by position.
     */
    HomeNoticeAdapter noticeAdapter;
    /**
     * Start of the range preselected in the calendar picker, in epoch milliseconds; zero together
     * with endTimeInMillis means no range has been set yet.
     */
    private long startTimeInMillis;
    private long endTimeInMillis;
    private long singleTimeInMillis;
    /**
     * Last successfully loaded home data, assigned in setData; stays null until the first
     * homeSeller request succeeds, so the edit-hours handlers check it before reading shop times.
     */
    HomeSellerBean model;

    public HomeSellerFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_seller;
    }

    @Override
    protected void initData() {

        // Disabling nested scrolling lets the notice list move with its scrolling parent instead
        // of scrolling on its own; the divider below is 0.7dp high in the app's line color.
        recyclerNotice.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerNotice.setNestedScrollingEnabled(false);
        recyclerNotice.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.line_color), false, SizeUtils.dp2px(0), 0, 0, 0));
        noticeAdapter = new HomeNoticeAdapter();
        recyclerNotice.setAdapter(noticeAdapter);

        // First load of home data, badge count and message flag; the red dot is hidden first and
        // only getMsg's success can show it again.
        getData();
        getOrderNum();
        redIv.setVisibility(View.GONE);
        getMsg();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request is made directly through RetrofitEngine in this
        // fragment.
        return null;
    }

    @Override
    protected void initListener() {
        // The same reload pair runs here as in onUserVisible and after edits; only getData's
        // onAfter stops the refresh spinner.
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                getOrderNum();
            }
        });

        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the notice detail screen with the tapped notice's id under the extra key
                // "id".
                startActivity(new Intent(mContext, NoticeDetailActivity.class).putExtra("id", noticeAdapter.getItem(position).id));
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @OnClick({R.id.tv_order_all, R.id.tv_order_daipingjia, R.id.tv_order_yichaoshi,
            R.id.tv_notice_more, R.id.tv_order_yiyuyue, R.id.iv_edit_time, R.id.iv_edit_rest,
            R.id.iv_setting, R.id.iv_tongzhi, R.id.tv_dianpushuju, R.id.tv_change, R.id.tv_huiyuanzhongxin, R.id.tv_dianpuxinxi, R.id.tv_ruzhuxinxi, R.id.tv_baozhengjin, R.id.tv_fuwufenlei, R.id.tv_pingjia, R.id.tv_wenda})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_huiyuanzhongxin: // 会员中心
                startActivity(new Intent(mContext, VipActivity.class));
                break;
            case R.id.tv_dianpuxinxi: // 店铺信息
                startActivity(new Intent(mContext, ShopInfoActivity.class));
                break;
            case R.id.tv_ruzhuxinxi: // 入住信息
                startActivity(new Intent(mContext, MySettlectivity.class));
                break;
            case R.id.tv_baozhengjin: // 保证金
                startActivity(new Intent(mContext, BailMoneyActivity.class));
                break;
            case R.id.tv_fuwufenlei: // 服务分类
                startActivity(new Intent(mContext, ServerCateActivity.class));
                break;
            case R.id.tv_pingjia: // 评价
                startActivity(new Intent(mContext, EvaluateActivity.class));
                break;
            case R.id.tv_wenda: // 问答
                startActivity(new Intent(mContext, QuestionActivity.class));
                break;
            case R.id.tv_dianpushuju: // 店铺数据
                startActivity(new Intent(mContext, SellerDataActivity.class));
                break;
            // Switching identity sends the stored user id to the login endpoint; see doLogin for
            // how each outcome is handled.
            case R.id.tv_change: // 切换
                doLogin();
                break;

            case R.id.iv_setting: // 设置
                startActivity(new Intent(mContext, SettingSellerActivity.class));
                break;
            case R.id.iv_tongzhi: // 通知
                startActivity(new Intent(mContext, SystemMessagSellerActivity.class));
                break;
            // The four order buttons open SellerOrderActivity with a "position" extra of 0 to 3,
            // matching all, booked, to-review and timed-out in that order.
            case R.id.tv_order_all: // 全部
                startActivity(new Intent(mContext, SellerOrderActivity.class).putExtra("position", 0));
                break;
            case R.id.tv_order_yiyuyue: //已预约
                startActivity(new Intent(mContext, SellerOrderActivity.class).putExtra("position", 1));
                break;
            case R.id.tv_order_daipingjia: //待评价
                startActivity(new Intent(mContext, SellerOrderActivity.class).putExtra("position", 2));
                break;
            case R.id.tv_order_yichaoshi: //已超时
                startActivity(new Intent(mContext, SellerOrderActivity.class).putExtra("position", 3));
                break;
            case R.id.tv_notice_more: //更多
                // The notice list screen is opened with type "2", the same value for every tap
                // from this screen.
                startActivity(new Intent(mContext, NoticeListActivity.class).putExtra("type", "2"));
                break;
            case R.id.iv_edit_time: // 编辑营业时间
                // Returning without opening the dialog is the guard against reading shop times
                // before any home data has arrived.
                if (model == null) {
                    return;
                }
                // The dialog starts from the current business hours; the submitted pair is sent to
                // the server by editTime.
                YingyeTimeDialog yingyeTimeDialog = new YingyeTimeDialog(mContext, model.getShop().getStime(), model.getShop().getEtime());
                yingyeTimeDialog.setListener(new YingyeTimeDialog.OnClickListener() {
                    @Override
                    public void onSubmit(String stime, String etime) {
                        editTime(stime, etime);
                    }
                });
                yingyeTimeDialog.show();
                break;
            case R.id.iv_edit_rest: // 编辑休息时间
                if (model == null) {
                    return;
                }
                // Same pattern as the business-hours case, but seeded with the rest period
                // (xx_stime, xx_etime) and submitted through editRest.
                RestTimeDialog restTimeDialog = new RestTimeDialog(mContext, model.getShop().getXx_stime(), model.getShop().getXx_etime());
                restTimeDialog.setListener(new RestTimeDialog.OnClickListener() {
                    @Override
                    public void onSubmit(String stime, String etime) {
                        editRest(stime, etime);
                    }
                });
                restTimeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a range calendar that allows dates from one year before now to one year after now,
     * and sends a picked range to editRest as yyyy-MM-dd strings.
     */
    public void onCalendarColorScheme() {
        CalendarPicker picker = new CalendarPicker(mActivity);
        Date date = new Date(System.currentTimeMillis());
        date.setYear(date.getYear() - 1);
        Date startDate = new Date(System.currentTimeMillis());
        Date endDate = new Date();
        endDate.setYear(endDate.getYear() + 1);
        // A default selection is filled in only when both bounds are still zero: now through now
        // plus three days. 24*60*60*1000*3 is 259,200,000 ms, which still fits in an int before it
        // is added to the long.
        if (startTimeInMillis == 0 && endTimeInMillis == 0) {
            startTimeInMillis = startDate.getTime();
            endTimeInMillis = startDate.getTime() + 24 * 60 * 60 * 1000 * 3;
        }
        picker.setRangeDate(date, endDate);
        picker.setSelectedDate(startTimeInMillis, endTimeInMillis);
        picker.setColorScheme(new ColorScheme()
                .daySelectBackgroundColor(ColorUtils.getColor(R.color.colorTheme))
                .dayStressTextColor(ColorUtils.getColor(R.color.colorTheme)));
        picker.setOnRangeDatePickListener(new OnRangeDatePickListener() {
            @Override
            public void onRangeDatePicked(Date startDate, Date endDate) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // For example, a pick of the 3rd to the 5th of a month is sent as two yyyy-MM-dd
                // strings for xx_stime and xx_etime; the picked dates are not written back into
                // the two fields.
                editRest(simpleDateFormat.format(startDate), simpleDateFormat.format(endDate));
            }
        });
        picker.show();
    }

    public void onDate() {
    }

    // 编辑休息时间
    private void editRest(String stime, String etime) {
        // The loading indicator opened here is closed in onAfter, which runs for success and error
        // alike, so it is not left open on failure.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("xx_stime", stime);
        map.put("xx_etime", etime);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // On success the home data and badge are reloaded, so the shown rest time comes
                // from the server rather than from the submitted values.
                getData();
                getOrderNum();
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
        // The request runs on the IO scheduler and its results come back on the main thread, so
        // the callbacks can touch views directly.
        RetrofitEngine.getInstence().API().editRest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 编辑营业时间
    private void editTime(String stime, String etime) {
        // Mirrors editRest but sends the business hours as "stime" and "etime".
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("stime", stime);
        map.put("etime", etime);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                getData();
                getOrderNum();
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
        RetrofitEngine.getInstence().API().editTime(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 设置
    private void setData(HomeSellerBean data) {

        // Stored first so the edit dialogs can use this data even if a later step below throws.
        model = data;

        // The shop's mobile number is saved through LoginUtils every time home data arrives.
        LoginUtils.setMobile(data.getShop().getMobile());

        DFImage.getInstance().display(ivShop, data.getShop().getImage());
        tvShopName.setText(data.getShop().getTitle());
        // The labels read "business hours:" and "rest time:", each followed by start~end exactly
        // as the server sent them.
        tvYingyeshij.setText("营业时间：" + data.getShop().getStime() + "~" + data.getShop().getEtime());
        tvRestTime.setText("休息时间：" + data.getShop().getXx_stime() + "~" + data.getShop().getXx_etime());
        tvXinyong.setText("信用分:" + data.getShop().getXinyong());
        // Only an is_vip value of 1 shows the VIP icon; any other value hides it.
        if (data.getShop().getIs_vip() == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // yy_stu equal to 1 shows "open for business"; every other value shows "resting".
        if (data.getShop().getYy_stu() == 1) {
            tvShopStatus.setText("营业中");
        } else {
            tvShopStatus.setText("休息中");
        }

        noticeAdapter.setNewInstance(data.getNews());
        // Each successful home load also pushes the shop title and image to the IM profile.
        setIMUserInfo(data);
    }

    /**
     * 设置IM信息
     */
    private void setIMUserInfo(HomeSellerBean data) {
        // The shop title becomes the IM nickname and the shop image URL the avatar; success and
        // error callbacks are empty, so a failed update is silently ignored.
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(data.getShop().getTitle());
        info.setFaceUrl(data.getShop().getImage());
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    private void getData() {
        // An empty parameter map is sent; the endpoint takes no filters from this screen.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<HomeSellerBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // Stops the pull-to-refresh spinner whether the load succeeded or failed.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(HomeSellerBean bean) {
                setData(bean);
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
        RetrofitEngine.getInstence().API().homeSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 订单状态角标
    private void getOrderNum() {
        // Like getData this shows and hides the loading indicator, but it does not stop the
        // refresh spinner.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<OrderNumberBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(OrderNumberBean bean) {
                // Only the booked-order badge is updated from the response; the other three order
                // views get no count here.
                tvOrderYiyuyue.setUnreadNum(bean.getOrder().getYiyuyue());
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
        RetrofitEngine.getInstence().API().getOrderNumSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected void onUserVisible() {
        // Reloads both home data and the badge when the page becomes visible to the user again.
        getData();
        getOrderNum();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs the event, hides the red dot and asks the server again, so the dot
        // reflects only the latest response.
        Log.e("TAG###-", "onResume");
        redIv.setVisibility(View.GONE);
        getMsg();
    }

    private void getMsg() {
        HashMap<String, String> map = new HashMap<>();
        // No loading indicator is shown for this check, and both error callbacks are empty, so on
        // any failure the red dot simply stays hidden.
        ModelSubscriber subscriber = new ModelSubscriber<LastMsgBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(LastMsgBean bean) {
                // The dot is shown only when the response carries a non-null msg; a null msg
                // leaves it hidden.
                if (bean.getMsg() != null) {
                    redIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCodeError(int code, String msg) {

            }

            @Override
            public void onHttpError(ApiException ex) {

            }
        };
        RetrofitEngine.getInstence().API().lastMsgSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 切换身份
    private void doLogin() {
        Map<String, String> map = new HashMap<>();
        // The login request carries only the user id saved by LoginUtils.
        map.put("user_id", LoginUtils.getUid());
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<LoginBean>() {

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(LoginBean bean) {
                loginSuccess(bean);
            }

            @Override
            public void onCodeError(int code, String msg) {
                // A code error is treated as needing a fresh login: MobileLoginActivity is opened
                // with the same user id, and no toast is shown.
                startActivity(new Intent(mContext, MobileLoginActivity.class).putExtra("user_id", LoginUtils.getUid()));
            }

            @Override
            public void onHttpError(ApiException ex) {
                // Only transport failures produce a toast; the user stays on this screen.
                msgToast(ex.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    // 登录成功
    private void loginSuccess(LoginBean bean) {
        // Login info is stored before MainActivity starts, so the new screen reads the updated
        // state; the host activity is then finished, so the switch does not return here on back.
        LoginUtils.setLoginInfo(bean);
        startActivity(new Intent(mContext, MainActivity.class));
        getActivity().finish();
    }
}
