/*
 * A TextView that renders an HTML string through HHtml, giving it an HtmlGetter tied to this view.
 */
package com.zz.mallapp.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zz.mallapp.widget.core.HHtml;
import com.zz.mallapp.widget.core.HtmlGetter;
import com.zz.mallapp.widget.interfase.IHtmlTagHandle;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
        initViews(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
    }

    /**
     * Passed to HHtml as the tag handler; this class has no setter for it, so it stays null.
     */
    private IHtmlTagHandle mTagHandle = null;

    /**
     * Each call replaces the whole text with the newly parsed spans.
     */
    public void setHtml(String source) {
        Spanned sp = HHtml.fromHtml(source, new HtmlGetter(this), mTagHandle);
        setText(sp);
    }

}
