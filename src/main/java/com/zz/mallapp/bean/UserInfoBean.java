/*
 * Wraps a user object with nickname, mobile and avatar strings, an is_msg int and xinyong as a
 * string.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class UserInfoBean extends BaseBean{

    public UserInfo user;

    public static class UserInfo extends BaseBean{
        public String nickname;
        public String mobile;
        public String avatar;
        //1是删除,提示用户没有填写名字，使用的前端自动生成的名字
        public int is_msg;
        //新用户信用积分
        public String xinyong;
    }
}
