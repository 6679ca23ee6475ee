/*
 * A contact-the-platform screen. On open it fetches a KefuBean from the kefu endpoint, keeps it
 * and displays its image. Tapping save loads that image again as a bitmap and writes it to the
 * photo album. Saving needs storage read and write permission. If both are already granted the
 * save runs at once; otherwise an explanatory pop window stays open while the system request runs
 * and closes on either answer.
 */
package com.zz.mallapp.user.mine;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.KefuBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.PermissionWindowUtils;
import com.zz.mallapp.util.SaveUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ContactActivity extends BaseMvpActivity {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Null until getData succeeds, and onViewClicked refuses to save while it is null. So a tap
     * made before the response arrives, or after a failed request, only shows a toast.
     */
    KefuBean bean;

    @Override
    public void initData() {
        mTitleBar.setTitle("联系平台");
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        if (bean == null) {
            msgToast("接口请求失败");
            return;
        }
        // isGranted passes only if both storage permissions are held.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (XXPermissions.isGranted(mContext, permission)) {
            // Glide loads bean.image as a bitmap, and the save happens in onResourceReady, so
            // nothing is written if that load fails.
            Glide.with(mContext)
                    .asBitmap()
                    .load(bean.image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            SaveUtils.saveBitmapToAlbum(mContext, resource);
                            msgToast("保存成功");
                        }
                    });
        } else {
            // The pop window only explains why storage is needed; both onGranted and onDenied
            // dismiss it, and the null checks allow for showWindow returning no window.
            CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext, "应用需要存储权限来存储图片视频");
            XXPermissions.with(mContext)
                    .permission(permission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (popWindow != null) {
                                popWindow.dissmiss();
                            }
                            // The same load-and-save as the branch where permission is already
                            // granted.
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(bean.image)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            SaveUtils.saveBitmapToAlbum(mContext, resource);
                                            msgToast("保存成功");
                                        }
                                    });
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Runs the interface's default onDenied before the handling below.
                            OnPermissionCallback.super.onDenied(permissions, never);
                            if (popWindow != null) {
                                popWindow.dissmiss();
                            }
                            // never is true for a permanent denial, where asking again would not
                            // bring up the system dialog.
                            if (never) {
                                msgToast("请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(mContext, permissions);
                            } else {
                                msgToast("获取权限失败");
                            }
                        }
                    });
        }
    }

    private void getData() {
        // The kefu request is sent with an empty parameter map.
        HashMap<String, String> data = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<KefuBean>() {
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
            public void onSuccess(KefuBean bean) {
                // The qualified name is needed because the parameter hides the field; storing the
                // bean is what enables the save path.
                ContactActivity.this.bean = bean;
                DFImage.getInstance().display(ivPic, bean.image);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine
                .getInstence()
                .API()
                .kefu(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
