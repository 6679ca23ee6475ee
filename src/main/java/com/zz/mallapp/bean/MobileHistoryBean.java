/*
 * Keeps a list of strings that starts empty rather than null.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class MobileHistoryBean extends BaseBean{

    public List<String> list = new ArrayList<>();

}
