/*
 * Holds six per-status order counts nested under order; each count is bound to its JSON key by
 * @SerializedName and exposed through a getter and setter.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 订单状态数量
 */
public class OrderNumberBean extends BaseBean {

    /**
     * order : {"weidaodian":0,"yiyuyue":0,"daipingjia":0,"yipingjia":0,"yichaoshi":0,"yiquxiao":0}
     */

    @SerializedName("order")
    private OrderDTO order;

    /**
     * Returns null when the response carried no order object, so callers must check it before
     * reading any count.
     */
    public OrderDTO getOrder() {
        return order;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    /**
     * The counts are boxed Integer, so a key absent from the JSON leaves null rather than 0, and
     * unboxing such a value into an int throws NullPointerException.
     */
    public static class OrderDTO {
        /**
         * weidaodian : 0
         * yiyuyue : 0
         * daipingjia : 0
         * yipingjia : 0
         * yichaoshi : 0
         * yiquxiao : 0
         */

        @SerializedName("weidaodian")
        private Integer weidaodian;
        /**
         * The annotation fixes the key, so the Java field can be renamed without changing the JSON
         * key yiyuyue.
         */
        @SerializedName("yiyuyue")
        private Integer yiyuyue;
        @SerializedName("daipingjia")
        private Integer daipingjia;
        @SerializedName("yipingjia")
        private Integer yipingjia;
        @SerializedName("yichaoshi")
        private Integer yichaoshi;
        @SerializedName("yiquxiao")
        private Integer yiquxiao;

        /**
         * With {"weidaodian":3} alone, this returns 3 while getYiquxiao returns null.
         */
        public Integer getWeidaodian() {
            return weidaodian;
        }

        public void setWeidaodian(Integer weidaodian) {
            this.weidaodian = weidaodian;
        }

        public Integer getYiyuyue() {
            return yiyuyue;
        }

        public void setYiyuyue(Integer yiyuyue) {
            this.yiyuyue = yiyuyue;
        }

        public Integer getDaipingjia() {
            return daipingjia;
        }

        public void setDaipingjia(Integer daipingjia) {
            this.daipingjia = daipingjia;
        }

        public Integer getYipingjia() {
            return yipingjia;
        }

        public void setYipingjia(Integer yipingjia) {
            this.yipingjia = yipingjia;
        }

        public Integer getYichaoshi() {
            return yichaoshi;
        }

        public void setYichaoshi(Integer yichaoshi) {
            this.yichaoshi = yichaoshi;
        }

        public Integer getYiquxiao() {
            return yiquxiao;
        }

        public void setYiquxiao(Integer yiquxiao) {
            this.yiquxiao = yiquxiao;
        }
    }
}
