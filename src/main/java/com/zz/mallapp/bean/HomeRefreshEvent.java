package com.zz.mallapp.bean;

/**
 * 刷新首页数据
 */
public class HomeRefreshEvent {
}
