/*
 * Keeps the numbers in one MobileHistoryBean in the disk cache. Each change reads that bean (or a
 * new one when none is cached), edits its list and writes the whole bean back.
 */
package com.zz.mallapp.util;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.zz.mallapp.bean.MobileHistoryBean;

import java.util.List;

/**
 * 登录过的手机号，最近的在前，不重复
 */
public class MobileHistoryManager {

    private static final String KEY = "mobile_history";

    private static MobileHistoryBean getBean() {
        MobileHistoryBean bean = (MobileHistoryBean) CacheDiskUtils.getInstance().getSerializable(KEY);
        return bean == null ? new MobileHistoryBean() : bean;
    }

    public static List<String> getMobileHistoryList() {
        return getBean().list;
    }

    public static void saveMobile(String mobile) {
        MobileHistoryBean bean = getBean();
        // Removing before inserting at index 0 moves an existing number to the front instead of
        // adding a duplicate; for example, [b, a] plus a becomes [a, b].
        bean.list.remove(mobile);
        bean.list.add(0, mobile);
        CacheDiskUtils.getInstance().put(KEY, bean);
    }

    public static void deleteMobile(String mobile) {
        MobileHistoryBean bean = getBean();
        // Removing a number that is not in the list leaves the list unchanged, but the bean is
        // still written.
        bean.list.remove(mobile);
        CacheDiskUtils.getInstance().put(KEY, bean);
    }
}
