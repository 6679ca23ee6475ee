/*
 * Reads only the int id of a nested user object; a missing user leaves getUser returning null.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class InviteFriendsBean extends BaseBean {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean extends BaseBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
