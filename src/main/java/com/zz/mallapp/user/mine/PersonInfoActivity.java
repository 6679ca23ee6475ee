/*
 * Profile edit screen. It loads the current nickname and avatar, lets the user pick a new avatar
 * image once storage and camera permissions are granted, and saves from the title bar's "保存"
 * action. The file field holds the state that picks the save path. While it is null only the
 * nickname is submitted. Once a photo has been picked the file is first uploaded through
 * OkHttpUtils, and the image value from the response is then submitted with the nickname. A
 * successful save closes the activity.
 */
package com.zz.mallapp.user.mine;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zz.mallapp.GlideEngine2;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.UserInfoBean;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.PermissionWindowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改个人信息
 */
public class PersonInfoActivity extends BaseMvpActivity {
    @BindView(R.id.iv_avatar)
    RCImageView ivAvatar;
    @BindView(R.id.et_nick)
    EditText etNick;
    /**
     * The avatar file picked in the album. It stays null until a photo is chosen and is never
     * cleared here.
     */
    private File file;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter; requests are made directly in this class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initListener() {

    }

    /**
     * 提交个人信息
     */
    @SuppressLint("CheckResult")
    private void submit(String avatar) {
        // The nickname is always sent, even when empty. The avatar key is added only when avatar
        // is non-null, so a save with no new image, or an upload response without data, leaves it
        // out.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("nickname", etNick.getText().toString());
        if(avatar!=null)
            map.put("avatar",avatar);
        MsgSubscriber msgSubscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String data) {
                msgToast(data);
                // Closing the screen is the only feedback of success besides the toast.
                finish();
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
        RetrofitEngine.getInstence().API().saveInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(msgSubscriber);
    }

    /**
     * Needs file to be non-null; the only caller checks this. Sends a multipart POST with the user
     * token in the "usertoken" header and the file under the form field "file". On the success
     * path loading is not hidden here, because submit's onAfter does that.
     */
    private void uploadFile() {
        showLoading();
        OkHttpUtils.post().url(Api.URL_UPLOAD_FILE)
                .addHeader("usertoken", LoginUtils.getToken())
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        msgToast(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("上传--", response);
                        try {
                            // optString yields "" for missing keys, so a response without "code"
                            // takes the error branch. image stays null when "data" is absent.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            String image=null;
                            if (jsonObject.optJSONObject("data")!=null) {
                                 image = jsonObject.optJSONObject("data").optString("image");
                            }

                            if (code.equals("1")) {
                                submit(image);
                            } else {
                                msgToast(msg);
                                hideLoading();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not valid JSON is reported as a failed upload and
                            // the loading indicator is closed.
                            msgToast("上传失败");
                            hideLoading();
                        }

                    }
                });
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("修改信息");
        mTitleBar.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picked file only the nickname is saved; otherwise the upload runs first
                // and calls submit itself.
                if (file == null) {
                    submit(null);
                } else {
                    uploadFile();
                }
            }
        });
        getData();
    }

    /**
     * 获取个人信息
     */
    @SuppressLint("CheckResult")
    private void getData() {
        // The profile request needs no parameters.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // Expects data.user to be present in the response.
                etNick.setText(data.user.nickname);
                DFImage.getInstance().display(ivAvatar, data.user.avatar);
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
        RetrofitEngine.getInstence().API().userInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 选择图片
     */
    @OnClick(R.id.iv_avatar)
    public void onViewClicked() {
        // All three permissions must be granted to skip the request. Otherwise an explanation
        // popup is shown and stays up until either result callback dismisses it.
        String[] permissions = new String[]{
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.CAMERA};
        if (XXPermissions.isGranted(mContext, permissions)) {
            easyPhoto();
        } else {
            CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext, "应用需要访问您的相机、麦克风来拍摄照片视频，需要存储权限来存储图片视频");
            XXPermissions.with(mContext).permission(permissions).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    popWindow.dissmiss();
                    easyPhoto();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    OnPermissionCallback.super.onDenied(permissions, never);
                    popWindow.dissmiss();
                    // never means the user has permanently refused, so the app's permission
                    // settings page is opened instead of asking again.
                    if (never) {
                        msgToast("请手动授予权限");
                        XXPermissions.startPermissionActivity(mContext, permissions);
                    } else {
                        msgToast("获取权限失败");
                    }

                }

            });
        }
    }

    /**
     * 选择图片
     */
    public void easyPhoto() {
        // Opens the album with the app's FileProvider authority, which camera capture needs, and
        // with the video and puzzle options turned off.
        EasyPhotos.createAlbum(mActivity, true, false, GlideEngine2.getInstance())
                .setFileProviderAuthority("com.zz.mallapp.fileprovider").setVideo(false).setPuzzleMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first selected photo is used. It is previewed right away with
                        // Glide, but uploaded only when the user saves.
                        file = new File(photos.get(0).path);
                        Glide.with(mContext).load(file).into(ivAvatar);
                    }

                    // Cancelling keeps any file picked earlier.
                    @Override
                    public void onCancel() {
                    }
                });
    }
}
