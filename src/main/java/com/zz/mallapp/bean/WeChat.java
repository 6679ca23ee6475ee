/*
 * Built with only a code and a message. chatInfo starts null and is attached later through the
 * setter, so it must be null-checked before use.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 微信授权结果（EventBus 事件），code 为 0 时成功并带 chatInfo
 */
public class WeChat extends BaseBean {

    private int code;
    private String errorMsg;
    private WeChatInfo chatInfo;

    public WeChat(int code, String errorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public WeChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * The only mutable field; code and errorMsg are fixed at construction.
     */
    public void setChatInfo(WeChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }
}
