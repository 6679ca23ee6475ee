/*
 * Wraps one HomeBean.HomeNewsBean, the same type used for the home news items.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class NoticeDetailBean extends BaseBean{

    public HomeBean.HomeNewsBean news;

}
