/*
 * A message bean for custom server cards. onProcessMessage parses the custom element's JSON into a
 * CustomServerMessage, and the getters read its fields. If the data is empty or parsing fails, the
 * parsed object stays null. In that case extra holds a localized not-supported text, getTitle
 * returns that text, and the other getters return empty strings.
 */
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

public class CustomServerMessageBean extends TUIMessageBean {
    private CustomServerMessage customServerMessage;

    @Override
    public String onGetDisplayString() {
        return getTitle();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // The bytes are decoded with the platform default charset.
        String data = new String(message.getCustomElem().getData());
        if (!TextUtils.isEmpty(data)) {
            try {
                // Gson returns null for a JSON "null" payload, so that case also ends in the
                // not-supported branch below.
                customServerMessage = new Gson().fromJson(data, CustomServerMessage.class);

            } catch (Exception e) {
                TUIChatLog.e("CustomServerMessageBean", "exception e = " + e);
            }
        }

        // On success extra mirrors the title. Otherwise extra holds the fallback text, and
        // getTitle returns that text because the parsed object is null.
        if (customServerMessage != null) {
            setExtra(customServerMessage.title);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    public String getTitle() {
        if (customServerMessage != null) {
            return customServerMessage.title;
        }
        return getExtra();
    }

    public String getImage() {
        if (customServerMessage != null) {
            return customServerMessage.image;
        }
        return "";
    }
    public String getPrice() {
        if (customServerMessage != null) {
            return customServerMessage.price;
        }
        return "";
    }
    public String getServerId() {
        if (customServerMessage != null) {
            return customServerMessage.serviceId;
        }
        return "";
    }

    public String getIntro() {
        if (customServerMessage != null) {
            return customServerMessage.intro;
        }
        return "";
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomServerReplyQuoteBean.class;
    }
}
