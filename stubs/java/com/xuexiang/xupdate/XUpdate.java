// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: fetches the update
// record through the app's IUpdateHttpService, offers a newer version through the app's prompter,
// downloads the package through the same service and hands it to the system installer.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private boolean debug;
    private boolean wifiOnly = true;
    private boolean get = true;
    private boolean autoMode;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** With true, a check runs only over Wi-Fi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** The record is fetched with GET, else with POST. */
    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /** With true, a newer version is downloaded and installed without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter sent with every check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** Installing without the user needs system rights an app doesn't have: the installer asks. */
    public XUpdate supportSilentInstall(boolean silent) {
        // The argument is ignored: this stub never installs silently, whereas XUpdate can install
        // silently on a rooted device.
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /**
         * Fetches the update record, a JSON object: Code (0 = valid), Msg, UpdateStatus (0 = no
         * update), VersionCode, VersionName, ModifyContent, DownloadUrl, ApkSize (KB), ApkMd5.
         */
        public void update() {
            final XUpdate x = INSTANCE;
            if (x.wifiOnly && !onWifi(context)) {
                x.fail(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi", null);
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            offer(result);
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(UpdateError.CHECK_NET_REQUEST, "update check failed", throwable);
                }
            };
            if (x.get) {
                x.httpService.asyncGet(url, x.params, callback);
            } else {
                x.httpService.asyncPost(url, x.params, callback);
            }
        }

        private void offer(String result) {
            XUpdate x = INSTANCE;
            UpdateEntity entity;
            try {
                JSONObject json = new JSONObject(result);
                if (json.optInt("Code", -1) != 0) {
                    x.fail(UpdateError.CHECK_PARSE, "update record refused: " + json.optString("Msg"), null);
                    return;
                }
                entity = new UpdateEntity(json.optInt("UpdateStatus") != 0, json.optInt("VersionCode"),
                        json.optString("VersionName"), json.optString("ModifyContent"),
                        json.optString("DownloadUrl"), json.optLong("ApkSize"), json.optString("ApkMd5"));
            } catch (Exception e) {
                x.fail(UpdateError.CHECK_PARSE, "update record unreadable", e);
                return;
            }
            // Any nonzero UpdateStatus counts as an update here; XUpdate's value 2 for a forced
            // update gets no special handling.
            if (!entity.isHasUpdate() || entity.getVersionCode() <= UpdateUtils.getVersionCode(context)) {
                x.fail(UpdateError.CHECK_NO_NEW_VERSION, "no newer version", null);
                return;
            }
            UpdateProxy proxy = new UpdateProxy(x.context);
            // With no prompter set, this stub starts the download straight away, where XUpdate
            // would show its own default update dialog.
            if (x.autoMode || prompter == null) {
                proxy.startDownload(entity, null);
            } else {
                prompter.showPrompt(entity, proxy, new PromptEntity());
            }
        }
    }

    private static class UpdateProxy implements IUpdateProxy {
        private final Context context;

        UpdateProxy(Context context) {
            this.context = context;
        }

        @Override
        public void startDownload(final UpdateEntity entity, final OnFileDownloadListener listener) {
            String name = Uri.parse(entity.getDownloadUrl()).getLastPathSegment();
            String dir = new File(context.getCacheDir(), "xupdate").getPath();
            new File(dir).mkdirs();
            INSTANCE.httpService.download(entity.getDownloadUrl(), dir, TextUtils.isEmpty(name) ? "update.apk" : name,
                    new IUpdateHttpService.DownloadCallback() {
                        @Override
                        public void onStart() {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onStart();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(final float progress, final long total) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onProgress(progress, total);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onSuccess(final File file) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (!TextUtils.isEmpty(entity.getMd5()) && !entity.getMd5().equalsIgnoreCase(md5(file))) {
                                        onError(new Exception("package checksum does not match"));
                                    } else if (listener == null || listener.onCompleted(file)) {
                                        install(file);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(final Throwable throwable) {
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onError(throwable);
                                    }
                                    INSTANCE.fail(UpdateError.DOWNLOAD_FAILED, "package download failed", throwable);
                                }
                            });
                        }
                    });
        }

        private void install(File apk) {
            try {
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                        : Uri.fromFile(apk);
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (Exception e) {
                INSTANCE.fail(UpdateError.INSTALL_FAILED, "installer not started", e);
            }
        }
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private void fail(int code, String message, Throwable cause) {
        final UpdateError error = new UpdateError(code, message, cause);
        if (debug) {
            Log.e("XUpdate", code + " " + message, cause);
        }
        if (failureListener != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    failureListener.onFailure(error);
                }
            });
        }
    }
}
