/*
 * Adapts PersistentCookieStore to OkHttp: each response's cookies go to the store in one batch,
 * and each request gets the store's unexpired cookies that match its URL. The response URL is not
 * used when saving, because the store keys cookies by their own domain, path and name.
 */
package com.callenix.baselibrary.retrofit.cookie;

import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp的CookieJar，cookie保存在给定的store中
 **/

public class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
