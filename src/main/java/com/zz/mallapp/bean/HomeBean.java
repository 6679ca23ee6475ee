/*
 * Groups the cate grid entries, the shop list, the news items and the diqu selection; HomeNewsBean
 * is also reused by HomeSellerBean and NoticeDetailBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class HomeBean extends BaseBean{

    public List<HomeGridBean> cate;
    public List<ShopBean> shop;
    public List<HomeNewsBean> news;
    public AreaSelectBean diqu;

    public static class HomeNewsBean extends BaseBean{
        public String id;
        public String title;
        public String image;
        public String content;
        public String createtime;
        public int is_du;
    }

}
