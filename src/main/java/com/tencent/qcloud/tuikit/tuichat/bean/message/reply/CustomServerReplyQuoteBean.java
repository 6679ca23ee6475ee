/*
 * Supplies the quote text shown when a reply cites another message. A CustomServerMessageBean
 * contributes its title, and any other bean leaves the text unchanged here.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomServerMessageBean;

public class CustomServerReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        if (messageBean instanceof CustomServerMessageBean) {
            CustomServerMessageBean bean = (CustomServerMessageBean) messageBean;
            setText(bean.getTitle());
        }
    }
}
