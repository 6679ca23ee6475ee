// Stand-in for the chat UI kit's message bean: wraps a V2TIMMessage; subclasses read their payload in
// onProcessMessage and give the text shown for it.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public void setV2TIMMessage(V2TIMMessage message) {
        v2TIMMessage = message;
        onProcessMessage(message);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public abstract void onProcessMessage(V2TIMMessage message);

    public String onGetDisplayString() {
        return getExtra();
    }

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return null;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The sender's id. */
    public String getUserId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    /** Whether the logged-in user sent it; a message not sent yet is one's own too. */
    public boolean isSelf() {
        String sender = getUserId();
        return sender == null || sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
