package com.zz.mallapp.bean;

/**
 * 用户的订单列表刷新事件
 */
public class UserOrderRefreshEven {
}
