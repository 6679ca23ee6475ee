/*
 * Hosts the seller's three-tab home screen and the background work tied to it. initData checks for
 * an app update through a custom prompt dialog, wires the three fragments into the bottom
 * navigation bar and starts a handler loop that polls for unread system messages. initListener
 * then registers the user with the push and IM services and subscribes to unread-count changes,
 * which drive the badge on the second tab. onDestroy stops the poll and drops the IM subscription,
 * and Back must be pressed twice to leave.
 */
package com.zz.mallapp.seller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.blankj.utilcode.util.SPUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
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
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.home.HomeSellerFragment;
import com.zz.mallapp.seller.home.SystemMessagSellerActivity;
import com.zz.mallapp.seller.message.MessageSellerFragment;
import com.zz.mallapp.seller.server.ServerSellerFragment;
import com.zz.mallapp.signature.GenerateTestUserSig;
import com.zz.mallapp.util.HProgressDialogUtils;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Main2Activity extends BaseMvpActivity {

    // Tencent IM SDKAppID
    private static final int SDK_APP_ID = 0;

    EasyNavigationBar navigationBar;

    /**
     * Receives IM unread-count changes and shows the total as a badge on tab index 1, which is the
     * message tab in the fragment order set in initData; the long count is cast to int for the
     * badge.
     */
    V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            navigationBar.setMsgPointCount(1, (int) totalUnreadCount);
        }
    };

    /**
     * Labels, unselected icons and selected icons are matched by index with each other and with
     * fragments, so all four must keep the same order and a length of three.
     */
    private String[] tabText = {"首页", "消息", "服务"};
    private int[] normalIcon = {R.mipmap.shouye_unselect, R.mipmap.xiaoxi_unselect, R.mipmap.icon_fuwu_unselect};
    private int[] selectIcon = {R.mipmap.shouye, R.mipmap.xiaoxi, R.mipmap.icon_fuwu_select};
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        StatusBarCompat.setTranslucent(getWindow(), true);
        StatusBarCompat.setLightStatusBar(getWindow(), true);
    }

    /**
     * The update URL comes from the system property mallapp.update when it is set, otherwise from
     * a built-in default; any result is shown through CustomUpdatePrompter instead of the
     * library's default dialog.
     */
    @Override
    public void initData() {
        //检查更新
        XUpdate.newBuild(this).updateUrl(System.getProperty("mallapp.update", "https://updates.example/AppVersion.txt")).updatePrompter(new CustomUpdatePrompter(this)).update();

        // Fragment order fixes the tab order: index 0 is the home fragment, 1 the message fragment
        // (the badge target in conversationListener) and 2 the server fragment.
        fragments.add(new HomeSellerFragment());
        fragments.add(new MessageSellerFragment());
        fragments.add(new ServerSellerFragment());
        // canScroll(false) and smoothScroll(false) mean tabs change by tapping the bar, with no
        // swipe or animated page transition; the remaining values set sizes, colours and badge
        // offsets.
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

        mHandler = new Handler();
        // The runnable calls getMsg and then reposts itself, so polling repeats every 30 * 60 *
        // 1000 = 1,800,000 ms (30 minutes) until onDestroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                getMsg();
                mHandler.postDelayed(this, 30 * 60 * 1000);
            }
        };
        // The first poll runs one second after initData rather than immediately.
        mHandler.postDelayed(runnable, 1000);
    }

    private Handler mHandler;
    private Runnable runnable;

    @Override
    public void initListener() {
        // Sets the push alias to the logged-in uid so pushes can target this seller; the 1 is the
        // sequence number the push library hands back in its result callback.
        JPushInterface.setAlias(mContext, 1, LoginUtils.getUid());
        // Logs into the IM service with the same uid and a signature generated from it; success
        // and failure are just logged, so the screen carries on either way.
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
        // Registered here and removed in onDestroy; the listener reaches this activity through
        // navigationBar, so the two calls must stay paired.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending poll so the handler stops calling getMsg after destruction; the
        // listener removal matches addConversationListener in initListener.
        mHandler.removeCallbacks(runnable);
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
    }

    /**
     * Asks the server for the seller's latest system message with an empty parameter map. The
     * loading indicator shown here is hidden in onAfter. When the reply carries a non-null
     * message, a dialog is built on ActivityUtils.getTopActivity(), so it appears over whatever
     * screen is in front when the poll fires, not necessarily this one. Its right button opens
     * SystemMessagSellerActivity and its left button adds no action.
     */
    private void getMsg() {
        HashMap<String, String> map = new HashMap<>();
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
                if (bean.getMsg() != null) {
                    DFDialog dialog = new DFDialog(ActivityUtils.getTopActivity());
                    dialog.setContent("您有未读的系统消息，请及时查看");
                    dialog.setBtnText("取消", "去查看");
                    dialog.setListener(new DFDialog.OnClickListener() {
                        @Override
                        public void onRight() {
                            ActivityUtils.startActivity(SystemMessagSellerActivity.class);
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
        // Network work runs on the io scheduler and callbacks come back on the main thread, which
        // the toasts and the dialog need.
        RetrofitEngine.getInstence().API().lastMsgSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * -1 means Back has not been pressed yet; otherwise it holds the time of the last press that
     * showed the exit hint.
     */
    private long lastBackPressTime = -1;

    /**
     * Exits only on a second press within 2000 ms of the first. Example: a press at 10,000 ms
     * toasts and stores 10,000; a press at 11,500 gives 1,500 < 2,000 and finishes. A press at
     * 12,500 would instead give 2,500, so it toasts again and stores 12,500 as the new start.
     */
    @Override
    public void onBackPressed() {
        long currentTick = System.currentTimeMillis();
        if (lastBackPressTime != -1 && currentTick - lastBackPressTime < 2 * 1000) {
            finish();
        } else {
            msgToast("再按一次退出");
            lastBackPressTime = currentTick;
        }
    }


    /**
     * Replaces the update library's default prompt with a plain AlertDialog. It is an inner class
     * so the download callbacks can use the activity's msgToast and getColor.
     */
    public class CustomUpdatePrompter implements IUpdatePrompter {

        /**
         * Context the dialogs are built on; inside this class it hides the activity's own
         * mContext.
         */
        private Context mContext;

        public CustomUpdatePrompter(Context context) {
            mContext = context;
        }

        /**
         * 显示更新提示
         *
         * @param updateEntity 更新更新的实体
         * @param updateProxy  更新代理
         * @param promptEntity 提示参数（未使用）
         */
        @Override
        public void showPrompt(UpdateEntity updateEntity, final IUpdateProxy updateProxy, PromptEntity promptEntity) {
            showUpdatePrompt(updateEntity, updateProxy);
        }

        /**
         * Shows the version text as the title and a single positive button. setCancelable(false)
         * together with the missing negative button leaves the dialog with no way to decline the
         * update.
         */
        private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
            String versionInfo = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);

            AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                    .setTitle(versionInfo)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Download progress appears in a horizontal progress dialog, which
                            // both the completed path and the error path cancel.
                            updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(mContext, "下载进度", false);

                                }

                                @Override
                                public void onProgress(float progress, long total) {
                                    // progress is treated as a fraction: 0.456 becomes
                                    // Math.round(45.6) = 46 percent.
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    HProgressDialogUtils.cancel();
                                    // Returns true after closing the progress dialog, leaving the
                                    // downloaded file to the library's own completion handling.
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
            // Dialog buttons exist only once the dialog is shown, so the positive button is
            // restyled in the show listener: stretched to full width, centred and recoloured. The
            // cast assumes the button sits in a LinearLayout-based button bar.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    final Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    positiveButtonLL.gravity = Gravity.CENTER;
                    positiveButton.setTextColor(getColor(R.color.uploadButton));
                    positiveButton.setLayoutParams(positiveButtonLL);
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the extInfo preference on every return to this screen; the true argument commits
        // the removal synchronously rather than applying it in the background.
        SPUtils.getInstance().remove("extInfo",true);
    }
}
