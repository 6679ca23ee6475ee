/*
 * Holds an int next, which reads 0 until set, alongside a coll list that reuses the shop entry
 * type nested in MySeeBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class MyCollectServerBean extends BaseBean{

    private int next;
    private List<MySeeBean.LiulanBean.ShopBean> coll;

    public List<MySeeBean.LiulanBean.ShopBean> getColl() {
        return coll;
    }

    public void setColl(List<MySeeBean.LiulanBean.ShopBean> coll) {
        this.coll = coll;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
