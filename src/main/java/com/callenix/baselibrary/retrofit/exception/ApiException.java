/*
 * Turns any failure from the request pipeline into an exception whose message is a short text for
 * users, keeping the original error as its cause. handle picks the text by error type, and the
 * subscribers pass the result to onHttpError.
 */
package com.callenix.baselibrary.retrofit.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络请求或解析失败；getMessage为可展示给用户的提示
 **/

public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Wraps an error from the request chain with a readable message.
     */
    public static ApiException handle(Throwable e) {
        String message;
        // Order matters: timeout, connect and unknown-host errors are IOException subclasses, so
        // they are tested before the generic IOException branch, which would otherwise label them
        // all 网络异常.
        if (e instanceof HttpException) {
            // Adds the HTTP status, so a 404 response reads 网络错误(404).
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else if (e instanceof IOException) {
            message = "网络异常";
        } else {
            // Anything else, including any other runtime exception, falls through to this generic
            // text.
            message = "未知错误";
        }
        return new ApiException(message, e);
    }
}
