/*
 * Reuses HomeBean.HomeNewsBean for its news list and adds an int next; it declares no news type of
 * its own.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class NoticeListBean extends BaseBean {

    private List<HomeBean.HomeNewsBean> news;
    private int next;

    public List<HomeBean.HomeNewsBean> getNews() {
        return news;
    }

    public int getNext() {
        return next;
    }
}
