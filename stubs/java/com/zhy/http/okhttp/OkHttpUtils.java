// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: the calls the app
// makes (initClient, get()/post() with url, addHeader, addFile, build().execute), done over OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each call replaces the shared client and returns a new instance, whereas okhttputils keeps a
     * single instance, so there only the first client given is used.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return new OkHttpUtils();
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    private static OkHttpClient client() {
        synchronized (OkHttpUtils.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
            return client;
        }
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private final Headers.Builder headers = new Headers.Builder();
        private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean hasFiles;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder addHeader(String key, String value) {
            headers.add(key, value == null ? "" : value);
            return this;
        }

        /**
         * Files added to a get() builder are dropped, since build attaches a body only for post.
         * In okhttputils only the post builder has addFile.
         */
        public RequestBuilder addFile(String name, String filename, File file) {
            String type = URLConnection.guessContentTypeFromName(filename);
            files.addFormDataPart(name, filename, RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file));
            hasFiles = true;
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder().url(url).headers(headers.build());
            if (post) {
                // A multipart body needs at least one part; with no files the post is an empty form.
                request.post(hasFiles ? files.build() : RequestBody.create(
                        MediaType.parse("application/x-www-form-urlencoded"), ""));
            }
            return new RequestCall(request.build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the request off the main thread and reports on the main thread, then onAfter. */
        public void execute(final StringCallback callback) {
            // The callback's id is always 0, and no onBefore call precedes the request, unlike
            // okhttputils, whose builders take an id and whose callbacks get onBefore.
            final int id = 0;
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    deliver(callback, call, e, null, id);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("request failed, response code " + response.code());
                        }
                        deliver(callback, call, null, response.body().string(), id);
                    } catch (IOException e) {
                        deliver(callback, call, e, null, id);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private static void deliver(final StringCallback callback, final Call call, final Exception e,
                                    final String body, final int id) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (e != null) {
                        callback.onError(call, e, id);
                    } else {
                        callback.onResponse(body, id);
                    }
                    callback.onAfter(id);
                }
            });
        }
    }
}
