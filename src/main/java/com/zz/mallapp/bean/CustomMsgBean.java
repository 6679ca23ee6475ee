/*
 * Holds the kuaijie list of strings; @SerializedName binds the field to that JSON key, so renaming
 * the field keeps the key.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomMsgBean extends BaseBean{
    @SerializedName("kuaijie")
    private List<String> kuaijie;

    public List<String> getKuaijie() {
        return kuaijie;
    }

    public void setKuaijie(List<String> kuaijie) {
        this.kuaijie = kuaijie;
    }
}
