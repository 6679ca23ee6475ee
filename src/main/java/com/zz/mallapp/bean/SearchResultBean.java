/*
 * Holds a page of ShopBean results and an int next.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class SearchResultBean extends BaseBean{

    public List<ShopBean> shop;
    public int next;

}
