// Stand-in for the chat UI kit's message builder: makes a message and the bean that reads it. A custom
// message's bean is the one registered for the businessID in its JSON data.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        return buildMessage(V2TIMMessage.createText(text));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return buildMessage(V2TIMMessage.createCustom(data.getBytes(StandardCharsets.UTF_8), description, extension));
    }

    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        TUIMessageBean bean = null;
        if (message.getCustomElem() != null) {
            try {
                String businessID = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8))
                        .optString("businessID");
                Class<? extends TUIMessageBean> beanClass = TUIChatConfigs.getCustomMessageBeanClass(businessID);
                if (beanClass != null) {
                    bean = beanClass.newInstance();
                }
            } catch (JSONException | ReflectiveOperationException e) {
                TUIChatLog.e("ChatMessageBuilder", "custom message: " + e);
            }
        }
        // Any message that isn't a registered custom one gets a TextMessageBean here, where the
        // kit picks a bean for each element type, such as image or sound.
        if (bean == null) {
            bean = new TextMessageBean();
        }
        bean.setV2TIMMessage(message);
        return bean;
    }
}
