/*
 * Holds a single is_news int, which reads 0 until it is set.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class IsReadBean extends BaseBean{
    public int is_news;
}
