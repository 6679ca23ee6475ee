/*
 * Holds the login result: band_id, id, token, stu and is_real.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class LoginBean extends BaseBean {

    public int band_id;
    public String id;
    public String token;
    //1卖家审核开通标记
    public int stu;
    public int is_real;
}
