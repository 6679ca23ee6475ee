/*
 * Holds a list of OrderBean rows and an int next. Each row joins its shop's id, title and image
 * with its own order number, the time strings yytime, stime and etime, and the int fields status,
 * is_cz and is_edit.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    private List<OrderBean> order;
    private int next;

    public List<OrderBean> getOrder() {
        return order;
    }

    public int getNext() {
        return next;
    }

    /**
     * Fields are read-only, and int fields default to 0 when absent, so a missing status cannot be
     * told from a status of 0.
     */
    public static class OrderBean extends BaseBean {

        private int id;
        private int shop_id;
        private String shop_title;
        private String shop_image;
        /**
         * order_no is a String, so it is compared and shown as text, not as a number.
         */
        private String order_no;
        private String yytime;
        private String stime;
        private String etime;
        private int status;
        private int is_cz;
        private int is_edit;

        public int getId() {
            return id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getShop_image() {
            return shop_image;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getYytime() {
            return yytime;
        }

        public String getStime() {
            return stime;
        }

        public String getEtime() {
            return etime;
        }

        public int getStatus() {
            return status;
        }

        public int getIs_cz() {
            return is_cz;
        }

        public int getIs_edit() {
            return is_edit;
        }
    }
}
