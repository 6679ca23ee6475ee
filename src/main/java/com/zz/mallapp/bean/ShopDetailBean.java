/*
 * Holds one shop in full plus its category list, reusing CateBean.CateDataBean so each category
 * arrives with its child list. The nested ShopBean is a separate, larger class than the shared
 * com.zz.mallapp.bean.ShopBean: it adds address, lx_mobile, two pairs of time strings, vr_url,
 * coordinates, counts, several int flags, a zizhi list of strings and content. Only is_coll has a
 * setter, so it is the one field that can change after loading.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 店铺详情
 */
public class ShopDetailBean extends BaseBean {

    private ShopBean shop;
    private List<CateBean.CateDataBean> cate;

    public ShopBean getShop() {
        return shop;
    }

    public List<CateBean.CateDataBean> getCate() {
        return cate;
    }

    /**
     * Shadows the top-level ShopBean inside ShopDetailBean, so code in this class that writes
     * ShopBean gets this class.
     */
    public static class ShopBean extends BaseBean {

        private int id;
        private int user_id;
        private String title;
        private String image;
        private String address;
        private String lx_mobile;
        private String stime;
        private String etime;
        private String xx_stime;
        private String xx_etime;
        private String vr_url;
        /**
         * lat and lng are doubles that default to 0.0 when absent.
         */
        private double lat;
        private double lng;
        private float pingfen;
        /**
         * Counts are kept as loaded; changing is_coll through the setter does not change
         * coll_count.
         */
        private int coll_count;
        private int yy_count;
        private int is_coll;
        private int is_bzj;
        private int is_rz;
        private int yy_stu;
        private List<String> zizhi;
        private String content;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getLx_mobile() {
            return lx_mobile;
        }

        public String getStime() {
            return stime;
        }

        public String getEtime() {
            return etime;
        }

        public String getXx_stime() {
            return xx_stime;
        }

        public String getXx_etime() {
            return xx_etime;
        }

        public String getVr_url() {
            return vr_url;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public float getPingfen() {
            return pingfen;
        }

        public int getColl_count() {
            return coll_count;
        }

        public int getYy_count() {
            return yy_count;
        }

        public int getIs_coll() {
            return is_coll;
        }

        /**
         * Changes only this object; nothing in this class sends the new value anywhere.
         */
        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public int getIs_bzj() {
            return is_bzj;
        }

        public int getIs_rz() {
            return is_rz;
        }

        public int getYy_stu() {
            return yy_stu;
        }

        public List<String> getZizhi() {
            return zizhi;
        }
    }
}
