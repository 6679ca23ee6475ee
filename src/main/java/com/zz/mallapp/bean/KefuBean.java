/*
 * Holds one image string and, unlike most beans here, does not extend BaseBean.
 */
package com.zz.mallapp.bean;

public class KefuBean {

    public String image;
}
