/*
 * Holds a single shop_id, kept as a string rather than a number.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class ShopIdBean extends BaseBean{

    public String shop_id;
}
