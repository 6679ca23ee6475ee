/*
 * Application subclass that sets up process-wide services and the app side of the chat UI.
 * onCreate stores the singleton and initialises the base library, an OkHttp client that keeps
 * cookies, the image-preview loader and the update checker. Chat wiring is kept apart in init,
 * which SplashActivity calls only after consent and its device checks. init registers the custom
 * service message type, an avatar-click handler and the IExternalProvider given to TUICustom. Most
 * callbacks here open screens or dialogs on ActivityUtils.getTopActivity(), so they need an
 * activity in the foreground.
 */
package com.zz.mallapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.callenix.baselibrary.IApp;
import com.callenix.baselibrary.IApplication;
import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.callenix.baselibrary.retrofit.exception.ApiException;

import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.IExternalProvider;
import com.tencent.qcloud.tuikit.tuichat.TUICustom;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomServerMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomServerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomServerMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.ShopIdBean;
import com.zz.mallapp.dialog.CustomMsgDialog;
import com.zz.mallapp.dialog.ServerMsgDialog;
import com.zz.mallapp.http.OKHttpUpdateHttpService;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.classify.ServerDetailActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.message.JubaoActivity;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import okhttp3.OkHttpClient;

/**
 * Implements IApp so the base library can read the debug, HTTP-logging and log flags and the
 * channel name; all of these are fixed values here.
 */
public class App extends Application implements IApp {
    /**
     * Set in onCreate; getInstance returns null before that point.
     */
    private static App app;
    public static final Boolean isDebug = true;

    public static App getInstance() {
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load on older Android versions.
        MultiDex.install(this);
    }

