/*
 * Shows a bottom sheet offering two payment choices; tapping either row reports that choice to the
 * registered OnVipPayListener and closes the dialog. The layout is inflated and set as content in
 * init before the constructor sizes the window, and the listener can be set at any time before a
 * tap.
 */
package com.zz.mallapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.zz.mallapp.R;

public class PayDialog extends Dialog {
    private LinearLayout layoutWechat;
    private LinearLayout layoutAlipay;
    OnVipPayListener listener;

    public PayDialog(Context c) {
        super(c, R.style.custom_dialog_type);

        init();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // Stretches the dialog to the full screen width, so it sits as a strip along the bottom
        // edge.
        lp.width = ScreenUtils.getScreenWidth();
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);
    }


    private void init() {
        View mCustomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_pay, null);
        layoutWechat = mCustomView.findViewById(R.id.layout_wechat);
        layoutAlipay = mCustomView.findViewById(R.id.layout_alipay);

        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap still closes the dialog but the chosen option is not
                // reported anywhere.
                if (listener != null) {
                    listener.onWechat();
                }
               dismiss();
            }
        });

        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlipay();
                }
                dismiss();
            }
        });

        setContentView(mCustomView);
    }

    public void setListener(OnVipPayListener listener) {
        this.listener = listener;
    }

    public interface OnVipPayListener{
        void onWechat();
        void onAlipay();
    }
}
