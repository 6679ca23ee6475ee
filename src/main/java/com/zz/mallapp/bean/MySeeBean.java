/*
 * Nests three levels: each LiulanBean has a time string and a list of shops, and each shop has a
 * list of FuwuBean services. The nested ShopBean here is its own class, with a String shop_id and
 * a fuwu list, and is separate from the top-level ShopBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 浏览记录（服务），按日期分组
 */
public class MySeeBean extends BaseBean {

    private List<LiulanBean> liulan;
    /**
     * next sits beside the grouped list, not inside any group.
     */
    private int next;

    public List<LiulanBean> getLiulan() {
        return liulan;
    }

    public int getNext() {
        return next;
    }

    public static class LiulanBean extends BaseBean {

        private String time;
        private List<ShopBean> shop;

        public String getTime() {
            return time;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        /**
         * Shadows com.zz.mallapp.bean.ShopBean within LiulanBean, so the name ShopBean there means
         * this class, not the shared list item.
         */
        public static class ShopBean extends BaseBean {

            private String shop_id;
            private String title;
            private String image;
            private List<FuwuBean> fuwu;

            public String getShop_id() {
                return shop_id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public List<FuwuBean> getFuwu() {
                return fuwu;
            }

            /**
             * Service item. gid is an int while the owning shop's shop_id is a String, and price
             * stays text.
             */
            public static class FuwuBean extends BaseBean {

                private int gid;
                private String title;
                private String intro;
                private String price;
                private String image;

                public int getGid() {
                    return gid;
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
    }
}
