/*
 * Shows the seller's membership page: it loads the shop profile and the plans on sale from vipList
 * into VipAdapter, lets the user pick a plan, and opens PayDialog from the cash button to choose
 * WeChat or Alipay. Each channel posts the selected plan id with paytype 1 (WeChat) or 2 (Alipay)
 * to payVip, then hands the returned payload to WXPay or Alipay. A successful payment calls
 * getData again so the VIP badge and expiry text refresh. A WechatSuccessEvent received over
 * EventBus does the same. The adapter's selected position is the state shared by the click
 * handlers and the payment requests.
 */
package com.zz.mallapp.seller.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.VipAdapter;
import com.zz.mallapp.bean.PayBean;
import com.zz.mallapp.bean.VipBean;
import com.zz.mallapp.bean.WechatPayBean;
import com.zz.mallapp.bean.WechatSuccessEvent;
import com.zz.mallapp.dialog.ContentDialog;
import com.zz.mallapp.dialog.PayDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.pay.Alipay;
import com.zz.mallapp.util.pay.WXPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 商家vip
 *
 */
public class VipActivity extends BaseMvpActivity {

    @BindView(R.id.iv_shop)
    RCImageView ivShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_cash)
    TextView tvCash;

    /**
     * Holds the plan rows and the selected position, which is -1 when nothing is picked; both
     * payment requests read the chosen plan from it.
     */
    VipAdapter vipAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; every request in this class goes straight through RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("会员中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        vipAdapter = new VipAdapter();
        recyclerView.setAdapter(vipAdapter);
        // The same loader runs again after any successful payment to refresh the page.
        getData();
    }

    @Override
    protected Boolean isEventBus() {
        // Answers true to the base class's EventBus switch; paySuccess below is annotated as a
        // main-thread subscriber.
        return true;
    }

    @Override
    public void initListener() {

        vipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The tapped row becomes the selection, then its price is shown after a yuan sign,
                // e.g. a plan priced 99 shows ¥99.
                vipAdapter.setSelect(position);
                tvMoney.setText("¥" + vipAdapter.getSelectItem().getPrice());
            }
        });
        // The agreement link opens a dialog with a fixed title (membership service agreement) and
        // fixed terms text.
        findViewById(R.id.tv_huiyuanxieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement text contains HTML markup (<br />, &nbsp;) rather than plain
                // newlines.
                new ContentDialog(mContext, "会员服务协议", "1.会员权益：您购买会员后，会员期间内您的店铺将在用户端进行展示。示例平台方将提供必要的技术、支持和培训，以确保您能够正常运营和上架产品。<br /><br />2.会员责任：<br />&nbsp;&nbsp;2.1 提供真实、准确的信息，确保入驻产品和服务的合法性和质量。<br />&nbsp;&nbsp;2.2 维护入驻产品在平台上的良好形象和声誉。<br />&nbsp;&nbsp;2.3 遵守平台的相关规定和政策，不进行任何违法、违规的行为。<br /><br />请认真阅读本协议，确保您充分理解本协议中的各项条款。购买会员后代表您承诺接受并遵守本协议。").show();

            }
        });
    }


    @OnClick(R.id.tv_cash)
    public void onViewClicked() {
        // -1 means no plan has been picked yet; the user is told to choose a plan and no payment
        // dialog opens.
        if (vipAdapter.getSelect() == -1) {
            msgToast("请选择套餐");
            return;
        }
        PayDialog payDialog = new PayDialog(mContext);
        // Each dialog button starts its own server request, and the plan id is read from the
        // adapter when that request is built, not when the dialog opened.
        payDialog.setListener(new PayDialog.OnVipPayListener() {
            @Override
            public void onWechat() {
                payHttpWechat();
            }

            @Override
            public void onAlipay() {
                payHttpAli();
            }
        });
        payDialog.show();
    }

    private void getData() {
        // The plan list request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<VipBean> subscriber = new ModelSubscriber<VipBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The base class's onAfter handling runs first, then the spinner shown at the
                // start is hidden.
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(VipBean data) {
                // The adapter's rows are replaced with the returned price list, and the shop block
                // shows the image, title and VIP expiry text.
                vipAdapter.setNewInstance(data.getPrice());
                DFImage.getInstance().display(ivShop, data.getShop().getImage());
                tvShopName.setText(data.getShop().getTitle());
                tvTime.setText(data.getShop().getVip_time());
                // An is_vip value of exactly 1 shows the VIP badge; any other value hides it with
                // GONE, so it takes no layout space.
                if (data.getShop().getIs_vip() == 1) {
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    ivVip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The call runs on the IO scheduler and its callbacks arrive on the main thread, so the
        // callbacks above can touch views directly.
        RetrofitEngine.getInstence().API()
                .vipList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void payHttpAli() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", vipAdapter.getSelectItem().getId());
        // paytype 2 selects Alipay; the WeChat path sends 1 to the same payVip endpoint.
        params.put("paytype", "2");
        ModelSubscriber<PayBean> mDisposableObserver = new ModelSubscriber<PayBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(PayBean data) {
                // Only the alipay field of the response is used; it is the order string given to
                // the Alipay wrapper.
                doAliPay(data.alipay);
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
        RetrofitEngine.getInstence().API().payVip(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver);
    }

    private void payHttpWechat() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", vipAdapter.getSelectItem().getId());
        params.put("paytype", "1");
        ModelSubscriber<PayBean> mDisposableObserver = new ModelSubscriber<PayBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(PayBean data) {
                // Only the weixin part of the response is used on this path.
                wechatPay(data.weixin);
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
        RetrofitEngine.getInstence().API().payVip(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver);
    }


    /**
     * Reloads the membership data when a WechatSuccessEvent is posted, as the direct success
     * callbacks also do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(WechatSuccessEvent messageEvent) {
        getData();
    }

    /**
     * 微信支付
     *
     * @param wechatPayBean
     */
    private void wechatPay(WechatPayBean wechatPayBean) {
        // WXPay is set up with the application context on every payment, then its shared instance
        // runs the payment with the server's parameters.
        WXPay.init(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WXPay payUtils = WXPay.getInstance();
        payUtils.doPay(wechatPayBean, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(mContext, "员购买成功。请您检查是否设置营业时间，若未设置营业时间， 用户将无法预约到店！");
                getData();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 report WeChat missing or too old, bad parameters, and payment
                // failure; any other code shows nothing.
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

    /**
     * 支付宝 支付
     */
    private void doAliPay(String aliPayInfo) {
        // The activity itself hosts the Alipay flow; doPay starts it only after all callbacks are
        // attached.
        Alipay alipay = new Alipay(this, aliPayInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                // The message reminds the seller to set business hours, because without them users
                // cannot book a visit; the page data is then reloaded.
                msgToast("会员购买成功。请您检查是否设置营业时间，若未设置营业时间， 用户将无法预约到店！");
                getData();
            }

            @Override
            public void onDealing() {
                msgToast("支付处理中...");
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 report a result-parsing error, a payment-code failure and a network
                // error; any other code gets a generic payment error message.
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
        alipay.doPay();
    }
}
