/*
 * Holds a weixin WechatPayBean object and an alipay string side by side.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class PayBean extends BaseBean{

    public WechatPayBean weixin;
    public String alipay;
}
