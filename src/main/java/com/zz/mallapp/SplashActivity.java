/*
 * Launch screen that, on first run, shows a privacy dialog and waits for consent; declining
 * finishes the activity. After consent it verifies the app signature and stops with a warning on
 * devices that look rooted or emulated, judged by known file paths. It then initialises chat
 * through App.init and TUILogin.init and runs a countdown started with 3. When the countdown ends,
 * the user is routed to the seller home, the buyer home or role selection.
 */
package com.zz.mallapp;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zz.mallapp.dialog.PricavyDialog;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.RxCountDown;
import com.zz.mallapp.util.SignatureChecker;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;

public class SplashActivity extends BaseMvpActivity {


    /**
     * File paths whose existence CheckEmulatorFiles takes as a sign of an emulator; a single match
     * is enough.
     */
    private static String[] known_files = {
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
    };
    @BindView(R.id.tv_second)
    TextView tvSecond;

    /**
     * Returns true as soon as an su binary exists in any of the listed directories. A filesystem
     * exception is printed and counts as not rooted.
     */
    public static boolean CheckRootPathSU() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File rootPath = new File(path + "su");
                if (rootPath.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Boolean CheckEmulatorFiles() {
        for (int i = 0; i < known_files.length; i++) {
            String file_path = known_files[i];
            File qemu_file = new File(file_path);
            if (qemu_file.exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    public void initListener() {
    }

    public void goNext() {
        // A logged-in seller goes to Main2Activity and a logged-in buyer to MainActivity. Without
        // a login, non-empty stored extInfo also leads to MainActivity, and otherwise the user
        // must pick a role first.
        if (LoginUtils.isLogin()) {
            if (LoginUtils.isSeller()) {
                startActivity(new Intent(mContext, Main2Activity.class));
            } else {
                startActivity(new Intent(mContext, MainActivity.class));
            }
        } else {
            if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("extInfo"))) {
                startActivity(new Intent(mContext, MainActivity.class));
            } else {
                startActivity(new Intent(mContext, SelectRoleActivity.class));
            }

        }
    }

    @Override
    public void initData() {
        // The flag defaults to true, so the dialog appears on every launch until the user accepts
        // it once. onSure saves false before starting the countdown.
        if (SPUtils.getInstance().getBoolean("is_first_splash", true)) {
            PricavyDialog pricavyDialog = new PricavyDialog(mContext);
            pricavyDialog.setListener(new PricavyDialog.OnDialogClickListener() {
                @Override
                public void onSure() {
                    SPUtils.getInstance().put("is_first_splash", false);
                    startCountDown();
                }

                @Override
                public void onFail() {
                    finish();
                }
            });
            pricavyDialog.show();
        } else {
            startCountDown();
        }

    }

    private void startCountDown() {
        SignatureChecker.verifyAppSignature(this);
        // Either failed check finishes the activity before App.init runs, so chat, push and the
        // custom message type are never set up on such devices.
        if (CheckRootPathSU()) {
            msgToast("注意，运行设备具有高权限root设备，注意保护个人信息");
            finish();
            return;
        }
        if (CheckEmulatorFiles()) {
            msgToast("注意，运行设备为模拟器，注意保护个人信息");
            finish();
            return;
        }
        // App.init runs before TUILogin.init, so the custom message registration and the chat
        // listeners are in place when TUIKit starts.
        App.getInstance().init();
        //初始化TUIKit
        TUILogin.init(App.getInstance());

        // Each emitted value is shown in tvSecond. On completion the next screen opens and the
        // splash finishes, so Back does not return to it. Leaving the splash first disposes it.
        disposables.add(RxCountDown.countdown(3).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Appending "" turns the count into a String. Passing the bare int to setText
                // would be read as a string resource ID.
                tvSecond.setText(integer + "");
            }
        }, new Consumer<Throwable>() {
            // Countdown errors are swallowed, so goNext is not reached and the splash stays on
            // screen.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                goNext();
                finish();
            }
        }));
    }
}
