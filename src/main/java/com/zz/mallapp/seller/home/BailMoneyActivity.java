/*
 * Shows a shop's deposit status, a reason text and a web page, and lets the seller withdraw or pay
 * the deposit. getData fetches a BailMoneyBean, keeps it in the bean field and fills the views.
 * initData calls it once, and pull-to-refresh, a WechatSuccessEvent and successful payments call
 * it again. The withdraw button reads the stored bean, so it only opens BailCashActivity after a
 * load has succeeded. Paying goes from PayDialog to payHttpWechat or payHttpAli, which call the
 * same endpoint with different paytype values, then to wechatPay or doAliPay with the payload from
 * PayBean; success reloads the data.
 */
package com.zz.mallapp.seller.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.BailMoneyBean;
import com.zz.mallapp.bean.PayBean;
import com.zz.mallapp.bean.WechatPayBean;
import com.zz.mallapp.bean.WechatSuccessEvent;
import com.zz.mallapp.dialog.PayDialog;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.pay.Alipay;
import com.zz.mallapp.util.pay.WXPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BailMoneyActivity extends BaseMvpActivity {
    /**
     * Result of the last successful getData; stays null until one succeeds, which is why the
     * tv_cash branch checks it before reading getShop().
     */
    BailMoneyBean bean;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_bail)
    TextView tvBail;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    @BindView(R.id.tv_bail_money)
    TextView tvBailMoney;
    @BindView(R.id.web_view)
    WebView mWebview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        mTitleBar.setTitle("保证金");
        // getData only subscribes here; its onSuccess, which loads the web page, arrives on the
        // main thread after initData returns, so the WebView settings below are already applied by
        // then.
        getData();

        //支持javascript
        mWebview.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        mWebview.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        mWebview.getSettings().setBuiltInZoomControls(true);
        //扩大比例的缩放
        mWebview.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 text is auto-sized to fit the screen; older versions fall back to NORMAL
            // layout.
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // With the wide viewport this opens the page zoomed out to its full width, and
        // LOAD_NO_CACHE makes every loadUrl, including the one on each getData success, fetch the
        // page from the network again.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        //设置不使用缓存
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //禁止访问文件
        mWebview.getSettings().setAllowFileAccess(false);
        //关闭javascript脚本
        mWebview.getSettings().setJavaScriptEnabled(false);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //设置WebChromeClient类
        mWebview.setWebChromeClient(new WebChromeClient() {
            // Left empty, so the page title never replaces the title bar text set in initData.
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });

        //设置WebViewClient类
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    @Override
    public void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner this starts is stopped in getData's onAfter.
                getData();
            }

        });
        // Lets pull-to-refresh start only when the WebView is at the top (scrollY 0); any scrolled
        // position counts as the child still able to scroll up, so the gesture scrolls the page
        // instead.
        swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return mWebview.getScrollY() > 0;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bail_money;
    }


    @OnClick({R.id.tv_cash, R.id.tv_go})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Both buttons share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.tv_cash:
                // bean is still null if no load has succeeded, for example when the first request
                // failed, so a toast is shown instead of opening the withdraw screen.
                if (bean != null) {
                    // Passes the shop's paid deposit amount, the same value tvBailMoney shows when
                    // isBzj is 1.
                    intent = new Intent(mContext, BailCashActivity.class)
                            .putExtra("money", bean.getShop().getBaozhengjin());
                    startActivity(intent);
                } else {
                    msgToast("网络请求失败");

                }
                break;
            case R.id.tv_go:
                // A new dialog is built on each tap; its two choices start the matching payment
                // request.
                PayDialog dialog = new PayDialog(mContext);
                dialog.setListener(new PayDialog.OnVipPayListener() {
                    @Override
                    public void onWechat() {
                        payHttpWechat();

                    }

                    @Override
                    public void onAlipay() {
                        payHttpAli();
                    }
                });
                dialog.show();


                break;
        }
    }

    private void getData() {
        // The request carries no parameters; the map stays empty.
        Map<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<BailMoneyBean> subscriber = new ModelSubscriber<BailMoneyBean>() {
            @Override
            public void onSuccess(BailMoneyBean bean) {
                // Stored for the tv_cash click, which needs the deposit amount.
                BailMoneyActivity.this.bean = bean;
                DFImage.getInstance().display(ivShop, bean.getShop().getImage());
                mWebview.loadUrl(Api.URL_BAIL);
                // Example: isBzj 1 with baozhengjin 500 shows the paid text and "¥500"; any other
                // isBzj shows the unpaid text with info.money, the amount still to pay.
                if (bean.getShop().getIsBzj() == 1) {
                    tvBail.setText("已缴纳保证金");
                    tvBailMoney.setText("¥" + bean.getShop().getBaozhengjin());
                } else {
                    tvBail.setText("未缴纳保证金");
                    tvBailMoney.setText("¥" + bean.getInfo().getMoney());
                }
                // Setting an empty string clears a cause left over from an earlier load.
                if (!StringUtils.isEmpty(bean.getShop().getCause())) {
                    tvCause.setText(bean.getShop().getCause());
                } else {
                    tvCause.setText("");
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

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // Also ends the pull-to-refresh animation, which would otherwise keep spinning
                // after a refresh.
                swipeRefresh.setRefreshing(false);
            }
        };
        RetrofitEngine.getInstence().API()
                .bailMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //支付宝支付接口
    private void payHttpAli() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // paytype "2" here and "1" in payHttpWechat are the only difference between the two
        // requests; each success handler reads a different field of PayBean.
        map.put("paytype", "2");
        ModelSubscriber<PayBean> modelSubscriber = new ModelSubscriber<PayBean>() {
            @Override
            public void onSuccess(PayBean bean) {
                // The alipay string is passed straight to the Alipay class.
                doAliPay(bean.alipay);


            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Only the loading dialog is hidden; the payment itself continues in doAliPay.
                hideLoading();
            }
        };

        RetrofitEngine.getInstence().API()
                .payBailMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);

    }

    //微信支付接口
    private void payHttpWechat() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("paytype", "1");
        ModelSubscriber<PayBean> modelSubscriber = new ModelSubscriber<PayBean>() {
            @Override
            public void onSuccess(PayBean bean) {
                // The weixin part of the response carries the data WXPay needs.
                wechatPay(bean.weixin);

            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };

        RetrofitEngine.getInstence().API()
                .payBailMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where getData's UI calls must run;
     * this reload only happens while the activity is registered with EventBus, which isEventBus
     * requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WechatSuccessEvent event) {
        getData();
    }

    private void wechatPay(WechatPayBean bean) {
        // WXPay is initialised with the application context before every payment, ahead of the
        // getInstance().doPay call that uses it.
        WXPay.init(getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");
        WXPay.getInstance().doPay(bean, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(mContext, "支付成功");
                // If a WechatSuccessEvent is also posted for the same payment, paySuccess triggers
                // a second reload.
                getData();
            }

            @Override
            public void onError(int error_code) {
                // 1 means the app is missing or too old, 2 bad parameters, 3 payment failed; any
                // other code shows no message.
                switch (error_code) {
                    case 1:
                        ToastUtils.showToast(mContext, "未安装微信或微信版本过低");
                        break;

                    case 2:
                        ToastUtils.showToast(mContext, "参数错误");
                        break;

                    case 3:
                        ToastUtils.showToast(mContext, "支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showToast(mContext, "支付取消");
            }
        });
    }


    private void doAliPay(String payInfo) {
        Alipay alipay = new Alipay(this, payInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                msgToast("支付成功");
                // The reload waits 500 ms after the success toast instead of starting immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onDealing() {
                msgToast("支付处理中...");
            }

            @Override
            public void onError(int error_code) {
                // 1 is a result-parsing failure, 2 a payment-code failure, 3 a network error;
                // every other code gets the generic error toast.
                switch (error_code) {
                    case 1:
                        msgToast("支付失败:支付结果解析错误");
                        break;

                    case 2:
                        msgToast("支付错误:支付码支付失败");
                        break;

                    case 3:
                        msgToast("支付失败:网络连接错误");
                        break;

                    default:
                        msgToast("支付错误");
                        break;

                }
            }

            @Override
            public void onCancel() {
                msgToast("支付取消");
            }
        });

        // Nothing reaches Alipay until doPay is called; the constructor only stores the payload
        // and callback.
        alipay.doPay();
    }
}
