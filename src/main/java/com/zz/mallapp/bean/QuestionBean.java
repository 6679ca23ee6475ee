/*
 * Holds question threads. Each WendaBean has an id, author fields, text, time and a huida list of
 * HuidaBean replies. Replies carry the same author, text and time fields but no id and no nested
 * list, so the tree is exactly two levels deep.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 问答
 */
public class QuestionBean extends BaseBean {

    private List<WendaBean> wenda;

    public List<WendaBean> getWenda() {
        return wenda;
    }

    public static class WendaBean extends BaseBean {

        private int id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * createtime is plain text; no parsing happens here.
         */
        private String createtime;
        /**
         * Null when the response has no huida key, which differs from an empty list; check both
         * cases before showing replies.
         */
        private List<HuidaBean> huida;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<HuidaBean> getHuida() {
            return huida;
        }

        public static class HuidaBean extends BaseBean {

            private String nickname;
            private String avatar;
            private String content;
            private String createtime;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
