/*
 * Shows one shop's detail page: getData fetches the shop named by the "id" intent extra, and on
 * success setData stores the result in model and fills the header, a five-tab pager of fragments
 * and an embedded web view. Click handlers, the share dialog and isVrOrigin all read that shared
 * model, so actions taken before the response arrives are skipped by null checks. The web area
 * switches between an inline 200dp height and a near full-screen height. Three triggers drive the
 * switch: a pull on the refresh layout, the web_back label and the back key, with isFullScreen and
 * that label tracking the state. Favourite and booking actions post to the server through
 * RetrofitEngine and report the server's message as a toast.
 */
package com.zz.mallapp.user.classify;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.PreImageBean;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.dialog.YuyueTimeDialog;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.mine.SearchDataActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.WeChatShareUtil;
import com.zz.mallapp.view.DynamicHeightViewPager;
import com.zz.mallapp.widget.ActionSheet;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailActivity extends BaseMvpActivity {

    @BindView(R.id.iv_pic)
    RCImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.text_view1)
    TextView tv1;
    @BindView(R.id.text_view2)
    TextView tv2;
    @BindView(R.id.text_view3)
    TextView tv3;
    @BindView(R.id.text_view4)
    TextView tv4;
    @BindView(R.id.text_view5)
    TextView tv5;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_gps)
    TextView tvGps;
    @BindView(R.id.header_linear)
    LinearLayout headerLinear;
    @BindView(R.id.view_pager)
    DynamicHeightViewPager viewPager;
    @BindView(R.id.indicator_view)
    FixedIndicatorView indicatorView;
    @BindView(R.id.tv_yuyue_num)
    TextView tvYuyueNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.tv_baozhengjin)
    TextView tvBaozhengjin;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.phone_linear)
    LinearLayout phoneLinear;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_rest_time)
    TextView tvRestTime;
    @BindView(R.id.layout_rest)
    LinearLayout layoutRest;
    @BindView(R.id.web_back)
    TextView webBack;
    @BindView(R.id.web_layout)
    RelativeLayout webLayout;
    @BindView(R.id.web_linear)
    LinearLayout webLinear;
    @BindView(R.id.floatingIndicatorView)
    LinearLayout floatingIndicatorView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_linear)
    LinearLayout viewLinear;

    /**
     * Set in initData before getData runs; ShopIndicatorAdapter.getViewForTab inflates every tab
     * label through it, so the adapter must not be attached earlier.
     */
    private LayoutInflater inflater;
    IndicatorViewPager indicatorViewPager;
    /**
     * Taken from the "id" intent extra; used for the search screen and the favourite request,
     * while getData and yuyue read the extra again themselves.
     */
    private String id;
    /**
     * Null until the first successful shop request; every handler that dereferences it checks it
     * first or runs only after such a check.
     */
    ShopDetailBean model;
    /**
     * Changed only by enterFullScreen and exitFullScreen; onBackPressed uses it to decide between
     * leaving full screen and finishing.
     */
    private boolean isFullScreen = false;


    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request here is built directly on RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData() {
        // Pull-to-refresh stays off until setData finds a vr_url, because here the pull gesture
        // means "enter full screen", not reload.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header at once (0 ms delay) so only the full-screen switch
                // remains visible.
                refreshLayout.finishRefresh(0);
                enterFullScreen();
            }
        });
        mTitleBar.setTitle("店铺详情");
        mTitleBar.getRightImage().setImageResource(R.mipmap.icon_sousuo);
        mTitleBar.setRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchDataActivity.class).putExtra("id", id)
                        .putExtra("type", 5));
            }
        });
        mTitleBar.showshareImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's buttons dereference model.getShop(), so it is only offered once the
                // shop has loaded.
                if (model != null && model.getShop() != null) {
                    showShareDialog();
                }
            }
        });
        id = getIntent().getStringExtra("id");
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // A limit of 5 keeps all pages' fragments alive, matching the adapter's count of five.
        indicatorViewPager.setPageOffscreenLimit(5);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                Log.e("TAG###", preItem + "--" + currentItem);
                // Passes 0 on every tab change, while setData passes the summed height of the
                // surrounding views.
                viewPager.requestLayoutUpdate(0);
                setTvTitle(preItem, currentItem);
            }
        });
        int selectColor = this.getResources().getColor(R.color.colorTheme);
        int unSelectColor = this.getResources().getColor(R.color.black_content);
        OnTransitionTextListener onTransitionTextListener = new OnTransitionTextListener().setColor(selectColor, unSelectColor);
        // 16 for the selected tab and 14 for the others, the same sizes setTvTitle applies to
        // tv1–tv5.
        onTransitionTextListener.setSize(16, 14);
        indicatorView.setOnTransitionListener(onTransitionTextListener);

        inflater = LayoutInflater.from(mActivity);

        // Loads about:blank so the web view exists before shop data arrives; setData later loads
        // the vr_url into this same instance.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLinear, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, android.R.color.transparent))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go("about:blank");

        mAgentWeb.getWebCreator().getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //禁止父布局拦截网页的触摸事件
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the web view still handle the touch itself; the call above
                // only stops the scrolling parents from taking over its drags.
                return false;
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold for the floating tab bar. For example, indicator top 600 with a
                // visible webLinear 400 high gives 1000; scrollY 999 hides it and 1000 shows it.
                int top = indicatorView.getTop();
                if (webLinear.getVisibility() == View.VISIBLE) {
                    top += webLinear.getHeight();
                }
                if (scrollY >= top) {
                    Log.e("TAG###", "FixedIndicatorView 即将消失时");
                    floatingIndicatorView.setVisibility(View.VISIBLE);
                } else {
                    Log.e("TAG###", "隐藏悬浮的 FixedIndicatorView");
                    floatingIndicatorView.setVisibility(View.GONE);
                }
            }
        });

        // Runs last so the pager, listeners and web view all exist when the response reaches
        // setData.
        getData();
    }

    /**
     * preItem is the tab being left and currentItem the tab being entered. The old tab returns to
     * 14sp in black_content, and the new one becomes 16sp in colorTheme. Values outside 0–4 change
     * nothing.
     */
    private void setTvTitle(int preItem, int currentItem) {
        switch (preItem) {
            case 0:
                tv1.setTextColor(ContextCompat.getColor(this, R.color.black_content));
                tv1.setTextSize(14);
                break;
            case 1:
                tv2.setTextColor(ContextCompat.getColor(this, R.color.black_content));
                tv2.setTextSize(14);
                break;
            case 2:
                tv3.setTextColor(ContextCompat.getColor(this, R.color.black_content));
                tv3.setTextSize(14);
                break;
            case 3:
                tv4.setTextColor(ContextCompat.getColor(this, R.color.black_content));
                tv4.setTextSize(14);
                break;
            case 4:
                tv5.setTextColor(ContextCompat.getColor(this, R.color.black_content));
                tv5.setTextSize(14);
                break;
        }

        // Applied after the first switch, so when preItem equals currentItem the tab still ends up
        // highlighted.
        switch (currentItem) {
            case 0:
                tv1.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
                tv1.setTextSize(16);
                break;
            case 1:
                tv2.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
                tv2.setTextSize(16);
                break;
            case 2:
                tv3.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
                tv3.setTextSize(16);
                break;
            case 3:
                tv4.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
                tv4.setTextSize(16);
                break;
            case 4:
                tv5.setTextColor(ContextCompat.getColor(this, R.color.colorTheme));
                tv5.setTextSize(16);
                break;
        }
    }

    private void enterFullScreen() {
        // Guards against a second pull or tap repeating the resize while already full screen.
        if (isFullScreen) {
            return;
        }
        isFullScreen = true;
        viewLinear.setVisibility(View.GONE);
        bottomLinear.setVisibility(View.GONE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;

        ViewGroup.LayoutParams childViewParams = webLayout.getLayoutParams();
        // Fills the screen below the title bar; for example, a 2340 px screen with a 150 px title
        // bar gives 2190 px.
        childViewParams.height = screenHeight - mTitleBar.getHeight();
        webLayout.setLayoutParams(childViewParams);
        webBack.setText("退出全屏");
        // Disabled so another pull does nothing until exitFullScreen turns it back on.
        refreshLayout.setEnableRefresh(false);
    }

    private void exitFullScreen() {
        // Has no guard, so calling it when not full screen still resets the height and enables the
        // pull.
        isFullScreen = false;

        viewLinear.setVisibility(View.VISIBLE);
        bottomLinear.setVisibility(View.VISIBLE);

        webBack.setText("下拉进入全屏");
        LinearLayout.LayoutParams childViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dp_200)
        );
        webLayout.setLayoutParams(childViewParams); // 200dp: 初始视图的高度
        // Re-enabled unconditionally so the next pull can enter full screen again.
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Caller must make sure model and its shop are loaded, since all three share actions read
     * them.
     */
    private void showShareDialog() {
        // 创建一个 Dialog
        final Dialog dialog = new Dialog(ShopDetailActivity.this, R.style.BottomDialog);
        // 填充自定义布局
        View view = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.share_dialog, null);
        dialog.setContentView(view);

        // 设置 Dialog 的宽度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Read after setContentView, which gives the inflated view its layout params; it was
        // inflated with no parent, so before that call they would be null.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        // 设置 Dialog 的显示位置
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // 获取控件并设置点击监听器
        View wechatFriendButton = view.findViewById(R.id.wechat_friend);
        View wechatMomentsButton = view.findViewById(R.id.wechat_moments);
        View copyButton = view.findViewById(R.id.copy_link);
        Button  cancelButton = view.findViewById(R.id.btn_cancel);

        wechatFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理微信好友按钮点击事件
                dialog.dismiss();
                // 微信分享处理
                if (WeChatShareUtil.getInstance().isSupportWX()) {
                    // The shared link is Api.BASE_URL plus the shop page path and shop id, with
                    // the title and address as text. The last argument is 0 here and 1 for the
                    // moments button.
                    WeChatShareUtil.getInstance().shareUrl(Api.BASE_URL + "index/index/shopindex?id=" + model.getShop().getId(), model.getShop().getTitle(), ImageUtils.getBitmap(R.mipmap.icon_share_logo), model.getShop().getAddress(), 0);
                } else {
                    msgToast("微信未安装");
                }
            }
        });


        wechatMomentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理微信朋友圈按钮点击事件
                dialog.dismiss();
                // 微信分享处理
                if (WeChatShareUtil.getInstance().isSupportWX()) {
                    WeChatShareUtil.getInstance().shareUrl(Api.BASE_URL + "index/index/shopindex?id=" + model.getShop().getId(), model.getShop().getTitle(), ImageUtils.getBitmap(R.mipmap.icon_share_logo), model.getShop().getAddress(), 1);
                } else {
                    msgToast("微信未安装");
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理复制链接按钮点击事件
                dialog.dismiss();
                // Copies the same shop link the two share buttons send.
                ClipboardUtils.copyText(Api.BASE_URL + "index/index/shopindex?id=" + model.getShop().getId());
                ToastUtils.showLong("复制成功");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理取消按钮点击事件
                dialog.dismiss();
            }
        });

        // 显示对话框
        dialog.show();
    }


    @OnClick({R.id.tv_gps, R.id.iv_pic, R.id.tv_chat, R.id.tv_collect, R.id.tv_yuyue, R.id.text_view1, R.id.text_view2,
            R.id.text_view3, R.id.text_view4, R.id.text_view5, R.id.tv_copy_id, R.id.web_back})
    public void onViewClicked(View view) {
        // The chat, favourite and booking cases return early after LoginUtils.checkLogin when the
        // user is not logged in; the others need no login.
        switch (view.getId()) {
            case R.id.tv_copy_id:
                if (model != null) {
                    // Copies the shop's Lx_mobile value as plain text.
                    ClipData textCd = ClipData.newPlainText("lable", model.getShop().getLx_mobile() + "");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(textCd);
                    msgToast("复制成功");
                }
                break;
            case R.id.tv_gps:
                if (model != null && model.getShop() != null) {
                    ActionSheet.createBuilder(mContext)
                            .setTitle("一键导航")
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("百度地图", "高德地图")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(int position) {
                                    // Position 0 and 1 follow the order of the two button titles
                                    // passed to setOtherButtonTitles.
                                    if (position == 0) {
                                        if (model != null) {
                                            openBaiduMap(model.getShop().getLat(), model.getShop().getLng(), model.getShop().getAddress());
                                        } else {
                                            msgToast("地址为空");
                                        }
                                    } else if (position == 1) {
                                        if (model != null) {
                                            openGaode(mActivity, model.getShop().getAddress(), model.getShop().getLat(), model.getShop().getLng());
                                        } else {
                                            msgToast("地址为空");
                                        }
                                    }
                                }
                            })
                            .show();
                }

                break;
            case R.id.iv_pic:
                if (model != null && model.getShop() != null) {
                    startImagePre(model.getShop().getImage(), ivPic);
                }
                break;
            case R.id.tv_chat:
                if (model != null && model.getShop() != null) {
                    if (!LoginUtils.isLogin()) {
                        LoginUtils.checkLogin();
                        return;
                    }
                    App.getInstance().startChat(model.getShop().getUser_id() + "");
                }
                break;
            case R.id.tv_collect:
                if (model != null && model.getShop() != null) {
                    if (!LoginUtils.isLogin()) {
                        LoginUtils.checkLogin();
                        return;
                    }
                    submit();
                }

                break;
            case R.id.tv_yuyue:
                if (model != null && model.getShop() != null) {
                    if (!LoginUtils.isLogin()) {
                        LoginUtils.checkLogin();
                        return;
                    }
                    // Booking needs both opening and closing times, which are passed to
                    // YuyueTimeDialog; the date it returns is sent by yuyue.
                    if (StringUtils.isEmpty(model.getShop().getStime()) || StringUtils.isEmpty(model.getShop().getEtime())) {
                        msgToast("该店铺未设置营业时间，暂时无法预约");
                    } else {
                        YuyueTimeDialog dialog = new YuyueTimeDialog(mContext, model.getShop().getStime(), model.getShop().getEtime());
                        dialog.setListener(new YuyueTimeDialog.OnClickListener() {
                            @Override
                            public void onSubmit(String date) {
                                yuyue(date);
                            }
                        });
                        dialog.show();
                    }
                }

                break;
            case R.id.text_view1:
                // Changing the page fires the page-change listener, which restyles the tab labels
                // through setTvTitle.
                indicatorViewPager.setCurrentItem(0, true);
                break;
            case R.id.text_view2:
                indicatorViewPager.setCurrentItem(1, true);
                break;
            case R.id.text_view3:
                indicatorViewPager.setCurrentItem(2, true);
                break;
            case R.id.text_view4:
                indicatorViewPager.setCurrentItem(3, true);
                break;
            case R.id.text_view5:
                indicatorViewPager.setCurrentItem(4, true);
                break;
            case R.id.web_back:
                // The mode is read from the label text, which enterFullScreen and exitFullScreen
                // set together with isFullScreen.
                if (webBack.getText().toString().equals("退出全屏")) {
                    exitFullScreen();
                } else {
                    enterFullScreen();
                }

                break;
        }
    }

    /**
     * The thumbnail's on-screen rectangle is stored as the preview's bounds, so the viewer knows
     * where the single image sits; the list always has one entry at index 0.
     */
    public void startImagePre(String imagePath, View imageView) {
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);//转换绝对坐标
        PreImageBean preImageBean = new PreImageBean(imagePath);
        preImageBean.setBounds(rect);

        List<PreImageBean> urls = new ArrayList<>();
        urls.add(preImageBean);

        GPreviewBuilder.from(mActivity)
                .setData(urls)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)//小圆点指示器
                .start();
    }

    //判断应用是否已安装
    public boolean checkMapAppsIsExist(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a driving route URI to the shop, with the address as destination name and lat,lng as
     * coordinates; without the app it only shows a toast.
     */
    private void openBaiduMap(double lat, double lng, String address) {
        if (checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + address + "|latlng:" + lat + "," + lng + "&mode=driving&sy=0&index=0&target=1"));
            startActivity(intent);
            //启动调用
        } else {
            msgToast("百度地图未安装");
        }
    }

    /**
     * Install check here uses AppUtils.isAppInstalled. When the app is missing, the market intent
     * is started only if some activity resolves it, so a device without a store does not throw.
     */
    private void openGaode(Activity activity, String address, double lat, double lng) {
        if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("androidamap://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + address + "&dev=0&t=0");
            intent.setData(uri);
            activity.startActivity(intent);
            //启动调用
        } else {
            msgToast("您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(activity.getPackageManager()) != null) { //可以接收
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Returns false when getPackageInfo throws NameNotFoundException, otherwise true.
     */
    public boolean isGaodeInstalled() {
        String pkg = "com.autonavi.minimap";
        PackageInfo info = null;
        try {
            info = this.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (info == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the shop id from the intent extra and the date chosen in YuyueTimeDialog; loading is
     * hidden in onAfter, and the server's message or error is toasted in every outcome.
     */
    private void yuyue(String date) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("time", date);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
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
        RetrofitEngine.getInstence().API().yuyue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts only the shop id; the server's response is not read, and the local favourite state is
     * flipped on success.
     */
    private void submit() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // Toggles locally: 1 becomes 0, and 0 or any other value becomes 1; the icon below
                // follows the new value.
                model.getShop().setIs_coll(model.getShop().getIs_coll() == 1 ? 0 : 1);
                if (model.getShop().getIs_coll() == 1) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collect_select, 0, 0);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collect, 0, 0);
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
        RetrofitEngine.getInstence().API().collection(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void initListener() {
    }

    private void setData(ShopDetailBean model) {
        this.model = model;
        // Attached here, after model is stored, because getFragmentForPage puts model into each
        // fragment's arguments; attaching earlier would hand them null.
        indicatorViewPager.setAdapter(new ShopIndicatorAdapter(getSupportFragmentManager()));
        DFImage.getInstance().display(ivPic, model.getShop().getImage());
        tvName.setText(model.getShop().getTitle());
        tvScore.setText(model.getShop().getPingfen() + "");
        ratingBar.setRating(model.getShop().getPingfen());
        tvAddress.setText(model.getShop().getAddress());
        tvYuyueNum.setText(model.getShop().getYy_count() + "");
        tvCollectNum.setText(model.getShop().getColl_count() + "");
        tvTime.setText(model.getShop().getStime() + "-" + model.getShop().getEtime());
        // Both branches show the rest-time row; an empty start time shows "无" instead of a range.
        if (StringUtils.isEmpty(model.getShop().getXx_stime())) {
            layoutRest.setVisibility(View.VISIBLE);
            tvRestTime.setText("无");
        } else {
            layoutRest.setVisibility(View.VISIBLE);
            tvRestTime.setText(model.getShop().getXx_stime() + "至" + model.getShop().getXx_etime());
        }
        if (model.getShop().getYy_stu() == 1) {
            tvStatus.setText("营业中");
        } else {
            tvStatus.setText("休息中");
        }
        if (model.getShop().getIs_coll() == 1) {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collect_select, 0, 0);
        } else {
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_collect, 0, 0);
        }

        if (model.getShop().getIs_bzj() == 1) {
            tvBaozhengjin.setVisibility(View.VISIBLE);
        } else {
            tvBaozhengjin.setVisibility(View.GONE);
        }
        if (model.getShop().getIs_rz() == 1) {
            tvRenzheng.setText("店铺认证");
        } else {
            tvRenzheng.setText("个人认证");
        }
        if (StringUtils.isEmpty(model.getShop().getLx_mobile())) {
            phoneLinear.setVisibility(View.GONE);
        } else {
            phoneLinear.setVisibility(View.VISIBLE);
            tvPhone.setText(model.getShop().getLx_mobile());
        }

        // Only a non-empty vr_url shows the web area and enables the pull-to-full-screen gesture;
        // otherwise webLayout keeps its layout-file visibility.
        if (ObjectUtils.isNotEmpty(model.getShop().getVr_url())) {
            mAgentWeb.getUrlLoader().loadUrl(model.getShop().getVr_url());
            webLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
        }

        // Sums the current heights of the surrounding views, for example 150 + 400 + 500 + 120 +
        // 100 = 1270, and hands that to the pager.
        int height = mTitleBar.getHeight() + webLayout.getHeight() + headerLinear.getHeight() + bottomLinear.getHeight() + indicatorView.getHeight();
        viewPager.requestLayoutUpdate(height);
    }

    /**
     * Supplies five fixed tabs; any position from 4 up falls to the last label and fragment.
     */
    private class ShopIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public ShopIndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView textView = (TextView) inflater.inflate(R.layout.item_textview, container, false);
            textView.setGravity(Gravity.CENTER);
            if (position == 0) {
                textView.setText("服务");
            } else if (position == 1) {
                textView.setText("评价");
            } else if (position == 2) {
                textView.setText("详情");
            } else if (position == 3) {
                textView.setText("问答");
            } else {
                textView.setText("资质");
            }

            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Bundle bundle = new Bundle();
            // Each fragment gets the whole ShopDetailBean under the key "bean", as read at the
            // moment the page is created.
            bundle.putSerializable("bean", model);
            if (position == 0) {
                ShopServerFragment shopServerFragment = new ShopServerFragment();
                shopServerFragment.setArguments(bundle);
                return shopServerFragment;
            } else if (position == 1) {
                ShopPingjiaFragment shopPingjiaFragment = new ShopPingjiaFragment();
                shopPingjiaFragment.setArguments(bundle);
                return shopPingjiaFragment;
            } else if (position == 2) {
                ShopDetailFragment shopDetailFragment = new ShopDetailFragment();
                shopDetailFragment.setArguments(bundle);
                return shopDetailFragment;
            } else if (position == 3) {
                ShopQuestionFragment shopQuestionFragment = new ShopQuestionFragment();
                shopQuestionFragment.setArguments(bundle);
                return shopQuestionFragment;
            } else {
                ShopZizhiFragment shopZizhiFragment = new ShopZizhiFragment();
                shopZizhiFragment.setArguments(bundle);
                return shopZizhiFragment;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of pages handled above and to the offscreen limit set
            // in initData.
            return 5;
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Uses the intent extra directly rather than the id field.
        map.put("id", getIntent().getStringExtra("id"));
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<ShopDetailBean>() {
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
            public void onSuccess(ShopDetailBean bean) {
                setData(bean);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().shopDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Created in initData; the lifecycle overrides below forward to it.
     */
    protected AgentWeb mAgentWeb;

    @Override
    protected void onPause() {
        // Pauses the web view before the activity's own pause handling.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // When the stored "extInfo" contains "server", the id is the text after the first ":" of
        // the part after the first "@", so "x@id:42" opens ServerDetailActivity with "42"; any
        // other non-empty value is removed.
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("extInfo"))) {
            if (SPUtils.getInstance().getString("extInfo").contains("server")) {
                startActivity(new Intent(this, ServerDetailActivity.class).putExtra("id", SPUtils.getInstance().getString("extInfo").split("@")[1].split(":")[1]));
            } else {
                SPUtils.getInstance().remove("extInfo", true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the web view after the activity's own destroy handling.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * Field initializer runs at construction, so the client exists before initData passes it to
     * AgentWeb.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();//证书校验失败时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }


    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress of 100 marks the page as finished; only the URL is logged.
            if (newProgress >= 100) {
                Log.i("TAG", "###finish:" + view.getUrl());
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.i("console###", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");

            return super.onConsoleMessage(consoleMessage);
        }

        //For Android >= 5.0
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Log.e("TAG###", "Recorder 申请");
            // PermissionRequest exists only from API 21, so older versions return without
            // answering.
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            // Only pages from the shop's own vr_url origin get the resources they ask for; any
            // other origin is denied.
            if (isVrOrigin(request.getOrigin())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }
    };

    private boolean isVrOrigin(Uri origin) {
        // Fails closed: a missing origin, shop or vr_url means no match.
        if (origin == null || model == null || model.getShop() == null || StringUtils.isEmpty(model.getShop().getVr_url())) {
            return false;
        }
        Uri vrUri = Uri.parse(model.getShop().getVr_url());
        // Scheme and host compare ignoring letter case, and ports must be equal. getPort is -1
        // when a URI has none, so an explicit default port does not match an omitted one.
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(vrUri.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(vrUri.getHost())
                && origin.getPort() == vrUri.getPort();
    }

    @Override
    public void onBackPressed() {

        // In full screen, back only restores the inline web area; otherwise the activity finishes
        // without calling super.
        if (isFullScreen) {
            exitFullScreen();
        } else {
            finish();
        }
    }
}
