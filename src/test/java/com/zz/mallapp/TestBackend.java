package com.zz.mallapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.blankj.utilcode.util.SPUtils;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubs.backend.BackendServer;

/** The backend stand-in, started once for the run, with the app's settings pointed at it. */
public final class TestBackend {
    public static final BackendServer SERVER = new BackendServer();

    static {
        try {
            SERVER.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String base = "http://127.0.0.1:" + SERVER.port();
        System.setProperty("mallapp.backend", base);
        System.setProperty("mallapp.update", base + "/AppVersion.txt");
        System.setProperty("mallapp.wechat.api", base);
    }

    /** Starts the stand-in; call it before the app first reads its settings. */
    public static void start() {
    }

    /** The stand-in's data back to its seed and the app's stored state cleared, as on a new install. */
    public static void reset() {
        try {
            SERVER.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        SPUtils.getInstance().clear();
        CacheDiskUtils.getInstance().clear();
        // The picture library's toast helper drops a repeat of its last text within a second.
        com.luck.picture.lib.utils.ToastUtils.showToast(RuntimeEnvironment.getApplication(), "");
    }

    /** Logs in through the app's own API and login store: a seeded buyer, or a seller (role 2). */
    public static LoginBean signIn(String mobile, boolean seller) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", "123456");
        params.put("type", "1");
        LoginBean bean = (seller ? RetrofitEngine.getInstence().API().sellerLogin(params)
                : RetrofitEngine.getInstence().API().login(params)).blockingFirst().data;
        if (seller) {
            LoginUtils.setLoginInfo(bean, 2);
        } else {
            LoginUtils.setLoginInfo(bean);
        }
        SPUtils.getInstance().put("is_first_splash", false);
        return bean;
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A list's load-more fails once at the backend path (unless it already failed, as a list that
     * loads its next page by itself does after SERVER.failNext(path + "?page=2")), then the user
     * taps the failed footer to retry; the page the retry asked for.
     */
    public static String retriedPage(BaseQuickAdapter<?, ?> adapter, String path) {
        if (adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Fail) {
            SERVER.failNext(path);
            adapter.getLoadMoreModule().loadMoreToLoading();
            await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        }
        String failed = SERVER.lastParam(path, "page");
        adapter.getLoadMoreModule().loadMoreToLoading();
        await(() -> adapter.getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.Loading);
        assertEquals("the retry asks for the page that failed", failed, SERVER.lastParam(path, "page"));
        return failed;
    }

    /** No request the app logged (its OkHttp log: method and URL) carried a password in the URL. */
    public static void assertNoPasswordInUrls() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OkHttp")) {
            assertFalse(item.msg, item.msg.contains("password="));
        }
    }

    /** The dialog that shows the view with this id, once one does (a loading dialog may show beside it). */
    public static Dialog shownDialog(int id) {
        Dialog[] found = {null};
        await(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Runs the main looper until done holds, while requests finish on their own threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
