/*
 * Declares no members of its own; it adds only a distinct type over BaseBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class WechatSuccessEvent extends BaseBean {
}
