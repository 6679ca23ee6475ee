/*
 * Carries an alipay object whose id, status, alipay and realname are all kept as strings.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class AlipayBean extends BaseBean{
    public AliPayInfo alipay;

    public static class AliPayInfo extends BaseBean{
        public String id;
        public String status;
        public String alipay;
        public String realname;
    }

}
