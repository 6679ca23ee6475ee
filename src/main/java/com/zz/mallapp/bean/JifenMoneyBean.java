/*
 * Reads a nested user with two text values, money and min_tixian. Both stay Strings, so comparing
 * them needs parsing first.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 可提现积分
 */
public class JifenMoneyBean extends BaseBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean extends BaseBean {

        private String money;
        private String min_tixian;

        public String getMoney() {
            return money;
        }

        public String getMin_tixian() {
            return min_tixian;
        }
    }
}
