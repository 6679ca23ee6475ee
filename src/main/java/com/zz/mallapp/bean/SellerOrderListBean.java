/*
 * Holds a seller-side list of orders plus an int next. Each SellerOrderBean is a reduced form of
 * OrderListBean.OrderBean: it keeps id, shop title and image, order number, yytime, status and
 * is_cz, but has no shop_id, stime, etime or is_edit.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class SellerOrderListBean extends BaseBean {

    private List<SellerOrderBean> order;
    private int next;

    public List<SellerOrderBean> getOrder() {
        return order;
    }

    public int getNext() {
        return next;
    }

    /**
     * Read-only; an absent status or is_cz reads as 0.
     */
    public static class SellerOrderBean extends BaseBean {

        private int id;
        private String shop_title;
        private String shop_image;
        private String order_no;
        private String yytime;
        private int status;
        private int is_cz;

        public int getId() {
            return id;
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

        public int getStatus() {
            return status;
        }

        public int getIs_cz() {
            return is_cz;
        }
    }
}
