package com.callenix.baselibrary;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 基础库初始化
 **/

public class IApplication {

    /**
     * Called once from Application.onCreate. Logging is switched on or off by the app's isLog().
     */
    public static void init(Application application, IApp app) {
        Utils.init(application);
        LogUtils.getConfig().setLogSwitch(app.isLog());
    }
}
