/*
 * Host-supplied callbacks, stored by TUICustom.setCallExternal, each taking an id or Context.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

public interface IExternalProvider {
    void jubao(String id);
    void customMsg(Context context);
    void startServer(String id);
    void serverMsg(String id);
}