    /**
     * Opens the TUIKit one-to-one chat screen by its route name; cId is the ID of the other user.
     */
    public void startChat(String cId) {
        Bundle bundle = new Bundle();
        //C2C单聊
        bundle.putInt("chatType", 1);
        //单聊ID
        bundle.putString("chatId", cId);
        //启动聊天界面
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    /**
     * Called from SplashActivity.startCountDown just before TUILogin.init. Messages with the
     * business ID "text_server" are mapped to CustomServerMessageBean and drawn by
     * CustomServerMessageHolder.
     */
    public void init() {
        // The seller flag is copied once, so a later change of role is only reflected in
        // TUICustom.isSeller after init runs again.
        TUICustom.isSeller = LoginUtils.isSeller();
        TUIChatConfigs.registerCustomMessage("text_server", CustomServerMessageBean.class, CustomServerMessageHolder.class);
        TUIChatConfigs.getChatEventConfig().setChatEventListener(new ChatEventListener() {
            @Override
            public boolean onUserIconClicked(View view, TUIMessageBean msg) {
                // Only a buyer who taps the other party's avatar triggers the shop lookup.
                // Sellers, and taps on one's own avatar, do nothing extra here.
                if(!LoginUtils.isSeller() && !msg.isSelf()){
                    getShopId(msg.getUserId());
                }
                return false;
            }

        });
        /**
         * 极光推送初始化
         */
        JPushInterface.setDebugMode(true);    // 设置开启日志
        JPushInterface.init(this);            // 初始化 JPush
        JCollectionAuth.setAuth(this, true);//设置关于收集设备相关信息类的权限
        // Every provider method shows its dialog or starts its screen on the top activity rather
        // than on a passed context, so the UI attaches to whichever activity is in front.
        TUICustom.setCallExternal(new IExternalProvider() {
            @Override
            public void customMsg(Context ctx) {
                CustomMsgDialog customMsgDialog = new CustomMsgDialog(ActivityUtils.getTopActivity());
                customMsgDialog.setListener(new CustomMsgDialog.OnClickListener() {
                    @Override
                    public void onCustom(String msg) {
                        TUICustom.sendMsg(msg);
                    }
                });
                customMsgDialog.show();
            }

            @Override
            public void serverMsg(String shopId) {
                // A seller's dialog is keyed by the seller's own uid, and a buyer's dialog by the
                // shopId that was passed in.
                String id=shopId;
                if(LoginUtils.isSeller()){
                    id=LoginUtils.getUid();
                }
                ServerMsgDialog serverMsgDialog = new ServerMsgDialog(ActivityUtils.getTopActivity(),id);
                serverMsgDialog.setListener(new ServerMsgDialog.OnClickListener() {
                    @Override
                    public void onCustom(CustomServerMessage msg) {
                        TUICustom.sendServerMsg(msg);
                    }
                });
                serverMsgDialog.show();
            }

            @Override
            public void startServer(String id) {
                // This is reached from a tap on a CustomServerMessageHolder card, and the service
                // ID travels to ServerDetailActivity as the "id" extra.
                ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), ServerDetailActivity.class).putExtra("id",id));
            }

            @Override
            public void jubao(String id) {
                // The report screen receives the ID under the same "id" extra key that the detail
                // screens use.
                ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), JubaoActivity.class).putExtra("id",id));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first, so getInstance already works inside any of the initialisers that follow.
        app = this;
        IApplication.init(this, this);
        Utils.init(this);
        // Cookies go through a PersistentCookieStore built on the application context, so
        // server-set cookies are kept by the store and not only in this client.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        // Connect and read timeouts are both 10000 ms. The built client is installed as the shared
        // OkHttpUtils client.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        // Bridges the preview library to Glide. displayImage loads a bitmap and reports the
        // outcome to the preview's MySimpleTarget, and onStop and clearMemory forward to Glide.
        ZoomMediaLoader.getInstance().init(new IZoomMediaLoader() {

            @Override
            public void displayImage(Fragment context, String url, ImageView imageView, final MySimpleTarget simpleTarget) {
                // On failure Glide shows the launcher background drawable. Both listener methods
                // return false, so Glide still places the bitmap or the error drawable into
                // imageView after the preview has been told.
                Glide.with(context).asBitmap().load(url)
                        .error(R.drawable.ic_launcher_background)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                simpleTarget.onLoadFailed(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                simpleTarget.onResourceReady();
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void displayGifImage(Fragment context, String url, ImageView imageView, final MySimpleTarget simpleTarget) {

            }

            @Override
            public void onStop(Fragment context) {
                Glide.with(context).onStop();
            }

            @Override
            public void clearMemory(Context c) {
                Glide.get(c).clearMemory();
            }

            // Cached maximum texture edge in pixels; 0 means it has not been queried yet.
            private int limit;

            // Scales down a bitmap whose longer edge exceeds the GPU texture limit, keeping its
            // aspect ratio. For example, an 8000×3000 bitmap with a limit of 4096 gives a ratio of
            // 0.512 and becomes 4096×1536.
            private Bitmap checkOverLimit(Bitmap bitmap) {
                int maxTextureSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
                limit = getGLESTextureLimit();
                if (maxTextureSize > limit) {
                    float ratio = ((float) limit) / maxTextureSize;
                    bitmap = ImageUtils.compressByScale(bitmap, ratio, ratio);
                }
                return bitmap;
            }

            // The direct GL query is tried first. When no GL context is current on the thread,
            // that query leaves the value at 0, and the pbuffer path then creates a temporary
            // context. A non-zero result stays cached in limit for later calls.
            private int getGLESTextureLimit() {
                if (limit == 0) {
                    limit = getGLESTextureLimitBelowLollipop();
                }
                if (limit == 0) {
                    limit = getGLESTextureLimitEqualAboveLollipop();
                }
                LogUtils.v("设备图片尺寸限制", limit);
                return limit;
            }

            private int getGLESTextureLimitBelowLollipop() {
                int[] maxSize = new int[1];
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                return maxSize[0];
            }

            // 借助离屏 pbuffer 上下文查询最大纹理尺寸
            private int getGLESTextureLimitEqualAboveLollipop() {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                egl.eglInitialize(display, version);
                int[] totalConfigurations = new int[1];
                // Requests an RGB config that supports pbuffer surfaces; only the first match is
                // used.
                int[] configurationsAttributes = {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};
                EGLConfig[] configurations = new EGLConfig[1];
                egl.eglChooseConfig(display, configurationsAttributes, configurations, 1, totalConfigurations);
                EGLConfig configuration = configurations[0];
                // A small 64×64 offscreen surface is enough, because the surface only has to make
                // the context current for the query.
                int[] surfaceAttributes = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
                EGLSurface surface = egl.eglCreatePbufferSurface(display, configuration, surfaceAttributes);
                int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
                EGLContext context = egl.eglCreateContext(display, configuration, EGL10.EGL_NO_CONTEXT, contextAttributes);
                egl.eglMakeCurrent(display, surface, surface, context);
                int[] maxSize = new int[1];
                GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
                // Unbinds the context, destroys the temporary surface and context, then terminates
                // the display, so the query leaves no EGL objects behind.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
                return maxSize[0];
            }


        });
        // Checks run on any network type. Every request carries the installed versionCode and the
        // package name as appKey. Network access goes through OKHttpUpdateHttpService.
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)                     //默认设置使用get请求检查版本
                .isAutoMode(false)               //默认设置非自动模式
                .param("versionCode", UpdateUtils.getVersionCode(this))//设置默认公共请求参数
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.getCode();
                    }
                })
                .supportSilentInstall(true)//支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public boolean isHttpDebug() {
        return true;
    }

    @Override
    public boolean isLog() {
        return true;
    }

    @Override
    public String walleChannel() {
        return null;
    }

    public static CateBean cate;

    /**
     * Finds the shop owned by the user with this id and opens ShopDetailActivity with its shop_id.
     * The request runs on the IO scheduler and its result is delivered on the main thread, where
     * starting an activity and showing a toast are allowed. Server error codes and HTTP failures
     * are both shown as a toast on the top activity.
     */
    private void getShopId(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", id);
        ModelSubscriber subscriber = new ModelSubscriber<ShopIdBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(ShopIdBean data) {
                ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), ShopDetailActivity.class).putExtra("id",data.shop_id));
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(ActivityUtils.getTopActivity(), msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(ActivityUtils.getTopActivity(), e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().getShopId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
