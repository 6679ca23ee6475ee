/*
 * Wraps a flat list of a seller's categories, each with a String id, an int sort and a title.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 商家的服务分类
 */
public class CateSellerBean extends BaseBean {

    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    /**
     * Shadows com.zz.mallapp.bean.CateBean inside this file, so code elsewhere must name which of
     * the two it means.
     */
    public static class CateBean extends BaseBean {

        private String id;
        private int sort;
        private String title;

        public String getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }
    }
}
