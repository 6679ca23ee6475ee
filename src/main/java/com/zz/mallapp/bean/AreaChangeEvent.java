/*
 * Carries up to three nested area levels, each typed as the child of the one before; the
 * no-argument constructor leaves all three null.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class AreaChangeEvent extends BaseBean{

    public AreaBean.DiquBean diqu1;
    public AreaBean.DiquBean.DiquBeanChild diqu2;
    public AreaBean.DiquBean.DiquBeanChild.DiquSonBean diqu3;

    public AreaChangeEvent(){}

    public AreaChangeEvent(AreaBean.DiquBean diqu1, AreaBean.DiquBean.DiquBeanChild diqu2, AreaBean.DiquBean.DiquBeanChild.DiquSonBean diqu3) {
        this.diqu1 = diqu1;
        this.diqu2 = diqu2;
        this.diqu3 = diqu3;
    }
}
