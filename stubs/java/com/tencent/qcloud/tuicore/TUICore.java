// Stand-in for the chat UI kit's core router: opens a kit page by its name.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

public class TUICore {

    public static void startActivity(String activityName, Bundle param) {
        Class<? extends Activity> page = null;
        if ("TUIC2CChatActivity".equals(activityName)) {
            page = TUIC2CChatActivity.class;
        }
        if (page == null) {
            Log.e("TUICore", "no page named " + activityName);
            return;
        }
        ActivityUtils.startActivity(param == null ? new Bundle() : param, page);
    }
}
