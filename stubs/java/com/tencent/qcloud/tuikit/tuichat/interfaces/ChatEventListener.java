// Stand-in for the chat UI kit's chat event listener. Return true when the tap is handled; this
// stand-in has no default action for it either way.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface ChatEventListener {
    boolean onUserIconClicked(View view, TUIMessageBean messageBean);
}
