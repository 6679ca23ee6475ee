/*
 * Holds the sreach list of strings; the field and its accessors keep that spelling, so callers
 * must use getSreach.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class HotSearchBean extends BaseBean{

    private List<String> sreach;

    public List<String> getSreach() {
        return sreach;
    }

    public void setSreach(List<String> sreach) {
        this.sreach = sreach;
    }
}
