/*
 * Holds a list of log entries plus an int next and a summary user. Each LogBean pairs its memo,
 * createtime, money text and int type with its own UserBean.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 积分明细
 */
public class JifenListBean extends BaseBean {

    private List<LogBean> log;
    /**
     * Passed through as read; this class gives next no meaning of its own.
     */
    private int next;
    private UserBean user;

    public List<LogBean> getLog() {
        return log;
    }

    public int getNext() {
        return next;
    }

    public UserBean getUser() {
        return user;
    }

    public static class LogBean extends BaseBean {

        private String memo;
        private String createtime;
        /**
         * The amount arrives as text, so any sum or comparison must parse it first and handle a
         * malformed value there.
         */
        private String money;
        // 1 收入
        private int type;
        private UserBean user;

        public String getMemo() {
            return memo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMoney() {
            return money;
        }

        public int getType() {
            return type;
        }

        public UserBean getUser() {
            return user;
        }
    }

    /**
     * Shared by the top level and by each log entry, so both expose the same id, money, avatar and
     * nickname fields.
     */
    public static class UserBean extends BaseBean {

        private int id;
        private String money;
        private String avatar;
        private String nickname;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
