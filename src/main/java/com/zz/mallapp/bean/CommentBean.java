/*
 * Carries a list of comments together with one float fen for the whole list. Each CommentsBean
 * holds author fields, text, its own float pingfen and a list of image strings.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

import java.util.List;

/**
 * 评价列表
 */
public class CommentBean extends BaseBean {

    private List<CommentsBean> comments;
    private float fen;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public float getFen() {
        return fen;
    }

    /**
     * Fields are read-only. A missing number reads as 0 and a missing list as null, so images must
     * be null-checked before iterating.
     */
    public static class CommentsBean extends BaseBean {

        private String nickname;
        private String avatar;
        private String createtime;
        private String content;
        private float pingfen;
        private List<String> images;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }

        public float getPingfen() {
            return pingfen;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
