/*
 * Holds a list of a seller's goods with an int next. Each GoodsBean adds a cause string and an int
 * status to the id, title, image and price it shares with the other goods beans.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class SellerServerBean extends BaseBean {

    private List<GoodsBean> goods;
    private int next;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getNext() {
        return next;
    }

    public static class GoodsBean extends BaseBean {

        private int id;
        private String title;
        private String image;
        /**
         * price is text, so sorting or summing needs parsing first.
         */
        private String price;
        private String cause;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getCause() {
            return cause;
        }

        public int getStatus() {
            return status;
        }
    }
}
