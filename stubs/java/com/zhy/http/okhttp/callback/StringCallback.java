// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp), which no registry here serves:
// the reply body as a string, or the failure, on the main thread; onAfter follows either.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    public void onAfter(int id) {
    }
}
