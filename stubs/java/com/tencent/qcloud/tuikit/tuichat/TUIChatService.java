// Stand-in for the chat UI kit's chat service: gives the app context that TUILogin.init kept.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;

public class TUIChatService {
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }
}
