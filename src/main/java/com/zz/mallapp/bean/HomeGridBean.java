/*
 * One cate entry: id, title and home_image, all kept as strings.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class HomeGridBean extends BaseBean{

    public String id;
    public String title;
    public String home_image;
}
