/*
 * Each instance holds one order string and one callback. doPay runs the blocking PayTask.payV2
 * call on a new thread, with the SDK's loading indicator on, and posts the result map back to a
 * main-thread Handler. There resultStatus is mapped to exactly one callback method. A status
 * outside the listed ones, a missing status or a null map all end in onError(1).
 */
package com.zz.mallapp.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：子线程里调 PayTask.payV2，按 resultStatus 在主线程回调。
 * 错误码：1 支付结果解析错误，2 支付失败，3 网络错误
 */
public class Alipay {

    private final Activity activity;
    private final String orderInfo;
    private final AlipayResultCallBack callback;

    public Alipay(Activity activity, String orderInfo, AlipayResultCallBack callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void doPay() {
        // Created before the thread starts and bound to the main looper, so every callback runs on
        // the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why it runs off the main
                // thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result == null ? null : result.get("resultStatus");
                        // 9000 goes to onSuccess; 8000 and 6004 are both treated as still in
                        // progress and go to onDealing.
                        if ("9000".equals(status)) {
                            callback.onSuccess();
                        } else if ("8000".equals(status) || "6004".equals(status)) {
                            callback.onDealing();
                        } else if ("6001".equals(status)) {
                            callback.onCancel();
                        } else if ("6002".equals(status)) {
                            callback.onError(3);
                        } else if ("4000".equals(status)) {
                            callback.onError(2);
                        } else {
                            callback.onError(1);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Each doPay call gives the caller exactly one of these callbacks.
     */
    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
