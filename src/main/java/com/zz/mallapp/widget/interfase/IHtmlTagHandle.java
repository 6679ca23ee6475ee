package com.zz.mallapp.widget.interfase;

import android.text.Html;

/**
 * 扩展处理
 */
public interface IHtmlTagHandle extends  Html.TagHandler {

}
