/*
 * Holds an area id and title plus one diqu child, whose pid is a String even though the ids are
 * ints.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 首页选择的地区
 */
public class AreaSelectBean extends BaseBean{

    public int id;
    public String title;
    public AreaSelectSonBean diqu;

    public static class AreaSelectSonBean extends BaseBean{
        public int id;
        public String pid;
        public String title;
    }


}
