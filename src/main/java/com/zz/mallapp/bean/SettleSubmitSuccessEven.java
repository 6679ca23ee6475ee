package com.zz.mallapp.bean;

/**
 * 服务提交入驻成功事件
 */
public class SettleSubmitSuccessEven {
}
