/*
 * Shows a bottom sheet listing a shop's services and turns the tapped one into a
 * CustomServerMessage for the registered listener. Loading starts in the constructor and runs as
 * two chained requests: the user id is exchanged for a shop id, and only on success is that shop
 * id used to fetch the goods list that fills the adapter. Both requests run on the io scheduler
 * and report back on the main thread, where errors become toasts and the list stays empty.
 */
package com.zz.mallapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomServerMessage;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopServerAdapter;
import com.zz.mallapp.bean.ShopIdBean;
import com.zz.mallapp.bean.ShopServerBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServerMsgDialog {
    private Dialog mDialog;
    private Context mContext;
    private RecyclerView recyclerView;
    ShopServerAdapter msgAdapter;
    OnClickListener listener;

    String userId;

    public ServerMsgDialog(Context mContext, String userId) {
        // With a null context nothing is built or requested and mDialog stays null, so show,
        // dismiss and setCancelable do nothing.
        if (mContext == null) {
            return;
        }
        this.mContext = mContext;
        this.userId = userId;
        mDialog = new Dialog(mContext, R.style.custom_dialog_type);
        View mCustomView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_msg, null);

        recyclerView = mCustomView.findViewById(R.id.recycler_view);
        TextView tvTitle = mCustomView.findViewById(R.id.tv_title);
        tvTitle.setText("服务");
        mDialog.setContentView(mCustomView);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        // Height is 65% of the display, so a 2000-pixel-tall display gives a 1300-pixel sheet.
        lp.height = (int) (display.getHeight() * 0.65);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mContext.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0f), 0, 0, 0));
        msgAdapter = new ShopServerAdapter();
        recyclerView.setAdapter(msgAdapter);

        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Without a listener a tap is ignored and the dialog stays open.
                if (listener != null) {

                    ShopServerBean.GoodsBean bean = msgAdapter.getItem(position);
                    CustomServerMessage message = new CustomServerMessage();
                    message.title = bean.getTitle();
                    message.price = bean.getPrice();
                    message.image = bean.getImage();
                    message.intro = bean.getIntro();
                    // String concatenation turns the numeric id into text for serviceId.
                    message.serviceId = bean.getId() + "";

                    listener.onCustom(message);
                    dismiss();
                }
            }
        });

        // Requests start as soon as the dialog is built, so the list may fill before or after show
        // is called.
        getId();

    }


    /**
     * Overrides the constructor's setting, which lets both a back press and an outside tap close
     * the dialog.
     */
    public void setCancelable(boolean cancel, boolean outside) {
        if (mDialog != null) {
            mDialog.setCancelable(cancel);
            mDialog.setCanceledOnTouchOutside(outside);
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void getId() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        ModelSubscriber<ShopIdBean> subscriber = new ModelSubscriber<ShopIdBean>() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(ShopIdBean model) {
                // The second request starts only here, so a failed shop-id lookup leaves the list
                // empty.
                getData(model.shop_id);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        };
        // subscribeOn moves the network call off the main thread and observeOn brings the
        // callbacks back to it, which the toasts and adapter updates need.
        RetrofitEngine.getInstence().API()
                .getShopId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    private void getData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ModelSubscriber<ShopServerBean> subscriber = new ModelSubscriber<ShopServerBean>() {

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(ShopServerBean model) {
                // setNewInstance replaces any items already in the adapter with the fetched goods.
                msgAdapter.setNewInstance(model.getGoods());
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .shopServer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * The listener is read at tap time, so it may be set after construction or after show.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onCustom(CustomServerMessage msg);
    }
}
