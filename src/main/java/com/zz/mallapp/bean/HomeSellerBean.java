/*
 * Holds one ShopBean and a list of HomeBean.HomeNewsBean items behind getters and setters. The
 * nested ShopBean keeps the shop's title, image, two pairs of time strings, three int flags,
 * xinyong and mobile.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class HomeSellerBean extends BaseBean{

    /**
     * This ShopBean resolves to the nested class below, not to the ShopBean type used by HomeBean
     * and SearchResultBean, because a member class shadows a same-package class of the same name.
     */
    private ShopBean shop;

    private List<HomeBean.HomeNewsBean> news;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<HomeBean.HomeNewsBean> getNews() {
        return news;
    }

    public void setNews(List<HomeBean.HomeNewsBean> news) {
        this.news = news;
    }

    /**
     * Unlike the outer class, this nested class does not extend BaseBean.
     */
    public static class ShopBean {

        private String title;
        private String image;
        /**
         * stime, etime, xx_stime and xx_etime stay raw strings; nothing here parses or checks
         * their format.
         */
        private String stime;
        private String etime;
        /**
         * The int fields read 0 until set, so an unset flag and an explicit 0 look the same.
         */
        private int is_vip;
        private int is_msg;
        private int yy_stu;
        private String xx_stime;
        private String xx_etime;
        /**
         * xinyong is a String here, matching its type in UserInfoBean.UserInfo.
         */
        private String xinyong;
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getXinyong() {
            return xinyong;
        }

        public void setXinyong(String xinyong) {
            this.xinyong = xinyong;
        }

        public int getYy_stu() {
            return yy_stu;
        }

        public void setYy_stu(int yy_stu) {
            this.yy_stu = yy_stu;
        }

        public String getXx_stime() {
            return xx_stime;
        }

        public void setXx_stime(String xx_stime) {
            this.xx_stime = xx_stime;
        }

        public String getXx_etime() {
            return xx_etime;
        }

        public void setXx_etime(String xx_etime) {
            this.xx_etime = xx_etime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public void setIs_msg(int is_msg) {
            this.is_msg = is_msg;
        }
    }
}
