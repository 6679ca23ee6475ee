/*
 * A static hub that lets outside code send messages into the ChatView held in layout, and that
 * keeps the host's callback provider. Nothing in this class assigns layout, so other code must set
 * it first. While it is null, both send methods silently drop the message. Each send passes false
 * as sendMessage's second argument.
 */
package com.tencent.qcloud.tuikit.tuichat;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomServerMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class TUICustom {
    public static ChatView layout;
    public static Boolean isSeller = false;

    public static IExternalProvider callExternal;

    public static void setCallExternal(IExternalProvider callExternal) {
        TUICustom.callExternal = callExternal;
    }

    public static void sendMsg(String content){
        if (layout != null) {
            layout.sendMessage(ChatMessageBuilder.buildTextMessage(content), false);
        }
    }

    public static void sendServerMsg(CustomServerMessage customServerMessage){
        if (layout != null) {
            // The whole object's JSON is the custom payload, and the title is passed again as the
            // second and third arguments. The title must not be null, because getBytes is called
            // on it.
            TUIMessageBean message = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(customServerMessage),
                    customServerMessage.title, customServerMessage.title.getBytes());
            layout.sendMessage(message, false);
        }
    }
}
