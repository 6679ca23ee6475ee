/*
 * Shared shop list item reused by CateBean, MyCollectShopBean and MySeeShopBean, with id, user_id,
 * text fields, time strings, a float pingfen and two int flags.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 店铺（列表项）
 */
public class ShopBean extends BaseBean {

    private int id;
    private int user_id;
    private String title;
    private String intro;
    private String image;
    /**
     * stime and etime are text; no format is enforced here.
     */
    private String stime;
    private String etime;
    /**
     * A float defaults to 0.0 when absent, the same as an actual value of 0.0.
     */
    private float pingfen;
    private int is_rz;
    private int is_bzj;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public float getPingfen() {
        return pingfen;
    }

    public int getIs_rz() {
        return is_rz;
    }

    public int getIs_bzj() {
        return is_bzj;
    }
}
