/*
 * msg is typed Object, so its runtime type must be checked before use.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

/**
 * 最新消息，无消息时 msg 为空
 */
public class LastMsgBean extends BaseBean {

    private Object msg;

    public Object getMsg() {
        return msg;
    }
}
