/*
 * Keeps cookies in an in-memory map mirrored to a private SharedPreferences file. The constructor
 * reloads every stored entry, add writes or deletes entries by key, and get returns the cookies
 * matching a URL while pruning expired ones from both map and file. add and get are synchronized
 * so concurrent calls see one consistent map, and file writes go through apply, which runs
 * asynchronously.
 */
package com.callenix.baselibrary.retrofit.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久化的cookie存储，保存在SharedPreferences中。
 * Each cookie is kept under "domain|path|name" as its Set-Cookie text and parsed back on load.
 **/

public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The domain is the key text before the first '|': for the key example.com|/|sid it is
            // example.com, which becomes the host of an http URL given to Cookie.parse.
            String domain = entry.getKey().substring(0, entry.getKey().indexOf('|'));
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(domain).build();
            Cookie cookie = Cookie.parse(url, String.valueOf(entry.getValue()));
            // An entry that fails to parse is skipped; it stays in the file but not in memory.
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
    }

    public synchronized void add(List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            // The same domain, path and name give the same key, so a newer cookie replaces the
            // older one in memory and on disk.
            String key = key(cookie);
            // A cookie that has already expired deletes the stored one of the same name.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                editor.putString(key, cookie.toString());
            }
        }
        // One apply commits the whole batch; an empty list changes nothing.
        editor.apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<Map.Entry<String, Cookie>> iterator = cookies.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Cookie> entry = iterator.next();
            // Expired cookies are dropped lazily, during lookup, from both the map and the file.
            if (entry.getValue().expiresAt() < System.currentTimeMillis()) {
                iterator.remove();
                editor.remove(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                result.add(entry.getValue());
            }
        }
        editor.apply();
        // Returns an empty list, never null, when nothing matches.
        return result;
    }
}
