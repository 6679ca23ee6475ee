/*
 * Shows the detail screen for one service item, keyed by the "id" string extra. getData fetches
 * the detail; its success callback stores the result in serverDetailBean and fills the title,
 * description, intro, price, image and collect button. The image preview and the share dialog wait
 * until that field is set. collect() posts the same id and, on success, flips the local is_coll
 * flag and restyles the button. The share entries build one link from Api.BASE_URL, the id extra
 * and the item's shop id, and the photo link opens ServerPhotoActivity with the same id.
 */
package com.zz.mallapp.user.classify;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.previewlibrary.GPreviewBuilder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.PreImageBean;
import com.zz.mallapp.bean.ServerDetailBean;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.WeChatShareUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerDetailActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title2)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    RCImageView ivPic;

    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;


    @BindView(R.id.tv_intro)
    TextView tvIntro;
    /**
     * Null until the detail request succeeds; the image click, the share click and collect()'s
     * success path check it before reading it.
     */
    ServerDetailBean serverDetailBean;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used: the requests below are made directly from this activity through
        // RetrofitEngine.
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("服务详情");


        getData();
    }

    @Override
    public void initListener() {

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image URL comes from the loaded detail, so a tap before the request succeeds
                // does nothing.
                if (serverDetailBean != null) {
                    startImagePre(serverDetailBean.getGoods().getImage(), ivPic);

                }
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serverDetailBean != null) {
                    showShareDialog();
                }
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a logged-in user; otherwise LoginUtils.checkLogin() runs and no
                // request is sent. Unlike share, this does not wait for the detail to load.
                if (!LoginUtils.isLogin()) {
                    LoginUtils.checkLogin();
                } else {
                    collect();
                }
            }
        });
    }

    private void showShareDialog() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
        dialog.setContentView(contentView);
        // The layout params are read only after setContentView, which gives params to the view
        // inflated without a parent. Setting the width to the screen's pixel width stretches the
        // sheet across the whole screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus the BottomDialog animation make the dialog open as a bottom
            // sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        View wechatFriend = contentView.findViewById(R.id.wechat_friend);
        View wechatMoments = contentView.findViewById(R.id.wechat_moments);
        View copy_link = contentView.findViewById(R.id.copy_link);
        Button btnCancel = contentView.findViewById(R.id.btn_cancel);
        wechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // serverDetailBean is non-null here because the dialog is only opened once it is
                // set. The link is Api.BASE_URL plus index/index/shopinfo with the id extra and
                // the shop id, e.g. id 12 and shop 3 give ...shopinfo?id=12&shopId=3. The last
                // shareUrl argument is 0 here and 1 in the moments entry; the other arguments are
                // the same.
                if(WeChatShareUtil.getInstance().isSupportWX()) {

                    WeChatShareUtil.getInstance().shareUrl(Api.BASE_URL + "index/index/shopinfo?id=" + getIntent().getStringExtra("id") + "&shopId=" + serverDetailBean.getGoods().getShop_id(), tvTitle.getText().toString(), ImageUtils.getBitmap(R.mipmap.icon_share_logo), "", 0);
                }else{
                    msgToast("微信未安装");
                }
            }
        });
        wechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(WeChatShareUtil.getInstance().isSupportWX()) {

                    WeChatShareUtil.getInstance().shareUrl(Api.BASE_URL + "index/index/shopinfo?id=" + getIntent().getStringExtra("id") + "&shopId=" + serverDetailBean.getGoods().getShop_id(), tvTitle.getText().toString(), ImageUtils.getBitmap(R.mipmap.icon_share_logo), "", 1);
                }else{
                    msgToast("微信未安装");
                }
            }
        });
        copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Copies the same link the two WeChat entries share, built from the same id extra
                // and shop id.
                ClipboardUtils.copyText(Api.BASE_URL + "index/index/shopinfo?id=" + getIntent().getStringExtra("id") + "&shopId=" + serverDetailBean.getGoods().getShop_id());
                ToastUtils.showLong("复制成功");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void startImagePre(String url, View imageView) {
        Rect bounds = new Rect();

        // Stores the view's on-screen rectangle in the bean handed to the preview, which gets a
        // one-item list opened at index 0.
        imageView.getGlobalVisibleRect(bounds);
        PreImageBean previewBean = new PreImageBean(url);
        previewBean.setBounds(bounds);
        List<PreImageBean> previewList = new ArrayList<>();
        previewList.add(previewBean);
        GPreviewBuilder.from(mActivity)
                .setData(previewList)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_detail;
    }

    @OnClick(R.id.tv_photo)
    public void onClick() {
        // Passes the same id extra on, so the photo screen loads media for this same item.
        startActivity(new Intent(mContext, ServerPhotoActivity.class).putExtra("id", getIntent().getStringExtra("id")));
    }


    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // The loading shown here is hidden again in onAfter below.
        showLoading();
        ModelSubscriber<ServerDetailBean> modelSubscriber = new ModelSubscriber<ServerDetailBean>() {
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
            public void onSuccess(ServerDetailBean serverDetailBean) {
                // The bean is stored first so the click handlers and collect() can read it.
                ServerDetailActivity.this.serverDetailBean = serverDetailBean;
                tvTitle.setText(serverDetailBean.getGoods().getTitle());
                if (serverDetailBean.getGoods().getIntro() != null) {
                    // The intro is rendered as HTML and the content as plain text; a null value
                    // leaves the view's text from the layout.
                    tvDesc.setText(Html.fromHtml(serverDetailBean.getGoods().getIntro()));

                }

                if (serverDetailBean.getGoods().getContent() != null) {
                    tvIntro.setText(serverDetailBean.getGoods().getContent());
                }
                // The price is appended as-is after the yen sign, so a price of 99.00 shows as
                // ¥99.00.
                tvPrice.setText("¥" + serverDetailBean.getGoods().getPrice());
                DFImage.getInstance().display(ivPic, serverDetailBean.getGoods().getImage());
                // is_coll 1 means collected: filled icon, theme colour and the cancel label. Any
                // other value gets the plain icon, black text and the collect label. collect()
                // repeats this same styling after toggling.
                if (serverDetailBean.getGoods().getIs_coll() == 1) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect_select, 0, 0, 0);
                    tvCollect.setText("取消收藏");
                    tvCollect.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect, 0, 0, 0);
                    tvCollect.setText("收藏");
                    tvCollect.setTextColor(ColorUtils.getColor(R.color.black_word));
                }

            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);

            }
        };
        // The request runs on the IO scheduler and results come back on the main thread, which the
        // callbacks need because they change views.
        RetrofitEngine.getInstence().API()
                .serverDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);

    }

    /**
     * Sends only the id, with the same call whether or not the item is collected; the client works
     * out the new state by flipping its own flag.
     */
    private void collect() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));

        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
                // Without the detail there is no flag to flip; a detail loaded later shows the
                // server's state.
                if (serverDetailBean == null) {
                    return;
                }
                // Flips the local flag (1 becomes 0, any other value becomes 1) and then restyles
                // the button to match.
                serverDetailBean.getGoods().setIs_coll(serverDetailBean.getGoods().getIs_coll() == 1 ? 0 : 1);
                if (serverDetailBean.getGoods().getIs_coll() == 1) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect_select, 0, 0, 0);
                    tvCollect.setText("取消收藏");
                    tvCollect.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_collect, 0, 0, 0);
                    tvCollect.setText("收藏");
                    tvCollect.setTextColor(ColorUtils.getColor(R.color.black_word));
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
        RetrofitEngine.getInstence().API()
                .collectionServer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Removes any stored "extInfo" value each time the screen returns to the foreground; the
        // true argument makes SPUtils commit the removal rather than apply it.
        if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("extInfo")))
            SPUtils.getInstance().remove("extInfo", true);
    }
}
