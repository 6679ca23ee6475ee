/*
 * Builds one shared ApiService whose OkHttpClient keeps cookies in a persistent store, uses
 * Api.HTTP_TIME seconds for connect, read and write timeouts, stamps a usertoken header and logs
 * traffic. getInstence creates the engine lazily, API returns the service, and getRetrofit
 * supplies the base-URL builder with Gson and RxJava2 support.
 */
package com.zz.mallapp.net;

import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.zz.mallapp.App;
import com.zz.mallapp.util.LoginUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：共用一个带 Cookie、超时、usertoken 请求头和日志的 OkHttpClient
 */
public class RetrofitEngine {

    /**
     * Created on the first getInstence call and never reset by this class.
     */
    private static RetrofitEngine instance;
    private final ApiService apiService;

    private RetrofitEngine() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext())))
                .connectTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)
                .readTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)
                .writeTimeout(Api.HTTP_TIME, TimeUnit.SECONDS)
                // 登录后 token 会变，每次请求时再读
                .addInterceptor(chain -> {
                    // header() replaces any existing usertoken value. This interceptor is added
                    // before the logger, so the logger sees the request already carrying the
                    // token.
                    Request request = chain.request().newBuilder().header("usertoken", LoginUtils.getToken()).build();
                    return chain.proceed(request);
                })
                .addInterceptor(new LoggingInterceptor())
                .build();
        apiService = getRetrofit().client(okHttpClient).build().create(ApiService.class);
    }

    /**
     * synchronized stops two first callers from each building a client and a cookie store.
     */
    public static synchronized RetrofitEngine getInstence() {
        if (instance == null) {
            instance = new RetrofitEngine();
        }
        return instance;
    }

    public ApiService API() {
        return apiService;
    }

    /**
     * 未设置 client 的 Builder，调用方自己配 client 后 build
     */
    public Retrofit.Builder getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
