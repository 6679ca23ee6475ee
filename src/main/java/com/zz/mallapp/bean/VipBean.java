/*
 * Pairs a list of PriceBean options with one ShopBean summary. The nested ShopBean is its own
 * small class with image, title, a vip_time string and an int is_vip, separate from the shared
 * ShopBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class VipBean extends BaseBean {

    private List<PriceBean> price;
    private ShopBean shop;

    public List<PriceBean> getPrice() {
        return price;
    }

    public ShopBean getShop() {
        return shop;
    }

    public static class ShopBean extends BaseBean {

        private String image;
        private String title;
        private String vip_time;
        private int is_vip;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getVip_time() {
            return vip_time;
        }

        public int getIs_vip() {
            return is_vip;
        }
    }

    /**
     * All four fields are Strings, including id and price, so any numeric use must parse them.
     */
    public static class PriceBean extends BaseBean {

        private String id;
        private String title;
        private String price;
        private String sc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getSc() {
            return sc;
        }
    }
}
