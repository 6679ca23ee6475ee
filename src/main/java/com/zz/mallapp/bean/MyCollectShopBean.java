/*
 * Pairs a list of the shared ShopBean items with an int next; both are read-only.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class MyCollectShopBean extends BaseBean {

    private List<ShopBean> shop;
    private int next;

    public List<ShopBean> getShop() {
        return shop;
    }

    public int getNext() {
        return next;
    }
}
