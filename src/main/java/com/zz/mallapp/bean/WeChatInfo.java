/*
 * Exposes only openid; no other field of the response is kept here.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 微信 sns/userinfo 的结果
 */
public class WeChatInfo extends BaseBean {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
