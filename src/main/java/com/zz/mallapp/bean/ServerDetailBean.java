/*
 * Wraps one goods record with text, price, image, its shop id and an is_coll flag.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class ServerDetailBean extends BaseBean {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean extends BaseBean {

        private String title;
        private String intro;
        private String content;
        private String price;
        private String image;
        private int shop_id;
        private int is_coll;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getContent() {
            return content;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public int getShop_id() {
            return shop_id;
        }

        public int getIs_coll() {
            return is_coll;
        }

        /**
         * The only setter, so is_coll can be changed in place after loading, for example from 0 to
         * 1, while every other field keeps its loaded value.
         */
        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }
    }
}
