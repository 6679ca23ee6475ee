/*
 * Wraps one goods record with category fields cid and cate, text fields, a price string, one cover
 * image and two string lists, images and video.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class SellerServerDetailBean extends BaseBean {

    private GoodsBean goods;

    public GoodsBean getGoods() {
        return goods;
    }

    public static class GoodsBean extends BaseBean {

        /**
         * cid is a String here, while category ids in CateBean are ints, so matching the two needs
         * a conversion.
         */
        private String cid;
        private String cate;
        private String title;
        private String intro;
        private String content;
        private String price;
        private String image;
        /**
         * Either list stays null when absent.
         */
        private List<String> images;
        private List<String> video;

        public String getCid() {
            return cid;
        }

        public String getCate() {
            return cate;
        }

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

        public List<String> getImages() {
            return images;
        }

        public List<String> getVideo() {
            return video;
        }
    }
}
