/*
 * Public fields named after the WeChat pay parameters. packageValue maps to the JSON key package
 * through Gson, because package is a Java keyword.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WechatPayBean extends BaseBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
