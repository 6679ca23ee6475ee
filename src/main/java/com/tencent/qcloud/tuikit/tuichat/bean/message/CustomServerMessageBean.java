package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomServerMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomServerReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * Chat bean for CustomServerMessage JSON payloads. The getters fall back to extra or empty strings
 * when the payload could not be parsed.
 */
public class CustomServerMessageBean extends TUIMessageBean {
    private CustomServerMessage customHelloMessage;

    @Override
    public String onGetDisplayString() {
        return getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        String data = new String(message.getCustomElem().getData());
        // Empty data skips parsing and goes straight to the unsupported-message text.
        if (!TextUtils.isEmpty(data)) {
            try {
                customHelloMessage = new Gson().fromJson(data, CustomServerMessage.class);

            } catch (Exception e) {
                TUIChatLog.e("CustomLinkMessageBean", "exception e = " + e);
            }
        }

        // Extra becomes the title fallback in getTitle, and so the display string.
        if (customHelloMessage != null) {
            setExtra(customHelloMessage.title);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getTitle() {
        if (customHelloMessage != null) {
            return customHelloMessage.title;
        }
        return getExtra();
    }

    public String getImage() {
        if (customHelloMessage != null) {
            return customHelloMessage.image;
        }
        return "";
    }
    public String getPrice() {
        if (customHelloMessage != null) {
            return customHelloMessage.price;
        }
        return "";
    }
    public String getServerId() {
        if (customHelloMessage != null) {
            return customHelloMessage.serviceId;
        }
        return "";
    }

    public String getIntro() {
        if (customHelloMessage != null) {
            return customHelloMessage.intro;
        }
        return "";
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomServerReplyQuoteBean.class;
    }
}
