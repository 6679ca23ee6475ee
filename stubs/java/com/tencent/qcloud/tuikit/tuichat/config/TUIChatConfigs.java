// Stand-in for the chat UI kit's chat settings: custom message kinds by businessID, each with the
// bean that reads it and the holder that shows it, and the chat event listener.
package com.tencent.qcloud.tuikit.tuichat.config;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

import java.util.HashMap;
import java.util.Map;

public class TUIChatConfigs {
    private static final Map<String, Class<? extends TUIMessageBean>> beanClasses = new HashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> holderClasses = new HashMap<>();
    private static final ChatEventConfig chatEventConfig = new ChatEventConfig();

    public static class ChatEventConfig {
        private ChatEventListener chatEventListener;

        public void setChatEventListener(ChatEventListener chatEventListener) {
            this.chatEventListener = chatEventListener;
        }

        public ChatEventListener getChatEventListener() {
            return chatEventListener;
        }
    }

    public static void registerCustomMessage(String businessID, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageContentHolder> holderClass) {
        beanClasses.put(businessID, beanClass);
        holderClasses.put(beanClass, holderClass);
    }

    /** The bean registered for businessID, or null. */
    public static Class<? extends TUIMessageBean> getCustomMessageBeanClass(String businessID) {
        return beanClasses.get(businessID);
    }

    /** The holder registered for the bean, or null. */
    public static Class<? extends MessageContentHolder> getCustomMessageHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return holderClasses.get(beanClass);
    }

    public static ChatEventConfig getChatEventConfig() {
        return chatEventConfig;
    }
}
