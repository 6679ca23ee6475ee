/*
 * Holds a shop's goods list and no next value. shop_id is a public field with no getter, unlike
 * the private goods list.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class ShopServerBean extends BaseBean {

    private List<GoodsBean> goods;
    public String shop_id;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Item with id, title, intro, price text and image only.
     */
    public static class GoodsBean extends BaseBean {

        private int id;
        private String title;
        private String intro;
        private String price;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }
    }
}
