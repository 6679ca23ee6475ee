/*
 * Sets up the buyer's main activity in a fixed order: initData starts the update check, puts the
 * four tab fragments into the bottom navigation bar and schedules a repeating unread-message poll.
 * initListener then registers the conversation listener and, for a logged-in user only, sets the
 * push alias and logs in to chat. The poll runnable and the conversation listener are the shared
 * state that onDestroy tears down. The badge is set on bar index 2, so the tab arrays, the
 * fragment list and that index must stay aligned. onResume follows a pending shop link, and
 * onBackPressed asks for a second press before exiting.
 */
package com.zz.mallapp.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.next.easynavigation.view.EasyNavigationBar;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LastMsgBean;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.dialog.LocationDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.signature.GenerateTestUserSig;
import com.zz.mallapp.user.classify.ClassifyFragment;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.home.HomeFragment;
import com.zz.mallapp.user.message.MessageFragment;
import com.zz.mallapp.user.mine.MineFragment;
import com.zz.mallapp.user.mine.SystemMessageActivity;
import com.zz.mallapp.util.HProgressDialogUtils;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The buyer's main screen: four tabs, the update check, chat login with the unread badge on the
 * message tab, and the unread system-message check. A guest reaches it too (a stored extInfo
 * without a login); the calls that need a user are then skipped.
 */
public class MainActivity extends BaseMvpActivity {

    // Tencent IM SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Assigned by MainActivity_ViewBinding from R.id.navigationBar. It is package-private so that
     * class can set it.
     */
    EasyNavigationBar navigationBar;

