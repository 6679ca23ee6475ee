/*
 * Shows a bottom dialog listing texts loaded from the network and lets the user pick one. The
 * constructor builds and sizes the window, sets up the RecyclerView with a divider and adapter,
 * wires item clicks, and starts the request in getData. The reply replaces the adapter's data on
 * the main thread, so the list may fill in after show. A tapped item is passed to the listener,
 * and the dialog then closes.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.CustomMsgAdapter;
import com.zz.mallapp.bean.CustomMsgBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CustomMsgDialog{
    /**
     * Read when an item is tapped; if none is set, taps neither report anything nor close the
     * dialog.
     */
    OnClickListener listener;
    private Dialog mDialog;
    private Context mContext;
    private RecyclerView recyclerView;
    CustomMsgAdapter msgAdapter;



    public CustomMsgDialog(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_msg, null);
        recyclerView = view.findViewById(R.id.recycler_view);

        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth();
        // Full width and 65 percent of the display height, truncated, so a 1080 by 2340 display
        // gives 1080 by 1521 pixels.
        lp.height = (int)(d.getHeight()*0.65);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The first argument is 0.7 dp converted to pixels, and the color comes from
        // R.color.bg_layout.
        Divider divider = new Divider(SizeUtils.dp2px(0.7f),
                context.getResources().getColor(R.color.bg_layout),
                false,SizeUtils.dp2px(0),0,0,0);
        recyclerView.addItemDecoration(divider);
        msgAdapter = new CustomMsgAdapter();
        recyclerView.setAdapter(msgAdapter);

        msgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item at the tapped position is handed over before dismiss, and dismiss only
                // runs here when a listener exists.
                if(listener!=null){
                    listener.onCustom(msgAdapter.getItem(position));
                    dismiss();
                }
            }
        });

        // The request starts while the dialog is still being built, before show is called, and
        // relies on the adapter already being set above.
        getData();

    }

    public void setCancelable(boolean cancelable,boolean outside){
        if(mDialog!=null){
            mDialog.setCancelable(cancelable);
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


    private void getData() {
        // An empty parameter map is sent with the request.
        HashMap<String,String> map = new HashMap<>();
        ModelSubscriber<CustomMsgBean> subscriber = new ModelSubscriber<CustomMsgBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(CustomMsgBean customMsgBean) {
                // setNewInstance replaces the whole list with the getKuaijie result instead of
                // appending to it.
                msgAdapter.setNewInstance(customMsgBean.getKuaijie());
            }

            // Server-reported errors and HTTP failures each show their message as a toast, and the
            // list stays as it was.
            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext,msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext,e.getMessage());

            }
        };
        // Runs the call on an IO thread and delivers results on the main thread, where the adapter
        // and toasts may be touched.
        RetrofitEngine.getInstence().API().customMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onCustom(String msg);
    }
}
