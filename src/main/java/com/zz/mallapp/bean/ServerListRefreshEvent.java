package com.zz.mallapp.bean;

/**
 * 刷新服务列表事件
 */
public class ServerListRefreshEvent {
}
