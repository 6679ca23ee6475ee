/*
 * Implements the XUpdate network interface. asyncGet and asyncPost add the parameter map to the
 * URL as query parameters and pass the response text to XUpdate's callback through
 * toStringCallback. download runs one OkHttp call per URL, streams the body to path/fileName while
 * reporting progress, and keeps the call in the downloads map so cancelDownload can cancel it by
 * URL. Every finished or failed call removes itself from that map.
 */
package com.zz.mallapp.http;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate 的网络请求：检查版本走 OkHttpUtils，参数拼在地址后面；安装包用 OkHttp 边下边报进度
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient downloadClient = new OkHttpClient();
    /**
     * A ConcurrentHashMap, because OkHttp callbacks run on its dispatcher threads while
     * cancelDownload runs on the caller's thread. A second download of the same URL replaces the
     * stored call, so only the newer call can then be cancelled.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        OkHttpUtils.get().url(withParams(url, params)).build().execute(toStringCallback(callBack));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // The POST also sends its parameters in the query string, not in a request body.
        OkHttpUtils.post().url(withParams(url, params)).build().execute(toStringCallback(callBack));
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = downloadClient.newCall(new Request.Builder().url(url).build());
        downloads.put(url, call);
        // onStart fires before the request is queued, so it comes before onProgress, onSuccess or
        // onError.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Removes by value rather than by key, so a newer call stored under the same URL
                // stays in place.
                downloads.values().remove(call);
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("download failed, response code " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and progress is then
                    // skipped.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Fraction of bytes so far: 4096 of 16384 gives 0.25.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Reached only after the inner try has closed both streams, so the whole file
                    // has been written.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // A failed status becomes an IOException above, so it lands here as well.
                    callback.onError(e);
                } finally {
                    downloads.values().remove(call);
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private static String withParams(String url, Map<String, Object> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text null; appendQueryParameter encodes
            // each key and value.
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    private static StringCallback toStringCallback(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(response);
            }
        };
    }
}
