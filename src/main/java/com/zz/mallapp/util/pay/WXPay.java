/*
 * init must run before getInstance, which otherwise returns null. init stores a single WXPay built
 * on the application context and registered with the given app id. doPay checks, in order, that
 * WeChat is installed and new enough, that every required field of the bean is non-empty, and then
 * sends the PayReq. Only failures are reported here; this class never calls onSuccess or onCancel
 * itself.
 */
package com.zz.mallapp.util.pay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.mallapp.bean.WechatPayBean;

/**
 * 微信支付：用后台下发的 WechatPayBean 组 PayReq 发给微信。
 * 错误码：1 未安装微信或版本过低，2 参数错误，3 支付失败（请求没能发出）
 */
public class WXPay {

    private static WXPay instance;
    private final IWXAPI api;

    private WXPay(Context context, String appId) {
        // createWXAPI is given a null app id here; registerApp then registers the one passed to
        // init.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        // Each init call replaces the previous instance.
        instance = new WXPay(context.getApplicationContext(), appId);
    }

    public static WXPay getInstance() {
        return instance;
    }

    public void doPay(WechatPayBean bean, WXPayResultCallBack callback) {
        // Checked first, so a missing or too old WeChat is reported as 1 even when the bean is
        // also invalid.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            callback.onError(1);
            return;
        }
        // A null bean or any empty field stops before a request is built.
        if (bean == null || TextUtils.isEmpty(bean.appid) || TextUtils.isEmpty(bean.partnerid)
                || TextUtils.isEmpty(bean.prepayid) || TextUtils.isEmpty(bean.packageValue)
                || TextUtils.isEmpty(bean.noncestr) || TextUtils.isEmpty(bean.timestamp)
                || TextUtils.isEmpty(bean.sign)) {
            callback.onError(2);
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageValue;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        // false means the request could not be handed to WeChat; true returns without calling
        // back.
        if (!api.sendReq(req)) {
            callback.onError(3);
        }
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
