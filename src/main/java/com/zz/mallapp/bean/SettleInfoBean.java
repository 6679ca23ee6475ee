/*
 * Holds one string key field and nothing else.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class SettleInfoBean extends BaseBean{

    public String key;

}