    /**
     * Pushes the SDK's total unread count onto the badge of bar index 2, which is the
     * MessageFragment tab. The long count is cast to int for the badge.
     */
    V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            navigationBar.setMsgPointCount(2, (int) totalUnreadCount);
        }
    };

    /**
     * These are parallel arrays indexed by tab position: entry i of tabText, normalIcon and
     * selectIcon belongs to the fragment added i-th in initData.
     */
    private String[] tabText = {"首页", "分类", "消息", "我的"};
    private int[] normalIcon = {R.mipmap.shouye_unselect, R.mipmap.icon_fuwu_unselect, R.mipmap.xiaoxi_unselect, R.mipmap.icon_collect};
    private int[] selectIcon = {R.mipmap.shouye, R.mipmap.icon_fuwu_select, R.mipmap.xiaoxi, R.mipmap.icon_collect_select};
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * There is no presenter, so getMsg calls RetrofitEngine directly.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    /**
     * Draws under a translucent status bar and switches to dark status icons for the light
     * background.
     */
    @Override
    protected void setStatusBar() {
        StatusBarCompat.setTranslucent(getWindow(), true);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    /**
     * The update check runs first. The version-file address can be overridden with the
     * mallapp.update system property, and CustomUpdatePrompter replaces XUpdate's own prompt.
     */
    @Override
    public void initData() {
        //检查更新
        XUpdate.newBuild(this).updateUrl(System.getProperty("mallapp.update", "https://app.update-host.example/AppVersion.txt")).updatePrompter(new CustomUpdatePrompter(this)).update();

        // Keep this order: index 2 must stay MessageFragment because the conversation listener
        // sets the badge on tab 2.
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        // The bar gets the fragments and the support FragmentManager and switches tabs itself.
        // canScroll(false) and smoothScroll(false) limit changes to taps with no swipe. The
        // msgPoint settings size the numeric badge that the conversation listener fills.
        navigationBar.defaultSetting()
                .titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(25)
                .normalTextColor(Color.parseColor("#232323"))
                .selectTextColor(getResources().getColor(R.color.colorTheme))
                .scaleType(ImageView.ScaleType.FIT_START)
                .navigationBackground(Color.parseColor("#ffffff"))
                .smoothScroll(false)
                .canScroll(false)
                .mode(0)
                .navigationHeight(60)
                .centerLayoutRule(1)
                .centerLayoutBottomMargin(-3)
                .hasPadding(true)
                .hintPointLeft(-3)
                .hintPointTop(-3)
                .hintPointSize(6)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .centerAlignBottom(true)
                .centerNormalTextColor(Color.parseColor("#ff0000"))
                .centerSelectTextColor(Color.parseColor("#00ff00"))
                .setMsgPointColor(Color.parseColor("#ff0000"))
                .setMsgPointMoreRadius(5)
                .setMsgPointMoreWidth(50f)
                .setMsgPointMoreHeight(40f)
                .build();

        // The first poll runs 1 s after start. Each run then reposts itself 30 * 60 * 1000 =
        // 1,800,000 ms (30 min) later, so only one callback is ever pending. The chain keeps
        // running for guests too, because getMsg just returns at once for them.
        mHandler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                getMsg();
                mHandler.postDelayed(this, 30 * 60 * 1000);
            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * These are shared with onDestroy, which cancels the pending poll through the same runnable
     * reference.
     */
    private Handler mHandler;
    private Runnable runnable;

    @Override
    public void initListener() {
        // The listener is registered before the login check, so a guest also gets badge updates.
        // onDestroy removes this same instance.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        if (!LoginUtils.isLogin()) {
            return;
        }
        // The 1 is JPush's sequence number, which is echoed back in its alias callback. The alias
        // is the user id.
        JPushInterface.setAlias(mContext, 1, LoginUtils.getUid());
        // Chat login uses the same uid and a signature generated from it. Success and failure are
        // only logged, and nothing retries.
        TUILogin.login(App.getInstance(), SDK_APP_ID, LoginUtils.getUid(), GenerateTestUserSig.genTestUserSig(LoginUtils.getUid()), new TUICallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("登录", "失败"+errorCode+"---"+errorMessage);
            }

            @Override
            public void onSuccess() {
                Log.e("登录", "成功");
            }
        });
    }

    /**
     * Cancels the poll and removes the listener so that neither calls back into the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnable);
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    /**
     * Called by HomeFragment's location prompt: the LocationDialog first, then the system's
     * location permission request.
     */
    public void showLocation() {
        LocationDialog locationDialog = new LocationDialog(mContext);
        locationDialog.setListener(new LocationDialog.OnClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit() {
                // If both location permissions are already granted, this returns without
                // requesting them again.
                String[] locationPermission = {Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
                if (XXPermissions.isGranted(mContext, locationPermission)) {
                    return;
                }
                XXPermissions.with(mContext)
                        .permission(locationPermission)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // never is true when the user chose not to be asked again. Only
                                // the settings page can grant the permission then, so that page is
                                // opened.
                                if (never) {
                                    msgToast("被永久拒绝授权，请手动授予权限");
                                    XXPermissions.startPermissionActivity(mContext, permissions);
                                } else {
                                    msgToast("获取权限失败");
                                }
                            }
                        });
            }
        });
        locationDialog.show();
    }

    /**
     * Guests return at once. A logged-in user sends an empty parameter map.
     */
    private void getMsg() {
        if (!LoginUtils.isLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The onAfter callback below hides the loading indicator again.
        showLoading();
        ModelSubscriber<LastMsgBean> subscriber = new ModelSubscriber<LastMsgBean>() {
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
            public void onSuccess(LastMsgBean bean) {
                // Only a non-null msg shows the prompt. "Go and view" opens SystemMessageActivity,
                // and the left button adds no action of its own.
                if (bean.getMsg() != null) {
                    // Built on the top activity because a poll can fire while another screen
                    // covers this one.
                    DFDialog dialog = new DFDialog(ActivityUtils.getTopActivity());
                    dialog.setContent("您有未读的系统消息，请及时查看");
                    dialog.setBtnText("取消", "去查看");
                    dialog.setListener(new DFDialog.OnClickListener() {
                        @Override
                        public void onRight() {
                            ActivityUtils.startActivity(SystemMessageActivity.class);
                        }

                        @Override
                        public void onLeft() {

                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // loading view and the dialog are touched.
        RetrofitEngine.getInstence().API().lastMsgUser(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * -1 means there has been no earlier back press.
     */
    private long lastBackPressTime = -1;

    @Override
    public void onBackPressed() {
        long currentTick = System.currentTimeMillis();
        // Example: a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500 ms
        // gives 1,500 < 2,000, so the activity finishes. A press at 13,000 ms instead gives 3,000,
        // which shows the toast again and restarts the window from 13,000.
        if (lastBackPressTime != -1 && currentTick - lastBackPressTime < 2 * 1000) {
            finish();
        } else {
            msgToast("再按一次退出");
            lastBackPressTime = currentTick;
        }
    }


    /**
     * An inner, non-static class so its callbacks can use the activity's msgToast and getColor.
     * Its own mContext is the activity passed in from initData.
     */
    public class CustomUpdatePrompter implements IUpdatePrompter {

        private Context mContext;

        public CustomUpdatePrompter(Context context) {
            mContext = context;
        }

        @Override
        public void showPrompt(UpdateEntity updateEntity, final IUpdateProxy updateProxy, PromptEntity promptEntity) {
            showUpdatePrompt(updateEntity, updateProxy);
        }

        private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
            String versionInfo = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);

            // The dialog has only the update button and is not cancelable, so back presses and
            // outside taps leave it open.
            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(versionInfo)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Starts the download through XUpdate's proxy. The listener shows a
                            // horizontal progress dialog and closes it on both completion and
                            // error.
                            updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(mContext, "下载进度", false);

                                }

                                @Override
                                public void onProgress(float progress, long total) {
                                    // progress is a 0 to 1 fraction: 0.456 becomes round(45.6) =
                                    // 46 percent.
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    HProgressDialogUtils.cancel();
                                    return true;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    HProgressDialogUtils.cancel();
                                    msgToast("下载失败");
                                }
                            });
                        }
                    }).setCancelable(false).create();
            // The buttons only exist once the dialog is shown, so restyling waits for onShow. The
            // cast assumes the button bar lays its buttons out in a LinearLayout.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    final Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    // MATCH_PARENT with centre gravity lets the single button span the whole bar.
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    positiveButtonLL.gravity = Gravity.CENTER;
                    positiveButton.setTextColor(getColor(R.color.uploadButton));
                    positiveButton.setLayoutParams(positiveButtonLL);
                }
            });
            alertDialog.show();
        }
    }

    /**
     * A stored extInfo (kept by WXEntryActivity, e.g. "shop:3@server:7") that names a shop opens
     * that shop, which goes on to the service it names; those screens clear it. Any other value
     * is cleared here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String extInfo = SPUtils.getInstance().getString("extInfo");
        if (ObjectUtils.isNotEmpty(extInfo) && extInfo.contains("shop")) {
            // Example: "shop:3@server:7".split("@")[0] is "shop:3", and split(":")[1] of that is
            // "3", which is sent as the id extra. contains matches "shop" anywhere in the value.
            // This runs on every resume, so the shop reopens each time until those screens clear
            // the value.
            startActivity(new Intent(this, ShopDetailActivity.class).putExtra("id", extInfo.split("@")[0].split(":")[1]));
        } else {
            // Passing true makes SPUtils commit the removal synchronously instead of applying it
            // later.
            SPUtils.getInstance().remove("extInfo", true);
        }
    }
}
