/*
 * Wraps a single SellerShopBean, reached through getShop and setShop.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class SettleStatusBean extends BaseBean{

    private SellerShopBean shop;

    public SellerShopBean getShop() {
        return shop;
    }

    public void setShop(SellerShopBean shop) {
        this.shop = shop;
    }

}
