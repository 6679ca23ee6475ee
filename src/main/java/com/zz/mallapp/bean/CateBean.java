/*
 * Holds a two-level category tree: the top list holds CateDataBean nodes, each node holds its own
 * list of CateChildBean leaves, and each leaf holds a list of the shared ShopBean items. The
 * classes have only getters, so the tree is read-only once it is filled.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 分类，两级
 */
public class CateBean extends BaseBean {

    private List<CateDataBean> cate;

    public List<CateDataBean> getCate() {
        return cate;
    }

    public static class CateDataBean extends BaseBean {

        private int id;
        private String title;
        /**
         * Named cate like the outer list, but it holds the child level, not further CateDataBean
         * nodes.
         */
        private List<CateChildBean> cate;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<CateChildBean> getCate() {
            return cate;
        }

        /**
         * Leaf level; its shop list reuses the top-level ShopBean class rather than a nested one.
         */
        public static class CateChildBean extends BaseBean {

            private int id;
            private String title;
            private String image;
            private List<ShopBean> shop;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public List<ShopBean> getShop() {
                return shop;
            }
        }
    }
}
