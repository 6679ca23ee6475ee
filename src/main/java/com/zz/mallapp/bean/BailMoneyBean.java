/*
 * Gson model of a deposit response with two parts: a shop part holding an image, payment state,
 * amount and a cause text, and an info part holding a money string. Amounts arrive as strings and
 * are passed through unparsed.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 保证金
 */
public class BailMoneyBean extends BaseBean {

    private ShopBean shop;
    private InfoBean info;

    public ShopBean getShop() {
        return shop;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class ShopBean extends BaseBean {

        private String image;
        // 1 已缴纳
        @SerializedName("is_bzj")
        private int isBzj;
        private String baozhengjin;
        private String cause;

        public String getImage() {
            return image;
        }

        /**
         * Returns 0 when is_bzj is absent, because Gson leaves the int at its default.
         */
        public int getIsBzj() {
            return isBzj;
        }

        public String getBaozhengjin() {
            return baozhengjin;
        }

        public String getCause() {
            return cause;
        }
    }

    public static class InfoBean extends BaseBean {

        private String money;

        public String getMoney() {
            return money;
        }
    }
}
