/*
 * Every reader goes back to the disk cache through getLoginBean. So getUid, getToken, getBandId
 * and isReal return defaults ("", "", 0, false) when no bean is stored, and setIsReal writes the
 * changed bean back to keep the cache in step. setLoginInfo stores the bean and the role together;
 * logout removes the bean, the role and the stored mobile.
 */
package com.zz.mallapp.util;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.user.login.MobileLoginActivity;

/**
 * 登录信息：LoginBean 存在 CacheDiskUtils，身份（1 用户，2 商家）和手机号存在 SPUtils
 */
public class LoginUtils {

    private static final String KEY_LOGIN = "login_bean";
    private static final String KEY_ROLE = "role";
    private static final String KEY_MOBILE = "mobile";

    public static LoginBean getLoginBean() {
        // Returns null when nothing is cached under login_bean, and isLogin depends on that.
        return (LoginBean) CacheDiskUtils.getInstance().getSerializable(KEY_LOGIN);
    }

    public static boolean isLogin() {
        return getLoginBean() != null;
    }

    public static boolean isSeller() {
        // Only a stored role of exactly 2 counts as seller; role 1 from the one-argument
        // setLoginInfo does not.
        return SPUtils.getInstance().getInt(KEY_ROLE) == 2;
    }

    /**
     * 未登录时打开用户登录页
     */
    public static void checkLogin() {
        // Starts MobileLoginActivity through ActivityUtils whenever it is called; it reads no
        // login state itself.
        ActivityUtils.startActivity(MobileLoginActivity.class);
    }

    public static String getUid() {
        LoginBean bean = getLoginBean();
        return bean == null ? "" : bean.id;
    }

    public static String getToken() {
        LoginBean bean = getLoginBean();
        // A cached bean with a null token still gives an empty string, so callers receive no null.
        return bean == null || bean.token == null ? "" : bean.token;
    }

    public static int getBandId() {
        LoginBean bean = getLoginBean();
        return bean == null ? 0 : bean.band_id;
    }

    public static boolean isReal() {
        LoginBean bean = getLoginBean();
        return bean != null && bean.is_real == 1;
    }

    public static void setIsReal(int isReal) {
        LoginBean bean = getLoginBean();
        if (bean != null) {
            // Put back into the cache so later getLoginBean calls see the new value; with no
            // cached bean nothing changes.
            bean.is_real = isReal;
            CacheDiskUtils.getInstance().put(KEY_LOGIN, bean);
        }
    }

    public static String getMobile() {
        return SPUtils.getInstance().getString(KEY_MOBILE);
    }

    public static void setMobile(String mobile) {
        SPUtils.getInstance().put(KEY_MOBILE, mobile);
    }

    /**
     * 以用户身份登录
     */
    public static void setLoginInfo(LoginBean bean) {
        setLoginInfo(bean, 1);
    }

    public static void setLoginInfo(LoginBean bean, int role) {
        // Bean and role are written together, so isSeller reflects the account stored last.
        CacheDiskUtils.getInstance().put(KEY_LOGIN, bean);
        SPUtils.getInstance().put(KEY_ROLE, role);
    }

    /**
     * 清除登录信息，手机号历史保留
     */
    public static void logout() {
        CacheDiskUtils.getInstance().remove(KEY_LOGIN);
        SPUtils.getInstance().remove(KEY_ROLE);
        SPUtils.getInstance().remove(KEY_MOBILE);
    }
}
