/*
 * Groups shared ShopBean items under time strings, unlike MySeeBean, which uses its own nested
 * shop class; next sits alongside the groups.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 浏览记录（店铺），按日期分组
 */
public class MySeeShopBean extends BaseBean {

    private List<MySeeShopListBean> shop;
    private int next;

    public List<MySeeShopListBean> getShop() {
        return shop;
    }

    public int getNext() {
        return next;
    }

    /**
     * One group: a time label and its shops.
     */
    public static class MySeeShopListBean extends BaseBean {

        private String time;
        private List<ShopBean> shop;

        public String getTime() {
            return time;
        }

        public List<ShopBean> getShop() {
            return shop;
        }
    }
}
