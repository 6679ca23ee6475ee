/*
 * Writes a debug log line with the method and URL before each call proceeds, and another with the
 * status, URL and body once it returns.
 */
package com.zz.mallapp.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址和返回内容，返回体用 peekBody 读取，不影响后续解析
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies at most the first 1024 * 1024 bytes, so the real body stays readable
        // downstream.
        Log.d(TAG, response.code() + " " + request.url() + "\n" + response.peekBody(1024 * 1024).string());
        return response;
    }
}
