/*
 * Holds access_token, openid and errcode from a response; errcode reads 0 when the field is
 * absent.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 微信 sns/oauth2/access_token 的结果，成功时没有 errcode
 */
public class WeChatAccessToken extends BaseBean {

    private String access_token;
    private String openid;
    private int errcode;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public int getErrcode() {
        return errcode;
    }
}
