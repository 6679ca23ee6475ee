/*
 * Wraps a single CommentBean.CommentsBean under the comment field.
 */
package com.zz.mallapp.bean;

import com.callenix.baselibrary.base.BaseBean;

public class PingjiaDetailBean extends BaseBean{

    public CommentBean.CommentsBean comment;

}
