/*
 * Holds a list of messages and an int next. Each XiaoxiBean has content, a createtime string, an
 * order_no string and an int status.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

public class SystemMessageBean extends BaseBean {

    private List<XiaoxiBean> xiaoxi;
    private int next;

    public List<XiaoxiBean> getXiaoxi() {
        return xiaoxi;
    }

    public int getNext() {
        return next;
    }

    public static class XiaoxiBean extends BaseBean {

        private String content;
        private String createtime;
        /**
         * order_no is a String; nothing here ensures it is present, so it may be null.
         */
        private String order_no;
        private int status;

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }
    }
}
