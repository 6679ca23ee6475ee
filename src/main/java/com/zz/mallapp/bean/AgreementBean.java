/*
 * Wraps one danye record holding a title, content and a long updatetime value.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class AgreementBean extends BaseBean{

    public Agreement danye;

    public static class Agreement{

        public String title;
        public String content;
        public long updatetime;

    }
}
